package com.obroro.whistle.find.phone;

import android.content.Context;

/**
 * App-wide settings outside SharedPrefManager: the analytics channel and whether ads are on.
 */
public class SpUtil {

    /** The channel name handed to the analytics SDK. */
    public static final String CHANNEL = "official";

    /** Ads are on unless the "ad" flag in the "sp_util" preferences says otherwise. */
    public static boolean getAd(Context context) {
        return context.getSharedPreferences("sp_util", Context.MODE_PRIVATE).getBoolean("ad", true);
    }
}
