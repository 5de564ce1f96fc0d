// Stand-in for Firebase Remote Config's RemoteConfigComponent (obfuscated d.e.d.y.p): c() = getDefault().
package d.e.d.y;

import android.content.Context;

import d.e.d.y.q.l_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class p {

    static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firebase-remote-config");
        thread.setDaemon(true);
        return thread;
    });

    final j_2 config;

    public p(Context context) {
        config = new j_2(executor, new l_2(executor, context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE)));
    }

    public j_2 c() {
        return config;
    }
}
