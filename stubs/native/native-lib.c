/* Stand-in for the app's native library libnative-lib: the real one hides a salt that is not reproduced here. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_galberex_yikatong_util_JniLehelper_getString(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
