/*
 * Lets the registry choose each item's class key and its delegate.
 */
package app.media.load.adapter.delegate;

public abstract class TypeResolver<T> {
    public abstract ItemDelegate<T> getItemDelegate(T item);

    public abstract Class getItemClass(T item);
}
