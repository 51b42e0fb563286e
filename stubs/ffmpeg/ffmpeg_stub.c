/*
 * Stand-in for the FFmpeg / SDL2 / videocore native libraries that model/capture loads
 * (avutil-54 ... avfilter-5, SDL2, yfvideocore, videocore). The build compiles this file into
 * libyfvideocore.so and libvideocore.so; the other names are empty libraries.
 * No encoding or decoding happens here:
 * - record: start, put and stop return 0; stop leaves a file at the output path.
 * - frames (FFmpegCommonHelper): an existing file opens and every frame is a black 480x480 bitmap;
 *   a missing file fails to open (-1).
 * - import and merge copy the source file to the output and report through onProcess
 *   (0 start, 1 progress, 2 done, 3 error).
 * - player: changePlay reports 3 (ready); play reports 8 (complete); the state is the last one
 *   reported.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define FN(cls, name) Java_com_dorvimex_yueding_model_capture_##cls##_##name

static char record_path[4096];
static jobject player;
static jint play_state;

/* Copies the file at src to dst; 0 on success, -1 on any error. */
static int copy_file(JNIEnv *env, jstring jsrc, jstring jdst)
{
	int ret = -1;
	if (jsrc == NULL || jdst == NULL)
		return -1;
	const char *src = (*env)->GetStringUTFChars(env, jsrc, NULL);
	const char *dst = (*env)->GetStringUTFChars(env, jdst, NULL);
	FILE *in = fopen(src, "rb");
	FILE *out = in ? fopen(dst, "wb") : NULL;
	if (out) {
		char buf[65536];
		size_t n;
		ret = 0;
		while ((n = fread(buf, 1, sizeof buf, in)) > 0)
			if (fwrite(buf, 1, n, out) != n)
				ret = -1;
		if (ferror(in) || fclose(out) != 0)
			ret = -1;
	}
	if (in)
		fclose(in);
	(*env)->ReleaseStringUTFChars(env, jsrc, src);
	(*env)->ReleaseStringUTFChars(env, jdst, dst);
	return ret;
}

static void call(JNIEnv *env, jobject obj, const char *method, jint a, jint b)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jmethodID id = (*env)->GetMethodID(env, cls, method, "(II)V");
	if (id != NULL)
		(*env)->CallVoidMethod(env, obj, id, a, b);
}

/* FFmpegRecordHelper */
JNIEXPORT jint JNICALL FN(FFmpegRecordHelper, naStartRecord)(JNIEnv *env, jclass c, jstring out,
		jint bits, jint abr, jint ch, jint fps, jint w, jint h, jint vbr, jint orientation)
{
	const char *p = (*env)->GetStringUTFChars(env, out, NULL);
	snprintf(record_path, sizeof record_path, "%s", p);
	(*env)->ReleaseStringUTFChars(env, out, p);
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegRecordHelper, naPutAudioData)(JNIEnv *env, jclass c, jbyteArray d, jint size, jint pts)
{
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegRecordHelper, naPutVideoData)(JNIEnv *env, jclass c, jbyteArray d, jint size, jint pts)
{
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegRecordHelper, naStopRecord)(JNIEnv *env, jclass c, jboolean cancel)
{
	FILE *f = fopen(record_path, "ab");
	if (f)
		fclose(f);
	return 0;
}

/* FFmpegCommonHelper and FFmpegHelper: frames and crash path */
JNIEXPORT jint JNICALL FN(FFmpegCommonHelper, naStartReadConver)(JNIEnv *env, jclass c, jstring src)
{
	if (src == NULL)
		return -1;
	const char *path = (*env)->GetStringUTFChars(env, src, NULL);
	FILE *f = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, src, path);
	if (f == NULL)
		return -1;
	fclose(f);
	return 0;
}

/* A black 480x480 frame: Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888). */
JNIEXPORT jobject JNICALL FN(FFmpegCommonHelper, naReadConver)(JNIEnv *env, jclass c, jint idx)
{
	jclass bitmap = (*env)->FindClass(env, "android/graphics/Bitmap");
	jclass config = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
	if (bitmap == NULL || config == NULL)
		return NULL;
	jfieldID argb = (*env)->GetStaticFieldID(env, config, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
	jmethodID create = (*env)->GetStaticMethodID(env, bitmap, "createBitmap",
			"(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
	if (argb == NULL || create == NULL)
		return NULL;
	return (*env)->CallStaticObjectMethod(env, bitmap, create, 480, 480, (*env)->GetStaticObjectField(env, config, argb));
}

JNIEXPORT jint JNICALL FN(FFmpegCommonHelper, naStopReadConver)(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT void JNICALL FN(FFmpegCommonHelper, naCrash_1init_1native)(JNIEnv *env, jclass c, jstring path)
{
}

/* FFmpegImportHelper */
JNIEXPORT jint JNICALL FN(FFmpegImportHelper, naDoImport)(JNIEnv *env, jclass c, jobject helper, jstring in, jstring out)
{
	call(env, helper, "onProcess", 0, 0);
	if (copy_file(env, in, out) < 0) {
		call(env, helper, "onProcess", 3, 0);
		return -1;
	}
	call(env, helper, "onProcess", 1, 100);
	call(env, helper, "onProcess", 2, 100);
	return 0;
}

/* FFmpegMegerHelper: the strings in the order MergeVideoTask passes them. */
JNIEXPORT jint JNICALL FN(FFmpegMegerHelper, naDoMeger)(JNIEnv *env, jclass c, jobject helper, jstring video,
		jstring loop, jstring loopMask, jstring music, jstring out, jstring watermark, jint volume)
{
	if (copy_file(env, video, out) < 0) {
		call(env, helper, "onProcess", 3, 0);
		return -1;
	}
	call(env, helper, "onProcess", 2, 100);
	return 0;
}

/* FFmpegMediaPlayHelper */
static void set_state(JNIEnv *env, jint state)
{
	play_state = state;
	if (player != NULL)
		call(env, player, "onPlayStateChange", state, 0);
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naInit)(JNIEnv *env, jclass c, jobject helper)
{
	if (player != NULL)
		(*env)->DeleteGlobalRef(env, player);
	player = (*env)->NewGlobalRef(env, helper);
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naChangePlay)(JNIEnv *env, jclass c, jstring video,
		jstring loop, jstring loopMask, jstring music, jint volume)
{
	set_state(env, 3);
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naPlay)(JNIEnv *env, jclass c)
{
	set_state(env, 8);
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naGetPlayState)(JNIEnv *env, jclass c)
{
	return play_state;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naPause)(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naStop)(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naRelease)(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT jint JNICALL FN(FFmpegMediaPlayHelper, naChangeMusicPercent)(JNIEnv *env, jclass c, jint percent)
{
	return 0;
}
