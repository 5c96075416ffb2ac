/*
 * Builds video thumbnail cells with PhotoAdapter's binding: only the inflated layout differs, and
 * the holder is still a PhotoViewHolder so bindPhoto's cast holds. Square sizing repeats the
 * parent's.
 */
package app.ui.media;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.R;

public class VideoAdapter extends PhotoAdapter {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spr_mp_list_item_video, parent, false);
        if (square) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = (int) imageView.getContext().getResources().getDimension(R.dimen.preview_item_size);
            lp.height = (int) imageView.getContext().getResources().getDimension(R.dimen.preview_item_size);
        }
        return (new PhotoViewHolder(imageView, square));
    }

    /**
     * The square flag is stored by PhotoAdapter, so it reaches createViewHolder above.
     */
    public VideoAdapter(boolean square) {
        super(square);
    }

}
