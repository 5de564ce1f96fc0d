// Stand-in for FirebaseRemoteConfig (obfuscated d.e.d.y.j_2): b = executor, f = fetchHandler,
// a(String) = getString(key), a() = activate().
package d.e.d.y;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.e.d.y.q.l_2;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public class j_2 {

    public final Executor b;
    public final l_2 f;
    volatile JSONObject activated;

    j_2(Executor b, l_2 f) {
        this.b = b;
        this.f = f;
    }

    public String a(String key) {
        JSONObject values = activated;
        return values == null ? "" : values.optString(key, "");
    }

    public Task<Boolean> a() {
        JSONObject fetched = f.f.a;
        boolean changed = fetched != null && fetched != activated;
        if (changed) {
            activated = fetched;
        }
        return Tasks.forResult(changed);
    }
}
