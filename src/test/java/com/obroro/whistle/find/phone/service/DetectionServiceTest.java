/*
 * Tests the detection service from both ends. The home screen switches request the microphone
 * permission and start or stop the service. The service itself is fed by a fake microphone that
 * repeats one chosen frame to its reading threads. Vibration, ringtone and torch alerts are
 * checked on shadows after await idles the main looper until a condition holds. When a test leaves
 * the service running, tearDown destroys it and waits for every thread that read from the fake
 * microphone to end.
 */
package com.obroro.whistle.find.phone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;

import com.obroro.whistle.find.phone.MainActivity;
import com.obroro.whistle.find.phone.R;
import com.obroro.whistle.find.phone.utils.Frames;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DetectionServiceTest {

    private Application app;
    private SharedPrefManager prefs;
    /**
     * A new instance per test, installed in setUp as the source of every AudioRecord.
     */
    private final Mic mic = new Mic();
    private ShadowVibrator vibrator;
    private ServiceController<DetectionService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new SharedPrefManager(app);
        prefs = SharedPrefManager.getInstance(app);
        ShadowAudioRecord.setSourceProvider(record -> mic);
        vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @After
    public void tearDown() throws InterruptedException {
        // Only set when a test started the service and did not destroy it itself, since
        // destroyService nulls the field.
        if (service != null) {
            destroyService();
        }
    }

    @Test
    public void whistleSwitchStartsAndStopsDetectionOnceTheMicrophoneIsGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the permission denied, the tap makes the home screen request RECORD_AUDIO and start
        // nothing.
        tap(home.findViewById(R.id.service_switch));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(name(shadowOf(app).getNextStartedService()));

        // Delivering the grant lets the switch, still on, start the service and store its status.
        grantTheMicrophone(home);
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStartedService()));
        assertTrue(prefs.getDetectStatus());

        tap(home.findViewById(R.id.service_switch));
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStoppedService()));
        assertFalse(prefs.getDetectStatus());
    }

    @Test
    public void clapSwitchStartsDetectionOnlyWithTheMicrophonePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View clapSwitch = home.findViewById(R.id.clap_switch);
        tap(clapSwitch);
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStartedService()));
        assertTrue(prefs.getClapStatus());
        tap(clapSwitch);
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStoppedService()));
        assertFalse(prefs.getClapStatus());

        // Once the permission is revoked, the next tap asks for it again and stores nothing.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        tap(clapSwitch);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(name(shadowOf(app).getNextStartedService()));
        assertFalse(prefs.getClapStatus());

        // the user grants it: the switch, still on, starts clap detection
        grantTheMicrophone(home);
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStartedService()));
        assertTrue(prefs.getClapStatus());
    }

    @Test
    public void eitherDetectionSwitchOffKeepsTheServiceForTheOther() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View whistle = home.findViewById(R.id.service_switch);
        View clap = home.findViewById(R.id.clap_switch);
        // Trace: both on; clap off leaves whistle on, so no stop; clap on then whistle off leaves
        // clap on, so no stop; clap off leaves neither on, so the service stops.
        tap(whistle);
        tap(clap);

        tap(clap);
        assertNull("whistle detection still on", name(shadowOf(app).getNextStoppedService()));
        tap(clap);
        tap(whistle);
        assertNull("clap detection still on", name(shadowOf(app).getNextStoppedService()));
        tap(clap);
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStoppedService()));
    }

    @Test
    public void whistleVibratesAndSilenceDoesNot() throws Exception {
        prefs.setDetectStatus(true);
        prefs.setViberationStatus(true);
        startService();
        // Three silent frames handled by each detector thread show that the missing vibration
        // comes from silence, not from a thread that has not run yet.
        await(() -> mic.heardByBoth(3));
        assertFalse("silence", vibrator.isVibrating());

        mic.play(Frames.WHISTLE);
        await(vibrator::isVibrating);
        // A whistle alert vibrates for 1000 ms.
        assertEquals(1000, vibrator.getMilliseconds());
    }

    @Test
    public void clapDetectionAlertsOnClapsButNotOnWhistles() throws Exception {
        prefs.setClapStatus(true);
        prefs.setViberationStatus(true);
        startService();
        mic.play(Frames.WHISTLE);
        // Whistle detection is off, so four whistle frames per thread must pass without an alert.
        await(() -> mic.heardByBoth(4));
        assertFalse("a whistle while whistle detection is off", vibrator.isVibrating());

        mic.play(Frames.CLAP);
        await(vibrator::isVibrating);
    }

    @Test
    public void whistleRingsUntilTheServiceEndsAndFlashesTheTorchForHalfASecond() throws Exception {
        prefs.setDetectStatus(true);
        prefs.setRingtoneStatus(true);
        prefs.setFlashStatus(true);
        // Each media source reports 60 s, so the ringtone stays started for the whole test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
        // Records the shadow of every MediaPlayer created, to count and inspect them after the
        // alert.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Camera "0" starts with the torch off, so its switching on is observable.
        cameras.setTorchMode("0", false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume is raised to its maximum before the service starts.
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        startService();

        mic.play(Frames.WHISTLE);
        // The torch turning on marks the whistle alert; by then exactly one player must be playing
        // the default ringtone.
        await(() -> shadowOf(cameras).getTorchMode("0"));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertFalse("vibration is off", vibrator.isVibrating());

        mic.play(Frames.SILENCE);
        await(() -> mic.heardByBoth(2));
        // Only delayed tasks due within 500 ms run here, so the torch being off proves it was
        // switched off no later than half a second after the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        destroyService();
        // Destroying the service must stop the player and clear the static content view.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertNull(DetectionService.contentView);
    }

    private void startService() {
        service = Robolectric.buildService(DetectionService.class).create();
    }

    /** Destroys the service and checks that its detector threads end. */
    private void destroyService() throws InterruptedException {
        // Destroying first gives the detector threads their cue to stop; each then gets up to 5 s
        // to finish.
        service.destroy();
        service = null;
        for (Thread reader : mic.readers()) {
            reader.join(5_000);
            assertFalse("a detector thread still runs", reader.isAlive());
        }
    }

    /** The user grants the RECORD_AUDIO request that the home screen made. */
    private void grantTheMicrophone(MainActivity home) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home.onRequestPermissionsResult(MainActivity.REQUEST_RECORD_AUDIO_PERMISSION,
                new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
    }

    private static String name(Intent serviceIntent) {
        return serviceIntent == null ? null : serviceIntent.getComponent().getClassName();
    }

    private static void tap(View view) {
        // Marks the view pressed as a real touch would, clicks it, then idles so the posted work
        // of the click runs.
        view.setPressed(true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (where the alerts run) until the condition holds, for up to 10 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the main looper and checks the condition; a pass after the 10 s deadline
        // fails, otherwise the loop sleeps 5 ms to let the detector threads read more frames.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
    }

    /** Plays one frame over and over; counts the frames each thread read since the last play. */
    private static final class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Starts with silence, so a freshly started service hears nothing until play is called.
         */
        private byte[] sound = Frames.SILENCE;
        private final Map<Thread, Integer> reads = new HashMap<>();
        private final Set<Thread> readers = new HashSet<>();

        synchronized void play(byte[] frame) {
            sound = frame;
            // Clearing the counts makes heardByBoth count only frames read after this call.
            reads.clear();
        }

        @Override
        public synchronized int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // The frame must hold at least size bytes, or arraycopy throws.
            System.arraycopy(sound, 0, data, offset, size);
            // The first read by a thread stores 1; each later read adds 1.
            reads.merge(Thread.currentThread(), 1, Integer::sum);
            // play never clears this set, so destroyService joins every thread that ever read.
            readers.add(Thread.currentThread());
            return size;
        }

        /** Both detector threads read n frames: each handles a frame (and posts its alert) before the next. */
        synchronized boolean heardByBoth(int n) {
            // Exactly two threads must have read since the last play; with counts 5 and 3, n = 3
            // passes and n = 4 does not.
            return reads.size() == 2 && Collections.min(reads.values()) >= n;
        }

        synchronized List<Thread> readers() {
            // A copy taken under the lock lets destroyService iterate and join while a thread
            // still reading may add to the set.
            return new ArrayList<>(readers);
        }
    }
}
