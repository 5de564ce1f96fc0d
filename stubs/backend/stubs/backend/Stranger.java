// Stand-in for the app's servers: the stranger's phone on the other side of a call. Agora: joins the app's
// channel through the Agora stand-in's in-JVM cloud (io.agora.rtc.AgoraCloud), so only an app running in this JVM
// sees it. WebRTC: joins the app's room on the signalling server with socket.io-client 0.8.3, answers the offer and
// sends its candidates.
package stubs.backend;

import io.agora.rtc.AgoraCloud;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Stranger {
    static final Map<String, Integer> agora = new ConcurrentHashMap<>();
    static final Map<String, Socket> webrtc = new ConcurrentHashMap<>();
    static final AtomicInteger uids = new AtomicInteger(1000);

    static void agora(String channel) {
        Integer uid = uids.incrementAndGet();
        agora.put(channel, uid);
        StubBackend.pool.schedule(() -> {
            // like a phone in the call, it leaves when it sees its partner leave the channel
            if (uid.equals(agora.get(channel))) AgoraCloud.joinRemote(channel, uid, () -> StubBackend.pool.execute(() -> leaveAgora(channel)));
        }, 1, TimeUnit.SECONDS);
    }

    public static void leaveAgora(String channel) {
        Integer uid = agora.remove(channel);
        if (uid != null && AgoraCloud.members(channel).contains(uid)) AgoraCloud.leaveRemote(channel, uid);
    }

    static void webrtc(String room) {
        StubBackend.pool.execute(() -> {
            try {
                // a connection of its own: without forceNew IO.socket may hand it the app's cached Manager and Socket
                IO.Options options = new IO.Options();
                options.forceNew = true;
                Socket s = IO.socket("http://127.0.0.1:" + (StubBackend.PORT + 1), options);
                webrtc.put(room, s);
                s.on("message", a -> {
                    if (a[0] instanceof JSONObject) answer(room, s, (JSONObject) a[0]);
                });
                s.on("bye", a -> hangUp(room, false));
                s.connect();
                for (int i = 0; i < 150 && Signalling.size(room) == 0; i++) Thread.sleep(100);
                if (Signalling.size(room) == 1) s.emit("create or join", room);
                else hangUp(room, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    static void answer(String room, Socket s, JSONObject m) {
        if (m.optString("type").equals("bye")) hangUp(room, false);
        if (!m.optString("type").equals("offer")) return;
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.currentTimeMillis() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        List<String> mids = new ArrayList<>();
        for (String line : m.optString("sdp").split("\r?\n")) {
            if (line.matches("(m|c)=.*|a=(group|mid|rtpmap|sendrecv).*")) sdp.append(line).append("\r\n");
            if (line.startsWith("a=mid:")) mids.add(line.substring(6));
        }
        if (mids.isEmpty()) mids.add("0");
        s.emit("message", new JSONObject(Map.of("type", "answer", "sdp", sdp.toString())));
        for (int i = 0; i < Math.max(2, mids.size()); i++)
            s.emit("message", new JSONObject(Map.of("type", "candidate", "label", i % mids.size(), "id", mids.get(i % mids.size()),
                    "candidate", "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host generation 0")));
    }

    // The stranger ends every WebRTC call it is in.
    public static void hangUpWebrtc() {
        for (String room : webrtc.keySet()) hangUp(room, true);
    }

    static void hangUp(String room, boolean bye) {
        Socket s = webrtc.remove(room);
        if (s == null) return;
        if (bye) s.emit("message", new JSONObject(Map.of("type", "bye")));
        s.disconnect();
    }

    static void reset() {
        for (String channel : agora.keySet()) leaveAgora(channel);
        hangUpWebrtc();
    }
}
