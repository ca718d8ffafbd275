/*
 * Checks BaseDialog against a real Robolectric activity. show attaches the given view in a window
 * 90% of the screen wide, does nothing once the activity is finishing, and dismiss still detaches
 * the view after the activity has begun to finish.
 */
package com.my.phone.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void showsContentAtNinetyPercentOfScreenWidth() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity);
        TextView content = new TextView(activity);

        dialog.show(content);
        // Idling the main looper lets the window attach the content view.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertTrue(content.isAttachedToWindow());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates: a 1080-pixel-wide screen expects 972.
        assertEquals((int) (screenWidth * 0.9), dialog.getWindow().getAttributes().width);
    }

    @Test
    public void showDoesNothingOverFinishingActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The activity is marked finishing before the dialog is built.
        activity.finish();
        BaseDialog dialog = new BaseDialog(activity);

        dialog.show(new TextView(activity));

        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissClosesTheDialogWhileItsActivityFinishes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity);
        TextView content = new TextView(activity);
        dialog.show(content);
        shadowOf(Looper.getMainLooper()).idle();

        activity.finish();
        // The dialog is dismissed after finish; it must still close and detach its content.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(content.isAttachedToWindow());
    }
}
