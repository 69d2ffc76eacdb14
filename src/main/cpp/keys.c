/*
 * The native library "keys" that Helper/MyNativeMethods loads. Each method returns the URL of one
 * endpoint of the app's server: the base URL of the setting "thatsme.server" (a Java system
 * property; default the stand-in server on this machine) followed by the endpoint's name.
 */
#include <jni.h>
#include <stdio.h>

static jstring endpoint(JNIEnv *env, const char *name) {
    char url[512];
    const char *base = "http://127.0.0.1:8089/";
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "thatsme.server"), (*env)->NewStringUTF(env, base));
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(url, sizeof url, "%s%s", chars, name);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return (*env)->NewStringUTF(env, url);
}

#define ENDPOINT(name) \
    JNIEXPORT jstring JNICALL Java_com_acme_thatsmenfp_Helper_MyNativeMethods_##name( \
            JNIEnv *env, jobject self) { return endpoint(env, #name); }

ENDPOINT(registerUser)
ENDPOINT(loginUser)
ENDPOINT(logout)
ENDPOINT(sendOTP)
ENDPOINT(verifyOTP)
ENDPOINT(resetPassword)
ENDPOINT(getQuestion)
ENDPOINT(getNews)
ENDPOINT(getMarkers)
ENDPOINT(UpdateFirebaseToken)
ENDPOINT(getUserProfile)
ENDPOINT(updateUserProfile)
ENDPOINT(loginCheck)
ENDPOINT(ChangePassword)
ENDPOINT(getSinkData)
ENDPOINT(storeAudit)
ENDPOINT(updateGFiles)
ENDPOINT(getGfiles)
ENDPOINT(getLanguages)
