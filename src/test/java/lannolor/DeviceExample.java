/*
 * Runs the configurator, a widget and the dream one after another on one Robolectric application,
 * prints a line for each, and fails only if one of them throws.
 */
package lannolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;
import com.larswerkman.holocolorpicker.ColorPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrevia.LannoLorWidgetProvider;
import org.norrevia.lannolor.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import lannolor.activities.ConfiguratorActivity;
import lannolor.services.LannoLorDreamService;

/**
 * README's example, not a test: plays the device's part under Robolectric (launches the
 * configurator and picks a colour, adds a widget, starts the dream) and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceExample
{
	private static CharSequence text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText();
	}

	@Test
	public void run() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent resolves to the manifest's launcher activity, and setup takes it
		// through create, start and resume.
		ConfiguratorActivity configurator = Robolectric.buildActivity(ConfiguratorActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		((ColorPicker) configurator.findViewById(R.id.color_picker)).setColor(0xFFFF8000);
		TextView preview = configurator.findViewById(R.id.dream_clock);
		// %08X prints the ARGB colour as eight hex digits, e.g. FFFF8000 after the pick above.
		System.out.printf("Configurator: preview clock %s in colour #%08X%n", preview.getText(), preview.getCurrentTextColor());

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Creating the widget calls the provider's onUpdate, whose render replaces the initial
		// layout.
		View widget = widgets.getViewFor(widgets.createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget));
		System.out.printf("Widget: %s, %s%n", text(widget, R.id.dream_clock), text(widget, R.id.date_container));

		LannoLorDreamService dream = Robolectric.buildService(LannoLorDreamService.class).create().get();
		// Reuses the dream test's attach to give the dream a window, which runs
		// onAttachedToWindow.
		DreamClockTest.attach(dream);
		System.out.printf("Daydream: %s, fullscreen %b, interactive %b%n", text(dream.getWindow().getDecorView(), R.id.dream_clock),
				dream.isFullscreen(), dream.isInteractive());
	}
}
