// Stand-in for WebRTC (org.webrtc.VideoTrack): no media; an id, its source and the sinks it would render to.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {

    final String id;
    final VideoSource source;
    final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id, VideoSource source) {
        this.id = id;
        this.source = source;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void dispose() {
        sinks.clear();
    }
}
