/*
 * A TextView that draws a white frame and a red remove handle over its own text, and moves itself
 * when dragged. setControlItemsHidden flips the one flag that both onDraw and onTouchEvent read,
 * so hidden controls are neither drawn nor hit-tested. Dragging keeps the last raw touch position
 * in lastX and lastY between events and adds each change to the view's translation.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Styled text placed on the canvas. The user drags it to move it. Its control items, a frame and
 * a remove handle at the top right, can be hidden, as TextStickerControls does before a save.
 */
public class StyledTextSticker extends TextView {

    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius in pixels: 12 dp scaled by the screen density, so 24 px at density 2. The
     * padding, the frame inset and the hit test all derive from it.
     */
    private final float handleRadius;
    private boolean controlItemsHidden;
    private float lastX;
    private float lastY;

    public StyledTextSticker(Context context) {
        super(context);
        this.handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        // Padding of twice the radius keeps the text clear of the frame, which is inset one
        // radius. It also keeps the text clear of the handle circle, which reaches two radii in
        // from the top-right corner.
        int padding = (int) (2 * this.handleRadius);
        setPadding(padding, padding, padding, padding);
        setTextSize(30);
        setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        this.controlPaint.setStrokeWidth(2.0F);
    }

    public void setShadow(float radius, float dx, float dy, int color) {
        setShadowLayer(radius, dx, dy, color);
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    /** style is one of Typeface's codes: 0 normal, 1 bold, 2 italic, 3 bold italic. */
    public void setStyle(int style) {
        setTypeface(getTypeface(), style);
    }

    public void setControlItemsHidden(boolean hidden) {
        this.controlItemsHidden = hidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.controlItemsHidden) {
            float r = this.handleRadius;
            this.controlPaint.setStyle(Paint.Style.STROKE);
            this.controlPaint.setColor(Color.WHITE);
            canvas.drawRect(r, r, getWidth() - r, getHeight() - r, this.controlPaint);
            this.controlPaint.setStyle(Paint.Style.FILL);
            this.controlPaint.setColor(Color.RED);
            canvas.drawCircle(getWidth() - r, r, r, this.controlPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Hit test against the handle's centre (width − r, r). With r = 24 and width 200
                // the centre is (176, 24); a touch at (190, 30) lies about 15 px away, so the
                // sticker removes itself.
                if (!this.controlItemsHidden && Math.hypot(event.getX() - (getWidth() - this.handleRadius), event.getY() - this.handleRadius) <= this.handleRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because changing the translation moves the view
                // under the finger, which would shift view-local coordinates by the same amount.
                setTranslationX(getTranslationX() + event.getRawX() - this.lastX);
                setTranslationY(getTranslationY() + event.getRawY() - this.lastY);
                break;
            default:
                break;
        }
        // Every event, ACTION_DOWN included, records the position, so the first move measures from
        // where the finger landed.
        this.lastX = event.getRawX();
        this.lastY = event.getRawY();
        return true;
    }
}
