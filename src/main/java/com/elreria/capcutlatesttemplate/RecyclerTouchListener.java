/*
 * Turns single taps on a RecyclerView into item-click callbacks that carry the tapped child's
 * adapter position and view. Every event the RecyclerView offers to onInterceptTouchEvent goes to
 * the gesture detector. Only the detector's single-tap-up callback does any work: it hit-tests the
 * recycler's children against the tap point. The detector's result then decides whether the event
 * is intercepted. The listener and recycler given to the constructor are stored once and read on
 * each tap.
 */
package com.elreria.capcutlatesttemplate;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives every hit that onSingleTapUp finds.
     */
    public final OnItemClickListener listener;

    /**
     * The view whose children are hit-tested, in the same coordinates as the incoming MotionEvent.
     */
    public final RecyclerView recyclerView;

    /**
     * Fed by onInterceptTouchEvent, so it sees the gestures the RecyclerView offers to this
     * listener.
     */
    public final GestureDetectorCompat gestureDetector;

    public interface OnItemClickListener {
        /**
         * position is -1 when the tapped child has no view holder, and can also be RecyclerView's
         * no-position value when the adapter has not placed the item.
         */
        void onItemClick(int position, View view);
    }

    public RecyclerTouchListener(Context context, OnItemClickListener onItemClickListener, RecyclerView recyclerView) {
        // A null context or listener throws here at construction, not later on a tap.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemClickListener, "listner");
        this.listener = onItemClickListener;
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.OnGestureListener() {

            // Reports the adapter position of the topmost child under the tap.
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "e");
                RecyclerTouchListener touchListener = RecyclerTouchListener.this;
                RecyclerView recycler = touchListener.recyclerView;
                float x = event.getX();
                float y = event.getY();
                int childCount = recycler.getChildCount();
                // Scanning from the last child back makes the child drawn on top win where
                // children overlap. For example, if children 0 and 1 both cover the tap, child 1
                // is chosen.
                int index = childCount - 1;
                View child;
                while (true) {
                    if (index < 0) {
                        child = null;
                        break;
                    }
                    child = recycler.getChildAt(index);
                    // Translation is added so a child shifted by an animation or swipe is hit
                    // where it is drawn. For example, left 0, right 100 and translationX 50 give a
                    // hit range of 50..150, with both edges included.
                    float translationX = child.getTranslationX();
                    float translationY = child.getTranslationY();
                    if (x >= child.getLeft() + translationX && x <= child.getRight() + translationX
                            && y >= child.getTop() + translationY && y <= child.getBottom() + translationY) {
                        break;
                    }
                    index--;
                }
                boolean handled;
                if (child != null) {
                    RecyclerView.ViewHolder holder = recycler.getChildViewHolder(child);
                    int position = holder != null ? holder.getAdapterPosition() : -1;
                    touchListener.listener.onItemClick(position, child);
                    // True marks the tap as consumed; false means the tap landed between children
                    // or outside them.
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                // Returning false leaves touch-down unclaimed, so interception is driven by the
                // single-tap result rather than by every press.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                Intrinsics.checkNotNullParameter(motionEvent, "e1");
                Intrinsics.checkNotNullParameter(motionEvent2, "e2");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "e");
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                Intrinsics.checkNotNullParameter(motionEvent, "e1");
                Intrinsics.checkNotNullParameter(motionEvent2, "e2");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "e");
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // When this returns true, RecyclerView sends the rest of that gesture to onTouchEvent
        // below instead of handling it itself.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
