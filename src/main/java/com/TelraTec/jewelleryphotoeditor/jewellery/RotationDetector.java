/*
 * Turns a stream of touch events into the change of angle between pointers 0 and 1, ignoring any
 * event with fewer than two pointers. A second pointer going down records the starting angle. Each
 * later move computes the change, stores it for getRotationDelta and asks the listener.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far, in degrees, the line between the first two pointers turned since the last
 * event.
 */
public class RotationDetector {

    public interface OnRotationListener {
        boolean onRotate(RotationDetector detector);
    }

    public static class SimpleOnRotationListener implements OnRotationListener {
        @Override
        public boolean onRotate(RotationDetector detector) {
            return false;
        }
    }

    private final OnRotationListener listener;
    private float angle;
    private float rotationDelta;

    public RotationDetector(Context context, OnRotationListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return false;
        }
        float current = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // The previous angle less the current one, taken the short way round.
            this.rotationDelta = (this.angle - current + 540.0F) % 360.0F - 180.0F;
            this.angle = current;
            return this.listener.onRotate(this);
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            this.angle = current;
        }
        return true;
    }

    public float getRotationDelta() {
        return this.rotationDelta;
    }
}
