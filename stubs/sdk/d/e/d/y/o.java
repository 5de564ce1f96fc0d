// Stand-in for FirebaseRemoteConfigSettings (obfuscated d.e.d.y.o) and its Builder (o.b_2):
// a = minimumFetchIntervalInSeconds; new o(builder, null) = builder.build().
package d.e.d.y;

import d.e.d.y.q.l_2;

public class o {

    public final long a;

    public o(b_2 builder, Void unused) {
        a = builder.a;
    }

    public static class b_2 {
        public long a = l_2.j;
    }
}
