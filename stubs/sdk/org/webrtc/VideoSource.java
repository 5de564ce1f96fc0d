// Stand-in for WebRTC (org.webrtc.VideoSource): no media; follows its capturer through the observer.
package org.webrtc;

public class VideoSource {

    final boolean isScreencast;
    volatile boolean capturing;
    final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturing = success;
        }

        @Override
        public void onCapturerStopped() {
            capturing = false;
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
    }
}
