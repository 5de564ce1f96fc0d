package app.video.chat.rtc;

import retrofit2.Retrofit;

public class ApiClientHolder {
    public static ApiClientHolder instance;
    public Retrofit retrofit;
}
