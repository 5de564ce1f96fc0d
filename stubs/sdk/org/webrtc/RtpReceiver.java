// Stand-in for WebRTC (org.webrtc.RtpReceiver): receives a remote track.
package org.webrtc;

public class RtpReceiver {

    final VideoTrack track;

    RtpReceiver(VideoTrack track) {
        this.track = track;
    }
}
