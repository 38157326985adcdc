// Stand-in for HoloColorPicker's Xamarin binding (outside code): the part of its ColorPicker that
// the app calls, subscribing a handler to the real picker's colour changes.
package Com.Larswerkman.Holocolorpicker;

import java.util.function.IntConsumer;

import mono.android.TypeManager;
import mono.com.larswerkman.holocolorpicker.ColorPicker_OnColorChangedListenerImplementor;

public class ColorPicker
{
	/** As C#'s {@code picker.ColorChanged += handler}: an implementor calling the handler becomes the picker's listener. */
	public static void addColorChanged(com.larswerkman.holocolorpicker.ColorPicker picker, IntConsumer handler)
	{
		picker.setOnColorChangedListener(new IOnColorChangedListenerImplementor(handler).wrapper);
	}

	/** Managed peer of ColorPicker_OnColorChangedListenerImplementor. */
	public static class IOnColorChangedListenerImplementor
	{
		final ColorPicker_OnColorChangedListenerImplementor wrapper;
		private final IntConsumer handler;

		public IOnColorChangedListenerImplementor(IntConsumer handler)
		{
			this.handler = handler;
			wrapper = TypeManager.newWrapper(this, ColorPicker_OnColorChangedListenerImplementor.class);
		}

		public void onColorChanged(int color)
		{
			handler.accept(color);
		}
	}
}
