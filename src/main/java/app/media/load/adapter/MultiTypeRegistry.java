package app.media.load.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import app.media.load.adapter.delegate.ItemDelegate;
import app.media.load.adapter.delegate.TypeResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps item classes to integer view types and their delegates. Automatic ids count up from 0 (or
 * past the highest registered id) in the order each class is first seen.
 */
public class MultiTypeRegistry<T> {

    public final TypeResolver<T> typeResolver;

    public final SparseArray<ItemDelegate<T>> delegates;
    public final SparseIntArray viewTypes;
    public final Map<Class, Integer> typeIds;
    public final AtomicInteger nextTypeId;

    public MultiTypeRegistry(TypeResolver<T> typeResolver) {
        this.typeResolver = typeResolver;
        this.delegates = new SparseArray<>();
        this.viewTypes = new SparseIntArray();
        this.typeIds = new HashMap<>();
        this.nextTypeId = new AtomicInteger();
    }

    public void registerDelegate(int typeId, ItemDelegate<T> delegate) {
        this.delegates.put(typeId, delegate);
        // Keyed by the delegate's own class, while indexItems looks up the class that TypeResolver
        // returns for an item.
        this.typeIds.put(delegate.getClass(), typeId);
        // Automatic ids start past the registered ones, so they never replace a registered delegate.
        nextTypeId.set(Math.max(nextTypeId.get(), typeId + 1));
    }

    // Assigns each position a view type, one per item class
    public void indexItems(List<T> items) {
        // Keys in viewTypes are list indexes from 0, matching adapter positions.
        int i = 0;
        for (T item : items) {
            Integer index = i++;

            // Without a resolver no view type is recorded, so viewTypes.get yields 0 for every
            // position.
            if (typeResolver != null) {
                Class itemClass = typeResolver.getItemClass(item);
                ItemDelegate<T> delegate;

                if (typeIds.containsKey(itemClass)) {
                    int id = typeIds.get(itemClass);
                    delegate = delegates.get(id);
                    viewTypes.put(index, id);
                } else {
                    // The resolver is asked for a delegate only on the first item of each class,
                    // and later items of that class reuse it.
                    int id = nextTypeId.getAndIncrement();
                    delegate = typeResolver.getItemDelegate(item);
                    this.typeIds.put(itemClass, id);
                    viewTypes.put(index, id);
                    this.delegates.put(id, delegate);
                }
            }
        }
    }

    /**
     * Returns null for a view type that was never registered.
     */
    public final ItemDelegate<T> getDelegate(int viewType) {
        return this.delegates.get(viewType);
    }

    public void bindItem(T item, int position, RecyclerView.ViewHolder viewHolder) {
        getDelegate(viewHolder.getItemViewType()).bindViewHolder(item, position, viewHolder);
    }

    public void bindItemWithPayloads(T item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        getDelegate(viewHolder.getItemViewType()).bindViewHolderWithPayloads(item, position, viewHolder, payloads);
    }
}
