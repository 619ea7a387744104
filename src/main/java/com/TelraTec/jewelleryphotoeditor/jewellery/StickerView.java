/*
 * Places the bitmap with one Matrix: onSizeChanged centres it once per loaded image, MOVE drags
 * translate it, and TURN drags scale and rotate it about its mapped centre. points() maps the
 * bitmap's corners and centre through that matrix, and both drawing and hit testing use them, so
 * the frame and handles follow every transform. Each gesture picks its mode on the down, each move
 * measures from the previous event's point, and any other action ends the gesture.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the whole canvas. It draws its bitmap through a matrix, centred at first,
 * and does its own hit testing: a touch that misses the sticker and its handles is left to the
 * views beneath. In edit mode a frame shows three handles: remove (top left), raise (top right)
 * and turn-and-scale (bottom right). Dragging the body moves the sticker.
 */
public class StickerView extends View implements EditableSticker {

    public interface OperationListener {
        void onRemove();

        void onSelect(StickerView sticker);

        void onRaise(StickerView sticker);
    }

    /**
     * Touch modes chosen on the down. NONE makes later moves change nothing until the next down.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TURN = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Serves as both the drawn and the hit radius of the handles: 14 dp, which is 28 px at density
     * 2.0.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * Cleared by setImageResource. Centring happens only in onSizeChanged, so an image set after
     * layout keeps the matrix it already has.
     */
    private boolean placed;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        this.handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2.0F);
        this.framePaint.setColor(Color.WHITE);
    }

    public void setImageResource(int resId) {
        this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
        this.placed = false;
        invalidate();
    }

    @Override
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!this.placed && this.bitmap != null) {
            // Puts the bitmap's centre on the view's centre: a 200 px wide bitmap in a 1000 px
            // wide view starts at x 400.
            this.matrix.setTranslate((w - this.bitmap.getWidth()) / 2.0F, (h - this.bitmap.getHeight()) / 2.0F);
            this.placed = true;
        }
    }

    /** The bitmap's corners and centre on the view: x0,y0 top left … x3,y3 bottom left, then centre. */
    private float[] points() {
        float w = this.bitmap.getWidth();
        float h = this.bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        this.matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, null);
        if (this.inEdit) {
            float[] p = points();
            for (int i = 0; i < 4; i++) {
                // (2i + 2) % 8 wraps the last side from the bottom left corner back to the top
                // left.
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[(2 * i + 2) % 8], p[(2 * i + 3) % 8], this.framePaint);
            }
            drawHandle(canvas, p[0], p[1], Color.RED);
            drawHandle(canvas, p[2], p[3], Color.GREEN);
            drawHandle(canvas, p[4], p[5], Color.BLUE);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        this.handlePaint.setColor(color);
        canvas.drawCircle(x, y, this.handleRadius, this.handlePaint);
        canvas.drawCircle(x, y, this.handleRadius, this.framePaint);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= this.handleRadius;
    }

    private boolean onBody(float x, float y) {
        // Maps the touch back into bitmap space, so a turned or scaled sticker is hit only inside
        // its own outline.
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= this.bitmap.getWidth() && pt[1] <= this.bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] p = points();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the body, in the order remove, raise, turn, so a point
                // inside two circles takes the first.
                if (this.inEdit && near(x, y, p[0], p[1])) {
                    this.mode = NONE;
                    if (this.operationListener != null) {
                        this.operationListener.onRemove();
                    }
                } else if (this.inEdit && near(x, y, p[2], p[3])) {
                    this.mode = NONE;
                    if (this.operationListener != null) {
                        this.operationListener.onRaise(this);
                    }
                } else if (this.inEdit && near(x, y, p[4], p[5])) {
                    this.mode = TURN;
                } else if (onBody(x, y)) {
                    this.mode = MOVE;
                    // Selection is reported only when not yet in edit mode; a sticker already in
                    // edit just starts moving.
                    if (!this.inEdit && this.operationListener != null) {
                        this.operationListener.onSelect(this);
                    }
                } else {
                    // Returning false on a miss passes the down to the views beneath, and this
                    // view then gets no more events of that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MOVE) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                } else if (this.mode == TURN) {
                    float cx = p[8];
                    float cy = p[9];
                    float before = (float) Math.hypot(this.lastX - cx, this.lastY - cy);
                    float now = (float) Math.hypot(x - cx, y - cy);
                    // The scale is the ratio of the finger's distance from the centre now to
                    // before: 150 px after 100 px enlarges by 1.5. A zero distance is skipped so
                    // nothing divides by zero.
                    if (before > 0 && now > 0) {
                        this.matrix.postScale(now / before, now / before, cx, cy);
                    }
                    // Turns by the change of the finger's angle around the centre since the last
                    // event.
                    this.matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(this.lastY - cy, this.lastX - cx)), cx, cy);
                }
                invalidate();
                break;
            default:
                this.mode = NONE;
                break;
        }
        // Kept on every handled event, the down included, so the first move measures from the
        // touch point.
        this.lastX = x;
        this.lastY = y;
        return true;
    }
}
