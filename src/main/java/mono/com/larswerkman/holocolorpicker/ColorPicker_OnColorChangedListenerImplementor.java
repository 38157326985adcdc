/*
 * Bridges the color picker's change callback into a managed listener. Registration ties each
 * native method to a handler named in the method table, and the constructor activates the managed
 * peer. onColorChanged then passes the new color int straight through to that peer.
 */
package mono.com.larswerkman.holocolorpicker;

import mono.android.IGCUserPeer;

public class ColorPicker_OnColorChangedListenerImplementor implements IGCUserPeer, com.larswerkman.holocolorpicker.ColorPicker.OnColorChangedListener
{
	static final String __md_methods;
	static {
		// Each table line holds the native method name, its JNI signature, the handler name and
		// the invoker type, separated by colons, and the final empty string closes the
		// concatenation.
		__md_methods = 
			"n_onColorChanged:(I)V:GetOnColorChanged_IHandler:Com.Larswerkman.Holocolorpicker.ColorPicker/IOnColorChangedListenerInvoker, HoloColorPicker\n" +
			"";
		mono.android.Runtime.register ("Com.Larswerkman.Holocolorpicker.ColorPicker/IOnColorChangedListenerImplementor, HoloColorPicker, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ColorPicker_OnColorChangedListenerImplementor.class, __md_methods);
	}


	public ColorPicker_OnColorChangedListenerImplementor () throws java.lang.Throwable
	{
		if (getClass () == ColorPicker_OnColorChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Larswerkman.Holocolorpicker.ColorPicker/IOnColorChangedListenerImplementor, HoloColorPicker, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onColorChanged (int p0)
	{
		n_onColorChanged (p0);
	}

	private native void n_onColorChanged (int p0);

	java.util.ArrayList refList;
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
