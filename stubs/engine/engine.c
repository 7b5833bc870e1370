/*
 * Stand-in for the game's native engine, libZombieCafeAndroid, which this project does not hold.
 * It draws nothing and keeps no game state. Each native method that the Java side calls logs its
 * name and arguments through android.util.Log under the tag "ZombieEngine", so that a run or a
 * test can read what reached the engine. HandleBackButton answers true (the game hands the back
 * key to Java), CheckIfInHelpScreen false and CheckDoneLoading true.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define TAG "ZombieEngine"
#define GAME(name) Java_com_melvinor_zombiecafeandroid_ZombieCafeAndroid_##name
#define TEXT(s) text(env, s, (char[256]){0}, 256)

static void logCall(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, TAG);
	jstring message = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, info, tag, message);
	(*env)->DeleteLocalRef(env, message);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

static const char *text(JNIEnv *env, jstring s, char *buffer, size_t size)
{
	if (s == NULL)
		return "null";
	const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buffer, size, "%s", utf);
	(*env)->ReleaseStringUTFChars(env, s, utf);
	return buffer;
}

static const char *flag(jboolean b)
{
	return b ? "true" : "false";
}

/* The first length bytes of data as text, for the request callbacks */
static void logData(JNIEnv *env, const char *name, jboolean success, jbyteArray data, jint length, jint type)
{
	char body[512] = "null";
	if (data != NULL) {
		jsize size = (*env)->GetArrayLength(env, data);
		if (length < size)
			size = length;
		if (size > (jsize) sizeof body - 1)
			size = sizeof body - 1;
		(*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) body);
		body[size] = 0;
	}
	if (type < 0)
		logCall(env, "%s(%s, %d)", name, body, length);
	else
		logCall(env, "%s(%s, %s, %d, %d)", name, flag(success), body, length, type);
}

/* ZombieCafeAndroid */
JNIEXPORT void JNICALL GAME(mouseUp)(JNIEnv *env, jclass c, jfloat x, jfloat y, jint touchCount)
{
	logCall(env, "mouseUp(%g, %g, %d)", x, y, touchCount);
}

JNIEXPORT void JNICALL GAME(mouseDown)(JNIEnv *env, jclass c, jfloat x, jfloat y, jint touchCount)
{
	logCall(env, "mouseDown(%g, %g, %d)", x, y, touchCount);
}

JNIEXPORT void JNICALL GAME(mouseMove)(JNIEnv *env, jclass c, jfloatArray mouseIn, jint fingers)
{
	jfloat xy[4] = {0};
	(*env)->GetFloatArrayRegion(env, mouseIn, 0, 4, xy);
	if (fingers > 1)
		logCall(env, "mouseMove([%g, %g, %g, %g], %d)", xy[0], xy[1], xy[2], xy[3], fingers);
	else
		logCall(env, "mouseMove([%g, %g], %d)", xy[0], xy[1], fingers);
}

JNIEXPORT void JNICALL GAME(DialogCallBack__)(JNIEnv *env, jclass c)
{
	logCall(env, "DialogCallBack()");
}

JNIEXPORT void JNICALL GAME(DialogCallBack__Z)(JNIEnv *env, jclass c, jboolean confirmed)
{
	logCall(env, "DialogCallBack(%s)", flag(confirmed));
}

JNIEXPORT void JNICALL GAME(ClearDialogFlag)(JNIEnv *env, jclass c)
{
	logCall(env, "ClearDialogFlag()");
}

JNIEXPORT void JNICALL GAME(PurchaseAndroidToxin)(JNIEnv *env, jclass c, jint amount)
{
	logCall(env, "PurchaseAndroidToxin(%d)", amount);
}

JNIEXPORT jboolean JNICALL GAME(CheckDoneLoading)(JNIEnv *env, jclass c)
{
	logCall(env, "CheckDoneLoading()");
	return JNI_TRUE;
}

JNIEXPORT void JNICALL GAME(StartNotifications)(JNIEnv *env, jclass c)
{
	logCall(env, "StartNotifications()");
}

JNIEXPORT jboolean JNICALL GAME(CheckIfInHelpScreen)(JNIEnv *env, jclass c)
{
	logCall(env, "CheckIfInHelpScreen()");
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL GAME(HandleBackButton)(JNIEnv *env, jclass c)
{
	logCall(env, "HandleBackButton()");
	return JNI_TRUE;
}

JNIEXPORT void JNICALL GAME(setVanityString)(JNIEnv *env, jclass c, jstring vanityText)
{
	logCall(env, "setVanityString(%s)", TEXT(vanityText));
}

JNIEXPORT void JNICALL GAME(setDeviceModel)(JNIEnv *env, jclass c, jstring model)
{
	logCall(env, "setDeviceModel(%s)", TEXT(model));
}

JNIEXPORT void JNICALL GAME(updateAccelerometer)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z)
{
	logCall(env, "updateAccelerometer(%g, %g, %g)", x, y, z);
}

JNIEXPORT void JNICALL GAME(deviceShaken)(JNIEnv *env, jclass c)
{
	logCall(env, "deviceShaken()");
}

/* MelvinorRenderer */
JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_MelvinorRenderer_CreateGame(JNIEnv *env, jobject renderer,
		jclass classCC_Android, jint width, jint height, jfloat scaleX, jfloat scaleY)
{
	logCall(env, "CreateGame(%d, %d, %g, %g)", width, height, scaleX, scaleY);
}

JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_MelvinorRenderer_render(JNIEnv *env, jclass c, jint delta)
{
	logCall(env, "render(%d)", delta);
}

/* SoundManager */
JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_SoundManager_setEnabled(JNIEnv *env, jobject manager, jboolean enabled)
{
	logCall(env, "setEnabled(%s)", flag(enabled));
}

/* URLManager, NetworkTask, NetworkTaskPost */
JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_URLManager_NewRequestCallback(JNIEnv *env, jclass c,
		jbyteArray data, jint length)
{
	logData(env, "NewRequestCallback", JNI_TRUE, data, length, -1);
}

JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_URLManager_NewRequestServerCallback(JNIEnv *env, jclass c,
		jboolean success, jbyteArray data, jint length, jint type)
{
	logData(env, "NewRequestServerCallback", success, data, length, type);
}

JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_NetworkTask_NewRequestServerCallback(JNIEnv *env, jclass c,
		jboolean success, jbyteArray data, jint length, jint type)
{
	logData(env, "NewRequestServerCallback", success, data, length, type);
}

JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_NetworkTaskPost_NewRequestServerCallback(JNIEnv *env, jclass c,
		jboolean success, jbyteArray data, jint length, jint type)
{
	logData(env, "NewRequestServerCallback", success, data, length, type);
}

/* MelvinorFacebook */
JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_MelvinorFacebook_onFacebook(JNIEnv *env, jclass c, jboolean loggedIn)
{
	logCall(env, "onFacebook(%s)", flag(loggedIn));
}

JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_MelvinorFacebook_sendFriendInfo(JNIEnv *env, jclass c,
		jint siteID, jint uid, jstring picSquare, jstring name, jstring firstName, jstring lastName, jstring profileUrl)
{
	logCall(env, "sendFriendInfo(%d, %d, %s, %s, %s, %s, %s)", siteID, uid, TEXT(picSquare), TEXT(name),
			TEXT(firstName), TEXT(lastName), TEXT(profileUrl));
}

JNIEXPORT void JNICALL Java_com_melvinor_zombiecafeandroid_MelvinorFacebook_setFBInfo(JNIEnv *env, jclass c,
		jstring name, jstring id, jstring token, jstring link)
{
	logCall(env, "setFBInfo(%s, %s, %s, %s)", TEXT(name), TEXT(id), TEXT(token), TEXT(link));
}
