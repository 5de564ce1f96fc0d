/*
 * Animates a text view through one, two and three dots, one step every two seconds. Each run
 * reposts itself, so the loop keeps going until this runnable is removed from the handler.
 */
package app.call.ui;

import android.os.Handler;

import android.widget.TextView;

public class DotsAnimator implements Runnable {

    public final TextView dotText;
    public final Handler handler;
    public int dotCount;

    public DotsAnimator(TextView dotText, Handler handler) {
        this.dotText = dotText;
        this.handler = handler;
        dotCount = 0;
    }

    @Override
    public void run() {
        dotCount++;
        if (dotCount == 1) {
            dotText.setText(".");
        } else if (dotCount == 2) {
            dotText.setText("..");
        } else if (dotCount == 3) {
            dotText.setText("...");
        }

        // Resetting after three makes the next run show one dot again.
        if (dotCount == 3) {
            dotCount = 0;
        }

        handler.postDelayed(this, 2000);
    }
}
