package app.call.video.signaling;

import android.util.Log;

import java.util.Arrays;

import io.socket.emitter.Emitter;

public class RoomFullListener implements Emitter.Listener {

    public static final RoomFullListener INSTANCE = new RoomFullListener();

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "full: " + Arrays.toString(args));
    }
}
