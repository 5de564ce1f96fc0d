/* native-lib: the app's JNI library. stringFromJNI hands SplashActivity the base URL of the
 * ad-configuration backend, hidden as SplashActivity decodes it: the URL in Base64, with each
 * character of it at an odd index. BASE_URL is the build setting (pom.xml, backend.url). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#ifndef BASE_URL
#define BASE_URL "http://127.0.0.1:18480/"
#endif

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jstring JNICALL
Java_com_solvevia_livevideocallscreen_activity_SplashActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    const unsigned char *in = (const unsigned char *) BASE_URL;
    size_t n = strlen(BASE_URL), e = 0;
    char *enc = malloc(4 * ((n + 2) / 3) + 1);
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = in[i] << 16 | (i + 1 < n ? in[i + 1] << 8 : 0) | (i + 2 < n ? in[i + 2] : 0);
        enc[e++] = B64[v >> 18 & 63];
        enc[e++] = B64[v >> 12 & 63];
        enc[e++] = i + 1 < n ? B64[v >> 6 & 63] : '=';
        enc[e++] = i + 2 < n ? B64[v & 63] : '=';
    }
    char *hidden = malloc(2 * e + 1);
    for (size_t i = 0; i < e; i++) {
        hidden[2 * i] = B64[(i * 7 + 3) % 64];
        hidden[2 * i + 1] = enc[i];
    }
    hidden[2 * e] = 0;
    jstring result = (*env)->NewStringUTF(env, hidden);
    free(enc);
    free(hidden);
    return result;
}
