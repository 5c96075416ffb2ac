package app.media.load.adapter.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on children into clicks and long presses without consuming the touch stream.
 */
public class RecyclerItemClickListener implements RecyclerView.r {

    public GestureDetector gestureDetector;
    public OnItemClickListener itemClickListener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        itemClickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true makes onTouchEvent report a finished single tap, which is what
                // triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View childView = recyclerView.a(motionEvent.getX(), motionEvent.getY());
                // A long press is reported only when it lands on a child view.
                if (childView != null && listener != null) {
                    listener.onItemLongClick(childView, recyclerView.f(childView));
                }
            }
        });
    }

    @Override
    public boolean a(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.a(motionEvent.getX(), motionEvent.getY());
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
            itemClickListener.onItemClick(childView, recyclerView.f(childView));
        }
        // Always false, so events are never intercepted and scrolling and child touches keep
        // working.
        return false;
    }

    @Override
    public void a(boolean disallowIntercept) {
    }
    @Override
    public void b(RecyclerView view, MotionEvent event) {
    }
}
