package com.my.phone.finder;

import android.os.Handler;
import android.os.Looper;

public class Utilities {

    /** Runs the task on the main thread, after what is already queued there. */
    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
