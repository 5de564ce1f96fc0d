package app.call.video.signaling;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class CallManager {

    public static CallManager instance;
    public static String uniqueId = "";
    public static String channel = "";
    public static String roomName = "";
    public static String signalingUrl = "";
    public Socket socket;
    public boolean isInitiator, isChannelReady, isStarted;

    public interface CallListener {
        void onOfferReceived(JSONObject data);

        void applyRemoteDescription(JSONObject data);

        void addRemoteIceCandidate(JSONObject data);

        void tryToStart();
    }

    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void joinRoom(String room) {
        socket.emit("create or join", room);
    }

    public void sendSessionDescription(SessionDescription sessionDescription) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", sessionDescription.type.name().toLowerCase());
            object.put("sdp", sessionDescription.description);
            socket.emit("message", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (socket != null) {
            try {
                socket.emit("message", new JSONObject().put("type", "bye"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            socket.disconnect();
        }
        isInitiator = isChannelReady = isStarted = false;
    }
}
