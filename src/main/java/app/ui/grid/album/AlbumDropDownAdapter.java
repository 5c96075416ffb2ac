/*
 * Reuses AlbumAdapter's binding and holder and changes only the layout inflated for each row, so
 * that layout must hold the same album name, count and selected-icon ids.
 */
package app.ui.grid.album;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.R;

public class AlbumDropDownAdapter extends AlbumAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spr_mp_album_drop_down_view, parent, false);
        return new AlbumViewHolder(view);
    }
}
