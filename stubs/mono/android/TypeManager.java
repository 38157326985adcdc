// Stand-in for Xamarin.Android's runtime: creates or binds the managed peer of a Java callable
// wrapper. Managed types are the Java classes of the same name (a nested type's / becomes $).
package mono.android;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager
{
	private static final Map<Object, WeakReference<Object>> peers = Collections.synchronizedMap(new WeakHashMap<>());
	private static final ThreadLocal<Object> created = new ThreadLocal<>();

	private TypeManager() {}

	/**
	 * Called by a wrapper's constructor. Binds the peer that this thread is creating managed-first,
	 * else constructs one of {@code typeName} with the wrapper, then one argument per
	 * {@code :}-separated type of {@code sig}, each handed over as its own peer where it has one.
	 */
	public static void Activate(String typeName, String sig, Object instance, Object[] args) throws Throwable
	{
		ClassLoader loader = instance.getClass().getClassLoader();
		Class<?> type = resolve(typeName, loader);
		Object peer = created.get();
		if (peer == null || peer.getClass() != type) {
			String[] names = sig.isEmpty() ? new String[0] : sig.split(":");
			Class<?>[] types = new Class<?>[names.length + 1];
			Object[] values = new Object[names.length + 1];
			types[0] = instance.getClass();
			values[0] = instance;
			for (int i = 0; i < names.length; i++) {
				types[i + 1] = resolve(names[i], loader);
				Object argPeer = peerOf(args[i]);
				values[i + 1] = argPeer != null ? argPeer : args[i];
			}
			peer = type.getConstructor(types).newInstance(values);
		}
		peers.put(instance, new WeakReference<>(peer));
		((IGCUserPeer) instance).monodroidAddReference(peer);
	}

	/** Managed-first creation: makes the wrapper of {@code peer}, whose constructor is running. */
	public static <T> T newWrapper(Object peer, Class<T> wrapperType)
	{
		created.set(peer);
		try {
			return wrapperType.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			created.remove();
		}
	}

	static Object peerOf(Object wrapper)
	{
		WeakReference<Object> peer = wrapper == null ? null : peers.get(wrapper);
		return peer == null ? null : peer.get();
	}

	private static Class<?> resolve(String managedName, ClassLoader loader) throws ClassNotFoundException
	{
		// The assembly part after the first comma is dropped and the class is looked up in the
		// wrapper's class loader; Xamarin.Android's TypeManager loads the type from that named
		// assembly.
		return Class.forName(managedName.split(", ")[0].replace('/', '$'), true, loader);
	}
}
