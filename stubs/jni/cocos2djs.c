/*
 * Stand-in for the game's native library libcocos2djs: the Cocos2d-x engine and the game's script
 * are not rebuilt here. It implements JNITools.NativeCallBack by writing each callback string to
 * android.util.Log under the tag "cocos2djs", as native code logs on Android.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_welvavex_runningHero_JNITools_NativeCallBack(JNIEnv *env, jclass tools, jstring function)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2djs"), function);
}
