/*
 * A ContentProvider registered under the media store authority, so that image Uris made by put()
 * resolve through query to the file path stored for them. The path list is static, so the put()
 * calls and the provider instance Robolectric creates share it. The write operations throw.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's media store: answers the "_data" column, the file path, for the images
 * put in it.
 */
public class MediaStoreStandIn extends ContentProvider {

    private static final List<String> paths = new ArrayList<>();

    /** Registers the provider for this test and puts the file in; returns its content Uri. */
    public static Uri put(String path) {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        paths.add(path);
        // The Uri's last segment is the path's list index: the first put gives …/images/media/0,
        // the second …/images/media/1.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(paths.size() - 1));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        // Projection, selection and sort order are ignored, and exactly one row is returned. A
        // segment that is not a number, or that is past the list's end, throws.
        cursor.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()))});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
