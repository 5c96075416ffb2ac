/*
 * Adapter over a list whose rows are created and bound by delegates looked up in a registry by
 * view type. The constructor indexes the items once, so view types match the list as passed in.
 * For positions without an entry, SparseIntArray returns 0.
 */
package app.media.load.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiTypeRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> items;
    public final MultiTypeRegistry<T> registry;

    public MultiTypeRecyclerAdapter(List<T> items, MultiTypeRegistry<T> registry) {
        this.registry = registry;
        this.items = items;
        this.registry.indexItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is the registry id, so it selects the delegate that creates the holder.
        return registry.delegates.get(viewType).createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        T item = items.get(position);
        registry.bindItem(item, position, viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        T item = items.get(position);
        registry.bindItemWithPayloads(item, position, viewHolder, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type recorded for this position when the items were indexed.
        return this.registry.viewTypes.get(position);
    }
}
