// Stand-in for WebRTC's camera capturer (org.webrtc.CameraCapturer): no camera; tracks the device in use
// and tells its observer when capture starts and stops.
package org.webrtc;

import android.content.Context;

class CameraCapturer implements CameraVideoCapturer {

    final CameraEnumerator enumerator;
    String deviceName;
    CapturerObserver observer;
    boolean capturing;

    CameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            observer.onCapturerStopped();
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name) != enumerator.isFrontFacing(deviceName)) {
                deviceName = name;
                break;
            }
        }
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
        }
    }
}
