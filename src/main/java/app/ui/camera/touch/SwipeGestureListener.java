/*
 * Classifies a fling by its larger axis and calls the subclass hook for a long, fast horizontal
 * one. A vertical fling past the same limits is consumed with no callback.
 */
package app.ui.camera.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports horizontal flings to onSwipeLeft and onSwipeRight, which subclasses supply.
 */
public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final int SWIPE_THRESHOLD = 100;
    private final int SWIPE_VELOCITY_THRESHOLD = 100;

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX,
                           float velocityY) {
        boolean consumed = false;
        try {
            float diffY = end.getY() - start.getY();
            float diffX = end.getX() - start.getX();

            // A fling 150 px to the right at 300 px/s passes both limits of 100 and calls
            // onSwipeRight. A fling only 80 px long is not consumed.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    consumed = true;
                }
            } else {
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    consumed = true;
                }
            }
        } catch (Exception exception) {
            // Any exception, including one thrown by a swipe callback, is printed and the fling is
            // reported as not consumed.
            exception.printStackTrace();
        }
        return consumed;
    }


    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

}
