/*
 * Marker interface with no members, implemented by SpinnerView.
 */
package app.progress.view;

public interface Spinnable {
}
