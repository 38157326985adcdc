// Stand-in for Xamarin.Android's runtime: the interface of every Java callable wrapper, through
// which the runtime keeps the wrapper's managed peer reachable.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference(Object obj);
	void monodroidClearReferences();
}
