/*
 * Android-facing side of the configurator activity. Its static block registers the class and its
 * native method list with the mono runtime. The constructor activates the paired managed object,
 * and onCreate passes into the native n_onCreate.
 */
package lannolor.activities;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ConfiguratorActivity extends android.app.Activity implements IGCUserPeer
{
	static final String __md_methods;
	static {
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register ("LannoLor.Activities.ConfiguratorActivity, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ConfiguratorActivity.class, __md_methods);
	}

	public ConfiguratorActivity () throws java.lang.Throwable
	{
		// Skipped for subclasses, which are not this exact class.
		if (getClass () == ConfiguratorActivity.class)
			TypeManager.Activate ("LannoLor.Activities.ConfiguratorActivity, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
	{ n_onCreate(savedInstanceState); }
	private native void n_onCreate(android.os.Bundle savedInstanceState);

	java.util.ArrayList refList;
	@Override
	public void monodroidAddReference(java.lang.Object obj)
	{
		// Created on first use; the list keeps added objects reachable until
		// monodroidClearReferences empties it.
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
