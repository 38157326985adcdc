/*
 * Runs a dream service whose creation, window attach and detach, and dreaming start are handled in
 * managed code. Loading the class registers four native callbacks, and construction activates the
 * managed peer. Each override then calls its native method with no arguments and no Java-side
 * work, so the call order is whatever the platform's dream lifecycle drives. The reference list
 * keeps objects reachable until it is cleared.
 */
package lannolor.services;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LannoLorDreamService extends android.service.dreams.DreamService implements IGCUserPeer
{
	static final String __md_methods;
	static {
		// All four callbacks take no arguments and return void, which the signature marks as ()V.
		__md_methods = "n_onCreate:()V:GetOnCreateHandler\nn_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\nn_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\nn_onDreamingStarted:()V:GetOnDreamingStartedHandler\n";
		mono.android.Runtime.register ("LannoLor.Services.LannoLorDreamService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LannoLorDreamService.class, __md_methods);
	}

	public LannoLorDreamService () throws java.lang.Throwable
	{
		if (getClass () == LannoLorDreamService.class)
			TypeManager.Activate ("LannoLor.Services.LannoLorDreamService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void onCreate()
	{ n_onCreate(); }
	private native void n_onCreate();

	@Override
	public void onAttachedToWindow()
	{ n_onAttachedToWindow(); }
	private native void n_onAttachedToWindow();

	@Override
	public void onDetachedFromWindow()
	{ n_onDetachedFromWindow(); }
	private native void n_onDetachedFromWindow();

	@Override
	public void onDreamingStarted()
	{ n_onDreamingStarted(); }
	private native void n_onDreamingStarted();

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
