// Stand-in for Agora's cloud, which the RtcEngine stand-in joins: an in-JVM channel registry. The stub backend's
// stranger joins and leaves it as a remote user; engines in a channel hear of each other's joins and leaves, and a
// remote user hears when another member leaves.
package io.agora.rtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgoraCloud {

    static final Map<String, Map<Integer, RtcEngine>> channels = new HashMap<>();
    static final Map<Integer, Runnable> partnerLeft = new HashMap<>();

    public static synchronized void joinRemote(String channel, int uid, Runnable onPartnerLeft) {
        join(channel, uid, null);
        partnerLeft.put(uid, onPartnerLeft);
    }

    public static void leaveRemote(String channel, int uid) {
        leave(channel, uid);
    }

    public static synchronized List<Integer> members(String channel) {
        Map<Integer, RtcEngine> members = channels.get(channel);
        return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
    }

    static synchronized void join(String channel, int uid, RtcEngine engine) {
        Map<Integer, RtcEngine> members = channels.computeIfAbsent(channel, name -> new LinkedHashMap<>());
        if (members.containsKey(uid)) {
            return;
        }
        for (Map.Entry<Integer, RtcEngine> member : members.entrySet()) {
            if (member.getValue() != null) {
                member.getValue().remoteJoined(uid);
            }
            if (engine != null) {
                engine.remoteJoined(member.getKey());
            }
        }
        members.put(uid, engine);
    }

    static synchronized void leave(String channel, int uid) {
        Map<Integer, RtcEngine> members = channels.get(channel);
        if (members == null || !members.containsKey(uid)) {
            return;
        }
        members.remove(uid);
        partnerLeft.remove(uid);
        for (Map.Entry<Integer, RtcEngine> member : members.entrySet()) {
            if (member.getValue() != null) {
                member.getValue().remoteLeft(uid);
            } else if (partnerLeft.containsKey(member.getKey())) {
                partnerLeft.get(member.getKey()).run();
            }
        }
        if (members.isEmpty()) {
            channels.remove(channel);
        }
    }
}
