/*
 * Builds a dialog whose content is a vertical layout: a preview swatch on top, then three seek
 * bars for red, green and blue, each running from 0 to 255 and starting at the matching channel of
 * the initial colour. Moving any bar recolours the swatch from color(), and the OK button passes
 * the same color() value to the listener. The bars are the only state, and the colour is read back
 * from them each time rather than stored.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Chooses any colour with red, green and blue bars over a preview swatch; OK hands the colour on
 * and closes.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    private final SeekBar[] bars = new SeekBar[3];
    private final View preview;

    public ColorPickerDialog(Context context, int initialColor, final OnColorPickedListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.preview = new View(context);
        this.preview.setBackgroundColor(initialColor);
        // Width -1 is MATCH_PARENT. The 48 dp height is turned into pixels with the screen
        // density, so 48 at density 2.0 gives 96 px.
        layout.addView(this.preview, -1, (int) (48 * context.getResources().getDisplayMetrics().density));
        int[] start = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        int[] tints = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            this.bars[i] = new SeekBar(context);
            this.bars[i].setMax(255);
            this.bars[i].setProgress(start[i]);
            this.bars[i].setProgressTintList(ColorStateList.valueOf(tints[i]));
            this.bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ColorPickerDialog.this.preview.setBackgroundColor(color());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(this.bars[i]);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorPicked(color());
            }
        });
    }

    /**
     * Color.rgb always builds an opaque colour, so any alpha in initialColor is lost once the
     * colour is read back; bars at 255, 128 and 0 give 0xFFFF8000.
     */
    private int color() {
        return Color.rgb(this.bars[0].getProgress(), this.bars[1].getProgress(), this.bars[2].getProgress());
    }
}
