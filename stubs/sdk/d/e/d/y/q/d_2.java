// Stand-in for the continuation in ConfigFetchHandler.fetch(long) (obfuscated d.e.d.y.q.d_2):
// fetches unless the cached values are younger than the minimum fetch interval.
package d.e.d.y.q;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class d_2 implements Continuation<JSONObject, Task<JSONObject>> {

    final l_2 handler;
    final long minimumFetchInterval;

    public d_2(l_2 handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Task<JSONObject> then(Task<JSONObject> cached) throws Exception {
        return Tasks.forResult(handler.a(cached, minimumFetchInterval));
    }
}
