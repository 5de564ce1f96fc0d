// Stand-in for WebRTC (org.webrtc.SurfaceTextureHelper): no textures; names the capture thread.
package org.webrtc;

public class SurfaceTextureHelper {

    final String threadName;
    final EglBase.Context sharedContext;

    SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public void dispose() {
    }
}
