/*
 * Receives broadcasts on behalf of the widget update service by handing each context and intent to
 * managed code. Registration on class load binds the single native onReceive. The no-argument
 * constructor activates a managed peer with no arguments. The other constructor passes the service
 * to the managed constructor that takes it.
 */
package lannolor.services;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LannoLorWidgetUpdateService_ScreenReceiver extends android.content.BroadcastReceiver implements IGCUserPeer
{
	static final String __md_methods;
	static {
		__md_methods = "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n";
		// The managed name uses a slash, marking the receiver as a type nested inside the update
		// service. The Java class name turns that slash into an underscore.
		mono.android.Runtime.register ("LannoLor.Services.LannoLorWidgetUpdateService/ScreenReceiver, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LannoLorWidgetUpdateService_ScreenReceiver.class, __md_methods);
	}

	public LannoLorWidgetUpdateService_ScreenReceiver () throws java.lang.Throwable
	{
		if (getClass () == LannoLorWidgetUpdateService_ScreenReceiver.class)
			TypeManager.Activate ("LannoLor.Services.LannoLorWidgetUpdateService/ScreenReceiver, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	// Binds the managed peer to the owning update service
	public LannoLorWidgetUpdateService_ScreenReceiver (LannoLorWidgetUpdateService service) throws java.lang.Throwable
	{
		if (getClass () == LannoLorWidgetUpdateService_ScreenReceiver.class)
			TypeManager.Activate ("LannoLor.Services.LannoLorWidgetUpdateService/ScreenReceiver, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "LannoLor.Services.LannoLorWidgetUpdateService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { service });
	}

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent)
	{ n_onReceive(context, intent); }
	private native void n_onReceive(android.content.Context context, android.content.Intent intent);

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
