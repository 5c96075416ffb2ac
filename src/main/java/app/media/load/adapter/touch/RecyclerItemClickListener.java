/*
 * Turns touches on a RecyclerView into item click and long-press callbacks without consuming any
 * event. Each intercepted touch over a child goes to a gesture detector, and a completed single
 * tap reports a click. The detector's long-press callback finds the child under the press itself,
 * because it has no view of its own to report.
 */
package app.media.load.adapter.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public OnItemClickListener itemClickListener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        itemClickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true makes onTouchEvent report the tap-up, which triggers the click
                // below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (childView != null && listener != null) {
                    listener.onItemLongClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector is fed only touches that land on a child, so gestures that start over empty
        // space are never seen in full.
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
            itemClickListener.onItemClick(childView, recyclerView.getChildLayoutPosition(childView));
        }
        // Returning false leaves scrolling and the child views' own handling undisturbed.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }
}
