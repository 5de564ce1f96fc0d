// Stand-in for Firebase (com.google.firebase.FirebaseApp) under the app's obfuscated names:
// b() = getInstance(), a() = checkNotDeleted(), d_4 = componentRuntime (n.a(Class) = get(Class)).
package d.e.d;

import android.app.ActivityThread;
import android.content.Context;

import d.e.d.y.p;

import java.util.HashMap;
import java.util.Map;

public class h_2 {

    static h_2 instance;

    public final Context context;
    public final n d_4 = new n();

    h_2(Context context) {
        this.context = context;
        d_4.components.put(p.class, new p(context));
    }

    public static synchronized h_2 b() {
        if (instance == null || instance.context != ActivityThread.currentApplication()) {
            instance = new h_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    public void a() {
        if (context != ActivityThread.currentApplication()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public static class n {
        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
