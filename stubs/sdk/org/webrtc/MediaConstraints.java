// Stand-in for WebRTC (org.webrtc.MediaConstraints).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {

    public final List<KeyValuePair> mandatory = new ArrayList<>();

    public static class KeyValuePair {
        final String key;
        final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
