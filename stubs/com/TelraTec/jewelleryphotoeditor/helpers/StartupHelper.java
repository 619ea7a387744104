// Stand-in: the start-up service that MainActivity1.onCreate starts here is not in this code.
// Nothing reads anything back from it, so it only notes the call.
package com.TelraTec.jewelleryphotoeditor.helpers;

import android.content.Context;
import android.util.Log;

public final class StartupHelper {

    private StartupHelper() {
    }

    public static void init(Context context) {
        Log.d("StartupHelper", "init " + context.getPackageName());
    }
}
