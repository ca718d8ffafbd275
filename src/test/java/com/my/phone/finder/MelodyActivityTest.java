/*
 * Drives Melody_Activity through row views found by id names such as main_linear5, text5 and
 * check_box5. It checks the stored "music" choice, the unlock_linearN flags and which raw sound
 * starts. The rewarded-video path is steered by swapping TTAdManagerHolder's private static
 * adManager through reflection: a plain TTAdManager where no video comes, RewardingAdManager where
 * one is shown and rewards. Media sources report 100 ms, and both preference files are cleared
 * before each test.
 */
package com.my.phone.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.phone.finder.csjads.TTAdManagerHolder;
import com.obroro.whistle.find.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Picking the alert melody, and the rewarded-video lock on rows 2..21. */
@RunWith(RobolectricTestRunner.class)
public class MelodyActivityTest {

    /**
     * The toast expected when a locked row asks for a video, compared as exact text.
     */
    private static final String VIDEO_TOAST = "\u770b\u5b8c\u89c6\u9891\u5e7f\u544a\uff0c\u89e3\u9501\u94c3\u58f0";

    private Field adManagerField;
    private Object savedAdManager;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Clears static media-player state so sources and settings from earlier tests do not carry
        // over.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        adManagerField = TTAdManagerHolder.class.getDeclaredField("adManager");
        adManagerField.setAccessible(true);
        // The previous value is kept so tearDown can put it back.
        savedAdManager = adManagerField.get(null);
        adManagerField.set(null, new TTAdManager()); // the SDK stand-in: every load fails
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // Clearing sp_util leaves the "ad" flag at its default of true, so rows 2 and up start
        // locked.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_util", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the holder so tests outside this class see the manager they had before.
        adManagerField.set(null, savedAdManager);
    }

    private Melody_Activity open() {
        return Robolectric.buildActivity(Melody_Activity.class).setup().get();
    }

    private static View byName(Activity a, String name) {
        // Looks views up by id name, so rows can be addressed by number in a loop.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static void assertLocked(Activity a, int row, boolean locked) {
        // Locked means the lock text shows and the checkbox is gone; unlocked is the reverse.
        assertEquals("lock of row " + row, locked ? View.VISIBLE : View.GONE, byName(a, "text" + row).getVisibility());
        assertEquals("box of row " + row, locked ? View.GONE : View.VISIBLE, byName(a, "check_box" + row).getVisibility());
    }

    /** The visible, non-empty text of a row: its melody's name. */
    private static CharSequence shownName(Activity a, int row) {
        ViewGroup r = (ViewGroup) byName(a, "main_linear" + row);
        for (int i = 0; i < r.getChildCount(); i++) {
            View v = r.getChildAt(i);
            // A CheckBox is also a TextView, so a shown checkbox with text would match here too;
            // the method returns null when no child matches.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText();
            }
        }
        return null;
    }

    @Test
    public void rowOneTapPlaysMeaoAndStoresOne() {
        // Row 2 is stored and unlocked, so the tap must move the choice to row 1.
        prefs.edit().putInt("music", 2).putBoolean("unlock_linear2", true).commit();
        Melody_Activity a = open();

        a.findViewById(R.id.main_linear).performClick();

        assertEquals(1, prefs.getInt("music", 0));
        assertTrue(((CheckBox) a.findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.check_box2)).isChecked());
        assertTrue(a.mp.isPlaying());
        // Row 1's sound is R.raw.meao.
        assertEquals(R.raw.meao, shadowOf(a.mp).getSourceResId());
    }

    @Test
    public void lockedRowTapAsksForVideoAndStaysLockedWhenNoneComes() {
        Melody_Activity a = open();
        for (int row = 2; row <= 21; row++) {
            assertLocked(a, row, true);
            // Every locked row still shows its melody_N string as its name.
            assertEquals(a.getString(a.getResources().getIdentifier("melody_" + row, "string", a.getPackageName())),
                    String.valueOf(shownName(a, row)));
        }

        // Tapping locked row 5 stores 5 in music_unlock; with no video loaded, the row stays
        // locked.
        a.findViewById(R.id.main_linear5).performClick();

        assertEquals(VIDEO_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs.getInt("music_unlock", 0));
        assertLocked(a, 5, true);
        assertFalse(prefs.getBoolean("unlock_linear5", false));
        // Preferences started empty, yet the stored choice reads 1.
        assertEquals(1, prefs.getInt("music", 0));
        assertTrue(((CheckBox) a.findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void rewardedVideoUnlocksTheTappedRowWhichThenSelectsItsMelody() throws Exception {
        // This manager loads a video at once and grants the reward as soon as it is shown.
        adManagerField.set(null, new RewardingAdManager());
        Melody_Activity a = open();

        a.findViewById(R.id.main_linear7).performClick();

        // The reward unlocks row 7 alone: row 8 stays locked and the choice stays on row 1.
        assertLocked(a, 7, false);
        assertTrue(prefs.getBoolean("unlock_linear7", false));
        assertLocked(a, 8, true);
        assertEquals("the reward only unlocks", 1, prefs.getInt("music", 0));

        // The second tap, on the row now open, selects it.
        a.findViewById(R.id.main_linear7).performClick();

        assertEquals(7, prefs.getInt("music", 0));
        assertTrue(((CheckBox) a.findViewById(R.id.check_box7)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.check_box)).isChecked());
        // Row 7 plays R.raw.hi_sweety_i_am_here.
        assertEquals(R.raw.hi_sweety_i_am_here, shadowOf(a.mp).getSourceResId());
    }

    @Test
    public void resumeRechecksTheStoredMelodyAndRevealsUnlockedRowsSilently() {
        // Row 3 is stored and unlocked before the screen opens.
        prefs.edit().putInt("music", 3).putBoolean("unlock_linear3", true).commit();

        Melody_Activity a = open();

        assertTrue(((CheckBox) a.findViewById(R.id.check_box3)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.check_box)).isChecked());
        assertLocked(a, 3, false);
        assertLocked(a, 4, true);
        assertEquals(3, prefs.getInt("music", 0));
        assertFalse("resuming makes no sound", a.mp.isPlaying());
    }

    @Test
    public void withAdsOffEveryRowIsOpenWithoutAVideo() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_util", Context.MODE_PRIVATE)
                .edit().putBoolean("ad", false).commit();
        Melody_Activity a = open();
        for (int row = 2; row <= 21; row++) {
            // With ads off, opening the screen unlocks every row and stores each flag.
            assertLocked(a, row, false);
            assertTrue(prefs.getBoolean("unlock_linear" + row, false));
        }

        a.findViewById(R.id.main_linear21).performClick();

        assertEquals(21, prefs.getInt("music", 0));
        assertTrue(((CheckBox) a.findViewById(R.id.check_box21)).isChecked());
        // showedToast looks at every toast shown, not only the latest.
        assertFalse("no video asked for", ShadowToast.showedToast(VIDEO_TOAST));
    }

    /** Serves a rewarded video that, once shown, verifies its reward. */
    private static class RewardingAdManager extends TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            // TTAdNative is given as a lambda; its load call answers onRewardVideoAdLoad at once,
            // on the caller's thread.
            return (slot, listener) -> listener.onRewardVideoAdLoad(new RewardedVideo());
        }
    }

    /**
     * Only the reward listener is kept; the other setters ignore what they get.
     */
    private static class RewardedVideo implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
            listener = l;
        }

        @Override
        public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener l) {
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener l) {
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            // Reports a verified reward right away, inside the show call; the activity must set
            // the listener before showing, or this throws NullPointerException.
            listener.onRewardVerify(true, 1, "", 0, "");
        }
    }
}
