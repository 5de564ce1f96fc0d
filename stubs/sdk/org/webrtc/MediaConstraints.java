// Stand-in for WebRTC (org.webrtc.MediaConstraints).
package org.webrtc;

public class MediaConstraints {
}
