/*
 * Drives Background_Service under Robolectric. A start without an action makes its
 * Recording_Manager listen, and commands carrying the actions "Close", "Flash" and "vibration"
 * flip values in MyPrefsFile and the matching static MainActivity switches. Clap handling is
 * exercised by calling Recording_Manager.OnsetListener.handleOnset directly. Idling the shadowed
 * main looper then runs posted work such as toasts and the torch-off. Each test starts from
 * cleared preferences and a denied camera permission.
 */
package com.my.phone.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.obroro.whistle.find.phone.MainActivity;
import com.obroro.whistle.find.phone.R;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.my.phone.finder") // so System.currentTimeMillis follows the test clock
public class BackgroundServiceTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Set by any test that builds the service; a test that destroys it itself nulls it, so
     * tearDown does not destroy it twice.
     */
    private ServiceController<Background_Service> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Built only for its constructor's effect; the instance is thrown away.
        new SharedPrefManager(app);
        prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // commit rather than apply, so the cleared state is written before the service reads it
        // and no test inherits another's values.
        prefs.edit().clear().commit();
        // Every media source reports a 60-second length with no preparation delay, so a melody
        // that was started is still playing when a test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Camera access starts denied; flashActionNeedsUnlockAndCameraPermission grants it when it
        // needs it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // stops the dispatcher thread started by a start without action
        if (controller != null) controller.destroy();
    }

    /** Creates the service and starts it without an action, which starts listening for claps. */
    private Background_Service startListening() {
        // Flags 0 and start id 1, with an Intent carrying no action.
        controller = Robolectric.buildService(Background_Service.class).create().startCommand(0, 1);
        return controller.get();
    }

    private void send(String action) {
        // The same service instance receives a later command with start id 2; idling afterwards
        // runs whatever that command posted to the main looper.
        controller.withIntent(new Intent(app, Background_Service.class).setAction(action)).startCommand(0, 2);
        idleMain();
    }

    private void idleMain() {
        // Runs the tasks already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWithoutActionListensUntilDestroyed() throws InterruptedException {
        Recording_Manager rm = startListening().recording_manager;
        // Polls at most 1000 times at 10 ms each, about 10 seconds, until the dispatcher reports
        // processed audio.
        for (int i = 0; i < 1000 && rm.dispatcher.secondsProcessed() <= 0; i++) Thread.sleep(10);
        assertTrue("microphone is read", rm.dispatcher.secondsProcessed() > 0);

        // The test destroys the service itself and nulls the controller so tearDown skips it.
        controller.destroy();
        controller = null;
        assertTrue(rm.dispatcher.isStopped());
    }

    @Test
    public void secondClapPlaysPickedMelodyVibratesAndFlashes() {
        // Two claps needed, melody 5, with vibration and flash both on.
        prefs.edit().putInt("clap", 2).putInt("music", 5).putBoolean("vibrate", true)
                .putBoolean("flash", true).commit();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" so the service has a torch to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Recording_Manager rm = startListening().recording_manager;
        // An inner-class instance bound to rm, so its onsets count and alert through that manager.
        Recording_Manager.OnsetListener ears = rm.new OnsetListener();

        // One clap of the two: nothing plays yet.
        ears.handleOnset(0.1, 1);
        assertFalse(rm.mp.isPlaying());

        // The second clap reaches the count; melody 5 should resolve to the raw resource
        // hello_hello_i_am_here_dont_worry through an android.resource URI.
        ears.handleOnset(0.2, 1);
        MediaPlayer player = rm.mp;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.hello_hello_i_am_here_dont_worry), shadowOf(player).getDataSource());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibration lasts 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // 500 ms of main-looper time runs the queued torch-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // a new trigger while the melody still plays leaves it playing
        ears.handleOnset(0.3, 1);
        ears.handleOnset(0.4, 1);
        // The same player object is still in place, so the second run of two claps did not replace
        // it.
        assertSame(player, rm.mp);
        assertTrue(player.isPlaying());
    }

    @Test
    public void clapAfterTheGapCountsFromOneAgain() {
        // Three claps needed.
        prefs.edit().putInt("clap", 3).commit();
        Recording_Manager rm = startListening().recording_manager;
        Recording_Manager.OnsetListener ears = rm.new OnsetListener();
        List<String> shown = new ArrayList<>();

        ears.handleOnset(0.1, 1);
        idleMain();
        shown.add(ShadowToast.getTextOfLatestToast());
        // Six seconds on the test clock is more than the gap allowed between claps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ears.handleOnset(0.2, 1); // counts as the first again
        idleMain();
        shown.add(ShadowToast.getTextOfLatestToast());
        ears.handleOnset(0.3, 1);
        idleMain();
        shown.add(ShadowToast.getTextOfLatestToast());
        // Trace: 0.1 counts 1, the gap resets, 0.2 counts 1 again and 0.3 counts 2, so nothing
        // plays yet; 0.4 makes 3 and starts the melody.
        assertFalse(rm.mp.isPlaying());
        ears.handleOnset(0.4, 1);
        assertTrue(rm.mp.isPlaying());
        // each counted clap shows its own number
        assertEquals(Arrays.asList("请拍 1 次巴掌 ", "请拍 1 次巴掌 ", "请拍 2 次巴掌 "), shown);
    }

    @Test
    public void silentPreferenceRaisesRingerToNormalBeforePlaying() {
        // One clap is enough, and the "silent" preference is on.
        prefs.edit().putInt("clap", 1).putBoolean("silent", true).commit();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts silent so that its change to normal can be seen.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Recording_Manager rm = startListening().recording_manager;

        rm.new OnsetListener().handleOnset(0.1, 1);

        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertTrue(rm.mp.isPlaying());
    }

    @Test
    public void closeActionClearsFlagsAndUnticksDetection() {
        // Building a home screen first gives the static DetectionSwitch that the Close command is
        // checked against.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.DetectionSwitch.setChecked(true);
        prefs.edit().putBoolean("service", true).putBoolean("receiver", true)
                .putBoolean("flash", true).putBoolean("silent", true).commit();
        // Created but never started, so only the Close command reaches it.
        controller = Robolectric.buildService(Background_Service.class).create();

        send("Close");

        for (String key : new String[]{"service", "receiver", "flash", "silent"}) {
            // Reading with a default of true means only a stored false passes.
            assertFalse(key, prefs.getBoolean(key, true));
        }
        assertFalse(MainActivity.DetectionSwitch.isChecked());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void flashActionNeedsUnlockAndCameraPermission() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starts unticked so that every change the commands make to the switch shows.
        MainActivity.TorchSwitch.setChecked(false);
        controller = Robolectric.buildService(Background_Service.class).create();

        // Without flash_unlock the command shows a toast and stores nothing.
        send("Flash");
        assertEquals("First Unlock Flash Light From App", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("flash", false));

        prefs.edit().putBoolean("flash_unlock", true).commit();
        send("Flash");
        // Unlocked but without camera permission: a different toast, and the flag and switch stay
        // off.
        assertEquals("闪光灯需要手机相机权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("flash", false));
        assertFalse(MainActivity.TorchSwitch.isChecked());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted, the same command turns the flash on and ticks the switch.
        send("Flash");
        assertTrue(prefs.getBoolean("flash", false));
        assertTrue(MainActivity.TorchSwitch.isChecked());

        // turning it off needs no permission
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The press while the flag is on turns it off even though permission has been denied
        // again.
        send("Flash");
        assertFalse(prefs.getBoolean("flash", true));
        assertFalse(MainActivity.TorchSwitch.isChecked());
    }

    @Test
    public void vibrationActionTogglesVibrateFromDefaultOn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.VibSwitch.setChecked(true);
        controller = Robolectric.buildService(Background_Service.class).create();

        // A button command on a service that was created but not started leaves dispatcher null.
        send("vibration");
        assertNull("a button does not start listening", controller.get().recording_manager.dispatcher);
        // The opposite default in each read proves a value was written: the first press stores
        // false, the second true.
        assertFalse(prefs.getBoolean("vibrate", true));
        assertFalse(MainActivity.VibSwitch.isChecked());

        send("vibration");
        assertTrue(prefs.getBoolean("vibrate", false));
        assertTrue(MainActivity.VibSwitch.isChecked());
    }

    @Test
    public void notificationButtonsSendTheirActionsToTheServiceOnEveryPress() {
        // Repeats the whole check with SDK_INT reported first as the real value, then as Android
        // 11 (R).
        for (int sdk : new int[] {Build.VERSION.SDK_INT, Build.VERSION_CODES.R}) {
            onSdk(sdk, () -> {
                controller = Robolectric.buildService(Background_Service.class).create();
                Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
                // Inflates the notification's RemoteViews into real views so the buttons can be
                // clicked.
                View content = notification.contentView.apply(app, null);
                int[] buttons = {R.id.close, R.id.vibration, R.id.flash};
                String[] actions = {"Close", "vibration", "Flash"};
                // Each button is pressed twice, so the second press shows it still works after its
                // first use.
                for (int press = 1; press <= 2; press++) {
                    for (int i = 0; i < buttons.length; i++) {
                        content.findViewById(buttons[i]).performClick();
                        // Clicking fires the button's PendingIntent; Robolectric records the
                        // resulting service start, and this call takes it from the queue.
                        Intent sent = shadowOf(app).getNextStartedService();
                        assertNotNull(actions[i] + " press " + press + " on SDK " + sdk, sent);
                        assertEquals(actions[i], sent.getAction());
                        assertEquals(Background_Service.class.getName(), sent.getComponent().getClassName());
                    }
                }
                // Destroyed within the loop so the next SDK run builds a fresh service.
                controller.destroy();
                controller = null;
            });
        }
    }

    @Test
    public void buttonsWorkWithoutAHomeScreen() {
        // Nulls the static switches as if no MainActivity existed; both commands must then work
        // without them.
        MainActivity.DetectionSwitch = MainActivity.VibSwitch = null;
        controller = Robolectric.buildService(Background_Service.class).create();

        send("vibration");
        assertFalse(prefs.getBoolean("vibrate", true));

        prefs.edit().putBoolean("service", true).commit();
        send("Close");
        assertFalse(prefs.getBoolean("service", true));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /** A microphone the app may not use: recording does not start, as without RECORD_AUDIO. */
    @Implements(AudioRecord.class)
    public static class RefusedMicrophone {
        @Implementation
        protected void startRecording() {
            // Throws the same error the real AudioRecord gives when it was never initialized.
            throw new IllegalStateException("startRecording() called on an uninitialized AudioRecord.");
        }
    }

    @Test
    @Config(shadows = RefusedMicrophone.class)
    public void startWithoutTheMicrophoneListensToNothing() {
        // AsyncTask work runs on this thread, so a crash in it fails here
        ReflectionHelpers.callStaticMethod(AsyncTask.class, "setDefaultExecutor",
                ReflectionHelpers.ClassParameter.from(Executor.class, (Executor) Runnable::run));
        try {
            // With recording refused, no dispatcher is created, and the service start does not
            // fail.
            assertNull(startListening().recording_manager.dispatcher);
        } finally {
            // The serial executor is put back in finally, so later tests get normal AsyncTask
            // execution even if the assertion fails.
            ReflectionHelpers.callStaticMethod(AsyncTask.class, "setDefaultExecutor",
                    ReflectionHelpers.ClassParameter.from(Executor.class, AsyncTask.SERIAL_EXECUTOR));
        }
    }

    @Test
    public void flashBelowAndroid6ReleasesTheCameraAfterItsPulse() {
        prefs.edit().putInt("clap", 1).putBoolean("flash", true).commit();
        Recording_Manager rm = startListening().recording_manager;
        // The clap is handled as on Android 5.1; the test then finds an android.hardware.Camera in
        // rm's mCamera field.
        onSdk(Build.VERSION_CODES.LOLLIPOP_MR1, () -> {
            rm.new OnsetListener().handleOnset(0.1, 1);
            Camera camera = ReflectionHelpers.getField(rm, "mCamera");
            assertFalse(shadowOf(camera).isReleased());
            // After the 500 ms pulse, the camera is released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(shadowOf(camera).isReleased());
        });
    }

    /** Runs the check as if on the given Android version. */
    private static void onSdk(int sdk, Runnable check) {
        int actual = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection; finally restores it even when the check fails, so
        // later tests see the real version.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            check.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", actual);
        }
    }
}
