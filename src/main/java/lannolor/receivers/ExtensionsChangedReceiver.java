/*
 * Receives broadcasts and hands each one, with its context and intent, to managed code.
 * Registration on class load binds the single native onReceive, and construction activates the
 * managed peer. Nothing is decided on the Java side. The reference list only keeps objects
 * reachable for the runtime until it is cleared.
 */
package lannolor.receivers;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ExtensionsChangedReceiver extends android.content.BroadcastReceiver implements IGCUserPeer
{
	static final String __md_methods;
	static {
		__md_methods = "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n";
		mono.android.Runtime.register ("LannoLor.Receivers.ExtensionsChangedReceiver, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ExtensionsChangedReceiver.class, __md_methods);
	}

	public ExtensionsChangedReceiver () throws java.lang.Throwable
	{
		if (getClass () == ExtensionsChangedReceiver.class)
			TypeManager.Activate ("LannoLor.Receivers.ExtensionsChangedReceiver, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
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
		// Clearing before any reference has been added does nothing, because the list does not
		// exist yet.
		if (refList != null)
			refList.clear();
	}
}
