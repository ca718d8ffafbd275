/*
 * Drives the settings controls through SettingsActivity, which must host a SettingsFragment in its
 * container, and checks each control against the "MyPrefsFile" store. The clap count is clamped to
 * 2..10 with a toast at each limit. Sensitivity and autostart are stored and restored when the
 * screen opens again. Silent mode is gated on do-not-disturb policy access. The two legal rows
 * open their Wwwww pages. The recommendations row clears a flag in a second store after a
 * confirming dialog. setUp empties the prefs file so each test starts from the defaults.
 */
package com.my.phone.finder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.my.phone.finder.Wwwww;
import com.obroro.whistle.find.phone.R;
import com.obroro.whistle.find.phone.SettingsActivity;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings controls of the other version, as SettingsActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The new instance is not kept; its constructor runs only for whatever setup it performs
        // before a screen opens.
        new SharedPrefManager(RuntimeEnvironment.getApplication());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Clearing with commit() is synchronous, so a value left by an earlier test cannot change
        // a starting count or switch state.
        prefs.edit().clear().commit();
    }

    private static ActivityController<SettingsActivity> controller() {
        // setup() runs the whole start-up lifecycle through resume; returning the controller lets
        // a test drive later pause and resume steps.
        return Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    private static SettingsActivity open() {
        SettingsActivity activity = controller().get();
        // Failing here keeps the later findViewById checks pointed at the fragment's views.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof SettingsFragment);
        return activity;
    }

    @Test
    public void clapCountStaysBetweenTwoAndTen() {
        SettingsActivity a = open();
        TextView count = a.findViewById(R.id.quantity_count_tv);
        assertEquals("2", count.getText().toString());

        // At the lower bound the minus button leaves 2 in place and shows the toast naming that
        // bound.
        a.findViewById(R.id.sub_iv).performClick();
        assertEquals("2", count.getText().toString());
        assertEquals("最少 2 次 巴掌", ShadowToast.getTextOfLatestToast());

        // Eight presses take the count from 2 to 10; the ninth is refused at 10, shows the
        // upper-bound toast and leaves 10 stored.
        for (int i = 0; i < 9; i++) {
            a.findViewById(R.id.add_iv).performClick();
        }
        assertEquals("10", count.getText().toString());
        assertEquals(10, prefs.getInt("clap", 0));
        assertEquals("最大 10 次 巴掌", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sensitivityAndAutostartAreStoredAndShownAgain() {
        SettingsActivity a = open();
        ((SeekBar) a.findViewById(R.id.seek_sensitivity)).setProgress(25);
        // The switch starts unchecked in the cleared store, so one click turns autostart on.
        a.findViewById(R.id.boot_mode).performClick();

        assertEquals(25, prefs.getInt("sensitive", 0));
        assertEquals("25", ((TextView) a.findViewById(R.id.seek_text)).getText().toString());
        assertTrue(prefs.getBoolean("autostart", false));

        // A second activity must initialise its controls from the store, not from layout defaults.
        SettingsActivity again = open();
        assertEquals(25, ((SeekBar) again.findViewById(R.id.seek_sensitivity)).getProgress());
        assertTrue(((CompoundButton) again.findViewById(R.id.boot_mode)).isChecked());

        again.findViewById(R.id.boot_mode).performClick();
        assertFalse(prefs.getBoolean("autostart", true));
    }

    @Test
    public void silentModeFollowsDoNotDisturbAccess() {
        ActivityController<SettingsActivity> controller = controller();
        SettingsActivity a = controller.get();
        CompoundButton silent = a.findViewById(R.id.silent_mode);

        // Without notification policy access the click only opens the system access screen, and
        // "silent" stays false.
        silent.performClick();

        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, asked.getAction());
        assertFalse(prefs.getBoolean("silent", false));

        // Access granted in the system screen: coming back turns silent mode on.
        shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        // Pause then resume stands in for returning from the system screen; the resume path sees
        // the granted access and turns silent mode on.
        controller.pause().resume();

        assertTrue(silent.isChecked());
        assertTrue(prefs.getBoolean("silent", false));
        // Once access is held, no second request for the access screen is made.
        assertNull(shadowOf(a).getNextStartedActivity());

        // With access, turning it off lasts over the next return.
        silent.performClick();
        // With access held, switching off stores false, and the next resume does not switch it
        // back on.
        controller.pause().resume();
        assertFalse(silent.isChecked());
        assertFalse(prefs.getBoolean("silent", true));
    }

    @Test
    public void privacyAndAgreementRowsOpenTheirPages() {
        SettingsActivity a = open();
        checkPage(a, R.id.line1, "隐私政策", "yszc.html");
        checkPage(a, R.id.line2, "用户协议", "yhxy.html");
    }

    /**
     * Clicks the row, checks the intent targets Wwwww with the given title and a URL containing
     * the page name, then launches Wwwww with that same intent. The launched screen must take the
     * title and show a WebView, as the first child of its content root, that loaded exactly that
     * URL.
     */
    private static void checkPage(SettingsActivity a, int row, String title, String page) {
        a.findViewById(row).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Wwwww.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("EXTRA_TITLE"));
        String url = intent.getStringExtra("EXTRA_URL");
        assertTrue(url, url.contains(page));

        Wwwww shown = Robolectric.buildActivity(Wwwww.class, intent).setup().get();
        assertEquals(title, shown.getTitle().toString());
        WebView web = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void closingRecommendationsClearsIsAllowedOnConfirm() {
        // This flag lives in the separate "data" store, which setUp does not clear, so it is
        // seeded here.
        SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        data.edit().putBoolean("isAllowed", true).commit();
        SettingsActivity a = open();

        a.findViewById(R.id.line4).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted work of the positive button run before the flag and the dialog
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(data.getBoolean("isAllowed", true));
        assertFalse(dialog.isShowing());
    }
}
