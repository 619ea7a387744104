package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program under Robolectric: the launcher's gallery pick is answered with the photo
 * given as -Dphoto=PATH, the editor opens on it, and a screenshot of its window is written.
 * Run it as the README says; surefire's default test names leave it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart {

    @Test
    public void start() throws Exception {
        // Fails with a NullPointerException when -Dphoto is not given.
        String photo = new File(System.getProperty("photo")).getAbsolutePath();
        // setup() makes the launcher start its gallery pick, which is read back as the next
        // started activity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(MediaStoreStandIn.put(photo)));
        // visible() attaches and lays out the window; otherwise its size is zero and the bitmap
        // below cannot be made.
        MainActivity1 editor = Robolectric.buildActivity(MainActivity1.class, shadowOf(start).getNextStartedActivity()).setup().visible().get();
        Editor.idle();
        View window = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The target folder must already exist under the working directory.
        File out = new File(System.getProperty("user.dir"), "target/editor.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Editor screenshot: " + out.getAbsolutePath());
    }
}
