/*
 * Shows the agreement dialog on a bare activity before each test and counts listener callbacks.
 * Back never closes it, and OK closes it and reports once. Declining replaces it with a second
 * dialog that also resists back and whose OK reports through the same listener. A titled variant
 * lays its body below the title. The message text carries two clickable spans that start Wwwww
 * with the matching title and page. Each test reaches the dialog created by the code under test
 * through ShadowDialog.getLatestDialog.
 */
package com.my.phone.finder.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.phone.finder.Wwwww;
import com.obroro.whistle.find.phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private AppCompatActivity activity;
    /**
     * JUnit builds a new instance for each test, so both counters start at zero every time.
     */
    private int okClicks, unOkClicks;
    private Dialog agreement;

    private final AgreementDialog.OnBtnClickListener listener = new AgreementDialog.OnBtnClickListener() {
        @Override public void onOkClick() { okClicks++; }
        @Override public void onUnOKClick() { unOkClicks++; }
    };

    @Before
    public void showAgreement() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new AgreementDialog(activity).setOkClick(listener).show();
        agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs any posted dismissal or follow-up dialog before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okReachesListenerAndBackCannotClose() {
        // Back must leave the dialog showing; only a button answer may close it.
        agreement.onBackPressed();
        assertTrue(agreement.isShowing());

        click(agreement, R.id.user_privacy_ok);

        assertFalse(agreement.isShowing());
        assertEquals(1, okClicks);
        assertEquals(0, unOkClicks);
    }

    @Test
    public void declineAsksAgainAndItsOkReachesListener() {
        // Declining closes the first dialog without calling onOkClick and opens a different dialog
        // in its place.
        click(agreement, R.id.user_privacy_none);
        assertFalse(agreement.isShowing());
        assertEquals(0, okClicks);
        Dialog unJoin = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, unJoin);
        assertTrue(unJoin.isShowing());
        unJoin.onBackPressed();
        assertTrue("back cannot skip the answer", unJoin.isShowing());

        // its "none" button would call System.exit, so only OK is pressed
        click(unJoin, R.id.user_privacy_ok);

        assertFalse(unJoin.isShowing());
        assertEquals(1, okClicks);
        assertEquals(0, unOkClicks);
    }

    @Test
    public void titledDialogDrawsItsBodyBelowTheTitle() {
        // This constructor takes the body text; three lines make the body tall enough to show
        // where it sits.
        new AgreementDialog(activity, "line one\nline two\nline three").show();
        Dialog titled = ShadowDialog.getLatestDialog();
        // Layout runs on the main looper, so positions and heights are only valid after idling.
        shadowOf(Looper.getMainLooper()).idle();
        View title = titled.findViewById(R.id.content);
        int[] titleAt = new int[2], bodyAt = new int[2];
        title.getLocationInWindow(titleAt);
        titled.findViewById(R.id.privacy_body).getLocationInWindow(bodyAt);

        assertTrue(title.isShown());
        assertTrue(title.getHeight() > 0);
        // Window y coordinates: with the title at 40 and 60 high, the body must start at 100 or
        // lower on screen.
        assertTrue(bodyAt[1] >= titleAt[1] + title.getHeight());
    }

    @Test
    public void linksOpenAgreementAndPolicyPages() {
        Spanned text = (Spanned) ((TextView) agreement.findViewById(R.id.msg)).getText();
        ClickText[] links = text.getSpans(0, text.length(), ClickText.class);
        // Spans come back in text order, so the first must cover the agreement wording and the
        // second the policy wording.
        assertEquals(2, links.length);
        String[][] expected = {{"用户协议", "yhxy.html"}, {"隐私政策", "yszc.html"}};
        for (int i = 0; i < links.length; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // The span's onClick is called directly, because a tap on a span inside a TextView is
            // not simulated.
            links[i].onClick(agreement.findViewById(R.id.msg));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Wwwww.class.getName(), opened.getComponent().getClassName());
            assertEquals(expected[i][0], opened.getStringExtra("EXTRA_TITLE"));
            assertTrue(opened.getStringExtra("EXTRA_URL"), opened.getStringExtra("EXTRA_URL").contains(expected[i][1]));
        }
    }
}
