package app.call.ui;

import android.Manifest;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

import app.video.chat.api.ApiResponse;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFetchHandler extends AsyncHttpResponseHandler {

    public final AgoraVideoCallActivity activity;

    public ChannelFetchHandler(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject response = new JSONObject(new String(responseBody, "UTF-8"));
            ApiResponse.responseMessage = response.optString("Message");
            ApiResponse.channelName = response.optString("channel");
            ApiResponse.appId = response.optString("app_id");
            ApiResponse.token = response.optString("token");
            ApiResponse.userStatus = response.optString("user_status");
            ApiResponse.blockTitle = response.optString("block_title");
            ApiResponse.blockMessage = response.optString("block_message");
            ApiResponse.blockButtonText = response.optString("block_button_text");
            ApiResponse.externalUrl = response.optString("external_url");
        } catch (UnsupportedEncodingException | JSONException e) {
            onFailure(statusCode, headers, responseBody, e);
            return;
        }
        if (ApiResponse.userStatus.equals("0")) {
            activity.finish();
        } else if (AgoraVideoCallActivity.checkOrRequestPermission(activity, Manifest.permission.RECORD_AUDIO, 22)
                && AgoraVideoCallActivity.checkOrRequestPermission(activity, Manifest.permission.CAMERA, 22)
                && AgoraVideoCallActivity.checkOrRequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 22)) {
            activity.setupAndJoinChannel();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(activity, "Unable to get a channel, please try later", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
