/*
 * Keeps one zoom factor and one offset and copies them onto every child as scale and translation,
 * so the children move together. Each touch goes first to a GestureDetector, which toggles the
 * zoom on a double tap and adds scroll distances to the offset, and then on to the children. The
 * dragging flag joins the two paths: each down clears it and the first scroll sets it, after which
 * onInterceptTouchEvent takes the rest of the gesture from the children.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the photo: a double tap zooms its content in, another one back out, and a drag moves it.
 * A plain tap still reaches the content.
 */
public class MotionView extends FrameLayout {

    private static final float ZOOM = 2.0F;
    private final GestureDetector gestures;
    private float scale = 1.0F;
    private float offsetX;
    private float offsetY;
    private boolean dragging;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1 and 2. The offset is kept, so zooming after a drag leaves the
                // content shifted.
                MotionView.this.scale = MotionView.this.scale == 1.0F ? ZOOM : 1.0F;
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                MotionView.this.dragging = true;
                // Scroll distances point from the new position back to the old one, hence the
                // subtraction: a finger moving 30 px right gives distanceX -30, and offsetX grows
                // by 30.
                MotionView.this.offsetX -= distanceX;
                MotionView.this.offsetY -= distanceY;
                apply();
                return true;
            }
        });
    }

    /** Back to no zoom and no offset. */
    public void reset() {
        this.scale = 1.0F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        apply();
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(this.scale);
            child.setScaleY(this.scale);
            child.setTranslationX(this.offsetX);
            child.setTranslationY(this.offsetY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.dragging = false;
        }
        this.gestures.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        // Returning true keeps this view receiving the whole gesture even when no child takes the
        // down.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once the touch turns into a drag the content's click is cancelled.
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
