/*
 * Renders media thumbnails in the grid and shows each item's selection state, reading selection
 * from the shared SelectionManager instance and colours and the image loader from AssetSelector
 * options. Full binds and payload binds both go through bindPhoto. With square cells the holder's
 * multiSelect flag is set, and the cell follows a single highlight driven by a Bundle payload
 * naming the previous and new selected positions; otherwise every bind recomputes padding,
 * background, opacity and a 1-based selection index.
 */
package app.ui.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;
import app.assets.AssetSelector;
import app.media.picker.R;
import app.media.load.adapter.delegate.ItemDelegate;
import app.media.picker.load.store.folder.selection.SelectionManager;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaType;

import java.util.List;

public class PhotoAdapter extends ItemDelegate {

    /**
     * Fixes each cell to preview_item_size on both sides and is also passed on as the holder's
     * multiSelect flag.
     */
    public boolean square;

    public PhotoAdapter(boolean square) {
        this.square = square;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spr_mp_list_item_photo, parent, false);
        if (square) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = (int) imageView.getContext().getResources().getDimension(R.dimen.preview_item_size);
            lp.height = (int) imageView.getContext().getResources().getDimension(R.dimen.preview_item_size);
        }
        return (new PhotoViewHolder(imageView, square));
    }

    @Override
    public void bindViewHolder(Object object, int position, RecyclerView.ViewHolder viewHolder) {
        bindPhoto((MediaItem) object, position, viewHolder, null);
    }

    @Override
    public void bindViewHolderWithPayloads(Object object, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        bindPhoto((MediaItem) object, position, viewHolder, payloads);
    }

    public void bindPhoto(MediaItem item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        PhotoAdapter.PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // findViewById returns null when the inflated layout lacks tv_duration, so this step only
        // runs for layouts that carry that view.
        if (photoViewHolder.durationText != null){
            String duration = CommonUtils.formatDuration(item.duration);
            photoViewHolder.durationText.setText(duration);
        }
        // An item with a null or empty path has its whole cell hidden and no image loaded.
        if (item.path == null || item.path.isEmpty()) {
            photoViewHolder.itemRoot.setVisibility(View.GONE);
        } else {
            photoViewHolder.itemRoot.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(item.path);
            if (photoViewHolder.multiSelect) {

                // Without payloads the cell is reset to unselected styling; with a Bundle payload
                // only the two positions it names are restyled, and every other position keeps its
                // current look.
                if (payloads != null && payloads.size() > 0) {

                    Object payload = payloads.get(0);
                    if (payload instanceof Bundle) {
                        Bundle bundle = (Bundle) payload;
                        // getInt returns 0 for an absent key, so a missing entry matches position
                        // 0.
                        final int previousSelectedPosition = bundle.getInt("com.brarerix.mediapicler.PREVIOUS_SELECTED_ITEM");
                        final int newSelectionPosition = bundle.getInt("com.brarerix.mediapicler.NEW_SELECTED_ITEM");

                        // Example: a payload naming previous 3 and new 7 gives cell 7 the accent
                        // frame and strips it from cell 3. If both keys hold the same position,
                        // the new-selection branch wins.
                        if (position == newSelectionPosition) {

                            photoViewHolder.itemRoot.setBackgroundColor(AssetSelector.instance.options.styleConfig.accentColor);
                            int padding = photoViewHolder.context.getResources().getDimensionPixelSize(R.dimen.selection_padding);
                            photoViewHolder.itemRoot.setPadding(padding, padding, padding, padding);

                        } else if (position == previousSelectedPosition) {

                            photoViewHolder.itemRoot.setBackgroundColor(AssetSelector.instance.options.styleConfig.backgroundColor);
                            photoViewHolder.itemRoot.setPadding(0, 0, 0, 0);
                        }
                    }

                } else {
                    photoViewHolder.itemRoot.setBackgroundColor(AssetSelector.instance.options.styleConfig.backgroundColor);
                    photoViewHolder.itemRoot.setPadding(0, 0, 0, 0);
                }

            } else {

                // A video whose duration is 0 keeps its image but, when unselected, gets a fixed
                // background colour in place of the configured one.
                boolean hideItem = item.duration == 0 && item.type == MediaType.VIDEO;

                if (SelectionManager.instance.isSelected(item.id)) {
                    // indexOf gives the order of selection, shown 1-based: the first id picked
                    // shows "1".
                    int selectionIndex = SelectionManager.instance.selectedIds.indexOf(item.id);
                    int padding = photoViewHolder.context.getResources().getDimensionPixelSize(R.dimen.selection_padding);
                    photoViewHolder.itemRoot.setPadding(padding, padding, padding, padding);
                    photoViewHolder.itemRoot.setBackgroundColor(AssetSelector.instance.options.styleConfig.accentColor);

                    photoViewHolder.indexText.setVisibility(View.VISIBLE);
                    photoViewHolder.indexText.setText(String.valueOf(selectionIndex + 1));
                    photoViewHolder.indexText.setBackgroundColor(AssetSelector.instance.options.styleConfig.accentColor);
                    photoViewHolder.itemRoot.setAlpha(1.0f);

                } else {
                    // Unselected items that SelectionManager rejects are dimmed to 40% opacity;
                    // the reset to full opacity is needed because holders are recycled.
                    if (SelectionManager.instance.isSelectable(item)) {
                        photoViewHolder.itemRoot.setAlpha(1.0f);
                    } else {
                        photoViewHolder.itemRoot.setAlpha(0.4f);
                    }

                    photoViewHolder.itemRoot.setBackgroundColor(hideItem ? 0xFFD7D7E0 : AssetSelector.instance.options.styleConfig.backgroundColor);
                    photoViewHolder.itemRoot.setPadding(0, 0, 0, 0);
                    photoViewHolder.indexText.setVisibility(View.GONE);
                }
            }
            // The image is loaded on every bind with a path, payload binds included.
            AssetSelector.instance.options.imageLoader.load(uri, photoViewHolder.previewImage);
        }
    }

    /**
     * The holder class object
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView previewImage;
        public TextView indexText;
        public TextView durationText;
        /**
         * Set from the adapter's square flag, not from SelectionManager's multi-select setting.
         */
        public boolean multiSelect;
        public View itemRoot;
        public Context context;

        public PhotoViewHolder(View itemView, boolean multiSelect) {
            super(itemView);
            context = itemView.getContext();
            itemRoot = itemView;
            this.multiSelect = multiSelect;
            previewImage = itemView.findViewById(R.id.previewImageView);
            indexText = itemView.findViewById(R.id.index);
            durationText = itemView.findViewById(R.id.tv_duration);
            // The layout must contain an index view, since its colour is set unconditionally here.
            indexText.setTextColor(AssetSelector.instance.options.styleConfig.textColor);
        }
    }

}
