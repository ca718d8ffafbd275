/*
 * Reaches the settings screen from home and checks its language list of 11 rows. Picking French
 * and then going back stores "fr" and starts a new home screen. French then applies to that
 * activity, the application and the JVM default locale. Backing out without a pick keeps a stored
 * German choice, and an unrecognised stored code opens home in "en-us". Because the screen changes
 * Locale.getDefault, the default is saved before each test and restored after it.
 */
package com.obroro.whistle.find.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.whistle.find.phone.utils.SharedPrefManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen's language list, as reached from and returned to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Locale savedDefault;

    @Before
    public void setUp() {
        savedDefault = Locale.getDefault();
        new SharedPrefManager(app);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedDefault);
    }

    /**
     * Checks that the intent targets the expected class, launches that class with the intent and
     * idles so posted start-up work has run.
     */
    private static <T extends Activity> T openFrom(Intent intent, Class<T> type) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String language(Context context) {
        // The language of the first locale in the resources configuration is what each screen
        // actually uses.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static RadioButton row(Activity settings, int text) {
        RecyclerView list = settings.findViewById(R.id.language_list);
        String wanted = settings.getString(text);
        // Only rows attached to the RecyclerView are searched; a row not yet laid out is reported
        // as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton button = list.getChildAt(i).findViewById(R.id.radioButton);
            if (wanted.contentEquals(button.getText())) return button;
        }
        throw new AssertionError("no row " + wanted);
    }

    @Test
    public void pickingFrenchFromTheHomeScreenAppliesIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Settings press both finishes home and starts SettingsActivity.
        home.findViewById(R.id.settings).performClick();
        assertTrue(home.isFinishing());
        SettingsActivity settings = openFrom(shadowOf(home).getNextStartedActivity(), SettingsActivity.class);

        RecyclerView list = settings.findViewById(R.id.language_list);
        assertEquals(11, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals(settings.getString(R.string.english), ((RadioButton) first.findViewById(R.id.radioButton)).getText().toString());

        row(settings, R.string.french).performClick();
        // The choice is applied on back, not on the row click: that is when "fr" is stored and a
        // new home screen is started.
        settings.onBackPressed();

        assertEquals("fr", SharedPrefManager.getInstance(app).getLanguage());
        assertTrue(settings.isFinishing());
        MainActivity newHome = openFrom(shadowOf(settings).getNextStartedActivity(), MainActivity.class);
        assertEquals("fr", language(newHome));
        assertEquals("fr", language(app));
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void backWithoutPickKeepsLanguageAndUnknownCodeFallsBackToEnglish() {
        // German is stored under code "de" with index 3 before the screen opens, so its row must
        // start checked.
        SharedPrefManager.getInstance(app).setLanguage("de", "German", 3);
        SettingsActivity settings = openFrom(new Intent(app, SettingsActivity.class), SettingsActivity.class);
        assertEquals("de", language(settings));
        assertTrue(row(settings, R.string.german).isChecked());

        settings.onBackPressed();
        assertEquals("de", SharedPrefManager.getInstance(app).getLanguage());

        // Writes an unknown code straight into the store file, bypassing setLanguage.
        app.getSharedPreferences("com.notification.whistle", Context.MODE_PRIVATE)
                .edit().putString("selected_language", "xx").commit();
        MainActivity home = openFrom(new Intent(app, MainActivity.class), MainActivity.class);
        assertEquals("en-us", language(home));
    }
}
