// Stand-in for WebRTC (org.webrtc.Camera2Enumerator): supported where the camera service is.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator implements CameraEnumerator {

    final Context context;

    public Camera2Enumerator(Context context) {
        this.context = context;
    }

    public static boolean isSupported(Context context) {
        return context.getSystemService(Context.CAMERA_SERVICE) != null;
    }
}
