// Stand-in for Agora RTC 3.x (io.agora.rtc.IRtcEngineEventHandler): the engine callbacks the call screen uses;
// like the SDK's, each does nothing unless overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
