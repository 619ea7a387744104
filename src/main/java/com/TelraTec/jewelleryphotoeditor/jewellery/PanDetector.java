package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far a touch's focus, the mean of its pointers, moved since the last event.
 */
public class PanDetector {

    public interface OnPanListener {
        boolean onMove(PanDetector detector);
    }

    public static class SimpleOnPanListener implements OnPanListener {
        @Override
        public boolean onMove(PanDetector detector) {
            return false;
        }
    }

    private final OnPanListener listener;
    private final PointF focus = new PointF();
    /**
     * One PointF is reused for every move; a listener that keeps it must copy it.
     */
    private final PointF moveDelta = new PointF();

    public PanDetector(Context context, OnPanListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A pointer that goes up is left out of the focus, so the focus does not jump.
        int skipped = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0.0F;
        float sumY = 0.0F;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipped) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        // count is at least one: ACTION_POINTER_UP comes with two or more pointers, and only one
        // is skipped.
        float x = sumX / count;
        float y = sumY / count;
        // Only moves are reported. Down and pointer changes just reset the focus, so when two
        // fingers at x 0 and 100 become one at 100, the next move starts from 100 rather than
        // jumping by 50.
        if (action == MotionEvent.ACTION_MOVE) {
            this.moveDelta.set(x - this.focus.x, y - this.focus.y);
            this.focus.set(x, y);
            return this.listener.onMove(this);
        }
        this.focus.set(x, y);
        return true;
    }

    public PointF getMoveDelta() {
        return this.moveDelta;
    }
}
