/*
 * Exposes a Fragment whose view creation, resume and view teardown are handled by managed code
 * through the Mono runtime. Loading the class registers its three native callbacks, and
 * constructing it activates a managed peer. Each lifecycle override then forwards its arguments
 * unchanged to the matching native method, and the view it creates is returned as is. The
 * reference list keeps Java objects reachable for the managed side until it is cleared.
 */
package lannolor.fragments;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DreamPreviewFragment extends android.app.Fragment implements IGCUserPeer
{
	static final String __md_methods;
	static {
		// Each newline-ended entry gives the native name, its JNI signature and the managed
		// handler, separated by colons.
		__md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onDestroyView:()V:GetOnDestroyViewHandler\n";
		mono.android.Runtime.register ("LannoLor.Fragments.DreamPreviewFragment, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", DreamPreviewFragment.class, __md_methods);
	}

	public DreamPreviewFragment () throws java.lang.Throwable
	{
		if (getClass () == DreamPreviewFragment.class)
			TypeManager.Activate ("LannoLor.Fragments.DreamPreviewFragment, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{ return n_onCreateView(inflater, container, savedInstanceState); }
	private native android.view.View n_onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	@Override
	public void onResume()
	{ n_onResume(); }
	private native void n_onResume();

	@Override
	public void onDestroyView()
	{ n_onDestroyView(); }
	private native void n_onDestroyView();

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
