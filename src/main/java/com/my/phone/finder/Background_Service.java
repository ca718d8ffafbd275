/*
 * Runs a foreground service that keeps audio detection going through Recording_Manager and shows
 * an ongoing custom notification whose close, vibration and flash buttons send intents back to
 * this same service. onCreate builds the channel and notification before startForeground.
 * onStartCommand then dispatches on the intent's action: Close clears the stored flags and stops
 * the service, and the other two each flip a flag in MyPrefsFile, swap the button icon, mirror the
 * matching MainActivity switch when it exists and re-post the notification. An intent without an
 * action starts the audio dispatcher instead.
 */
package com.my.phone.finder;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obroro.whistle.find.phone.MainActivity;
import com.obroro.whistle.find.phone.R;

public class Background_Service extends Service {
    /**
     * Used as both the channel id and its visible name, and the builder in updateNotification must
     * use the same id.
     */
    public static final String CHANNEL_ID = "MyPhoneFinderclap";
    RemoteViews notificationLayout;
    NotificationManager manager;
    Notification notification;
    NotificationChannel serviceChannel;
    boolean vibrate, flash ,flash_unlock;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * These three action strings are set on the button intents in updateNotification and matched
     * again in onStartCommand, so both sides must keep the same values.
     */
    String Close = "Close";
    String Vibration="vibration";
    String Flash="Flash";
    String[] appPermissions = {
            Manifest.permission.CAMERA
    };



    Recording_Manager recording_manager;
    @Override
    public void onCreate() {
        super.onCreate();
        recording_manager =new Recording_Manager(Background_Service.this);
        sharedPreferences = this.getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        createNotificationChannel();
        // updateNotification must run before startForeground, because it builds the notification
        // and the layout that startForeground and the toggles use; id 1 is also the id that every
        // later notify call replaces.
        updateNotification();
        startForeground(1, notification);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh editor is taken on each command, and Stop_Service and both toggles write through
        // it, so it has to be set before the dispatch below.
        editor = sharedPreferences.edit();
        // a sticky restart delivers a null intent
        if (intent != null && intent.getAction() != null) {
        if (intent.getAction().equals(Close)) {
            Stop_Service(Close);
        }
        if (intent.getAction().equals(Vibration))
            Check_Vibration();

        if (intent.getAction().equals(Flash))
            Check_flash();

        } else {
            // MyReceiver starts the service with an intent that has no action, so that start also
            // ends up here.
            recording_manager.startAudioDispatcher();
        }

        return START_STICKY;
    }

    /**
     * Clears the service, receiver, flash and silent flags, so MyReceiver stops the service
     * instead of restarting it. It also unticks the service switch if the home screen was built.
     */
    private void Stop_Service(String close) {
        if (close.equals(Close)) {
            stopSelf();
            editor.putBoolean("service", false);
            editor.apply();
            editor.putBoolean("receiver", false);
            editor.apply();
            editor.putBoolean("flash", false);
            editor.apply();
            editor.putBoolean("silent", false);
            editor.apply();
            if (MainActivity.DetectionSwitch != null) MainActivity.DetectionSwitch.setChecked(false);
        }
    }

    private void Check_Vibration() {
        // A missing key counts as on, so on a fresh install the first tap turns vibration off;
        // each branch flips the stored value and the icon together.
        vibrate = sharedPreferences.getBoolean("vibrate",true);
        if (vibrate){
            notificationLayout.setImageViewResource(R.id.vibration, R.drawable.vibration_off);
            editor.putBoolean("vibrate", false);
            editor.apply();
            if (MainActivity.VibSwitch != null) MainActivity.VibSwitch.setChecked(false);
            // manager is set only on API 26 and above, by createNotificationChannel, and this
            // check keeps older versions from calling notify on null.
            if (manager != null)
                manager.notify(1, notification);
        } else {
            notificationLayout.setImageViewResource(R.id.vibration, R.drawable.vibration_on);
            editor.putBoolean("vibrate", true);
            editor.apply();
            if (MainActivity.VibSwitch != null) MainActivity.VibSwitch.setChecked(true);
            if (manager != null)
                manager.notify(1, notification);
        }
    }

    private void Check_flash() {
        // The flash button acts only after flash_unlock is stored as true; until then a tap only
        // shows a toast and changes nothing.
        flash_unlock = sharedPreferences.getBoolean("flash_unlock",false);
        flash = sharedPreferences.getBoolean("flash",false);
        if (!flash_unlock){
            Toast.makeText(this,"First Unlock Flash Light From App",Toast.LENGTH_SHORT).show();
        }else {
            if (flash){
                notificationLayout.setImageViewResource(R.id.flash, R.drawable.flight_off);
                editor.putBoolean("flash", false);
                editor.apply();
                if (MainActivity.TorchSwitch != null) MainActivity.TorchSwitch.setChecked(false);
                if (manager != null)
                    manager.notify(1, notification);
            } else {
                // Turning flash on needs the camera permission, and without it the stored flag,
                // icon and switch all stay off; turning it off needs no check.
                if(checkAndRequestPremission()){
                notificationLayout.setImageViewResource(R.id.flash, R.drawable.flight_on);
                editor.putBoolean("flash", true);
                editor.apply();
                if (MainActivity.TorchSwitch != null) MainActivity.TorchSwitch.setChecked(true);
                if (manager != null)
                    manager.notify(1, notification);
            }
            }

        }


    }

    private boolean checkAndRequestPremission(){
        // Returns false at the first permission that is not granted, after a toast, and true once
        // every entry in appPermissions is granted.
        for (String permission: appPermissions) {
            if (ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"闪光灯需要手机相机权限！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only by start intents.
        return null;
    }

    private void createNotificationChannel() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with sound, lights and vibration off keeps the ongoing notification
            // silent; channels exist only from API 26, so older versions skip this and leave
            // manager null.
            serviceChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
            serviceChannel.setDescription("no sound");
            serviceChannel.setSound(null, null);
            serviceChannel.enableLights(false);
            serviceChannel.setLightColor(Color.BLUE);
            serviceChannel.enableVibration(false);
            manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public void onDestroy() {
        // Stops audio capture before the service goes away, whether it ends through the Close
        // button or through the system.
        recording_manager.stopAudioDispatcher();
        super.onDestroy();
    }


    public void updateNotification() {

        Intent closeintent = new Intent(this, Background_Service.class);
        closeintent.setAction(Close);
        Intent vibrationintent = new Intent(this, Background_Service.class);
        vibrationintent.setAction(Vibration);
        Intent flashintent = new Intent(this, Background_Service.class);
        flashintent.setAction(Flash);
        notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_small);

        // From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there. All three share request code 0 but stay distinct because their actions differ, so
        // the Close and Vibration intents never overwrite each other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationLayout.setOnClickPendingIntent(R.id.close, PendingIntent.getService(this, 0, closeintent, PendingIntent.FLAG_IMMUTABLE));
            notificationLayout.setOnClickPendingIntent(R.id.vibration, PendingIntent.getService(this, 0, vibrationintent, PendingIntent.FLAG_IMMUTABLE));
            notificationLayout.setOnClickPendingIntent(R.id.flash, PendingIntent.getService(this, 0, flashintent, PendingIntent.FLAG_IMMUTABLE));
        } else {
            notificationLayout.setOnClickPendingIntent(R.id.close, PendingIntent.getService(this, 0, closeintent, PendingIntent.FLAG_UPDATE_CURRENT));
            notificationLayout.setOnClickPendingIntent(R.id.vibration, PendingIntent.getService(this, 0, vibrationintent, PendingIntent.FLAG_UPDATE_CURRENT));
            notificationLayout.setOnClickPendingIntent(R.id.flash, PendingIntent.getService(this, 0, flashintent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // setOngoing keeps the notification from being swiped away while the service runs.
        notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContent(notificationLayout)
                .setOngoing(true)
                .build();
    }

}
