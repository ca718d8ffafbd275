/*
 * On process start, creates the AppOpenManager, initializes UMConfigure analytics with the SpUtil
 * channel and automatic page collection, initializes TTAdManagerHolder, and keeps the application
 * context in a static field.
 */
package com.obroro.whistle.find.phone.utils;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.my.phone.finder.csjads.TTAdManagerHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.obroro.whistle.find.phone.SpUtil;

public class MyApplication extends MultiDexApplication {

    private static AppOpenManager appOpenManager;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", SpUtil.CHANNEL, 0, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        TTAdManagerHolder.init(this);
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has stored the context.
     */
    public static Context getAppContext() {
        return MyApplication.context;
    }
}
