// Stand-in for the task body of FirebaseRemoteConfig.setConfigSettingsAsync (obfuscated d.e.d.y.a):
// stores the settings in the fetch metadata.
package d.e.d.y;

import java.util.concurrent.Callable;

public class a implements Callable<Void> {

    final j_2 config;
    final o settings;

    public a(j_2 config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
        return null;
    }
}
