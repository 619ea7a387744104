// Stand-in: the helper that MainActivity1.onCreate hands its window's root view to belongs to a
// part of the program that is not in this code. Nothing reads anything back from it, so it only
// notes the call.
package com.TelraTec.jewelleryphotoeditor.helpers;

import android.content.Context;
import android.util.Log;
import android.view.View;

public final class RootViewHelper {

    private RootViewHelper() {
    }

    public static void attach(Context context, View rootView) {
        Log.d("RootViewHelper", "attached " + rootView.getClass().getSimpleName());
    }
}
