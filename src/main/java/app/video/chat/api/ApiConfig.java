package app.video.chat.api;

public class ApiConfig {
    public static String webrtcBaseUrl = "";
    public static String agoraApiUrl = "";
    public static boolean activityResumed;
}
