/*
 * Robolectric tests of the text tools. Most tests open the activity, click openPopUp and drive the
 * popup's views through activity.popupView. Text is typed by answering the latest AlertDialog, and
 * pressing dismiss puts a StyledTextSticker on the canvas, which onCanvas reads back. Other tests
 * cover the colour picker dialog, the snapText caption, and how removeCanvas and reopening the
 * popup show or hide the sticker's red remove handle.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.TelraTec.jewelleryphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private MainActivity1 activity;

    /**
     * performClick runs the click listener directly, without touch events.
     */
    private void click(View view) {
        view.performClick();
        Editor.idle();
    }

    /** Opens the text popup. */
    private void openPopup() {
        click(activity.findViewById(R.id.openPopUp));
    }

    /**
     * Popup views are looked up under activity.popupView, not through activity.findViewById.
     */
    private View pop(int id) {
        return activity.popupView.findViewById(id);
    }

    private TextView preview() {
        return (TextView) pop(R.id.text);
    }

    /** Answers the latest text dialog with text and presses OK. */
    private void answer(String text) {
        // The dialog's text field is looked up by id 0, so the field must carry that id for this
        // to find it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(0)).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The last child of the canvas of the given type. */
    private <T extends View> T onCanvas(Class<T> type) {
        ViewGroup canvas = activity.findViewById(R.id.Convas);
        T found = null;
        // Every child is checked and the last match kept, so with several views of the type the
        // one with the highest index wins. With none, the assertion fails and names the type.
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (type.isInstance(canvas.getChildAt(i))) {
                found = type.cast(canvas.getChildAt(i));
            }
        }
        assertNotNull("no " + type.getSimpleName() + " on the canvas", found);
        return found;
    }

    private static int resId(View view) {
        // Robolectric's shadow reports the resource the background drawable was created from,
        // which lets the tests tell which button image (normal or hover) is showing.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void styledTextIsPlacedWithItsColoursShadowAndStyle() throws Exception {
        activity = Editor.open();
        openPopup();
        // Before any style is picked, bold shows its plain image.
        assertEquals(R.drawable.btn_bold, resId(pop(R.id.bold)));
        click(pop(R.id.alertBox));
        answer("Gold Ring Sale");
        assertEquals("Gold Ring Sale", preview().getText().toString());
        click(pop(R.id.col2));
        click(pop(R.id.color));
        // The settings below are expected to give text colour #ff5733 for col2 and shadow colour
        // #56ff33 for scol4. Progress 80 and 20 must give shadow offsets 30 and -30, both progress
        // minus 50, and progress 10 must give radius 10.
        click(pop(R.id.scol4));
        ((SeekBar) pop(R.id.seek1)).setProgress(80);
        ((SeekBar) pop(R.id.seek2)).setProgress(20);
        ((SeekBar) pop(R.id.seek3)).setProgress(10);
        click(pop(R.id.style));
        click(pop(R.id.bold));
        // After bold is picked it shows its hover image, and normal shows its plain one.
        assertEquals(R.drawable.btn_bold_hover, resId(pop(R.id.bold)));
        assertEquals(R.drawable.btn_normal, resId(pop(R.id.normal)));
        // The removeCanvas control is hidden while the popup is open and must be visible again
        // after dismiss.
        assertEquals(View.GONE, activity.findViewById(R.id.removeCanvas).getVisibility());

        click(pop(R.id.dismiss));
        StyledTextSticker sticker = onCanvas(StyledTextSticker.class);
        assertEquals("Gold Ring Sale", sticker.getText().toString());
        assertEquals(Color.parseColor("#ff5733"), sticker.getCurrentTextColor());
        assertEquals(Color.parseColor("#56ff33"), sticker.getShadowColor());
        assertEquals(30f, sticker.getShadowDx(), 0f);
        assertEquals(-30f, sticker.getShadowDy(), 0f);
        assertEquals(10f, sticker.getShadowRadius(), 0f);
        assertTrue(sticker.getTypeface().isBold());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeCanvas).getVisibility());
    }

    @Test
    public void textOverTwentyLettersIsRefused() throws Exception {
        activity = Editor.open();
        openPopup();
        click(pop(R.id.alertBox));
        answer("Gold Ring");
        click(pop(R.id.alertBox));
        // This string has 21 letters, one over the limit, so it is refused with a toast and the
        // earlier "Gold Ring" stays in the preview and on the sticker.
        answer("abcdefghijklmnopqrstu");
        assertEquals("Maximum 20 letters", ShadowToast.getTextOfLatestToast());
        assertEquals("Gold Ring", preview().getText().toString());
        click(pop(R.id.dismiss));
        assertEquals("Gold Ring", onCanvas(StyledTextSticker.class).getText().toString());
    }

    @Test
    public void pickedColourAndAssetFontReachTheSticker() throws Exception {
        activity = Editor.open();
        openPopup();
        click(pop(R.id.col7));
        Dialog picker = ShadowDialog.getLatestDialog();
        // col7 opens a ColorPickerDialog rather than setting a fixed colour.
        assertTrue(picker instanceof ColorPickerDialog);
        List<SeekBar> bars = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), bars);
        assertEquals(3, bars.size());
        // The bars are taken in view order as red, green and blue, which is what the expected
        // Color.rgb(10, 120, 200) requires.
        bars.get(0).setProgress(10);
        bars.get(1).setProgress(120);
        bars.get(2).setProgress(200);
        click(((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        int picked = Color.rgb(10, 120, 200);
        assertEquals(picked, preview().getCurrentTextColor());
        click(pop(R.id.font1));
        click(pop(R.id.dismiss));

        StyledTextSticker sticker = onCanvas(StyledTextSticker.class);
        assertEquals(picked, sticker.getCurrentTextColor());
        // BLKCHCRY.TTF sets the text at another width than the default face.
        StyledTextSticker plain = new StyledTextSticker(activity);
        String text = sticker.getText().toString();
        assertNotEquals(plain.getPaint().measureText(text), sticker.getPaint().measureText(text), 0.5f);
    }

    /**
     * Depth-first walk in child order, so the list holds the seek bars in the order they sit in
     * the view tree.
     */
    private static void collect(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    @Test
    public void snapTextPutsACaptionOnTheCanvas() throws Exception {
        activity = Editor.open();
        // snapText asks for its text directly, without the popup, and places a SnapTextSticker
        // rather than a StyledTextSticker.
        click(activity.findViewById(R.id.snapText));
        answer("Happy Anniversary");
        assertEquals("Happy Anniversary", onCanvas(SnapTextSticker.class).getText().toString());
    }

    /** Whether the sticker, drawn alone, shows its red remove handle at the top right. */
    static boolean handleShown(StyledTextSticker sticker) {
        // Passing the UNSPECIFIED constant as a whole spec means mode UNSPECIFIED with size 0, so
        // the sticker takes its natural size. The layout call is needed because an unlaid view has
        // width 0, and createBitmap throws on 0.
        sticker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        sticker.layout(0, 0, sticker.getMeasuredWidth(), sticker.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        int r = sticker.getPaddingTop() / 2; // the handle's radius; padding is its diameter
        // With a top padding of 40, r is 20, so this checks the pixel 20 px in from the right edge
        // and 20 px down.
        return bitmap.getPixel(sticker.getWidth() - r, r) == Color.RED;
    }

    @Test
    public void removeCanvasTogglesTheTextControlsAndReopeningHidesThem() throws Exception {
        activity = Editor.open();
        openPopup();
        click(pop(R.id.dismiss));
        StyledTextSticker sticker = onCanvas(StyledTextSticker.class);
        assertTrue(handleShown(sticker));
        View removeCanvas = activity.findViewById(R.id.removeCanvas);
        // Each click of removeCanvas flips the handle, and opening the popup again hides it.
        click(removeCanvas);
        assertFalse(handleShown(sticker));
        click(removeCanvas);
        assertTrue(handleShown(sticker));
        openPopup();
        assertFalse(handleShown(sticker));
    }
}
