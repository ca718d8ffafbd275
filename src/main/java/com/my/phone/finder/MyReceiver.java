/*
 * Handles any broadcast it is registered for by reading MyPrefsFile. With autostart off it ignores
 * the broadcast; otherwise it starts or stops Background_Service to match the stored service flag.
 */
package com.my.phone.finder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class MyReceiver extends BroadcastReceiver {

    public SharedPreferences sharedPreferences ;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("TAG", "onReceive: "+intent.getAction() );
        sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        final boolean mode = sharedPreferences.getBoolean("service",false);
        final boolean autostart = sharedPreferences.getBoolean("autostart",false);

        if (!autostart){
            return;
        }else{
            // The service flag is false after the notification's Close button, so the receiver
            // stops the service rather than bringing it back.
            if (!mode) {
                context.stopService(new Intent(context, Background_Service.class));
            } else {
                // From API 26 a service started from the background must be a foreground service,
                // and Background_Service meets this by calling startForeground in its onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, Background_Service.class));
                } else {
                    context.startService(new Intent(context, Background_Service.class));
                }
            }

        }

    }
}
