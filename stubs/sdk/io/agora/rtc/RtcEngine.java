// Stand-in for Agora RTC 3.x (io.agora.rtc.RtcEngine): no media. Joining goes through the in-JVM AgoraCloud;
// the event handler is called on the engine's own worker thread, as the SDK does.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {

    static final int ERR_INVALID_ARGUMENT = 2;
    static final int USER_OFFLINE_QUIT = 0;
    static RtcEngine instance;

    final IRtcEngineEventHandler handler;
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RtcEngine-worker");
        thread.setDaemon(true);
        return thread;
    });
    final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    VideoEncoderConfiguration encoderConfiguration;
    VideoCanvas localCanvas;
    boolean videoEnabled;
    boolean localAudioMuted;
    boolean frontCamera = true;
    String channel;
    int uid;
    long joinTime;

    RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("invalid app id");
        }
        return instance = new RtcEngine(handler);
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.worker.shutdown();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        if (channelName == null || channelName.isEmpty() || userAccount == null || userAccount.isEmpty()) {
            worker.execute(() -> handler.onError(ERR_INVALID_ARGUMENT));
            return -ERR_INVALID_ARGUMENT;
        }
        channel = channelName;
        uid = userAccount.hashCode() & Integer.MAX_VALUE;
        joinTime = System.currentTimeMillis();
        int localUid = uid;
        worker.execute(() -> handler.onJoinChannelSuccess(channelName, localUid, elapsed()));
        AgoraCloud.join(channelName, localUid, this);
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            AgoraCloud.leave(channel, uid);
            channel = null;
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    void remoteJoined(int remoteUid) {
        boolean video = videoEnabled;
        worker.execute(() -> {
            handler.onUserJoined(remoteUid, elapsed());
            if (video) {
                handler.onFirstRemoteVideoDecoded(remoteUid, VideoEncoderConfiguration.VD_640x360.width, VideoEncoderConfiguration.VD_640x360.height, 0);
            }
        });
    }

    void remoteLeft(int remoteUid) {
        worker.execute(() -> handler.onUserOffline(remoteUid, USER_OFFLINE_QUIT));
    }

    int elapsed() {
        return (int) (System.currentTimeMillis() - joinTime);
    }
}
