package com.my.phone.finder.csjads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Keeps the one ad manager of the process. init runs from the Application; get returns null
 * before that.
 */
public class TTAdManagerHolder {

    private static TTAdManager adManager;

    public static void init(Context context) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    public static TTAdManager get() {
        return adManager;
    }
}
