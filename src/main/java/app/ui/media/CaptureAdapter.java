/*
 * Supplies the camera cell for the media grid: it inflates the capture layout and tints its
 * preview image with the configured accent colour once, when the holder is built.
 */
package app.ui.media;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.AssetSelector;
import app.media.picker.R;
import app.media.load.adapter.delegate.ItemDelegate;

public class CaptureAdapter extends ItemDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spr_mp_list_item_capture, parent, false);
        return new CaptureViewHolder(view);
    }

    /**
     * Left empty since the cell shows no per-item data; its only styling is applied in the
     * holder's constructor.
     */
    @Override
    public void bindViewHolder(Object object, int position, RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * The holder class object
     */
    public static class CaptureViewHolder extends RecyclerView.ViewHolder {

        public CaptureViewHolder(View itemView) {
            super(itemView);
            // The layout must contain previewImageView, or setColorFilter is called on null.
            ImageView previewImageView = itemView.findViewById(R.id.previewImageView);
            previewImageView.setColorFilter(AssetSelector.instance.options.styleConfig.accentColor, PorterDuff.Mode.MULTIPLY);
        }
    }
}
