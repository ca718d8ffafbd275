/*
 * Switches the app's language at runtime: one call sets the JVM default Locale and rewrites the
 * application Resources' configuration, so strings loaded through them afterwards follow the new
 * code.
 */
package com.obroro.whistle.find.phone;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code app-wide: the default Locale and the application's Resources.
 */
public class Localization {

    public static void setLocale(Context context, String localeCode) {
        // Lower-casing lets a code such as "EN" match; a null code throws here.
        Locale locale = new Locale(localeCode.toLowerCase());
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
