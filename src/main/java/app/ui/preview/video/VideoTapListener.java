/*
 * Toggles play and pause on its VideoPreviewFragment for each single tap, which the detector
 * confirms only once a double tap is ruled out.
 */
package app.ui.preview.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class VideoTapListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPreviewFragment fragment;

    public VideoTapListener(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        this.fragment.togglePlayback();
        return true;
    }
}
