/*
 * Stand-in for the app's native library "native-lib" (loaded by network.RetrofitClient).
 * The real library is not part of this project. Each base-URL function returns this machine's
 * content server setting, the JVM system property "app.server" (default http://127.0.0.1:8080);
 * userUrlFromJNI returns the property "app.server.key" (default empty). No other value is held.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, fallback));
}

#define SERVER(fn) JNIEXPORT jstring JNICALL \
    Java_com_brivorio_birthdayreelmaker_network_RetrofitClient_##fn(JNIEnv *env, jclass cls) { \
        return property(env, "app.server", "http://127.0.0.1:8080"); }

SERVER(baseJNI)
SERVER(baseFromJNI)
SERVER(baseToJNI)
SERVER(baseUrlFromJNI)

JNIEXPORT jstring JNICALL
Java_com_brivorio_birthdayreelmaker_network_RetrofitClient_userUrlFromJNI(JNIEnv *env, jclass cls) {
    return property(env, "app.server.key", "");
}

/* No caller in the app; the real filter graph is not known, so none is given. */
JNIEXPORT jstring JNICALL
Java_com_brivorio_birthdayreelmaker_network_RetrofitClient_getFilterComplex(JNIEnv *env, jclass cls, jstring url) {
    return (*env)->NewStringUTF(env, "");
}
