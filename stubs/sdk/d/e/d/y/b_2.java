// Stand-in for the continuation in FirebaseRemoteConfig.fetch() (obfuscated d.e.d.y.b_2): drops the fetch response.
package d.e.d.y;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class b_2 implements SuccessContinuation<JSONObject, Void> {

    public static final b_2 a = new b_2();

    @Override
    public Task<Void> then(JSONObject response) {
        return Tasks.forResult(null);
    }
}
