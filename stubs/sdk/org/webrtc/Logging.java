// Stand-in for WebRTC (org.webrtc.Logging): logs through android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
