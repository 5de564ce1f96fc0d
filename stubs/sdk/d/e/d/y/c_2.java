// Stand-in for the continuation in FirebaseRemoteConfig.fetchAndActivate() (obfuscated d.e.d.y.c_2): activates.
package d.e.d.y;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class c_2 implements SuccessContinuation<Void, Boolean> {

    final j_2 config;

    public c_2(j_2 config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return config.a();
    }
}
