/*
 * Stand-in for the native network library that JniManagedInterfaceLibrary loads over JNI. The
 * real library is a host program that can't be had here. This one answers the licence check
 * only, and always answers false: no licence can be had, so every connection stops at
 * VrlLicenseErrorException("License not available") before any other native method is called.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_com_teltelio_dis_message_JniManagedInterfaceLibrary_checkVrlLicense(JNIEnv *env, jobject self)
{
    (void) env;
    (void) self;
    return JNI_FALSE;
}
