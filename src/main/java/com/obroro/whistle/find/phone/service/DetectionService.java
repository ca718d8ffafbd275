/*
 * Runs whistle and clap detection as a foreground service. onCreate fills the shared RemoteViews
 * and MainActivity's notification fields, posts the notification, and then starts recording and a
 * DetectorThread that calls back onWhistleDetected or onClapDetected. Each callback checks its own
 * switch and queues the one alert Runnable on the main thread, which reads the ringtone, flash and
 * vibration flags at the moment it runs. onDestroy stops detection, then releases the recorder,
 * drops queued alerts and clears contentView.
 */
package com.obroro.whistle.find.phone.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obroro.whistle.find.phone.MainActivity;
import com.obroro.whistle.find.phone.R;
import com.obroro.whistle.find.phone.utils.Constants;
import com.obroro.whistle.find.phone.utils.DetectorThread;
import com.obroro.whistle.find.phone.utils.OnSignalsDetectedListener;
import com.obroro.whistle.find.phone.utils.RecorderThread;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

/**
 * Foreground service that listens for whistles and claps and alerts with the ringtone, the torch
 * and vibration, as the home screen's switches say. Its notification's buttons reach
 * NotificationListener.
 */
public class DetectionService extends Service implements OnSignalsDetectedListener {

    /**
     * The notification's views while the service runs, null otherwise. MainActivity and
     * NotificationListener change its button icons and re-post MainActivity.notification.
     */
    public static RemoteViews contentView;

    /**
     * Both threads are created in onCreate; onDestroy uses them without a null check, so it relies
     * on onCreate having run.
     */
    private RecorderThread recorderThread;
    private DetectorThread detectorThread;
    /**
     * The last ringtone started is kept so that a new alert can see it still playing and onDestroy
     * can stop it.
     */
    private Ringtone ringtone;
    /**
     * Detector callbacks arrive on other threads; the alert and the torch-off step are both posted
     * through this main-looper handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance, so removeCallbacks in onDestroy drops every queued copy, however many
     * detections posted it.
     */
    private final Runnable alert = new Runnable() {
        @Override
        public void run() {
            SharedPrefManager prefs = SharedPrefManager.getInstance(DetectionService.this);
            // A ringtone still playing is left alone, so repeated detections neither restart nor
            // stack sounds; an empty stored value means the system default ringtone.
            if (prefs.getRingtoneStatus() && (ringtone == null || !ringtone.isPlaying())) {
                String ringTone = prefs.getRingTone();
                Uri uri = ringTone.isEmpty() ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) : Uri.parse(ringTone);
                ringtone = RingtoneManager.getRingtone(DetectionService.this, uri);
                // getRingtone returns null when the URI cannot be used; the alert then makes no
                // sound, but the flash and vibration steps still run.
                if (ringtone != null) {
                    ringtone.play();
                }
            }
            if (prefs.getFlashStatus()) {
                flash();
            }
            // One 1000 ms pulse for each alert.
            if (prefs.getVibrationStatus()) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefManager prefs = SharedPrefManager.getInstance(this);
        // The icons show each stored flag as it is when the service starts.
        contentView = new RemoteViews(getPackageName(), R.layout.notification_detection);
        contentView.setImageViewResource(R.id.btn_ring, prefs.getRingtoneStatus() ? R.drawable.musicpressed : R.drawable.musicunpressed);
        contentView.setImageViewResource(R.id.btn_flash, prefs.getFlashStatus() ? R.drawable.torchpressed : R.drawable.torchunpressed);
        contentView.setImageViewResource(R.id.btn_vib, prefs.getVibrationStatus() ? R.drawable.vibrationpressed : R.drawable.vibrationunpressed);
        // Each button carries its own action, so NotificationListener can tell the four buttons
        // apart.
        contentView.setOnClickPendingIntent(R.id.btn_ring, broadcast(Constants.ACTION.MUSIC_ACTION));
        contentView.setOnClickPendingIntent(R.id.btn_flash, broadcast(Constants.ACTION.FLASH_ACTION));
        contentView.setOnClickPendingIntent(R.id.btn_vib, broadcast(Constants.ACTION.VIBE_ACTION));
        contentView.setOnClickPendingIntent(R.id.btn_close, broadcast(Constants.ACTION.SERVICE_CLOSE));

        // Posted on the channel that MainActivity creates. NotificationListener re-posts it
        // through MainActivity.notificationManager, also when no home screen was built.
        MainActivity.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // MainActivity.ID serves here as the channel id and, in the next call, parsed as an int,
        // as the notification id, so it must hold a decimal number.
        MainActivity.notification = new NotificationCompat.Builder(this, MainActivity.ID)
                .setSmallIcon(R.drawable.icon)
                .setContent(contentView)
                .setOngoing(true)
                .build();
        // Integer.parseInt throws NumberFormatException if MainActivity.ID is not a decimal
        // number.
        startForeground(Integer.parseInt(MainActivity.ID), MainActivity.notification);

        // Recording starts before the DetectorThread is built around the recorder, so its first
        // reads go to an AudioRecord that is already running.
        recorderThread = new RecorderThread();
        recorderThread.startRecording();
        detectorThread = new DetectorThread(recorderThread);
        detectorThread.setOnSignalsDetectedListener(this);
        detectorThread.start();
    }

    /**
     * Request code 0 for all four: the actions keep the PendingIntents apart.
     */
    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(this, NotificationListener.class).setAction(action);
        // Android 12 (S) and later require an explicit mutability flag on a PendingIntent; older
        // versions get none.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getBroadcast(this, 0, intent, flags);
    }

    /**
     * Turns the torch of the first camera on, and off again half a second later.
     */
    private void flash() {
        final CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Uses whichever camera the system lists first.
            final String cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, true);
            // The torch-off is queued 500 ms later on the main handler; onDestroy removes only the
            // alert, so a queued torch-off still runs.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        cameraManager.setTorchMode(cameraId, false);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on DetectorThread's threads; the alert runs on the main thread.
     */
    @Override
    public void onWhistleDetected() {
        // The switch is read on each callback, so turning it off stops alerts without restarting
        // the service.
        if (SharedPrefManager.getInstance(this).getDetectStatus()) {
            mainHandler.post(alert);
        }
    }

    @Override
    public void onClapDetected() {
        if (SharedPrefManager.getInstance(this).getClapStatus()) {
            mainHandler.post(alert);
        }
    }

    @Override
    public void onDestroy() {
        // Detection is stopped first, then the recorder it reads from is stopped and released.
        detectorThread.stopDetection();
        recorderThread.stopRecording();
        // Drops alerts queued but not yet run, so none fire after shutdown.
        mainHandler.removeCallbacks(alert);
        if (ringtone != null) {
            ringtone.stop();
        }
        contentView = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound: binding returns no IBinder.
        return null;
    }
}
