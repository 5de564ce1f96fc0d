// Stand-in for WebRTC (org.webrtc.AudioTrack): no media; an id and its source.
package org.webrtc;

public class AudioTrack {

    final String id;
    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        this.id = id;
        this.source = source;
    }

    public void dispose() {
    }
}
