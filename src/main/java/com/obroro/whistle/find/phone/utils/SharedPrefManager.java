/*
 * Accessor for the app's settings, all kept in one private SharedPreferences file named by
 * PREFERENCES_NAME. getInstance creates a single shared instance on its first call. Every getter
 * and setter then reopens that file through the stored context. Setters write with apply(), which
 * updates the in-memory values at once and saves to disk in the background. Getters return a fixed
 * default when a key is absent.
 */
package com.obroro.whistle.find.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    /**
     * Created lazily in getInstance. The method is synchronized, so concurrent first calls still
     * create only one instance.
     */
    private static SharedPrefManager mInstance;
    /**
     * This field is static, so any construction, including direct use of the public constructor,
     * replaces the context that every instance reads.
     */
    private static Context mCtx;

    /**
     * These strings are the key names stored on disk. Changing one leaves values saved earlier
     * under the old name unread.
     */
    private String FLASH_INTENSITY_KEY = "flashlowsts";
    private String VIB_INTENSITY_KEY = "lowvibestatus";
    private String PREFERENCES_NAME = "com.notification.whistle";
    private String VIBERATION_KEY = "vibestatus";
    private String FLASHLIGHT_KEY = "flashstatus";
    private String MUSIC_KEY = "musicstatus";
    private String RINGTONE_KEY = "selectringtone";
    private String WHISTLE_NOTIFICATION_KEY = "whistlestatus";
    private String CLAP_NOTIFICATION_KEY = "clapstatus";
    private String IS_FIRST_TIME_LAUNCH = "isAppFirstTimeRun";


    private String SELECTED_LANGUAGE = "selected_language";
    private String LANGUAGE_NAME = "language_name";
    private String LANGUAGE_POSITION = "language_position";

    public SharedPrefManager(Context context) {
        mCtx = context;
    }

    /**
     * Only the first caller's context is kept. Later calls ignore their argument and return the
     * existing instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void setViberationStatus(boolean status) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VIBERATION_KEY, status);
        editor.apply();
    }

    /**
     * Returns false when the flag was never written, and likewise for the flash, music, detect and
     * clap flags below.
     */
    public boolean getVibrationStatus() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(VIBERATION_KEY, false);
    }

    public void setFlashStatus(boolean flashStatus) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FLASHLIGHT_KEY, flashStatus);
        editor.apply();
    }

    public boolean getFlashStatus() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FLASHLIGHT_KEY, false);
    }

    /**
     * Stored under MUSIC_KEY ("musicstatus"). RINGTONE_KEY is separate and holds the chosen
     * ringtone string.
     */
    public void setRingtoneStatus(boolean ringtoneStatus) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MUSIC_KEY, ringtoneStatus);
        editor.apply();
    }

    public boolean getRingtoneStatus() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(MUSIC_KEY, false);
    }

    /**
     * The whistle-detection flag is kept under WHISTLE_NOTIFICATION_KEY ("whistlestatus").
     */
    public void setDetectStatus(boolean detectStatus) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(WHISTLE_NOTIFICATION_KEY, detectStatus);
        editor.apply();
    }

    public boolean getDetectStatus() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(WHISTLE_NOTIFICATION_KEY, false);
    }

    public void setClapStatus(boolean clapStutus) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CLAP_NOTIFICATION_KEY, clapStutus);
        editor.apply();
    }

    public boolean getClapStatus() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(CLAP_NOTIFICATION_KEY, false);
    }

    /**
     * Flash and vibration intensities are stored as floats with no range check here, and they read
     * back as 0 when unset.
     */
    public void setFlashIntensity(float flashIntensity) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(FLASH_INTENSITY_KEY, flashIntensity);
        editor.apply();
    }

    public float getFlashIntensity() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(FLASH_INTENSITY_KEY, 0f);
    }

    public void setVibIntensity(float vibIntensity) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(VIB_INTENSITY_KEY, vibIntensity);
        editor.apply();
    }

    public float getVibIntensity() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(VIB_INTENSITY_KEY, 0f);
    }

    public void setRingTone(String ringTone) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(RINGTONE_KEY, ringTone);
        editor.apply();
    }

    /**
     * Returns an empty string when no ringtone was ever stored.
     */
    public String getRingTone() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(RINGTONE_KEY, "");
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setFirstTimeLaunch(false)
     * has been written.
     */
    public boolean isFirstTimeLaunch() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    /**
     * All three language values go into one editor and one apply(), so a reader never sees a new
     * code paired with an old name or position.
     */
    public void setLanguage(String SELECTED_LAUNCH, String Language_Name, int name_position) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SELECTED_LANGUAGE, SELECTED_LAUNCH);
        editor.putString(LANGUAGE_NAME, Language_Name);
        editor.putInt(LANGUAGE_POSITION, name_position);
        editor.apply();
    }

    public String getLanguage() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The default "es_us" matches none of the cases in BaseActivity.SetLanguage, so with no
        // saved choice that method applies "en-us".
        return sharedPreferences.getString(SELECTED_LANGUAGE, "es_us");
    }

    public String getLanguageName() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns "(EN_US) English" until setLanguage has stored a name.
        return sharedPreferences.getString(LANGUAGE_NAME, "(EN_US) English");
    }

    public int getSelectedPosition() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns position 0 until setLanguage has stored one.
        return sharedPreferences.getInt(LANGUAGE_POSITION, 0);
    }

}
