/*
 * Maps the status bar height dimension to a constant that other packages can reference.
 */
package app.assets;

/**
 * Dimension resource IDs, for Resources.getDimension and its relatives.
 */
public final class DimenIds {
    public static final int status_bar_height = R.dimen.status_bar_height;
}
