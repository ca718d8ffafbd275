/*
 * Robolectric tests that click the buttons of the notification DetectionService posts and check
 * every place the change shows up: the stored setting, MainActivity's static switches and cards,
 * the redrawn button icon and the stopped service. Each click renders the notification's content
 * view into a fresh view, clicks the button, then drains the main looper so the resulting
 * broadcast is handled before anything is asserted. setUp's order matters: preferences and
 * permission come first, then MainActivity so its static views exist, then the service, whose
 * notification the tests read back through MainActivity.notificationManager under MainActivity.ID.
 */
package com.obroro.whistle.find.phone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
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

import java.util.function.BooleanSupplier;

/** The buttons of DetectionService's notification, clicked as the user does. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    /**
     * Expected card background for a feature that is on; checkToggle compares it with the card's
     * default color after each click.
     */
    private static final int ACTIVE_CARD = Color.parseColor("#506eec");
    /**
     * Expected card background for a feature that is off, also used for the detection and clap
     * cards after close.
     */
    private static final int INACTIVE_CARD = Color.parseColor("#ffffff");

    private Application app;
    private SharedPrefManager prefs;
    private ServiceController<DetectionService> service;

    @Before
    public void setUp() {
        // The SharedPrefManager is constructed once before getInstance is called on it.
        app = RuntimeEnvironment.getApplication();
        new SharedPrefManager(app);
        prefs = SharedPrefManager.getInstance(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Detection and clap start enabled so the close test can see both flip to false.
        prefs.setDetectStatus(true);
        prefs.setClapStatus(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        service = Robolectric.buildService(DetectionService.class).create();
    }

    @After
    public void tearDown() {
        // Destroys whichever service the test ends with, including the one
        // buttonsWorkWithoutAHomeScreen recreates.
        service.destroy();
    }

    @Test
    public void eachToggleButtonFlipsItsSettingIconAndHomeSwitch() {
        // Each toggle is clicked twice, on and then off, so the three settings are expected to
        // start off.
        checkToggle(R.id.btn_ring, prefs::getRingtoneStatus, MainActivity.MusicSwitch, MainActivity.musiccard,
                R.drawable.musicpressed, R.drawable.musicunpressed);
        checkToggle(R.id.btn_flash, prefs::getFlashStatus, MainActivity.TorchSwitch, MainActivity.torchcard,
                R.drawable.torchpressed, R.drawable.torchunpressed);
        checkToggle(R.id.btn_vib, prefs::getVibrationStatus, MainActivity.VibSwitch, MainActivity.vibcard,
                R.drawable.vibrationpressed, R.drawable.vibrationunpressed);
    }

    @Test
    public void closeClearsBothDetectionSwitchesAndStopsTheService() {
        click(R.id.btn_close);
        assertFalse(prefs.getDetectStatus());
        assertFalse(prefs.getClapStatus());
        assertFalse(MainActivity.DetectionSwitch.isChecked());
        assertFalse(MainActivity.clapSwitch.isChecked());
        assertEquals(INACTIVE_CARD, MainActivity.detectcard.getCardBackgroundColor().getDefaultColor());
        assertEquals(INACTIVE_CARD, MainActivity.clapcard.getCardBackgroundColor().getDefaultColor());
        // name() turns the stopped-service intent into a class name; if nothing was stopped it
        // yields null and this assertion fails instead of throwing.
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStoppedService()));
    }

    @Test
    public void buttonsWorkWithoutAHomeScreen() {
        service.destroy();
        // Nulls the home screen's static views so the recreated service and the listener run with
        // no home screen to update.
        MainActivity.MusicSwitch = MainActivity.TorchSwitch = MainActivity.VibSwitch = null;
        MainActivity.DetectionSwitch = MainActivity.clapSwitch = null;
        MainActivity.notificationManager = null;
        // shown() reads MainActivity.notificationManager, so the test depends on the recreated
        // service setting it again after the line above cleared it.
        service = Robolectric.buildService(DetectionService.class).create();
        // The starting value is read instead of assumed, since earlier clicks may have changed the
        // stored setting.
        boolean vibrate = prefs.getVibrationStatus();

        click(R.id.btn_vib);
        assertEquals(!vibrate, prefs.getVibrationStatus());
        // If vibrate was true the click turns it off, so the unpressed icon is expected; if false,
        // the pressed one.
        assertEquals(vibrate ? R.drawable.vibrationunpressed : R.drawable.vibrationpressed,
                shadowOf(((ImageView) shown(R.id.btn_vib)).getDrawable()).getCreatedFromResId());

        click(R.id.btn_close);
        assertFalse(prefs.getDetectStatus());
        assertEquals(DetectionService.class.getName(), name(shadowOf(app).getNextStoppedService()));
    }

    private static String name(Intent serviceIntent) {
        return serviceIntent == null ? null : serviceIntent.getComponent().getClassName();
    }

    private void checkToggle(int button, BooleanSupplier stored, SwitchMaterial homeSwitch, MaterialCardView card,
                             int onIcon, int offIcon) {
        // The first pass expects the setting on and the second expects it off; "on" or "off"
        // labels whichever assertion fails.
        for (boolean on : new boolean[] {true, false}) {
            click(button);
            String state = on ? "on" : "off";
            assertEquals(state, on, stored.getAsBoolean());
            assertEquals(state, on, homeSwitch.isChecked());
            assertEquals(state, on ? ACTIVE_CARD : INACTIVE_CARD, card.getCardBackgroundColor().getDefaultColor());
            // The icon is read from a newly rendered notification, so it checks what the reposted
            // notification shows, not the view that was clicked.
            assertEquals(state, on ? onIcon : offIcon, shadowOf(((ImageView) shown(button)).getDrawable()).getCreatedFromResId());
        }
    }

    /** Clicks a button of the posted notification; its PendingIntent broadcasts to NotificationListener. */
    private void click(int button) {
        shown(button).performClick();
        // Idling runs the queued broadcast and any UI posts it makes, so the assertions after
        // click see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button as the posted notification shows it now. */
    private View shown(int button) {
        // MainActivity.ID is a string, parsed to the notification id; applying the RemoteViews
        // into a throwaway FrameLayout builds a new view on every call.
        View notification = shadowOf(MainActivity.notificationManager).getNotification(Integer.parseInt(MainActivity.ID))
                .contentView.apply(app, new FrameLayout(app));
        return notification.findViewById(button);
    }
}
