/*
 * Runs a one-to-one video call. onCreate wires up the reason, report and block controls, starts
 * the waiting-dots animation and asks the server for a channel. setupAndJoinChannel builds the RTC
 * engine and local preview, then joins using the device id as the account; it is reached here once
 * all three permissions are granted for request code 22. Engine callbacks are posted back to the
 * UI thread: the first decoded remote frame reveals the controls, and a remote user going offline
 * ends the call. Hanging up, back, and successful report or block all end in finishCall. Channel,
 * token and app id come from static ApiResponse fields.
 */
package com.solvevia.livevideocallscreen.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.call.ui.BlockUserClickListener;
import app.call.ui.ChannelFetchHandler;
import app.call.ui.DotsAnimator;
import app.call.ui.HideReportClickListener;
import app.call.ui.InappropriateClickListener;
import app.call.ui.LanguageReasonClickListener;
import app.call.ui.LeaveChannelHandler;
import app.call.ui.OtherReasonClickListener;
import app.call.ui.PermissionDeniedRunnable;
import app.call.ui.PornographicClickListener;
import app.call.ui.ReportSuccessClickListener;
import app.call.ui.ReportUserClickListener;

import ads.manager.AdConfig;
import ads.manager.AdManager;
import ads.manager.AdPosition;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.video.chat.api.ApiConfig;
import app.video.chat.api.ApiResponse;

import gallery.app.silicon.photosvideo.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class AgoraVideoCallActivity extends BaseActivity {

    public static final String TAG = AgoraVideoCallActivity.class.getSimpleName();
    /**
     * These are requested as one batch, and onRequestPermissionsResult expects exactly three
     * results in this same order.
     */
    public static final String[] PERMISSIONS;

    public RtcEngine rtcEngine;
    /**
     * Set by onCallClicked after leaving the channel, so onDestroy does not call leaveChannel a
     * second time.
     */
    public boolean leftChannel;
    /**
     * Current local mute state, toggled by onLocalAudioMuteClicked and mirrored by the mute icon.
     */
    public boolean audioMuted;

    public FrameLayout localVideoContainer;
    public RelativeLayout remoteVideoContainer;
    public RelativeLayout controlPanel;
    public RelativeLayout iconPadding;
    public ImageView callButton;
    public ImageView muteButton;
    public TextView messageText;
    public TextView dotText;
    public TextView inappropriateText;
    public TextView pornographicText;
    public TextView languageText;
    public TextView otherText;
    public LinearLayout blockLayout;
    public LinearLayout reportLayout;
    public LinearLayout flagMessageLayout;
    public RelativeLayout videoChatView;

    /**
     * Both renderer views are set to null once removed, so a later hang-up or offline event skips
     * removing them again.
     */
    public SurfaceView localSurfaceView;
    public SurfaceView remoteSurfaceView;
    public String channelName;
    public String reportReason;

    static {
        PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Checks a single permission, but if it is missing it requests the whole PERMISSIONS array. It
     * returns the state before the request, so false means the answer arrives later through
     * onRequestPermissionsResult with this request code.
     */
    public static boolean checkOrRequestPermission(AgoraVideoCallActivity activity, String permission, int requestCode) {
        boolean hasPermission = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
        }
        return hasPermission;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of the call window and blanks it in
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_call_agora_user);
        localVideoContainer = (FrameLayout) findViewById(R.id.local_video_view_container);
        remoteVideoContainer = (RelativeLayout) findViewById(R.id.remote_video_view_container);
        controlPanel = (RelativeLayout) findViewById(R.id.control_panel);
        iconPadding = (RelativeLayout) findViewById(R.id.icon_padding);
        callButton = (ImageView) findViewById(R.id.btn_call);
        muteButton = (ImageView) findViewById(R.id.btn_mute);

        messageText = (TextView) findViewById(R.id.txt_msg);
        dotText = (TextView) findViewById(R.id.txt_dot);
        flagMessageLayout = (LinearLayout) findViewById(R.id.lin_flg_msg);
        inappropriateText = (TextView) findViewById(R.id.txt_inappropriate);
        pornographicText = (TextView) findViewById(R.id.txt_pornographic);
        languageText = (TextView) findViewById(R.id.txt_language);
        otherText = (TextView) findViewById(R.id.txt_other);


        // Each report-reason label gets its own listener, with this activity as the callback
        // target.
        inappropriateText.setOnClickListener(new InappropriateClickListener(this));
        pornographicText.setOnClickListener(new PornographicClickListener(this));
        languageText.setOnClickListener(new LanguageReasonClickListener(this));
        otherText.setOnClickListener(new OtherReasonClickListener(this));

        flagMessageLayout.setOnClickListener(new ReportSuccessClickListener(this));
        videoChatView = findViewById(R.id.lin_video_chat_view);
        // Taps on the video area go to HideReportClickListener, bound to this activity.
        videoChatView.setOnClickListener(new HideReportClickListener(this));

        blockLayout = (LinearLayout) findViewById(R.id.ly_block);
        reportLayout = (LinearLayout) findViewById(R.id.ly_report);


        blockLayout.setOnClickListener(new BlockUserClickListener(this));
        reportLayout.setOnClickListener(new ReportUserClickListener(this));

        // onCreate runs on the main thread, so this handler posts to the UI thread; the dot
        // animator first runs one second later and is given the handler as well.
        final Handler handler = new Handler();
        handler.postDelayed(new DotsAnimator(dotText, handler), 1000L);


        AsyncHttpClient client = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        // The caller is identified by device id, package name and a fixed version string "2.7".
        // The same device id later becomes the user account in joinChannelWithUserAccount.
        params.put("unique_id", AdManager.getDeviceId(getApplicationContext()));
        params.put("bundle_id", getPackageName());
        params.put("app_version", "2.7");

        messageText.setText("Getting channel");
        // The request is asynchronous and its response goes to ChannelFetchHandler; the status
        // text shows progress until the first remote frame hides it.
        client.get(ApiConfig.agoraApiUrl + "?method=getChannel", params, new ChannelFetchHandler(this));
    }

    /**
     * Works only while the network is available; otherwise it shows a toast and does nothing else.
     */
    public final void setupAndJoinChannel() {
        if (AdManager.isNetworkAvailable(this)) {
            // RtcEngine.destroy is static and releases the single engine, so any previous engine
            // is torn down before a new one is created with the server app id and this activity's
            // event handler.
            if (rtcEngine != null) {
                RtcEngine.destroy();
            }
            try {
                rtcEngine = RtcEngine.create(this, ApiResponse.appId, rtcEventHandler);
            } catch (Exception e) {
                // A creation failure is rethrown as a RuntimeException whose message carries the
                // full stack trace.
                throw new RuntimeException(new StringBuilder("NEED TO check rtc sdk init fatal error\n").append(Log.getStackTraceString(e)).toString());
            }

            Log.e(TAG, "setupVideoConfig");
            rtcEngine.enableVideo();
            // The encoder is set to 640x360 at 15 fps with standard bitrate, and fixed portrait so
            // the sent stream does not rotate with the device.
            VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
            rtcEngine.setVideoEncoderConfiguration(encoderConfiguration);
            Log.e(TAG, "setupVideoConfig");
            localSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
            // Media-overlay Z order puts the local preview surface above the remote video surface,
            // so the small preview stays visible.
            localSurfaceView.setZOrderMediaOverlay(true);
            localVideoContainer.addView(localSurfaceView);
            // Render mode 1 is RENDER_MODE_HIDDEN, which fills the view and crops, and uid 0
            // denotes the local user.
            rtcEngine.setupLocalVideo(new VideoCanvas(localSurfaceView, 1, 0));
            // Uses the token and channel name from ApiResponse; success is reported through
            // onJoinChannelSuccess.
            rtcEngine.joinChannelWithUserAccount(ApiResponse.token, ApiResponse.channelName, AdManager.getDeviceId(getApplicationContext()));
        } else {
            Toast.makeText(this, "Please check your internet connection...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * These callbacks arrive on an SDK thread, which is why each view change is posted with
     * runOnUiThread.
     */
    public final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int err) {
            super.onError(err);
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AdPosition adPosition= AdPosition.SMALL;

                    // Searches for an existing child tagged with this uid, so a repeated decode
                    // event for the same user does not add a second renderer.
                    int childCount = remoteVideoContainer.getChildCount();
                    View remoteViewCanvas = null;
                    for (int i = 0; i < childCount; i++) {
                        View childView = remoteVideoContainer.getChildAt(i);
                        if (childView.getTag() instanceof Integer) {
                            if (((Integer) childView.getTag()).intValue() == uid) {
                                remoteViewCanvas = childView;
                            }
                        }
                    }

                    if (remoteViewCanvas == null) {
                        remoteSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
                        remoteVideoContainer.addView(remoteSurfaceView);
                        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurfaceView, 1, uid));
                        // The tag lets later decode events find this view; remoteSurfaceView holds
                        // the latest remote view, which onUserOffline and onCallClicked remove.
                        remoteSurfaceView.setTag(Integer.valueOf(uid));
                    }

                    // The block and report controls, call panel and local preview appear only once
                    // remote video is showing; the waiting text and dots are hidden at the same
                    // moment.
                    blockLayout.setVisibility(View.VISIBLE);
                    reportLayout.setVisibility(View.VISIBLE);
                    controlPanel.setVisibility(View.VISIBLE);
                    iconPadding.setVisibility(View.VISIBLE);
                    localVideoContainer.setVisibility(View.VISIBLE);
                    messageText.setVisibility(View.GONE);
                    dotText.setVisibility(View.GONE);
                    // The small bottom ad is shown only when config exists and smallNativeBottom
                    // is 1, and the preload flag is read the same way as elsewhere.
                    if (AdManager.config != null && AdManager.config.smallNativeBottom==1) {
                        if (AdManager.config.isPreloadNativeAds != null && AdManager.config.isPreloadNativeAds.trim().length() > 0 && AdManager.config.isPreloadNativeAds.trim().equals("1"))
                            AdManager.loadNativeAd(AgoraVideoCallActivity.this, (LinearLayout) findViewById(R.id.adsLayout), adPosition.name(), false);
                        else
                            AdManager.loadNativeAdNow(AgoraVideoCallActivity.this, (LinearLayout) findViewById(R.id.adsLayout), adPosition.name(), false);
                    }
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Joining only means the local side is in the channel; this text stays until
                    // the first remote frame hides it.
                    messageText.setText("Connecting channel");
                }
            });
        }

        @Override
        public void onUserOffline(int uid, final int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A remote user going offline ends the call whatever the reason value, after
                    // its renderer is removed.
                    if (remoteSurfaceView != null) {
                        remoteVideoContainer.removeView(remoteSurfaceView);
                    }
                    remoteSurfaceView = null;
                    AgoraVideoCallActivity.this.finishCall();
                }
            });
        }
    };

    /**
     * A rate screen is reached only when showRateScreen is positive and nextAdCounter returns 0.
     * For example, showRateScreen 3 makes the counter go 1, 2, 0 from zero, so every third call
     * ends with an intent to RateAppActivity carrying FINISH_SCREEN. All other calls pass an empty
     * intent with ON_BACK to the end-call ad.
     */
    public void finishCall() {
        AdConfig adConfig = AdManager.config;
        if (adConfig != null && adConfig.showRateScreen > 0 && this.nextAdCounter() == 0) {
            Intent redirectIntent = new Intent(this, RateAppActivity.class);
            redirectIntent.putExtra("FINISH_SCREEN", true);
            AdManager.showEndCallAd(this, redirectIntent);
            return;
        }
        Intent redirectIntent = new Intent();
        redirectIntent.putExtra("ON_BACK", true);
        AdManager.showEndCallAd(this, redirectIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaves the channel only if onCallClicked has not already done so; the engine is
        // destroyed in either case.
        if (!leftChannel && rtcEngine != null) {
            rtcEngine.leaveChannel();
        }

        if (rtcEngine != null) {
            RtcEngine.destroy();
        }
    }

    public void onLocalAudioMuteClicked(View v) {
        try {
            // The flag is flipped first and then pushed to the engine and the icon; a missing
            // engine or SDK error is caught and only logged.
            audioMuted = !audioMuted;
            rtcEngine.muteLocalAudioStream(audioMuted);
            int res = audioMuted ? R.drawable.ic_micropone_off : R.drawable.ic_micropone;
            muteButton.setImageResource(res);
        } catch (Exception e) {
            Log.e("onLocalAudioMuteClicked", "not supported");
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 22 is handled, and all three results must be granted in the order of
        // PERMISSIONS.
        if (requestCode == 22) {
            if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                setupAndJoinChannel();
            } else {
                // Joins the permission names with "/" after "Need permissions ", drops the
                // trailing slash, shows the message and closes the screen.
                final StringBuilder stringBuilder = new StringBuilder("Need permissions ");
                for (String permission : PERMISSIONS) {
                    stringBuilder.append(permission).append("/");
                }
                runOnUiThread(new PermissionDeniedRunnable(this, stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString()));
                finish();
            }
        }
    }


    /**
     * The server leave request is asynchronous and is not awaited. Meanwhile both renderers are
     * removed, the RTC channel is left and leftChannel is set before finishCall.
     */
    public void onCallClicked(View view) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("channel", ApiResponse.channelName);
        client.get(ApiConfig.agoraApiUrl + "?method=leave", params, new LeaveChannelHandler(this));

        if (localSurfaceView != null) {
            localVideoContainer.removeView(localSurfaceView);
        }
        localSurfaceView = null;
        if (remoteSurfaceView != null) {
            remoteVideoContainer.removeView(remoteSurfaceView);
        }
        this.remoteSurfaceView = null;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        leftChannel = true;
        finishCall();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared static resumed flag on each resume.
        ApiConfig.activityResumed = true;
    }

    public void onSwitchCameraClicked(View view) {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated as hanging up, so leaving this screen always runs the full leave
        // sequence.
        onCallClicked(callButton);
    }

    /**
     * Posts a report with the method in the body, together with device id, channel and reason. On
     * success the server's "Message" field is shown and the call ends. A body that cannot be
     * parsed is routed into onFailure, which only shows a toast and keeps the call running.
     */
    public void reportUser(String message) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "report");
        params.put("unique_id", AdManager.getDeviceId(getApplicationContext()));
        params.put("channel", ApiResponse.channelName);
        params.put("reason", message);

        messageText.setText("Getting channel");

        client.post(ApiConfig.agoraApiUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


                String str = new String("");
                try {
                    str = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                try {
                    JSONObject response = new JSONObject(str);
                    ApiResponse.responseMessage = response.getString("Message");
                    Toast.makeText(AgoraVideoCallActivity.this, "" + ApiResponse.responseMessage, Toast.LENGTH_LONG).show();
                    AgoraVideoCallActivity.this.finishCall();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                Log.e("onFailure", "postgetdataFailurecode" + statusCode);
                Toast.makeText(AgoraVideoCallActivity.this, "Unable to report the user, please try later", Toast.LENGTH_LONG).show();

            }

        });

    }


    /**
     * Follows the same flow as reportUser but with method "block", and takes the device id from
     * the activity context.
     */
    public void blockUser(String message) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "block");
        params.put("unique_id", AdManager.getDeviceId(this));
        params.put("channel", ApiResponse.channelName);
        params.put("reason", message);

        client.post(ApiConfig.agoraApiUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                JSONObject response = null;


                String str = new String("");
                try {
                    str = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                try {
                    response = new JSONObject(str);
                    ApiResponse.responseMessage = response.getString("Message");
                    Toast.makeText(AgoraVideoCallActivity.this, "" + ApiResponse.responseMessage, Toast.LENGTH_LONG).show();
                    AgoraVideoCallActivity.this.finishCall();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseBody, e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                Log.e("onFailure", "Failurecode" + statusCode);
                Toast.makeText(AgoraVideoCallActivity.this, "Unable to block the user, please try later", Toast.LENGTH_LONG).show();
            }

        });

    }


}
