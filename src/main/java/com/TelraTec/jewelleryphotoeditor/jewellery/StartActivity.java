/*
 * Starts the gallery pick at once in onCreate and handles the answer in onActivityResult. There it
 * reads the file path from the picked item's "_data" column before starting MainActivity1. finish
 * runs after every result, picked or not.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Asks the gallery for a photo and opens the editor with its path in the "name" extra. A cancelled
 * pick closes it.
 */
public class StartActivity extends Activity {

    private final int pickImageRequest = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.pickImageRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request, a cancelled pick or an intent without data skips straight
        // to finish.
        if (requestCode == this.pickImageRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String[] filePathColumn = new String[]{"_data"};
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            // The path is taken from the first row of the cursor, looked up by column name.
            cursor.moveToFirst();
            String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            startActivity(new Intent(this, MainActivity1.class).putExtra("name", picturePath));
        }
        finish();
    }
}
