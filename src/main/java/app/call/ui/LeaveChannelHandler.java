package app.call.ui;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

import app.video.chat.api.ApiResponse;

import cz.msebera.android.httpclient.Header;

public class LeaveChannelHandler extends AsyncHttpResponseHandler {

    public final AgoraVideoCallActivity activity;

    public LeaveChannelHandler(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e(AgoraVideoCallActivity.TAG, "leave: " + new String(responseBody));
        ApiResponse.channelName = "";
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e(AgoraVideoCallActivity.TAG, "leave failed: " + statusCode);
    }
}
