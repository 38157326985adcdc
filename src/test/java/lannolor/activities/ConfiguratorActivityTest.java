/*
 * Launches the configurator through its launcher intent and checks that the preview shows the time
 * and follows a colour picked on the picker.
 */
package lannolor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.larswerkman.holocolorpicker.ColorPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrevia.lannolor.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfiguratorActivityTest
{
	@Test
	public void launchedConfiguratorShowsThePreviewThatAPickedColourRecolours()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Proves the manifest makes this activity the launcher.
		assertEquals(ConfiguratorActivity.class.getName(), launch.getComponent().getClassName());
		ConfiguratorActivity configurator = Robolectric.buildActivity(ConfiguratorActivity.class, launch).setup().get();
		TextView clock = configurator.findViewById(R.id.dream_clock);
		assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));

		int before = clock.getCurrentTextColor();
		ColorPicker picker = configurator.findViewById(R.id.color_picker);
		picker.setColor(0xFF00C000);
		// Guards against a pick equal to the starting colour, which would let the last assertion
		// pass without any recolouring.
		assertNotEquals(before, picker.getColor());
		// The listener copies the picker's colour to the preview clock.
		assertEquals(picker.getColor(), clock.getCurrentTextColor());
	}
}
