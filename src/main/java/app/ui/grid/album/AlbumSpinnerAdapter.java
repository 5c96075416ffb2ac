/*
 * Feeds album Items to a spinner through the ArrayAdapter API while keeping its own albums list,
 * so callers fill that list rather than calling add. The closed view is built by the registry's
 * delegate under key 1 and each drop-down row by the delegate under key 2, with holders made by
 * createViewHolder and filled by bindViewHolder.
 */
package app.ui.grid.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.R;
import app.media.load.adapter.MultiTypeRegistry;
import com.brarerix.mediapicker.model.Item;

import java.util.ArrayList;
import java.util.List;

public class AlbumSpinnerAdapter extends ArrayAdapter {

    /**
     * Starts empty, so the spinner shows nothing until albums are put here; getCount and getItem
     * read this list, not ArrayAdapter's own storage.
     */
    public List<Item> albums = new ArrayList<>();
    public final MultiTypeRegistry<Item> viewAdapters;

    public AlbumSpinnerAdapter(Context context, MultiTypeRegistry<Item> viewAdapters) {
        super(context, R.layout.spr_mp_list_item_album);
        this.viewAdapters = viewAdapters;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is reported as one view type.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return albums.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder holder = convertView != null ? (RecyclerView.ViewHolder) convertView.getTag() : null;
        if (holder == null) {
            holder = viewAdapters.delegates.get(1).createViewHolder(parent);
        }
        Item album = albums.get(position);
        viewAdapters.delegates.get(1).bindViewHolder(album, position, holder);
        return holder.itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder holder = convertView != null ? (RecyclerView.ViewHolder) convertView.getTag() : null;
        if (holder == null) {
            holder = viewAdapters.delegates.get(2).createViewHolder(parent);
        }
        Item album = albums.get(position);
        viewAdapters.delegates.get(2).bindViewHolder(album, position, holder);
        return holder.itemView;
    }
}
