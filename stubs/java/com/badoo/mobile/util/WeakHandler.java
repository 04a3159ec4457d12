// Stand-in for Badoo's WeakHandler (not served by any registry): posts through an
// android.os.Handler on the creating thread's looper. Only the members the app calls.
package com.badoo.mobile.util;

import android.os.Handler;

public class WeakHandler {
    private final Handler handler = new Handler();

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
