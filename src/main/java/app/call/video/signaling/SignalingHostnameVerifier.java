package app.call.video.signaling;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SignalingHostnameVerifier implements HostnameVerifier {

    public static final SignalingHostnameVerifier INSTANCE = new SignalingHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
