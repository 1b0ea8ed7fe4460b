/* Stand-in for the camera SDK's native library "softdecoder" (the software H.264/H.265 decoder and
 * the RTP depacketiser behind RtpParser). It decodes nothing and hands on no frames: each entry point
 * lets the Java side load the library and call through. */
#include <jni.h>

JNIEXPORT jlong JNICALL Java_com_selrevio_imagetransmission_decoder_SoftDecoder_nativeInit(JNIEnv *e, jobject o, jint mime) { return 1; }
JNIEXPORT void JNICALL Java_com_selrevio_imagetransmission_decoder_SoftDecoder_nativeSetSurface(JNIEnv *e, jobject o, jlong h, jobject s) {}
JNIEXPORT jint JNICALL Java_com_selrevio_imagetransmission_decoder_SoftDecoder_nativeDecode(JNIEnv *e, jobject o, jlong h, jbyteArray d, jint n) { return 0; }
JNIEXPORT void JNICALL Java_com_selrevio_imagetransmission_decoder_SoftDecoder_nativeRelease(JNIEnv *e, jobject o, jlong h) {}

JNIEXPORT void JNICALL Java_com_selrevio_imagetransmission_contract_parser_RtpParser_nativeSetup(JNIEnv *e, jobject o, jint mime, jint payload) {}
JNIEXPORT void JNICALL Java_com_selrevio_imagetransmission_contract_parser_RtpParser_nativeSetFrameListener(JNIEnv *e, jobject o, jobject l) {}
JNIEXPORT void JNICALL Java_com_selrevio_imagetransmission_contract_parser_RtpParser_nativeRelease(JNIEnv *e, jobject o) {}
JNIEXPORT jint JNICALL Java_com_selrevio_imagetransmission_contract_parser_RtpParser_nativeParser(JNIEnv *e, jobject o, jbyteArray d, jint n) { return 0; }
