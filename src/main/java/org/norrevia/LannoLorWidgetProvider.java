/*
 * Turns the home-screen widget provider's update, delete and options-changed broadcasts into calls
 * on a managed receiver type. The static block registers three native methods with their handlers
 * before any instance exists. Each constructed provider is paired with its managed peer, so every
 * override simply forwards its arguments unchanged.
 */
package org.norrevia;

import android.appwidget.AppWidgetProvider;

import mono.android.IGCUserPeer;

public class LannoLorWidgetProvider
	extends AppWidgetProvider
	implements IGCUserPeer
{
	static final String __md_methods;
	static {
		__md_methods = 
			"n_onUpdate:(Landroid/content/Context;Landroid/appwidget/AppWidgetManager;[I)V:GetOnUpdate_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_arrayIHandler\n" +
			"n_onDeleted:(Landroid/content/Context;[I)V:GetOnDeleted_Landroid_content_Context_arrayIHandler\n" +
			"n_onAppWidgetOptionsChanged:(Landroid/content/Context;Landroid/appwidget/AppWidgetManager;ILandroid/os/Bundle;)V:GetOnAppWidgetOptionsChanged_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_ILandroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("LannoLor.Receivers.LannoLorWidgetProvider, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LannoLorWidgetProvider.class, __md_methods);
	}


	public LannoLorWidgetProvider () throws java.lang.Throwable
	{
		// Only a direct instance is activated here, so an instance of a subclass skips this call.
		if (getClass () == LannoLorWidgetProvider.class)
			mono.android.TypeManager.Activate ("LannoLor.Receivers.LannoLorWidgetProvider, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	/**
	 * p2 holds the ids of the widgets to refresh, as supplied by AppWidgetManager.
	 */
	public void onUpdate (android.content.Context p0, android.appwidget.AppWidgetManager p1, int[] p2)
	{
		n_onUpdate (p0, p1, p2);
	}

	private native void n_onUpdate (android.content.Context p0, android.appwidget.AppWidgetManager p1, int[] p2);


	public void onDeleted (android.content.Context p0, int[] p1)
	{
		n_onDeleted (p0, p1);
	}

	private native void n_onDeleted (android.content.Context p0, int[] p1);


	/**
	 * p2 is the single widget id whose options bundle p3 changed.
	 */
	public void onAppWidgetOptionsChanged (android.content.Context p0, android.appwidget.AppWidgetManager p1, int p2, android.os.Bundle p3)
	{
		n_onAppWidgetOptionsChanged (p0, p1, p2, p3);
	}

	private native void n_onAppWidgetOptionsChanged (android.content.Context p0, android.appwidget.AppWidgetManager p1, int p2, android.os.Bundle p3);

	java.util.ArrayList refList;
	/**
	 * The list is created on the first reference added, so it stays null for a peer that never
	 * receives one, and clearing empties it without dropping it.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
