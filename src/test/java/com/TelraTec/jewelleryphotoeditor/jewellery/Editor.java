package com.TelraTec.jewelleryphotoeditor.jewellery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: a photo on disk, the editor opened on it, and what a view shows. */
final class Editor {

    /**
     * LEFT has blue 40 and RIGHT has red 40. A pixel with both red and blue above 60 must
     * therefore hold a mix of the two.
     */
    static final int LEFT = Color.rgb(200, 40, 40);
    static final int RIGHT = Color.rgb(40, 40, 200);

    private Editor() {
    }

    /** A w×h PNG, its left half LEFT and its right half RIGHT. */
    static String photo(int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Fill everything with RIGHT, then paint LEFT inside the left-half clip. For w = 200,
        // columns 0–99 are LEFT and 100–199 are RIGHT.
        bitmap.eraseColor(RIGHT);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, w / 2, h);
        canvas.drawColor(LEFT);
        // The file goes in the app's cache dir, inside Robolectric's sandbox.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact colours survive the decode; the quality value does not
            // apply to it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** MainActivity1 started on a 200×100 photo, as the launcher opens it. */
    static MainActivity1 open() throws IOException {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity1.class).putExtra("name", photo(200, 100))).setup().get();
        // Runs work the activity posted during setup before tests read its views.
        idle();
        return activity;
    }

    static void idle() {
        // Runs main-looper tasks that are already due; delayed ones keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bitmap an ImageView shows. */
    static Bitmap shown(ImageView view) {
        // Only valid while the view holds a BitmapDrawable; the cast fails otherwise.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
