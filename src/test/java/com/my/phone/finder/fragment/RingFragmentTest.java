/*
 * Hosts the melody-picking fragment in a plain activity and checks its list. Each of rows 2 to 21
 * shows its checkbox with the lock text hidden. Tapping a row stores its number under "music",
 * ticks its box and starts a preview of the matching raw sound. Ticking another box moves the
 * single choice there and ends the previous player. The media player shadow is reset before each
 * test and given a fixed media length so previews can be prepared and started without real audio.
 */
package com.my.phone.finder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.obroro.whistle.find.phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The melody list of the other version's fragment: every row is open. */
@RunWith(RobolectricTestRunner.class)
public class RingFragmentTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.resetStaticState();
        // Every data source reports a 100 ms duration and no preparation delay, so preview players
        // reach the started state straight away.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void everyRowIsOpenAndPickingRowFiveStoresFive() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RingFragment fragment = new RingFragment();
        // commitNow attaches the fragment synchronously, so requireView returns its view on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Row views are found by built names, "text2" and "check_box2" through "text21" and
        // "check_box21".
        for (int row = 2; row <= 21; row++) {
            assertEquals("lock of row " + row, View.GONE, root.findViewById(id(host, "text" + row)).getVisibility());
            assertEquals("box of row " + row, View.VISIBLE, root.findViewById(id(host, "check_box" + row)).getVisibility());
        }

        root.findViewById(R.id.main_linear5).performClick();

        assertEquals(5, prefs.getInt("music", 0));
        CheckBox box5 = root.findViewById(R.id.check_box5);
        assertTrue(box5.isChecked());
        assertTrue(fragment.mp.isPlaying());
        assertEquals(R.raw.hello_hello_i_am_here_dont_worry, shadowOf(fragment.mp).getSourceResId());

        // Ticking another box directly moves the single choice there.
        MediaPlayer previous = fragment.mp;
        // The unnumbered box belongs to row 1, so the stored value becomes 1.
        root.findViewById(R.id.check_box).performClick();

        assertEquals(1, prefs.getInt("music", 0));
        assertFalse(box5.isChecked());
        assertEquals(R.raw.meao, shadowOf(fragment.mp).getSourceResId());
        // END is the state a player enters once it is released.
        assertEquals("the previous preview is released", ShadowMediaPlayer.State.END, shadowOf(previous).getState());
    }

    private static int id(Context c, String name) {
        // An unknown name yields id 0, so findViewById returns null and the loop fails with a
        // NullPointerException instead of its row message.
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }
}
