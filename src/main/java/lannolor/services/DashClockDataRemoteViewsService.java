/*
 * Supplies the factory that fills a remote collection view, asking managed code for it each time
 * the platform calls with an intent. The class registers its one native callback when loaded and
 * activates a managed peer when constructed. It returns whatever factory object the managed
 * handler builds, unchanged. A reference list keeps objects alive for the runtime until it is
 * cleared.
 */
package lannolor.services;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DashClockDataRemoteViewsService extends android.widget.RemoteViewsService implements IGCUserPeer
{
	static final String __md_methods;
	static {
		// In the signature, RemoteViewsService$RemoteViewsFactory is the JNI form of the nested
		// factory interface.
		__md_methods = "n_onGetViewFactory:(Landroid/content/Intent;)Landroid/widget/RemoteViewsService$RemoteViewsFactory;:GetOnGetViewFactory_Landroid_content_Intent_Handler\n";
		mono.android.Runtime.register ("LannoLor.Services.DashClockDataRemoteViewsService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", DashClockDataRemoteViewsService.class, __md_methods);
	}

	public DashClockDataRemoteViewsService () throws java.lang.Throwable
	{
		if (getClass () == DashClockDataRemoteViewsService.class)
			TypeManager.Activate ("LannoLor.Services.DashClockDataRemoteViewsService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	@Override
	public android.widget.RemoteViewsService.RemoteViewsFactory onGetViewFactory(android.content.Intent intent)
	{ return n_onGetViewFactory(intent); }
	private native android.widget.RemoteViewsService.RemoteViewsFactory n_onGetViewFactory(android.content.Intent intent);

	java.util.ArrayList refList;
	@Override
	public void monodroidAddReference(java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList();
		refList.add(obj);
	}

	@Override
	public void monodroidClearReferences()
	{
		if (refList != null)
			refList.clear();
	}
}
