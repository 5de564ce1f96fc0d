package app.call.video.signaling;

import android.util.Log;

import java.util.Arrays;

import io.socket.emitter.Emitter;

public class LogListener implements Emitter.Listener {

    public static final LogListener INSTANCE = new LogListener();

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "log: " + Arrays.toString(args));
    }
}
