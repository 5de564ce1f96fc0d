package com.solvevia.livevideocallscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;

/**
 * The start command (README): launches the app as Android would (MyApplication, then SplashActivity) against the
 * stub backend, lets it run on its own and prints each screen that opens, with its visible texts.
 * Not a test: run it with mvn test -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        show(launch());
        Dialog shown = null;
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 15) * 1000;
        while (System.currentTimeMillis() < end) {
            step();
            Intent intent = nextStarted();
            if (intent != null && intent.getComponent() != null) {
                show(open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
            }
            Dialog dialog = dialog();
            if (dialog != null && dialog != shown) {
                shown = dialog;
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    static void show(Activity activity) {
        System.out.println("Screen opened: " + activity.getClass().getSimpleName() + " "
                + texts(activity.getWindow().getDecorView()));
    }
}
