// Stand-in for WebRTC (org.webrtc.EglBase): no OpenGL; a context token shared by renderers and factories.
package org.webrtc;

public interface EglBase {

    class Context {
    }

    static EglBase create() {
        Context context = new Context();
        return () -> context;
    }

    Context getEglBaseContext();

    default void release() {
    }
}
