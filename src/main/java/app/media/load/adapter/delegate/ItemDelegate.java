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
     * The default ignores payloads, so partial rebinds do nothing unless overridden.
     */
    public void bindViewHolderWithPayloads(T item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
    }
}
