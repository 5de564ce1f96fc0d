// Stand-in for WebRTC (org.webrtc.RendererCommon).
package org.webrtc;

public class RendererCommon {

    public interface RendererEvents {
    }
}
