package app.media.load.adapter.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds view holders for one item class.
 */
public abstract class ItemDelegate<T> {
    public abstract void bindViewHolder(T item, int position, RecyclerView.ViewHolder viewHolder);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * The adapters bind every row through here, full binds included. The default ignores payloads
     * and binds the item in full.
     */
    public void bindViewHolderWithPayloads(T item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        bindViewHolder(item, position, viewHolder);
    }
}
