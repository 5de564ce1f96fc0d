// Stand-in for WebRTC (org.webrtc.Camera1Enumerator).
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {

    final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }
}
