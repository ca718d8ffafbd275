/*
 * Opens the home screen and checks that switches and card colours follow the stored states. The
 * rate-us button opens the store page, or shows an error toast when no activity can handle it.
 * Back shows the exit message without finishing, while Hide finishes the screen. With native
 * graphics, the Settings label's text must fit horizontally within its shape view. setUp creates
 * the preference manager before each test.
 */
package com.obroro.whistle.find.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The home screen: stored switch states, rate-us card, Back, Hide and the Settings word on its shape. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new SharedPrefManager(app);
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertCard(MainActivity home, int card, int text, int cardColor, int textColor) {
        // An on card is blue with white text; an off card is white with light blue text, as the
        // first test shows.
        assertEquals(cardColor, ((MaterialCardView) home.findViewById(card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(textColor, ((TextView) home.findViewById(text)).getCurrentTextColor());
    }

    @Test
    public void opensWithStoredSwitchStatesAndCardLooks() {
        // Stored before opening, so onCreate reads them when setting up the switches.
        SharedPrefManager.getInstance(app).setDetectStatus(true);
        SharedPrefManager.getInstance(app).setFlashStatus(false);

        MainActivity home = open();

        assertTrue(((CompoundButton) home.findViewById(R.id.service_switch)).isChecked());
        assertCard(home, R.id.detectcard, R.id.detectTV, Color.parseColor("#506eec"), Color.WHITE);
        assertFalse(((CompoundButton) home.findViewById(R.id.torch_switch)).isChecked());
        assertCard(home, R.id.torchcard, R.id.torchTV, Color.WHITE, Color.parseColor("#96a9fc"));
    }

    @Test
    public void rateUsOpensTheStoreOrShowsAnErrorToast() {
        MainActivity home = open();

        home.findViewById(R.id.rateUs).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data URI is the store details page for this app's package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the second click must catch that and toast a message starting "Error".
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.rateUs).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void backShowsTheExitMessageAndHideCloses() {
        MainActivity home = open();

        home.onBackPressed();
        // A single back press only shows the exit message; the screen stays open.
        assertEquals(app.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.hidebtn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsWordIsDrawnWithinItsShape() {
        MainActivity home = open();

        View shape = home.findViewById(R.id.settings);
        // The label is taken to be the second child of the shape's parent; shape and label share
        // that parent, so their coordinates compare directly.
        TextView word = (TextView) ((ViewGroup) shape.getParent()).getChildAt(1);
        Layout lines = word.getLayout();
        // For example, left 10 and padding 4 with a line spanning 0..80 put the text at 14..94,
        // which must lie within the shape's left and right edges.
        int start = word.getLeft() + word.getTotalPaddingLeft();
        assertTrue(shape.getWidth() > 0);
        assertTrue(start + lines.getLineLeft(0) >= shape.getLeft());
        assertTrue(start + lines.getLineRight(0) <= shape.getRight());
    }
}
