package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvevia.livevideocallscreen.activity.EnterNameActivity;
import com.solvevia.livevideocallscreen.activity.PrivacyPolicyActivity;
import com.solvevia.livevideocallscreen.activity.TermsAndConditionActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

import gallery.app.silicon.photosvideo.R;

import org.junit.Test;

import stubs.backend.StubBackend;

/** Job 2: terms of use. */
public class TermsOfUseTest extends AppTestBase {

    static TermsOfUseActivity terms() {
        StubBackend.flag("ads_priority", 0);
        StubBackend.flag("app_open_onstart", 0);
        StubBackend.flag("native_priority", 0);
        launch();
        return next(TermsOfUseActivity.class);
    }

    @Test
    public void agreeLeadsIntoTheProfileSetup() {
        TermsOfUseActivity terms = terms();
        click(terms.agreeButton.getRootView(), R.id.txt_btn_agree);
        next(EnterNameActivity.class);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void rejectClosesTheApp() {
        TermsOfUseActivity terms = terms();
        click(terms.rejectButton.getRootView(), R.id.txt_btn_reject);
        assertTrue(terms.isFinishing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void privacyAndTermsLinksOpenTheirHtmlAndBackReturns() throws Exception {
        TermsOfUseActivity terms = terms();
        TextView text = terms.privacyTextView;
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        check(next(PrivacyPolicyActivity.class), "Video_Chat_Privacy.html");
        links[1].onClick(text);
        check(next(TermsAndConditionActivity.class), "Video_Chat_Terms.html");
        assertFalse(terms.isFinishing());
    }

    static void check(Activity screen, String page) throws Exception {
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        assertTrue(screen.getAssets().open(page).read() > 0);
        click(screen.getWindow().getDecorView(), R.id.btnBack);
        assertTrue(screen.isFinishing());
    }
}
