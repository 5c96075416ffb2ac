/*
 * Binds album rows for a list: each row shows an album's bucket name and item count, and a check
 * icon for the album held as selected in the shared SelectionManager instance. createViewHolder
 * inflates the row and AlbumViewHolder looks its views up once, so bindViewHolder only sets text
 * and icon state.
 */
package app.ui.grid.album;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.AssetSelector;
import app.media.picker.R;
import app.media.load.adapter.delegate.ItemDelegate;
import app.media.picker.load.store.folder.selection.SelectionManager;
import com.brarerix.mediapicker.model.Item;

/**
 * Delegate for album rows: the album's bucket name and its count.
 */
public class AlbumAdapter extends ItemDelegate {

    /**
     * Expects an Item and an AlbumViewHolder; any other types fail with a ClassCastException. The
     * count is shown as its decimal text, e.g. a count of 12 becomes "12".
     */
    @Override
    public void bindViewHolder(Object object, int position, RecyclerView.ViewHolder viewHolder) {
        Item item = (Item) object;
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        holder.albumName.setText(item.bucketName);
        holder.albumCount.setText(String.valueOf(item.count));

        // Only the row whose id matches the selected album has its check icon shown and tinted;
        // every other row, and every row while no album is selected, has it hidden.
        Item selectedAlbum = SelectionManager.instance.selectedAlbum;
        // Hiding first matters because holders are recycled: a holder last bound to the selected
        // album would otherwise keep its visible icon.
        holder.selectedIcon.setVisibility(View.GONE);

        if(selectedAlbum != null){
            if(selectedAlbum.isSameId(item)){
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.selectedIcon.setColorFilter(AssetSelector.instance.options.styleConfig.accentColor, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Inflating against the parent without attaching gives the row the parent's layout params;
     * RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spr_mp_list_item_album, parent, false);
        return new AlbumViewHolder(view);
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView albumName;
        public TextView albumCount;
        public ImageView selectedIcon;

        public AlbumViewHolder(View view) {
            super(view);
            albumName = view.findViewById(R.id.album_name);
            albumCount = view.findViewById(R.id.album_count);
            selectedIcon = view.findViewById(R.id.selected_album_icon);
        }
    }
}
