/* Stand-in for the game's C++ library cocos2dcpp (not here): each native method writes an android.util.Log line, tag cocos2dcpp. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_EliminateCandy_buySuccess(JNIEnv *env, jclass cls, jint param) {
    char text[32];
    snprintf(text, sizeof text, "buySuccess %d", param);
    logLine(env, text);
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_ExitGame(JNIEnv *env, jclass cls) {
    logLine(env, "ExitGame");
}
