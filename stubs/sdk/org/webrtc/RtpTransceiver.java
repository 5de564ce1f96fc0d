// Stand-in for WebRTC (org.webrtc.RtpTransceiver): stopped when its peer connection closes.
package org.webrtc;

public class RtpTransceiver {

    final RtpReceiver receiver;
    volatile boolean stopped;

    RtpTransceiver(RtpReceiver receiver) {
        this.receiver = receiver;
    }

    public boolean isStopped() {
        return stopped;
    }
}
