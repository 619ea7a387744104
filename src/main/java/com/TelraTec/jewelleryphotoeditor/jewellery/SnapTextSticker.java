package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A caption band across the canvas's width, light text on a dark translucent band, that the user
 * drags up and down. It sets its own layout params, as it is added with addView(view) alone.
 */
public class SnapTextSticker extends TextView {

    private float lastY;

    public SnapTextSticker(Context context) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The band starts centred vertically; drags shift it from there by translation.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        setLayoutParams(params);
        setBackgroundColor(0x99000000);
        setTextColor(Color.WHITE);
        setTextSize(22);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw Y is in screen coordinates and does not change as the view moves, unlike getY,
            // which would feed the translation back into the delta.
            setTranslationY(getTranslationY() + event.getRawY() - this.lastY);
        }
        // Stored on every event, down included, so the first move measures from the touch point.
        this.lastY = event.getRawY();
        return true;
    }
}
