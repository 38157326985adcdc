/*
 * Builds the configurator screen. After handing onCreate to Runtime.callBase, it inflates the
 * configurator layout and adds the dream preview fragment. It then links the colour picker to the
 * text colour of the preview clock.
 */
package LannoLor.Activities;

import static java.lang.invoke.MethodType.methodType;

import android.os.Bundle;
import android.widget.TextView;

import Com.Larswerkman.Holocolorpicker.ColorPicker;
import lannolor.fragments.DreamPreviewFragment;
import mono.android.Runtime;
import org.norrevia.lannolor.R;

/** Managed peer of lannolor.activities.ConfiguratorActivity, the app's start: the dream's preview and a colour picker for its clock. */
public class ConfiguratorActivity
{
	private final lannolor.activities.ConfiguratorActivity wrapper;

	public ConfiguratorActivity(lannolor.activities.ConfiguratorActivity wrapper)
	{
		this.wrapper = wrapper;
	}

	public void onCreate(Bundle savedInstanceState) throws Throwable
	{
		Runtime.callBase(wrapper, "onCreate", methodType(void.class, Bundle.class), savedInstanceState);
		wrapper.setContentView(R.layout.configurator);
		// Only a fresh start adds the fragment. On a restore, the fragment manager brings back the
		// one it saved, and adding another would give two previews.
		if (savedInstanceState == null)
			wrapper.getFragmentManager().beginTransaction().add(R.id.fragment_container, new DreamPreviewFragment()).commit();
		// The clock view is looked up at each colour change, not once here.
		ColorPicker.addColorChanged(wrapper.findViewById(R.id.color_picker),
				color -> ((TextView) wrapper.findViewById(R.id.dream_clock)).setTextColor(color));
	}
}
