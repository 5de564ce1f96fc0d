// Stand-in for WebRTC (org.webrtc.DataChannel): named by PeerConnection.Observer.onDataChannel; the app opens none.
package org.webrtc;

public class DataChannel {
}
