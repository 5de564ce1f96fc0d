/*
 * Runs one WebRTC video call screen. onCreate binds the views, turns the speaker on with the
 * microphone unmuted, starts a dots animation, prepares a timeout handler and the EGL renderers,
 * stores the device id in CallManager.uniqueId and asynchronously requests ICE servers through a
 * shared Retrofit instance, with IceServerCallback receiving the reply. The signalling entry
 * points near the end post runnables to the UI thread or feed the PeerConnection built by
 * createPeerConnection, whose observer sends local candidates back over CallManager's socket.
 * Ending a call goes through closeConnection, which sets isCallEnded, releases the peer connection
 * and camera, disconnects CallManager and calls finishCall. Report, block and leave are GET
 * requests to app_services.php under ApiConfig.webrtcBaseUrl, and onDestroy disposes the media
 * objects that the other steps create.
 */
package com.solvevia.livevideocallscreen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvevia.livevideocallscreen.model.IceServerApi;
import com.solvevia.livevideocallscreen.model.IceServerResponse;

import cz.msebera.android.httpclient.Header;

import ads.manager.AdManager;

import app.call.ui.AddTrackRunnable;
import app.call.ui.IceServerCallback;
import app.call.ui.OfferRunnable;
import app.call.ui.ReportUserDialogFragment;
import app.call.ui.StartRunnable;
import app.call.ui.TimeoutRunnable;
import app.call.ui.DotsAnimator;
import app.call.video.signaling.CallManager;
import app.call.video.signaling.CustomSdpObserver;

import app.video.chat.api.ApiConfig;
import app.video.chat.api.ApiResponse;
import app.video.chat.rtc.ApiClientHolder;
import app.video.chat.rtc.PeerObserver;

import gallery.app.silicon.photosvideo.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every field is public, and the activity itself is handed to AddTrackRunnable, OfferRunnable,
 * StartRunnable, TimeoutRunnable and IceServerCallback, so renaming or retyping a field can affect
 * those classes as well as the code here.
 */
public class WebrtcVideoCallActivity extends BaseActivity implements View.OnClickListener,
        CallManager.CallListener {
    public static final int DEFAULT_RESULT_CODE = 0;
    public RelativeLayout connectingLayout, callConnectedLayout;
    public ImageView muteAudioButton;
    public SurfaceViewRenderer localRenderer, remoteRenderer;
    public LinearLayout flagMessageLayout;
    public TextView inappropriateText, pornographicText, languageText, otherText, dotText;
    public AudioManager audioManager;
    public String reportReason;
    public EglBase eglBase;
    public List<IceServerResponse.IceServer> iceServerList;
    /**
     * Passed unchanged to RTCConfiguration in createPeerConnection, so it has to be filled before
     * that method runs; if it is still empty, the connection is created with no STUN or TURN
     * servers.
     */
    public List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();
    public PeerConnectionFactory peerConnectionFactory;
    public MediaConstraints audioConstraints;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public VideoCapturer videoCapturer;
    public AudioSource audioSource;
    public AudioTrack localAudioTrack;
    public SurfaceTextureHelper surfaceTextureHelper;
    public PeerConnection peerConnection;
    /**
     * isCallStarted starts false only as a field default. closeConnection sets isCallEnded, and
     * onBackPressed, onDestroy, the DISCONNECTED handler and addRemoteIceCandidate check it so
     * that they skip a teardown that has already run.
     */
    public boolean isCallStarted, isCallEnded = false;
    /**
     * Created in onCreate but not armed there. onOfferReceived arms timeoutRunnable for 8000 ms,
     * and onAddStream and finishCall cancel it.
     */
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    /**
     * Returns the layouts to the connecting state, hides the local preview, and restores the
     * microphone to unmuted with the speaker off. It cancels any pending timeout so the timeout
     * cannot fire after the call has already ended, and then passes an intent to
     * AdManager.showEndCallAd.
     */
    public final void finishCall() {
        connectingLayout.setVisibility(View.VISIBLE);
        callConnectedLayout.setVisibility(View.GONE);
        localRenderer.setVisibility(View.GONE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        if (timeoutHandler != null && timeoutRunnable != null)
            timeoutHandler.removeCallbacks(timeoutRunnable);

        // The RateAppActivity intent carrying FINISH_SCREEN is used only when the config exists,
        // showRateScreen is positive and nextAdCounter() returns 0. The return stops the ON_BACK
        // intent below from also being passed to showEndCallAd.
        if (AdManager.config != null && AdManager.config.showRateScreen > 0) {
            if (nextAdCounter() == 0) {
                Intent intent = new Intent(this, RateAppActivity.class);
                intent.putExtra("FINISH_SCREEN", true);
                AdManager.showEndCallAd(this, intent);
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("ON_BACK", true);
        AdManager.showEndCallAd(this, intent);
    }

    /**
     * Sends method=block together with the device id, the current channel and the reason. A
     * successful reply ends the call through finishCall.
     */
    public void blockUser(String reason) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "block");
        params.put("unique_id", CallManager.uniqueId);
        params.put("channel", CallManager.channel);
        params.put("reason", reason);


        client.get(ApiConfig.webrtcBaseUrl + "app_services.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // Every Java platform must support UTF-8, so this catch is not expected to run.
                String s = "";
                try {
                    s = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The body must be a JSON object with a string field named Message. Its text
                    // is stored in the static ApiResponse.responseMessage, shown to the user, and
                    // then the call is ended.
                    ApiResponse.responseMessage = jsonObject.getString("Message");
                    Toast.makeText(WebrtcVideoCallActivity.this, "" + ApiResponse.responseMessage, Toast.LENGTH_LONG).show();
                    finishCall();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or one with no Message field, is sent to onFailure
                    // by hand. The user then sees the failure toast and the call stays open.
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("onFailure", "Failurecode" + statusCode);
                Toast.makeText(WebrtcVideoCallActivity.this, "Unable to block the user, please try later", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Follows the same request and response handling as blockUser, but with method=report. A
     * successful report also ends the call through finishCall.
     */
    public void reportUser(String reason) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "report");
        params.put("unique_id", CallManager.uniqueId);
        params.put("channel", CallManager.channel);
        params.put("reason", reason);

        client.get(ApiConfig.webrtcBaseUrl + "app_services.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String s = "";
                try {
                    s = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ApiResponse.responseMessage = jsonObject.getString("Message");
                    Toast.makeText(WebrtcVideoCallActivity.this, "" + ApiResponse.responseMessage, Toast.LENGTH_LONG).show();

                    finishCall();

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("onFailure", "Failurecode" + statusCode);
                Toast.makeText(WebrtcVideoCallActivity.this, "Unable to report the user, please try later", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Makes two passes over the same device list, front-facing cameras first and then all others,
     * and returns the first capturer that createCapturer does not return as null. For example,
     * with the devices [back, front] the first pass returns the front camera's capturer.
     */
    public final VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d("WebrtcVideoCall", "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d("WebrtcVideoCall", "Creating front facing camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d("WebrtcVideoCall", "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d("WebrtcVideoCall", "Creating other camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Reached when there are no cameras or every createCapturer call returned null.
        // createPeerConnection accepts this case because it adds localVideoTrack only when that
        // track is non-null.
        return null;
    }

    /**
     * peerConnectionFactory and localAudioTrack must exist before this method is called.
     * localVideoTrack may be null, in which case the stream carries only audio.
     */
    public final void createPeerConnection() {
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(peerIceServers);
        // With TCP candidates disabled, gathering produces only UDP candidates. MAXBUNDLE together
        // with RTCP mux REQUIRE sends all media and RTCP over one transport.
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        // Continual gathering keeps collecting candidates after the initial round, so
        // onIceCandidate can still fire well after the call has connected.
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        peerConnection = peerConnectionFactory.createPeerConnection(configuration, new PeerObserver("localPeerCreation") {

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                AdManager.logDebug(tag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
                CallManager callManager = CallManager.getInstance();
                // Forward the local candidate to the remote peer over the signalling channel
                try {
                    // addRemoteIceCandidate on the other peer reads these same keys: id is the
                    // m-line mid, label is its index, and candidate is the SDP line. device_id
                    // identifies the sender.
                    JSONObject object = new JSONObject();
                    object.put("type", "candidate");
                    object.put("label", iceCandidate.sdpMLineIndex);
                    object.put("id", iceCandidate.sdpMid);
                    object.put("candidate", iceCandidate.sdp);
                    object.put("nikename", "");
                    object.put("device_id", CallManager.uniqueId);
                    callManager.socket.emit("message", object);
                } catch (Exception e) {
                    // If building or emitting the message fails, the error is only printed and
                    // that candidate never reaches the peer.
                    e.printStackTrace();
                }

            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                AdManager.logDebug(tag, "onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidates + "]");
                Log.e("WebrtcVideoCall", "onIceCandidatesRemoved: Candidate removed");
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                AdManager.logDebug(tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
                // Remote media has arrived, so the pending timeout is cancelled before it can
                // fire.
                if (timeoutHandler != null && timeoutRunnable != null)
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                // Only the first video track is rendered, and the stream must contain one.
                // Observer callbacks run on a WebRTC thread, so AddTrackRunnable is posted to the
                // UI thread to touch the views.
                VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
                runOnUiThread(new AddTrackRunnable(WebrtcVideoCallActivity.this, remoteVideoTrack));


            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                AdManager.logDebug(tag, "onRemoveStream() called with: mediaStream = [" + mediaStream + "]");
                Log.e("WebrtcVideoCall", "onRemoveStream: Removed");

            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                AdManager.logDebug(tag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
                Log.e("WebrtcVideoCall", "onIceConnectionChange: " + iceConnectionState.toString());
                // Matches the enum name exactly, so only DISCONNECTED triggers teardown and any
                // other state is only logged. The teardown is posted to the UI thread and skipped
                // if the call has already ended.
                if (iceConnectionState.toString().equals("DISCONNECTED")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCallEnded) {
                                closeConnection();
                            }
                        }
                    });
                }


            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
                Log.e("WebrtcVideoCall", "onConnectionChange: " + peerConnectionState.toString());
            }

            @Override
            public void onTrack(RtpTransceiver transceiver) {
                Log.e("WebrtcVideoCall", "onTrack: " + transceiver.isStopped());
            }

        });
        // A single local stream always carries the audio track; video is added only when a
        // capturer produced a track.
        MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream("102");
        mediaStream.addTrack(localAudioTrack);
        if (localVideoTrack != null) {
            mediaStream.addTrack(localVideoTrack);
        }
        peerConnection.addStream(mediaStream);
    }

    /**
     * Does nothing when audioManager is null. Otherwise it unmutes the microphone, keeps the
     * speaker on and restores the unmuted icon.
     */
    public final void enableAudio() {
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(true);
            muteAudioButton.setImageResource(R.drawable.ic_micropone);
        }
    }

    /**
     * Sets isCallEnded first, so a DISCONNECTED callback or incoming candidate that runs
     * afterwards does not start a second teardown. The factory, sources and tracks are kept until
     * onDestroy.
     */
    public final void closeConnection() {
        isCallEnded = true;
        try {
            if (peerConnection != null) {
                peerConnection.close();

            }
            // Nulled even when close was skipped, so that addRemoteIceCandidate's null check
            // treats the call as gone.
            peerConnection = null;
            if (videoCapturer != null) {
                videoCapturer.dispose();
                videoCapturer = null;
            }
            CallManager callManager = CallManager.getInstance();
            callManager.disconnect();
            finishCall();

        } catch (Exception e) {
            // An exception thrown before finishCall leaves the layouts unchanged, while
            // isCallEnded stays true.
            e.printStackTrace();
        }
    }

    /**
     * Both renderers share one EglBase context. This must run before any track is attached to
     * them, and onDestroy releases the renderers before releasing eglBase.
     */
    public final void initRenderers() {
        eglBase = EglBase.create();
        localRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        // Places the local preview surface above the remote one so the preview stays visible on
        // top.
        localRenderer.setZOrderMediaOverlay(true);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so pressing back never closes the screen directly. Once the call
        // has ended, pressing back does nothing here.
        if (!isCallEnded) {
            leaveChannel();
            closeConnection();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_main:
                // Tapping the main area only hides the flag message panel, and only if it is
                // visible.
                if (flagMessageLayout.getVisibility() == View.VISIBLE) {
                    flagMessageLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.ly_report:
                ReportUserDialogFragment.ReportListener listener = new ReportUserDialogFragment.ReportListener() {
                    @Override
                    public void onReport(String reason, boolean isBlock) {
                        // Choosing block asks for confirmation before blockUser sends the reason;
                        // a plain report is sent at once without a dialog.
                        if (isBlock) {
                            final Dialog dialog = new Dialog(WebrtcVideoCallActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.block_user_confirmation_dialog);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                            TextView yes = (TextView) dialog.findViewById(R.id.tv_yes);
                            TextView no = (TextView) dialog.findViewById(R.id.tv_no);

                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    blockUser(reason);
                                    dialog.dismiss();
                                }
                            });
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else reportUser(reason);
                    }
                };
                ReportUserDialogFragment reportDialog = new ReportUserDialogFragment();
                reportDialog.listener = listener;
                reportDialog.show(getSupportFragmentManager(), "report_user_dialog_fragment");
                break;
            case R.id.switchCamera:
                // Only camera capturers can switch cameras. The null handler means the result of
                // the switch is not reported back.
                if (videoCapturer instanceof CameraVideoCapturer) {
                    ((CameraVideoCapturer) videoCapturer).switchCamera(null);
                }
                break;
            case R.id.muteAudio:
                try {
                    // Toggles based on the system microphone mute state. Muting keeps the speaker
                    // on and swaps in the muted icon.
                    if (audioManager.isMicrophoneMute()) {
                        enableAudio();
                    } else {
                        audioManager.setMicrophoneMute(true);
                        audioManager.setSpeakerphoneOn(true);
                        muteAudioButton.setImageResource(R.drawable.ic_micropone_off);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btnCallEnd:
                // leaveChannel is started before closeConnection, so its request is built from
                // CallManager.channel before CallManager.disconnect runs. The request is not
                // awaited.
                leaveChannel();
                closeConnection();
                break;
            case R.id.ly_block:
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.block_user_confirmation_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                TextView yes = (TextView) dialog.findViewById(R.id.tv_yes);
                TextView no = (TextView) dialog.findViewById(R.id.tv_no);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A block made from the block button has no reason chosen, so an empty
                        // reason is sent.
                        blockUser("");
                        dialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.txt_inappropriate:
                // The assignment stores the tapped label's displayed text in reportReason and
                // sends that same text as the reason.
                reportUser(reportReason = inappropriateText.getText().toString());
                break;
            case R.id.txt_pornographic:
                reportUser(reportReason = pornographicText.getText().toString());
                break;
            case R.id.txt_language:
                reportUser(reportReason = languageText.getText().toString());
                break;
            case R.id.txt_other:
                reportUser(reportReason = otherText.getText().toString());
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_call_webrtc_user);
        connectingLayout = findViewById(R.id.connectingView);
        dotText = findViewById(R.id.tv_dot);
        callConnectedLayout = findViewById(R.id.rl_call_connected);
        remoteRenderer = findViewById(R.id.remoteVideoLl);
        localRenderer = findViewById(R.id.localVideo);
        muteAudioButton = findViewById(R.id.muteAudio);
        flagMessageLayout = findViewById(R.id.lin_flg_msg);
        inappropriateText = findViewById(R.id.txt_inappropriate);
        pornographicText = findViewById(R.id.txt_pornographic);
        languageText = findViewById(R.id.txt_language);
        otherText = findViewById(R.id.txt_other);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(false);
        // Calls start with the speaker on and the microphone unmuted, which matches the state
        // enableAudio restores.
        audioManager.setSpeakerphoneOn(true);
        muteAudioButton.setImageResource(R.drawable.ic_micropone);


        Handler handler = new Handler();
        // The dots animation first runs 1000 ms after creation.
        handler.postDelayed(new DotsAnimator(dotText, handler), 1000);

        // The timeout is prepared here but not started; onOfferReceived starts it.
        timeoutHandler = new Handler();
        timeoutRunnable = new TimeoutRunnable(WebrtcVideoCallActivity.this);

        // The renderers must be initialised before the ICE request, so they are ready when remote
        // tracks arrive.
        initRenderers();
        // Must be set before the ICE request, which passes it as its argument. Candidate messages,
        // blockUser and reportUser read it later.
        CallManager.uniqueId = AdManager.getDeviceId(WebrtcVideoCallActivity.this);
        // The holder is created lazily, and the Retrofit instance is built once per holder with
        // webrtcBaseUrl and Gson, then reused by later calls.
        if (ApiClientHolder.instance == null) {
            ApiClientHolder.instance = new ApiClientHolder();
        }
        ApiClientHolder holder = ApiClientHolder.instance;
        if (holder.retrofit == null) {
            holder.retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.webrtcBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        Retrofit retrofit = holder.retrofit;
        // The request is asynchronous, so onCreate returns before the ICE servers arrive and
        // IceServerCallback continues the setup.
        retrofit.create(IceServerApi.class).getIceServers(CallManager.uniqueId)
                .enqueue(new IceServerCallback(WebrtcVideoCallActivity.this));


    }

    @Override
    public void onDestroy() {
        // Tears down a call that is still open, so the peer connection and camera are released
        // before the objects they depend on are disposed.
        if (!isCallEnded) {
            closeConnection();
        }
        // Tracks are disposed before their sources, and the factory that created them last. The
        // renderers are released before eglBase, whose context they use.
        if (localVideoTrack != null) localVideoTrack.dispose();
        if (localAudioTrack != null) localAudioTrack.dispose();
        if (videoSource != null) videoSource.dispose();
        if (audioSource != null) audioSource.dispose();
        if (surfaceTextureHelper != null) surfaceTextureHelper.dispose();
        if (peerConnectionFactory != null) peerConnectionFactory.dispose();
        localRenderer.release();
        remoteRenderer.release();
        eglBase.release();
        super.onDestroy();
    }

    /**
     * Sends method=leave with only the channel. On success it clears CallManager.channel to an
     * empty string; a failure is only logged and leaves the channel unchanged.
     */
    public void leaveChannel() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "leave");
        params.put("channel", CallManager.channel);

        client.get(ApiConfig.webrtcBaseUrl + "app_services.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.e("onSuccess: ", " " + statusCode);
                try {
                    Log.e("response", new String(bytes, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                CallManager.channel = "";


            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("onFailure: ", " " + statusCode);
            }
        });
    }

    /**
     * The type value is lowercased to its canonical form, so for example "ANSWER" becomes "answer"
     * and maps to Type.ANSWER. peerConnection must already exist, and the result of setting the
     * description is reported to CustomSdpObserver.
     */
    public void applyRemoteDescription(JSONObject data) {
        try {
            SessionDescription sessionDescription = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(data.getString("type").toLowerCase()),
                    data.getString("sdp"));
            peerConnection.setRemoteDescription(new CustomSdpObserver("localSetRemote"), sessionDescription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same id, label and candidate keys that onIceCandidate sends; label must parse as
     * an int.
     */
    public void addRemoteIceCandidate(JSONObject data) {
        Log.e("WebrtcVideoCall", "onIceCandidateReceived: " + "Candidate Received" + data.toString());

        try {
            AdManager.logDebug("WebrtcVideoCall", "onIceCandiateReceived : " + data.toString());
            AdManager.logDebug("WebrtcVideoCall", "ID  : " + data.getString("id"));
            AdManager.logDebug("WebrtcVideoCall", "label  : " + data.getString("label"));
            AdManager.logDebug("WebrtcVideoCall", "candidate  : " + data.getString("candidate"));

            if (peerConnection != null) {
                // Every candidate added switches the screen to the connected layout without
                // waiting for ICE to finish connecting.
                peerConnection.addIceCandidate(new IceCandidate(data.getString("id"), data.getInt("label"), data.getString("candidate")));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectingLayout.setVisibility(View.GONE);
                        callConnectedLayout.setVisibility(View.VISIBLE);
                        localRenderer.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                // A candidate that arrives while there is no peer connection ends the call, unless
                // it has already ended.
                Log.e("WebrtcVideoCall", "onIceCandidateReceived: " + "else");
                if (!isCallEnded) {
                    closeConnection();
                }

            }
        } catch (JSONException e) {
            Log.e("SignallingClient", "Failed : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void onOfferReceived(JSONObject data) {
        Log.e("WebrtcVideoCall", "onOfferReceived: ");
        // Removing the callback before posting restarts the clock, so each offer gets a fresh 8000
        // ms window that onAddStream or finishCall can cancel.
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 8000);
        }
        try {
            // Only the sdp string goes to OfferRunnable on the UI thread; optString gives an empty
            // string when that key is missing.
            runOnUiThread(new OfferRunnable(WebrtcVideoCallActivity.this, data.optString("sdp")));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SignallingClient", e.getMessage());
        }
    }

    /**
     * Posts StartRunnable to the UI thread; if posting throws, the error is only logged.
     */
    public void tryToStart() {
        try {
            runOnUiThread(new StartRunnable(WebrtcVideoCallActivity.this));
        } catch (Exception ex) {
            Log.e("WebrtcVideoCall", "onTryToStart: " + ex.getMessage());
        }


    }
}
