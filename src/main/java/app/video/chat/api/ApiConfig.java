package app.video.chat.api;

public class ApiConfig {
    public static String baseUrl = "";
    public static String apiBaseUrl = "";
    public static boolean activityResumed;
}
