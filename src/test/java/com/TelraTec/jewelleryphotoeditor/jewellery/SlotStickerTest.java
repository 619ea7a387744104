/*
 * Robolectric tests of the sticker slots. Setup opens the editor and places a category-2 sticker;
 * each test then feeds sticker picks to onActivityResult, which fills slots jangoo2 up to jangoo11
 * in turn. Touch events with any number of pointers are built by ev and sent by send, which
 * returns the slot's image matrix so the tests can read translation and rotation from it.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.TelraTec.jewelleryphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlotStickerTest {

    MainActivity1 a;

    /** A sticker of category 2 placed through the picker, so currentStickerIds is category 2's. */
    @Before
    public void place() throws Exception {
        a = Editor.open();
        a.findViewById(R.id.Stickers).performClick();
        AdapterView<?> list = a.findViewById(R.id.hlvCustomList);
        list.performItemClick(list.getChildAt(2), 2, 2);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        grid.performItemClick(null, 0, 0);
        Editor.idle();
    }

    void result(String index) {
        // The picked index comes back as a string in the param_result extra; idling lets the
        // editor finish what the result posts.
        a.onActivityResult(1111, Activity.RESULT_OK, new Intent().putExtra("param_result", index));
        Editor.idle();
    }

    static MotionEvent ev(int action, float... xy) {
        // Coordinates come in x, y pairs, one pair per pointer, and pointer ids follow the order
        // of the pairs: ev(ACTION_MOVE, 130, 120, 230, 120) makes two fingers 100 px apart.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float[] send(ImageView v, MotionEvent e) {
        assertTrue(v.dispatchTouchEvent(e));
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        // The nine values are the 3×3 matrix row by row, read through Matrix's index constants.
        return m;
    }

    @Test
    public void resultShowsThatStickerInTheFirstSlot() {
        result("3");
        ImageView slot = a.findViewById(R.id.jangoo2);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // Index 3 within category 2 must show sticker2_3.
        assertTrue(Editor.shown(slot).sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker2_3)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cross).getVisibility());
    }

    @Test
    public void dragMovesAndTwoFingersTurnTheSlot() {
        result("3");
        ImageView v = a.findViewById(R.id.jangoo2);
        float[] m0 = send(v, ev(MotionEvent.ACTION_DOWN, 100, 100));
        float[] m1 = send(v, ev(MotionEvent.ACTION_MOVE, 130, 120));
        assertEquals(30, m1[Matrix.MTRANS_X] - m0[Matrix.MTRANS_X], 0.01);
        assertEquals(20, m1[Matrix.MTRANS_Y] - m0[Matrix.MTRANS_Y], 0.01);
        // A skew of 0 shows the drag only translated the sticker, with no turn.
        assertEquals(0, m1[Matrix.MSKEW_X], 1e-6);
        // A second finger lands 100 px right of the first, then swings 45 degrees clockwise round it.
        send(v, ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 120, 230, 120));
        // 130 + 100·cos 45° ≈ 200.71 and 120 + 100·sin 45° ≈ 190.71, so the second finger keeps
        // its 100-px distance and only the angle changes.
        float[] m2 = send(v, ev(MotionEvent.ACTION_MOVE, 130, 120, 200.71f, 190.71f));
        assertTrue(m2[Matrix.MSKEW_X] < 0);
        // For a turn by θ at scale s, the matrix holds s·cos θ in MSCALE_X, −s·sin θ in MSKEW_X
        // and s·sin θ in MSKEW_Y. So atan2 recovers θ = 45, and MSKEW_X is negative.
        assertEquals(45, Math.toDegrees(Math.atan2(m2[Matrix.MSKEW_Y], m2[Matrix.MSCALE_X])), 0.5);
    }

    @Test
    public void crossStepsBackAndAnEleventhIsRefused() {
        // Ten picks fill the ten slots with no toast; the eleventh must be refused.
        for (int i = 0; i < 10; i++) {
            result("1");
        }
        assertNotEquals("Maximum 10 Stickers", ShadowToast.getTextOfLatestToast());
        result("1");
        assertEquals("Maximum 10 Stickers", ShadowToast.getTextOfLatestToast());
        View last = a.findViewById(R.id.jangoo11);
        a.findViewById(R.id.cross).performClick();
        // The cross hides only the most recently filled slot, and the next pick refills it.
        assertEquals(View.GONE, last.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.jangoo10).getVisibility());
        result("1");
        assertEquals(View.VISIBLE, last.getVisibility());
    }
}
