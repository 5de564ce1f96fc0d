// Stand-in for Firebase Remote Config's ConfigFetchHandler (obfuscated d.e.d.y.q.l_2): h = metadata client
// (a = its SharedPreferences), j = default minimum fetch interval, f = fetched-configs cache (b() = get()),
// c = executor. Fetches GET backend.url + "remote-config" (a JSON object of string values).
package d.e.d.y.q;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class l_2 {

    public static final long j = 43200L;

    public final Executor c;
    public final n h;
    public final e f = new e();

    public l_2(Executor c, SharedPreferences metadata) {
        this.c = c;
        h = new n(metadata);
    }

    public JSONObject a(Task<JSONObject> cached, long minimumFetchInterval) throws Exception {
        JSONObject values = cached.getResult();
        if (values != null && System.currentTimeMillis() - h.a.getLong("last_fetch_time_in_millis", 0L) < minimumFetchInterval * 1000L) {
            return values;
        }
        try (InputStream in = new URL(System.getProperty("backend.url") + "remote-config").openStream()) {
            values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        f.a = values;
        h.a.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit();
        return values;
    }

    public static class n {
        public final SharedPreferences a;

        n(SharedPreferences a) {
            this.a = a;
        }
    }

    public static class e {
        public volatile JSONObject a;

        public Task<JSONObject> b() {
            return Tasks.forResult(a);
        }
    }
}
