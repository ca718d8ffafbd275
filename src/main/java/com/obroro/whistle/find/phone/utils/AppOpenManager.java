/*
 * Stand-in for the app-open ad manager: app-open ads come from the ad network, which is not
 * rebuilt here, so it shows nothing.
 */
package com.obroro.whistle.find.phone.utils;

import android.app.Application;

public class AppOpenManager {

    public AppOpenManager(Application application) {
    }
}
