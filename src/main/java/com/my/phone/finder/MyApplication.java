/*
 * Application subclass with multidex support that keeps itself in a static field during onCreate,
 * so getAppContext returns it anywhere; before onCreate runs it returns null.
 */
package com.my.phone.finder;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    private static Context context;
    private MyApplication instance;
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        context = this;
    }

    public static Context getAppContext() {
        return context;
    }
}
