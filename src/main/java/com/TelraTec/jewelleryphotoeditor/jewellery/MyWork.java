package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

/**
 * Shows the image that MainActivity1 saved last, from the Jewellery folder of external storage.
 */
public class MyWork extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView savedImage = new ImageView(this);
        // decodeFile gives null for a missing or unreadable file, and the view then shows nothing.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Jewellery/" + MainActivity1.savedFileName));
        setContentView(savedImage);
    }
}
