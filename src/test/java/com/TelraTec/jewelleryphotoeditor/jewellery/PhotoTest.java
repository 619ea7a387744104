/*
 * Robolectric tests of the editor's background tools, each run on a freshly opened MainActivity1
 * showing the 200×100 two-colour photo. Each test clicks a toolbar button to reveal its control,
 * works that control, and then reads pixels of the bitmap the background ImageView shows. Work the
 * editor posts or delays is run by idling the main looper, for up to three seconds in later(). The
 * helpers at the end supply seek-bar releases and touch events that no real user input provides
 * here.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.TelraTec.jewelleryphotoeditor.R;
import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private MainActivity1 editor;
    private ImageView background;

    @Before
    public void open() throws Exception {
        MainActivity1.mirrorState = 1; // static: another test may have left it at 2
        editor = Editor.open();
        background = editor.findViewById(R.id.backgroundImage);
    }

    @Test
    public void patternDarkensThePhotoAndResetLaysWhiteAgain() {
        HorizontalListView masking = editor.findViewById(R.id.masking);
        editor.findViewById(R.id.pixelEffect).performClick();
        assertEquals(View.VISIBLE, masking.getVisibility());

        masking.performItemClick(masking.getChildAt(9), 9, 9); // a10: darker red and blue than the photo
        // The pattern's top-left pixel is taken as its tint; the expected colours are the
        // channel-wise minimum of photo and tint, as darken computes.
        int tint = BitmapFactory.decodeResource(editor.getResources(), R.drawable.a10).getPixel(0, 0);
        assertEquals(darken(Editor.LEFT, tint), Editor.shown(background).getPixel(40, 150));
        assertEquals(darken(Editor.RIGHT, tint), Editor.shown(background).getPixel(260, 150));

        editor.findViewById(R.id.Reset).performClick();
        assertEquals(Editor.LEFT, Editor.shown(background).getPixel(40, 150));
        assertEquals(Editor.RIGHT, Editor.shown(background).getPixel(260, 150));
    }

    @Test
    public void blurBarBlursBehindALoadingDialogButNotAColourBackground() {
        SeekBar bar = editor.findViewById(R.id.blur_radius);
        editor.findViewById(R.id.Blur).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Releasing the bar starts a blur behind a progress dialog, which must still be showing
        // before the looper runs.
        ProgressDialog loading = release(bar, 10);
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        ProgressDialog again = release(bar, 10); // let go again before the first blur is done
        later();
        assertFalse(loading.isShowing());
        assertFalse(again.isShowing());
        Bitmap shown = Editor.shown(background);
        // x = 150 is the seam between the halves of the 300-px bitmap, so a blurred pixel there
        // carries both colours, while 40 and 260 are too far from the seam to change.
        assertMixed(shown.getPixel(150, 150));
        assertEquals(Editor.LEFT, shown.getPixel(40, 150));
        assertEquals(Editor.RIGHT, shown.getPixel(260, 150));

        ((HorizontalListView) editor.findViewById(R.id.colors)).performItemClick(null, 0, 0);
        editor.findViewById(R.id.Blur).performClick();
        assertEquals("only Blur Background Images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mirrorTogglesOnEachPress() {
        View mirror = editor.findViewById(R.id.backFlip);
        editor.findViewById(R.id.Flip).performClick();
        assertEquals(View.VISIBLE, mirror.getVisibility());

        // Each press mirrors the current bitmap, so one press swaps the halves and a second press
        // swaps them back.
        mirror.performClick();
        later();
        assertEquals(Editor.RIGHT, Editor.shown(background).getPixel(40, 150));
        assertEquals(Editor.LEFT, Editor.shown(background).getPixel(260, 150));
        mirror.performClick();
        later();
        assertEquals(Editor.LEFT, Editor.shown(background).getPixel(40, 150));
        assertEquals(Editor.RIGHT, Editor.shown(background).getPixel(260, 150));

        editor.findViewById(R.id.Stickers).performClick();
        assertEquals(View.INVISIBLE, mirror.getVisibility());
    }

    @Test
    public void rotateTurnsTheBackgroundBy90() {
        View rotate = editor.findViewById(R.id.RotateBack);
        rotate.performClick();
        // Rotation adds 90 degrees per press rather than setting a fixed angle.
        assertEquals(90f, background.getRotation(), 0f);
        rotate.performClick();
        assertEquals(180f, background.getRotation(), 0f);
    }

    @Test
    public void galleryAndCameraPicturesBecomeTheBackground() throws Exception {
        editor.findViewById(R.id.backGallary).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(MediaStoreStandIn.put(Editor.photo(120, 60))));
        Bitmap shown = Editor.shown(background);
        assertEquals(120, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertEquals(Editor.LEFT, shown.getPixel(10, 30));
        assertEquals(Editor.RIGHT, shown.getPixel(110, 30));

        editor.findViewById(R.id.Blur).performClick();
        release(editor.findViewById(R.id.blur_radius), 5);
        later();
        shown = Editor.shown(background);
        assertEquals(120, shown.getWidth());
        // Radius 5 around the seam at x = 60 mixes that pixel; x = 10 is 50 px away and stays
        // pure.
        assertMixed(shown.getPixel(60, 30));
        assertEquals(Editor.LEFT, shown.getPixel(10, 30));

        editor.findViewById(R.id.backFlip).performClick(); // mirrors the blurred gallery picture
        later();
        shown = Editor.shown(background);
        assertEquals(120, shown.getWidth());
        // Mirroring maps x to 119 − x, so the mixed seam pixel 60 lands at 59 and the right half's
        // colour moves to x = 10.
        assertMixed(shown.getPixel(59, 30));
        assertEquals(Editor.RIGHT, shown.getPixel(10, 30));

        editor.findViewById(R.id.backCamera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A camera result carries its picture as the data extra, and that same Bitmap object must
        // become the background.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertSame(thumbnail, Editor.shown(background));
    }

    @Test
    public void doubleTapZoomsDragMovesAndCrossPutsBack() {
        View motion = editor.findViewById(R.id.main_motion_view);
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, each with matching down times, make a double tap, which must zoom
        // the background to 2×.
        touch(motion, MotionEvent.ACTION_DOWN, t, t, 100);
        touch(motion, MotionEvent.ACTION_UP, t, t + 50, 100);
        touch(motion, MotionEvent.ACTION_DOWN, t + 150, t + 150, 100);
        touch(motion, MotionEvent.ACTION_UP, t + 150, t + 200, 100);
        assertEquals(2f, background.getScaleX(), 0f);
        assertEquals(2f, background.getScaleY(), 0f);

        t += 1000;
        touch(motion, MotionEvent.ACTION_DOWN, t, t, 100);
        // A drag from x = 100 to x = 160 in two 30-px moves must translate the picture by 60 px
        // without changing the zoom.
        touch(motion, MotionEvent.ACTION_MOVE, t, t + 20, 130);
        touch(motion, MotionEvent.ACTION_MOVE, t, t + 40, 160);
        touch(motion, MotionEvent.ACTION_UP, t, t + 60, 160);
        assertEquals(60f, background.getTranslationX(), 0.01f);
        assertEquals(2f, background.getScaleX(), 0f);

        // The cross button must undo both the zoom and the translation.
        editor.findViewById(R.id.crossStick).performClick();
        later();
        assertEquals(1f, background.getScaleX(), 0f);
        assertEquals(1f, background.getScaleY(), 0f);
        assertEquals(0f, background.getTranslationX(), 0f);

        boolean[] clicked = {false};
        background.setOnClickListener(v -> clicked[0] = true);
        t = SystemClock.uptimeMillis();
        touch(motion, MotionEvent.ACTION_DOWN, t, t, 100);
        touch(motion, MotionEvent.ACTION_UP, t, t + 50, 100);
        // Idling runs whatever the tap left queued on the main looper before the click flag is
        // checked.
        Editor.idle();
        assertTrue("a plain tap must reach the picture", clicked[0]);
    }

    @Test
    public void blurUtilsLeavesTheInputAloneUnlessAllowed() {
        Bitmap halves = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Editor.RIGHT);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 10; x++) {
                halves.setPixel(x, y, Editor.LEFT);
            }
        }
        // With the reuse flag false, blur returns a new bitmap. Pixel 9, next to the seam at 10,
        // is mixed in the copy, while the input keeps both original colours.
        Bitmap copy = BlurUtils.blur(halves, 3, false);
        assertNotSame(halves, copy);
        assertMixed(copy.getPixel(9, 2));
        assertEquals(Editor.LEFT, halves.getPixel(9, 2));
        assertEquals(Editor.RIGHT, halves.getPixel(10, 2));

        // Radius 0 with reuse allowed leaves the pixels as they were.
        Bitmap same = BlurUtils.blur(halves, 0, true);
        assertEquals(Editor.LEFT, same.getPixel(9, 2));
        assertEquals(Editor.RIGHT, same.getPixel(10, 2));
    }

    /** Lets go of the bar at progress and returns the dialog this shows. */
    private static ProgressDialog release(SeekBar bar, int progress) {
        // setProgress does not call onStopTrackingTouch, so the listener is invoked directly, as a
        // finger lifting off the bar would.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    private static void later() {
        // Runs main-looper tasks due within the next three seconds of simulated time, which is
        // enough for the delayed work these tests wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void touch(View view, int action, long down, long at, float x) {
        // The arguments are the gesture's down time, this event's time, the action, x, a fixed y
        // of 100 and no meta state. Events of one gesture must share the down time.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int darken(int a, int b) {
        // Channel-wise minimum of two opaque colours: LEFT (200, 40, 40) with a tint of (100, 20,
        // 60) gives (100, 20, 40).
        return Color.rgb(Math.min(Color.red(a), Color.red(b)), Math.min(Color.green(a), Color.green(b)),
                Math.min(Color.blue(a), Color.blue(b)));
    }

    /** Both the left and the right colour show in the pixel. */
    private static void assertMixed(int pixel) {
        // LEFT has blue 40 and RIGHT has red 40, so only a blend passes: an even mix (120, 40,
        // 120) passes, and neither pure colour does.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 60 && Color.blue(pixel) > 60);
    }
}
