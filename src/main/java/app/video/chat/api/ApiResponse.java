package app.video.chat.api;

public class ApiResponse {
    public static String responseMessage = "";
    public static String appId = "";
    public static String token = "";
    public static String channelName = "";
    public static String userStatus = "";
    public static String blockMessage = "";
    public static String blockTitle = "";
    public static String blockButtonText = "";
    public static String externalUrl = "";
}
