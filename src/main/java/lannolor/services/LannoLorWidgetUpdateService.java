/*
 * Runs a service whose start commands, task removal, creation, destruction and binding are all
 * handled by managed code. The class registers five native callbacks when loaded and activates its
 * managed peer when constructed. Each override forwards its arguments and returns the native
 * result unchanged. The reference list keeps objects reachable for the runtime until it is
 * cleared.
 */
package lannolor.services;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LannoLorWidgetUpdateService extends android.app.Service implements IGCUserPeer
{
	static final String __md_methods;
	static {
		__md_methods = "n_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\nn_onTaskRemoved:(Landroid/content/Intent;)V:GetOnTaskRemoved_Landroid_content_Intent_Handler\nn_onCreate:()V:GetOnCreateHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\n";
		mono.android.Runtime.register ("LannoLor.Services.LannoLorWidgetUpdateService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LannoLorWidgetUpdateService.class, __md_methods);
	}

	public LannoLorWidgetUpdateService () throws java.lang.Throwable
	{
		if (getClass () == LannoLorWidgetUpdateService.class)
			TypeManager.Activate ("LannoLor.Services.LannoLorWidgetUpdateService, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId)
	{ return n_onStartCommand(intent, flags, startId); }
	private native int n_onStartCommand(android.content.Intent intent, int flags, int startId);

	@Override
	public void onTaskRemoved(android.content.Intent rootIntent)
	{ n_onTaskRemoved(rootIntent); }
	private native void n_onTaskRemoved(android.content.Intent rootIntent);

	@Override
	public void onCreate()
	{ n_onCreate(); }
	private native void n_onCreate();

	@Override
	public void onDestroy()
	{ n_onDestroy(); }
	private native void n_onDestroy();

	@Override
	public android.os.IBinder onBind(android.content.Intent intent)
	{ return n_onBind(intent); }
	private native android.os.IBinder n_onBind(android.content.Intent intent);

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
