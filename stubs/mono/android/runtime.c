/* Stand-in for Xamarin.Android's Mono runtime (native half): binds a wrapper's n_ natives with
 * RegisterNatives to trampolines that box the arguments and call mono.android.Runtime.dispatch,
 * which runs the method of the managed peer; the trampoline unboxes the result. Each Robolectric
 * sandbox loads its own copy of this library, so the cached class belongs to that sandbox. */
#include <jni.h>
#include <string.h>

static jclass runtime, objectClass, integerClass, booleanClass;
static jmethodID dispatch, integerOf, intValue, booleanValue;

/* Boxes n arguments (kinds: 'I' an int, 'L' a reference) and calls Runtime.dispatch(self, args). */
static jobject call(JNIEnv *env, jobject self, const char *kinds, const jvalue *values)
{
	int n = (int) strlen(kinds);
	jobjectArray args = (*env)->NewObjectArray(env, n, objectClass, NULL);
	for (int i = 0; i < n; i++) {
		jobject arg = kinds[i] == 'I'
			? (*env)->CallStaticObjectMethod(env, integerClass, integerOf, values[i].i)
			: values[i].l;
		(*env)->SetObjectArrayElement(env, args, i, arg);
	}
	return (*env)->CallStaticObjectMethod(env, runtime, dispatch, self, args);
}

static jint toInt(JNIEnv *env, jobject result)
{
	return (*env)->ExceptionCheck(env) ? 0 : (*env)->CallIntMethod(env, result, intValue);
}

static jboolean toBoolean(JNIEnv *env, jobject result)
{
	return (*env)->ExceptionCheck(env) ? JNI_FALSE : (*env)->CallBooleanMethod(env, result, booleanValue);
}

typedef jobject L;

static void v_(JNIEnv *e, L s) { call(e, s, "", NULL); }
static jboolean z_(JNIEnv *e, L s) { return toBoolean(e, call(e, s, "", NULL)); }
static void vI(JNIEnv *e, L s, jint a) { jvalue v[] = {{.i = a}}; call(e, s, "I", v); }
static void vL(JNIEnv *e, L s, L a) { jvalue v[] = {{.l = a}}; call(e, s, "L", v); }
static L lL(JNIEnv *e, L s, L a) { jvalue v[] = {{.l = a}}; return call(e, s, "L", v); }
static void vLL(JNIEnv *e, L s, L a, L b) { jvalue v[] = {{.l = a}, {.l = b}}; call(e, s, "LL", v); }
static L lLL(JNIEnv *e, L s, L a, L b) { jvalue v[] = {{.l = a}, {.l = b}}; return call(e, s, "LL", v); }
static jint iLII(JNIEnv *e, L s, L a, jint b, jint c)
{
	jvalue v[] = {{.l = a}, {.i = b}, {.i = c}};
	return toInt(e, call(e, s, "LII", v));
}
static void vLLL(JNIEnv *e, L s, L a, L b, L c)
{
	jvalue v[] = {{.l = a}, {.l = b}, {.l = c}};
	call(e, s, "LLL", v);
}
static L lLLL(JNIEnv *e, L s, L a, L b, L c)
{
	jvalue v[] = {{.l = a}, {.l = b}, {.l = c}};
	return call(e, s, "LLL", v);
}
static jint iLLL(JNIEnv *e, L s, L a, L b, L c)
{
	jvalue v[] = {{.l = a}, {.l = b}, {.l = c}};
	return toInt(e, call(e, s, "LLL", v));
}
static void vLLIL(JNIEnv *e, L s, L a, L b, jint c, L d)
{
	jvalue v[] = {{.l = a}, {.l = b}, {.i = c}, {.l = d}};
	call(e, s, "LLIL", v);
}
static jint iLLLL(JNIEnv *e, L s, L a, L b, L c, L d)
{
	jvalue v[] = {{.l = a}, {.l = b}, {.l = c}, {.l = d}};
	return toInt(e, call(e, s, "LLLL", v));
}
static L lLLLLL(JNIEnv *e, L s, L a, L b, L c, L d, L f)
{
	jvalue v[] = {{.l = a}, {.l = b}, {.l = c}, {.l = d}, {.l = f}};
	return call(e, s, "LLLLL", v);
}

static const struct { const char *shape; void *fn; } trampolines[] = {
	{"()V", v_}, {"()Z", z_}, {"(I)V", vI}, {"(L)V", vL}, {"(L)L", lL}, {"(LL)V", vLL},
	{"(LL)L", lLL}, {"(LII)I", iLII}, {"(LLL)V", vLLL}, {"(LLL)L", lLLL}, {"(LLL)I", iLLL},
	{"(LLIL)V", vLLIL}, {"(LLLL)I", iLLLL}, {"(LLLLL)L", lLLLLL},
};

static jclass global(JNIEnv *env, const char *name)
{
	return (*env)->NewGlobalRef(env, (*env)->FindClass(env, name));
}

/* Runtime.bind(Class wrapper, String name, String signature, String shape): false when no
 * trampoline has that shape or RegisterNatives fails. */
JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass self, jclass wrapper,
		jstring name, jstring signature, jstring shape)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef(env, self);
		objectClass = global(env, "java/lang/Object");
		integerClass = global(env, "java/lang/Integer");
		booleanClass = global(env, "java/lang/Boolean");
		dispatch = (*env)->GetStaticMethodID(env, self, "dispatch",
			"(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
		integerOf = (*env)->GetStaticMethodID(env, integerClass, "valueOf", "(I)Ljava/lang/Integer;");
		intValue = (*env)->GetMethodID(env, integerClass, "intValue", "()I");
		booleanValue = (*env)->GetMethodID(env, booleanClass, "booleanValue", "()Z");
	}
	const char *wanted = (*env)->GetStringUTFChars(env, shape, NULL);
	void *fn = NULL;
	for (size_t i = 0; i < sizeof trampolines / sizeof trampolines[0]; i++)
		if (strcmp(trampolines[i].shape, wanted) == 0)
			fn = trampolines[i].fn;
	(*env)->ReleaseStringUTFChars(env, shape, wanted);
	if (fn == NULL)
		return JNI_FALSE;
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *s = (*env)->GetStringUTFChars(env, signature, NULL);
	JNINativeMethod method = {(char *) n, (char *) s, fn};
	jint rc = (*env)->RegisterNatives(env, wrapper, &method, 1);
	(*env)->ReleaseStringUTFChars(env, name, n);
	(*env)->ReleaseStringUTFChars(env, signature, s);
	return rc == 0;
}
