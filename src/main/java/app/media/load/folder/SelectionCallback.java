/*
 * Reports a finished load with its item, or that nothing was found.
 */
package app.media.load.folder;

public interface SelectionCallback<T> {

    void onLoadFinished(T item);

    void onEmpty();
}
