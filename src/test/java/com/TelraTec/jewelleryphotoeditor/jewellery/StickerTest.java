/*
 * Robolectric tests of the sticker flow. place() opens the activity, clicks the Stickers button,
 * taps the third item of the custom list and clicks the sixth cell of the picker dialog that
 * opens. It then keeps the canvas's last child as the placed sticker, so every test starts from
 * that placed sticker. touch and tap send raw motion events through dispatchTouchEvent, so the
 * views' own touch handling runs, not only click listeners. corner and handle read pixels of a
 * bitmap rendered by drawn() and assume a 64 px sticker centred in its view.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.TelraTec.jewelleryphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    MainActivity1 a;
    ViewGroup list;
    ViewGroup convas;
    Dialog picker;
    GridView grid;
    ImageView cell;
    StickerView s;

    /**
     * Builds a motion event with down time, event time and meta state all 0, and returns whether
     * the view or one of its children consumed it.
     */
    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A down and an up at one point with no move in between, so a gesture detector on the view
     * reads it as a single tap.
     */
    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        Editor.idle();
    }

    /** Stickers, a tap on category 2, then cell 5 of the picker. */
    @Before
    public void place() throws Exception {
        a = Editor.open();
        a.findViewById(R.id.Stickers).performClick();
        Editor.idle();
        list = a.findViewById(R.id.hlvCustomList);
        View c2 = list.getChildAt(2);
        // The x is the middle of child 2 in the list's own coordinates, for example 250 for a
        // child spanning 200 to 300, so it hits that child only while the list is not scrolled
        // sideways.
        tap(list, (c2.getLeft() + c2.getRight()) / 2f, c2.getHeight() / 2f);
        picker = ShadowDialog.getLatestDialog();
        grid = picker.findViewById(R.id.gridView1);
        cell = (ImageView) grid.getChildAt(5);
        // The id passed is the same as the position, 5.
        grid.performItemClick(cell, 5, 5);
        Editor.idle();
        convas = a.findViewById(R.id.Convas);
        // This takes the sticker to be the canvas's last child, so it must have been added after
        // every other child.
        s = (StickerView) convas.getChildAt(convas.getChildCount() - 1);
    }

    Bitmap drawn() {
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the sticker leaves undrawn
        // reads as Color.TRANSPARENT, which the last test relies on.
        Bitmap b = Bitmap.createBitmap(s.getWidth(), s.getHeight(), Bitmap.Config.ARGB_8888);
        s.draw(new Canvas(b));
        return b;
    }

    /** Frame's top-left corner: the 64 px sticker starts centred. */
    float[] corner() {
        // For example, a 200 by 150 view gives a corner at (68, 43).
        return new float[]{(s.getWidth() - 64) / 2f, (s.getHeight() - 64) / 2f};
    }

    /** A pixel inside the red remove handle but off the sticker and the frame lines. */
    int handle() {
        float[] c = corner();
        // Steps 7 px up and left of the corner: (68, 43) gives the pixel (61, 36). A corner nearer
        // than 7 px to an edge makes getPixel throw.
        return drawn().getPixel((int) c[0] - 7, (int) c[1] - 7);
    }

    @Test
    public void categoryThenCellPlacesThatStickerInEdit() {
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(27, grid.getCount());
        assertFalse(picker.isShowing());
        // The reference is the centre pixel of drawable sticker2_5, which the cell's image and the
        // centre of the drawn sticker must both match.
        int want = BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker2_5).getPixel(32, 32);
        assertEquals(want, Editor.shown(cell).getPixel(32, 32));
        assertEquals(want, drawn().getPixel(s.getWidth() / 2, s.getHeight() / 2));
        assertEquals(Color.RED, handle());
    }

    @Test
    public void topLeftHandleRemovesTheSticker() {
        float[] c = corner();
        tap(convas, c[0], c[1]);
        // indexOfChild gives -1 once the sticker is no longer a child of the canvas.
        assertEquals(-1, convas.indexOfChild(s));
    }

    @Test
    public void touchOutsideFallsThroughAndBackgroundTapClearsFrame() {
        // (5, 5) lies outside the centred frame, so the sticker must not consume the down event.
        assertFalse(touch(s, MotionEvent.ACTION_DOWN, 5, 5));
        tap(convas, 5, 5); // reaches backgroundImage beneath, whose click clears the frame
        assertEquals(convas, s.getParent());
        // The sticker stays on the canvas, but the handle pixel is now undrawn.
        assertEquals(Color.TRANSPARENT, handle());
    }
}
