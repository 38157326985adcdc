/*
 * Wraps a Runnable whose run call is forwarded to a managed type registered with the Mono runtime
 * under an assembly-qualified name. The static block registers the method table once, when the
 * class loads, and the constructor binds a managed instance to this object.
 */
package lannolor.util;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ActionRunnable
	implements IGCUserPeer, java.lang.Runnable
{
	static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler:Java.Lang.IRunnableInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("LannoLor.Util.ActionRunnable, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ActionRunnable.class, __md_methods);
	}


	public ActionRunnable () throws java.lang.Throwable
	{
		// Only a direct instance is activated here, so an instance of a subclass skips this call.
		if (getClass () == ActionRunnable.class)
			TypeManager.Activate ("LannoLor.Util.ActionRunnable, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

	/**
	 * Holds references for the runtime's collector. The list is created on the first add, and
	 * clearing it empties the list but keeps it for reuse.
	 */
	ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
