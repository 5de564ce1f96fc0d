/*
 * Handles the reply to the ICE server request that starts a WebRTC call. On success it stores the
 * room and signaling address in CallManager, turns each returned server into a WebRTC ICE server
 * and opens the signaling socket. It then builds the peer connection factory, camera capture and
 * local tracks on the activity, marks the call started, lets the initiator start and arms the
 * activity's timeout. A failed request or an empty body runs the timeout routine at once, so both
 * paths end through it.
 */
package app.call.ui;

import android.util.Log;

import com.solvevia.livevideocallscreen.activity.WebrtcVideoCallActivity;
import com.solvevia.livevideocallscreen.model.IceServerResponse;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import app.call.video.signaling.ByeListener;
import app.call.video.signaling.CallManager;
import app.call.video.signaling.CreatedListener;
import app.call.video.signaling.JoinListener;
import app.call.video.signaling.JoinedListener;
import app.call.video.signaling.LogListener;
import app.call.video.signaling.MessageListener;
import app.call.video.signaling.NoUserFoundListener;
import app.call.video.signaling.RoomFullListener;
import app.call.video.signaling.SignalingHostnameVerifier;
import io.socket.client.IO;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IceServerCallback implements Callback<IceServerResponse> {

    public final WebrtcVideoCallActivity activity;

    public IceServerCallback(WebrtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<IceServerResponse> call, Throwable t) {
        t.printStackTrace();
        Log.d("WebrtcVideoCall", "Failed" + t.toString());
        // without the servers no call can start: end it as the timeout does
        activity.timeoutHandler.post(activity.timeoutRunnable);
    }

    @Override
    public void onResponse(Call<IceServerResponse> call, Response<IceServerResponse> response) {
        // Retrofit's body() is null for non-2xx replies as well as empty ones; both reach the last
        // branch below.
        IceServerResponse stunResponse = response.body();

        // A reply that arrives after the call was ended is dropped, so no socket or camera is
        // opened for a call the user has left.
        if (stunResponse != null && !activity.isCallEnded) {
            CallManager.roomName = stunResponse.roomId;
            CallManager.signalingUrl = stunResponse.signaling;
            activity.iceServerList = stunResponse.iceServerList;
            for (IceServerResponse.IceServer iceServer : activity.iceServerList) {
                Log.d("WebrtcVideoCall", "IceServer URL => " + iceServer.url);
                // Credentials are attached only when the password is non-empty; a server with a
                // username but no password is added with neither.
                if (null != iceServer.password && !iceServer.password.isEmpty()) {
                    Log.d("WebrtcVideoCall", " With Username & password :: Username => " + iceServer.username);
                    PeerConnection.IceServer peerIceServer = PeerConnection.IceServer.builder(iceServer.url)
                            .setUsername(iceServer.username)
                            .setPassword(iceServer.password)
                            .createIceServer();
                    activity.peerIceServers.add(peerIceServer);
                } else {
                    Log.d("WebrtcVideoCall", " No Username & password ");
                    PeerConnection.IceServer peerIceServer = PeerConnection.IceServer.builder(iceServer.url).createIceServer();
                    activity.peerIceServers.add(peerIceServer);
                }
            }
            // connect to the signaling server over TLS and register its socket events
            CallManager callManager = CallManager.getInstance();
            try {
                // Passing null managers to init makes it use the platform's default key and trust
                // managers.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
                // These are defaults for sockets created later, so they must be set before
                // IO.socket.
                IO.setDefaultHostnameVerifier(SignalingHostnameVerifier.INSTANCE);
                IO.setDefaultSSLContext(sslContext);
                callManager.socket = IO.socket(CallManager.signalingUrl);
                callManager.socket.connect();
                // A room is joined only when the server returned a non-empty room id.
                if (!CallManager.roomName.isEmpty()) {
                    callManager.joinRoom(CallManager.roomName);
                }
                callManager.socket.on("created", new CreatedListener(callManager, activity));
                callManager.socket.on("full", RoomFullListener.INSTANCE);
                callManager.socket.on("join", new JoinListener(callManager, activity));
                callManager.socket.on("joined", new JoinedListener(callManager, activity));
                callManager.socket.on("log", LogListener.INSTANCE);
                callManager.socket.on("bye", new ByeListener(activity));
                callManager.socket.on("nouserfound", new NoUserFoundListener(activity));
                callManager.socket.on("message", new MessageListener(callManager, activity));
            } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
                Log.e("Video Call", e.toString());
            }
            // The global initialize has to run before the builder below creates a factory.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                    .builder(activity.getApplicationContext())
                    .createInitializationOptions());
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            // Both codec factories take the activity's EGL context, which hardware encoding and
            // decoding use; the two true flags enable the Intel VP8 encoder and H.264 High
            // Profile.
            DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(
                    activity.eglBase.getEglBaseContext(),
                    true,
                    true);
            DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(
                    activity.eglBase.getEglBaseContext());
            activity.peerConnectionFactory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setVideoEncoderFactory(defaultVideoEncoderFactory)
                    .setVideoDecoderFactory(defaultVideoDecoderFactory)
                    .createPeerConnectionFactory();
            // Camera2 is used when the device supports it; otherwise Camera1 is used, with texture
            // capture on. If createCameraCapturer returns null, no capture or local video track is
            // made and only local audio is produced.
            if (Camera2Enumerator.isSupported(activity)) {
                activity.videoCapturer = activity.createCameraCapturer(new Camera2Enumerator(activity));
            } else {
                activity.videoCapturer = activity.createCameraCapturer(new Camera1Enumerator(true));
            }
            activity.audioConstraints = new MediaConstraints();
            // The texture helper must exist before initialize, which connects the capturer's
            // frames to the video source's observer.
            if (activity.videoCapturer != null) {
                activity.surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", activity.eglBase.getEglBaseContext());
                activity.videoSource = activity.peerConnectionFactory.createVideoSource(activity.videoCapturer.isScreencast());
                activity.videoCapturer.initialize(activity.surfaceTextureHelper, activity.getApplicationContext(), activity.videoSource.getCapturerObserver());
            }
            if (activity.videoSource != null) {
                activity.localVideoTrack = activity.peerConnectionFactory.createVideoTrack("100", activity.videoSource);
            }

            activity.audioSource = activity.peerConnectionFactory.createAudioSource(activity.audioConstraints);
            activity.localAudioTrack = activity.peerConnectionFactory.createAudioTrack("101", activity.audioSource);

            if (activity.videoCapturer != null) {
                // Asks for 1024 by 720 at 30 frames per second; the capturer picks the closest
                // format the camera offers.
                activity.videoCapturer.startCapture(1024, 720, 30);
            }

            if (activity.localVideoTrack != null) {
                activity.localVideoTrack.addSink(activity.localRenderer);
            }
            activity.localRenderer.setMirror(true);
            activity.remoteRenderer.setMirror(true);

            activity.isCallStarted = true;
            // tryToStart is called here only on the side that CallManager marks as initiator.
            if (CallManager.getInstance().isInitiator) {
                activity.tryToStart();
            }
            // The timeout fires 8000 ms after setup unless something removes it first.
            if (activity.timeoutHandler != null && activity.timeoutRunnable != null) {
                activity.timeoutHandler.postDelayed(activity.timeoutRunnable, 8000);
            }
        } else if (stunResponse == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }
}
