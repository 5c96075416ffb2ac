/*
 * Base adapter that shows the rows of a database cursor in a RecyclerView. It registers an
 * observer so that any change to the cursor, or its invalidation, redraws the whole list. Binding
 * builds a media item from the cursor and casts the adapter to MediaGridAdapter, whose type
 * adapters do the actual binding. The cast means any subclass other than MediaGridAdapter fails at
 * bind time.
 */
package app.media.load.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.load.store.folder.selection.SelectionManager;
import com.brarerix.mediapicker.model.MediaItem;
import app.ui.grid.MediaGridAdapter;
import app.common.util.CommonUtils;

import java.util.List;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Cursor cursor;
    public int rowIdColumn;

    public class CursorObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // The observer cannot tell which rows changed, so both callbacks refresh every row.
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyDataSetChanged();
        }
    }

    public final DataSetObserver dataSetObserver;

    public CursorRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
        // getColumnIndex returns -1 when the "_id" column is absent; -1 is also used when there is
        // no cursor.
        rowIdColumn = this.cursor != null ? this.cursor.getColumnIndex("_id") : -1;
        dataSetObserver = new CursorObserver();
        if (this.cursor != null)
            this.cursor.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public int getItemCount() {
        int count;
        try {
            // A null cursor, or a count that throws, both show as an empty list.
            count = this.cursor != null ? this.cursor.getCount() : 0;
        } catch (Exception e) {
            count = 0;
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        // moveToPosition fails for an out-of-range position, and the id then falls back to 0.
        if (this.cursor != null && this.cursor.moveToPosition(position))
            return this.cursor.getLong(this.rowIdColumn);
        return 0;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position, List<Object> payloads) {
        if (this.cursor== null)
            throw new IllegalStateException("this should only be called when the cursor is valid");

        // A subclass that is not a MediaGridAdapter throws ClassCastException here.
        MediaGridAdapter adapter = (MediaGridAdapter) this;
        // Nothing is bound when position equals headerViewType while multi-select is on.
        if (position != MediaGridAdapter.headerViewType || !CommonUtils.isTrue(SelectionManager.instance.multiSelect)) {
            MediaItem item = MediaItem.fromCursor(this.cursor);
            adapter.typeAdapters.bindItemWithPayloads(item, position, viewHolder, payloads);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        if (this.cursor== null)
            throw new IllegalStateException("this should only be called when the cursor is valid");

        MediaGridAdapter adapter = (MediaGridAdapter) this;
        MediaItem item = MediaItem.fromCursor(this.cursor);
        adapter.typeAdapters.bindItem(item, position, viewHolder);
    }
}
