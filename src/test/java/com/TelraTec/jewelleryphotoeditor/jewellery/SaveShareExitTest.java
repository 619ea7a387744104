/*
 * Robolectric tests of the editor's save, share and exit paths, each on a freshly opened editor. A
 * successful save must write the canvas as a PNG under the Jewellery folder without the sticker
 * frame, finish the editor and open MyWork. Sharing is refused until a save has named a file. A
 * failed save must restore the on-screen controls, and the back button's exit dialog must rate,
 * stay or close.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.TelraTec.jewelleryphotoeditor.R;
import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveShareExitTest {

    /**
     * Allows a difference of up to 15 in each of red, green and blue, with alpha not compared: 200
     * against 214 passes, 200 against 216 fails.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void saveWritesTheCanvasWithoutTheFrameAndOpensMyWork() throws Exception {
        MainActivity1 activity = Editor.open();
        // Sharing before any save must be refused with a toast.
        activity.findViewById(R.id.ShareImage).performClick();
        assertEquals("Save Image First", ShadowToast.getTextOfLatestToast());
        ((HorizontalListView) activity.findViewById(R.id.hlvCustomList)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().<GridView>findViewById(R.id.gridView1).performItemClick(null, 0, 0);
        Editor.idle();

        activity.findViewById(R.id.Save).performClick();
        // savedFileName is the static name the save leaves behind, which is how the test finds the
        // written file.
        File saved = new File(Environment.getExternalStorageDirectory(), "Jewellery/" + MainActivity1.savedFileName);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The first four bytes must be the start of the PNG signature, read as ISO-8859-1 so that
        // byte 0x89 stays one character.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(saved.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        int w = activity.findViewById(R.id.Convas).getWidth();
        int h = activity.findViewById(R.id.Convas).getHeight();
        // The image must match the canvas view's size exactly.
        assertEquals(w, image.getWidth());
        assertEquals(h, image.getHeight());
        assertNear(Editor.LEFT, image.getPixel(10, h / 2));
        assertNear(Editor.RIGHT, image.getPixel(w - 10, h / 2));
        // The sticker, 64 px wide, sits in the middle; its frame's remove handle would be at the
        // top-left corner.
        assertNear(Editor.LEFT, image.getPixel(w / 2 - 32, h / 2 - 32));
        assertEquals("Photo Saved", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the editor.
        assertTrue(activity.isFinishing());

        Intent myWork = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWork.class.getName(), myWork.getComponent().getClassName());
        MyWork work = Robolectric.buildActivity(MyWork.class, myWork).setup().get();
        // MyWork's content view must hold, as its first child, an ImageView showing the saved
        // image at the canvas width.
        ImageView shown = (ImageView) ((ViewGroup) work.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(w, Editor.shown(shown).getWidth());

        // After the save, the same button must open a chooser around an ACTION_SEND whose stream
        // is the saved file's Uri.
        activity.findViewById(R.id.ShareImage).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedSaveSaysSoAndShowsTheTextControlsAgain() throws Exception {
        MainActivity1 activity = Editor.open();
        activity.findViewById(R.id.openPopUp).performClick();
        activity.popupView.findViewById(R.id.dismiss).performClick();
        // Placing text through the popup adds a StyledTextSticker as canvasLayout's last child.
        StyledTextSticker text = (StyledTextSticker) activity.canvasLayout.getChildAt(activity.canvasLayout.getChildCount() - 1);
        // A file where the Jewellery folder should be stops the save.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Jewellery").createNewFile());

        activity.findViewById(R.id.Save).performClick();
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        // After the failure the sticker's handle must be drawn again and the drawing cache
        // switched off, and the editor stays open.
        assertTrue(TextTest.handleShown(text));
        assertFalse(activity.canvasLayout.isDrawingCacheEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOpensTheExitDialog() throws Exception {
        MainActivity1 activity = Editor.open();
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Rate must open the store page through ACTION_VIEW without closing the editor.
        exit.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.TelraTec.jewelleryphotoeditor", rate.getDataString());
        // No only dismisses the dialog.
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // After text is placed through the popup, one Yes closes the editor.
        activity.findViewById(R.id.openPopUp).performClick();
        activity.popupView.findViewById(R.id.dismiss).performClick();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Yes must also leave popupWindow null after the text step opened it.
        assertEquals(null, activity.popupWindow);
        assertTrue(activity.isFinishing());
    }
}
