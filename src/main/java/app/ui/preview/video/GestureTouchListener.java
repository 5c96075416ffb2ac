/*
 * Sends every touch on a view to a GestureDetector through VideoPreviewFragment.dispatchTouch,
 * which always claims the event, so the view's own touch handling is skipped.
 */
package app.ui.preview.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return VideoPreviewFragment.dispatchTouch(this.gestureDetector, view, event);
    }
}
