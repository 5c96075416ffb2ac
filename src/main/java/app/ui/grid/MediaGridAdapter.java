package app.ui.grid;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;
import app.media.load.adapter.CursorRecyclerAdapter;
import app.media.load.adapter.MultiTypeRegistry;
import app.media.picker.load.store.folder.selection.SelectionManager;
import com.brarerix.mediapicker.model.MediaItem;
import com.media.picker.util.MimeTypes;

/**
 * Cursor-backed grid. While multi-select is on, adapter position 0 is a header (the camera cell)
 * and cursor rows shift down by one.
 */
public class MediaGridAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
    public static final Integer headerViewType = 0;

    public MultiTypeRegistry<MediaItem> typeAdapters;

    public MediaGridAdapter(Cursor cursor, MultiTypeRegistry<MediaItem> typeAdapters) {
        super(cursor);
        this.typeAdapters = typeAdapters;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        //Extra header row while multi-select is on; without a cursor there is nothing to bind it to
        if (this.cursor != null && CommonUtils.isTrue(SelectionManager.instance.multiSelect)) {
            // Example: 20 cursor rows with multi-select on give 21 items.
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = this.cursor;
        if (CommonUtils.isTrue(SelectionManager.instance.multiSelect)) {
            //Header row uses view type 0
            if (position == headerViewType) {
                return headerViewType;
            } else {
                //Skip the header row
                position--;
            }
        }
        // Example: with a header, adapter position 3 reads cursor row 2.
        cursor.moveToPosition(position);

        // Image mime types map to view type 1 and video to 2; an empty mime type throws, and any
        // other type falls back to 1.
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        if (TextUtils.isEmpty(mimeType)) {
            throw new IllegalStateException("Unidentified view type");
        } else if (MimeTypes.isImage(mimeType)) {
            return 1;
        } else if (MimeTypes.isVideo(mimeType)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as the registry key, so a delegate must exist for every
        // value getItemViewType returns.
        return typeAdapters.delegates.get(viewType).createViewHolder(parent);
    }
}
