/*
 * Drives the launcher under Robolectric. It must open the gallery picker at once, then either turn
 * a picked content Uri into a file path for the editor and finish, or just finish when the pick is
 * cancelled.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.TelraTec.jewelleryphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void pickedPhotoOpensTheEditorUnderColor64() throws Exception {
        String path = Editor.photo(200, 100);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The content Uri comes from MediaStoreStandIn, whose query returns the file path in the
        // _data column that the launcher is expected to pass on.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MediaStoreStandIn.put(path)));
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("name"));
        assertTrue(start.isFinishing());

        // The editor is built from the launcher's own intent, so the path reaches it only through
        // the name extra.
        MainActivity1 editor = Robolectric.buildActivity(MainActivity1.class, open).setup().get();
        Bitmap shown = Editor.shown(editor.findViewById(R.id.backgroundImage));
        // color_64 is plain white, so under DARKEN the photo shows unchanged at the pattern's size.
        assertEquals(300, shown.getWidth());
        // x = 40 and x = 260 lie well inside the left and right halves of the 300-px-wide result,
        // away from the seam at 150.
        assertEquals(Editor.LEFT, shown.getPixel(40, 150));
        assertEquals(Editor.RIGHT, shown.getPixel(260, 150));
    }

    @Test
    public void cancelledPickClosesTheLauncher() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A cancelled pick comes back with no data Intent.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}
