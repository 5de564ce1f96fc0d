// Stand-in for WebRTC (org.webrtc.DefaultVideoDecoderFactory): no codecs without media; keeps its context.
package org.webrtc;

public class DefaultVideoDecoderFactory {

    final EglBase.Context sharedContext;

    public DefaultVideoDecoderFactory(EglBase.Context sharedContext) {
        this.sharedContext = sharedContext;
    }
}
