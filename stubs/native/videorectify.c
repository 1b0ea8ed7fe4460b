/* Stand-in for the camera SDK's native library "videorectify" (lens undistortion behind RectifyHDecoder).
 * It rectifies nothing: each entry point reports success and leaves the frame as it is. */
#include <jni.h>

#define F(name) Java_com_selrevio_imagetransmission_decoder_RectifyHDecoder_##name
JNIEXPORT jint JNICALL F(nativeInit)(JNIEnv *e, jobject o) { return 0; }
JNIEXPORT jint JNICALL F(nativeInitializeMatrix)(JNIEnv *e, jobject o, jint w, jint h, jdoubleArray m, jdoubleArray d) { return 0; }
JNIEXPORT jint JNICALL F(undistortYuv420Planner)(JNIEnv *e, jobject o, jbyteArray b, jint w, jint h, jdoubleArray m, jdoubleArray d) { return 0; }
JNIEXPORT jint JNICALL F(undistortYuv420sp)(JNIEnv *e, jobject o, jbyteArray b, jint w, jint h, jdoubleArray m, jdoubleArray d) { return 0; }
JNIEXPORT jint JNICALL F(nativeIsSurfaceAvailable)(JNIEnv *e, jobject o) { return 0; }
JNIEXPORT jint JNICALL F(nativeUpdateSurface)(JNIEnv *e, jobject o, jobject s) { return 0; }
JNIEXPORT jint JNICALL F(nativeOnSurfaceDestroy)(JNIEnv *e, jobject o, jobject s) { return 0; }
JNIEXPORT void JNICALL F(nativeRelease)(JNIEnv *e, jobject o) {}
