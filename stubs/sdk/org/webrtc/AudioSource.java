// Stand-in for WebRTC (org.webrtc.AudioSource): no media; keeps the constraints it was made with.
package org.webrtc;

public class AudioSource {

    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
    }
}
