package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertTrue;

import com.solvevia.livevideocallscreen.activity.SplashActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

import org.junit.Test;

/** Job 1: launch. */
public class LaunchTest extends AppTestBase {

    @Test
    public void splashFetchesTheConfigurationAndOpensTermsOfUse() {
        SplashActivity splash = launch();
        next(TermsOfUseActivity.class);
        assertTrue(splash.isFinishing());
    }
}
