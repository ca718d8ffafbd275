/*
 * Checks that pressing ok on Hows_its_Works stores firsttime as false in MyPrefsFile and finishes
 * the activity.
 */
package com.my.phone.finder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.obroro.whistle.find.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HowsItsWorksTest {

    @Test
    public void okStoresFirstTimeDoneAndFinishes() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // firsttime is seeded true and read back with a default of true, so only an explicit false
        // written by the activity passes.
        prefs.edit().putBoolean("firsttime", true).commit();
        Hows_its_Works activity = Robolectric.buildActivity(Hows_its_Works.class).setup().get();

        activity.findViewById(R.id.ok).performClick();

        assertFalse(prefs.getBoolean("firsttime", true));
        assertTrue(activity.isFinishing());
    }
}
