// Stand-in for Xamarin.Android's runtime: binds each wrapper's listed n_ natives (through the JNI
// library built from runtime.c) to the dispatcher, which calls the managed peer's method of the
// same name without n_, and lets peers make the Android base calls of their overrides.
package mono.android;

import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class Runtime
{
	private static final StackWalker walker = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	static {
		// A copy each time: a library path loads in one class loader only (one per Robolectric sandbox).
		try (InputStream library = Runtime.class.getResourceAsStream("libmonoruntime.so")) {
			Path copy = Files.createTempFile("monoruntime", ".so");
			copy.toFile().deleteOnExit();
			Files.copy(library, copy, StandardCopyOption.REPLACE_EXISTING);
			System.load(copy.toString());
		} catch (java.io.IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Runtime() {}

	/** Binds each native of {@code methods} ({@code n_name:signature:handler[:invoker]}, one a line). */
	public static void register(String managedType, Class<?> wrapper, String methods)
	{
		for (String line : methods.split("\n")) {
			if (line.isEmpty())
				continue;
			// The handler and optional invoker fields, like managedType, are never read here, and
			// the call is routed by the native's name without n_; Xamarin.Android's runtime
			// instead resolves managedType and calls the named handler method to get the delegate
			// it registers.
			String[] parts = line.split(":");
			if (!bind(wrapper, parts[0], parts[1], shape(parts[1])))
				throw new UnsatisfiedLinkError("cannot bind " + wrapper.getName() + "." + parts[0] + parts[1]);
		}
	}

	/** The signature with every reference or array type as L, e.g. (LII)I. */
	private static String shape(String signature)
	{
		StringBuilder shape = new StringBuilder();
		for (int i = 0; i < signature.length(); i++) {
			char c = signature.charAt(i);
			if (c == '[' || c == 'L') {
				while (signature.charAt(i) == '[')
					i++;
				if (signature.charAt(i) == 'L')
					i = signature.indexOf(';', i);
				c = 'L';
			}
			shape.append(c);
		}
		return shape.toString();
	}

	private static native boolean bind(Class<?> wrapper, String name, String signature, String shape);

	/** Called by the trampolines: the frame under this one is the wrapper's n_X native. */
	static Object dispatch(Object self, Object[] args) throws Throwable
	{
		StackWalker.StackFrame frame = walker.walk(frames -> frames.skip(1).findFirst()).orElseThrow();
		Object peer = TypeManager.peerOf(self);
		Method method = peer.getClass().getMethod(frame.getMethodName().substring(2),
				frame.getMethodType().parameterArray());
		return MethodHandles.publicLookup().unreflect(method).bindTo(peer).invokeWithArguments(args);
	}

	/** The Android base class's own {@code name} on {@code self}, as C#'s base.Name(...) calls it. */
	public static Object callBase(Object self, String name, MethodType type, Object... args)
	{
		Class<?> wrapper = self.getClass();
		try {
			return MethodHandles.privateLookupIn(wrapper, MethodHandles.lookup())
					.findSpecial(wrapper.getSuperclass(), name, type, wrapper)
					.bindTo(self).invokeWithArguments(args);
		} catch (Throwable e) {
			throw Runtime.<RuntimeException>rethrow(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T rethrow(Throwable e) throws T
	{
		throw (T) e;
	}
}
