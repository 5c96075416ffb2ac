/*
 * Implements both selection callbacks as empty methods, for callers needing nothing.
 */
package app.media.load.folder;

public class NoopSelectionCallback<T> implements SelectionCallback<T> {

    @Override
    public void onLoadFinished(T item) {
    }

    @Override
    public void onEmpty() {
    }
}
