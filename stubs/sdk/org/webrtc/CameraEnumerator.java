// Stand-in for WebRTC (org.webrtc.CameraEnumerator): the device's two cameras, "0" at the back and "1" in front.
package org.webrtc;

public interface CameraEnumerator {

    default String[] getDeviceNames() {
        return new String[]{"0", "1"};
    }

    default boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    default CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName);
    }
}
