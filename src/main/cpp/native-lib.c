/*
 * KeyManager's native library. The keys it served were strings that the original build hid; they
 * are not part of this source, so both functions give no key (null).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_brarerix_distributed_utils_KeyManager_getGoogleApiKey(JNIEnv *env, jobject thiz) {
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_brarerix_distributed_utils_KeyManager_getAccessKey(JNIEnv *env, jobject thiz, jstring salt) {
    return NULL;
}
