// Stand-in for WebRTC (org.webrtc.VideoSink): a video frame consumer (no frames without media).
package org.webrtc;

public interface VideoSink {
}
