/*
 * Robolectric tests of LannoLorWidgetUpdateService. One test follows the service from creation to
 * destroy, checking the screen receiver it registers, its start and bind results and the restart
 * alarm set when its task is removed. The other renders a real widget and feeds screen and tick
 * broadcasts through send, which drains the main looper so the receiver has run before the clock
 * text is read.
 */
package lannolor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrevia.LannoLorWidgetProvider;
import org.norrevia.lannolor.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LannoLorWidgetUpdateServiceTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Filters by receiver type, so other registered receivers don't affect the counts taken after
	 * create and after destroy.
	 */
	private List<ShadowApplication.Wrapper> screenReceivers()
	{
		return shadowOf(app).getRegisteredReceivers().stream()
				.filter(r -> r.broadcastReceiver instanceof LannoLorWidgetUpdateService_ScreenReceiver)
				.collect(Collectors.toList());
	}

	@Test
	public void lifecycleRegistersReceiverStaysStickySchedulesRestartAndUnregisters()
	{
		ServiceController<LannoLorWidgetUpdateService> controller = Robolectric.buildService(LannoLorWidgetUpdateService.class).create();
		List<ShadowApplication.Wrapper> registered = screenReceivers();
		assertEquals(1, registered.size());
		for (String action : new String[] { Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_TIME_TICK })
			assertTrue(registered.get(0).intentFilter.hasAction(action));

		LannoLorWidgetUpdateService service = controller.get();
		assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
		assertNull(service.onBind(new Intent()));

		service.onTaskRemoved(new Intent());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent is unwrapped to the intent it was made from, whose component
		// must be the service itself.
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(LannoLorWidgetUpdateService.class.getName(), restart.getComponent().getClassName());

		controller.destroy();
		assertTrue(screenReceivers().isEmpty());
	}

	@Test
	public void screenOffPausesTicksAndScreenOnRendersAtOnce()
	{
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		Robolectric.buildService(LannoLorWidgetUpdateService.class).create();
		TextView clock = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.dream_clock);
		// Blanking the text lets each check below tell a fresh render from the one made at widget
		// creation.
		clock.setText("");

		send(Intent.ACTION_SCREEN_OFF);
		send(Intent.ACTION_TIME_TICK);
		assertEquals("", clock.getText().toString());

		send(Intent.ACTION_SCREEN_ON);
		// Screen on renders at once, without waiting for a tick; the pattern accepts times such as
		// 9:05 or 21:05.
		assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));
		clock.setText("");
		send(Intent.ACTION_TIME_TICK);
		assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));
	}

	private void send(String action)
	{
		// sendBroadcast only queues delivery; idling the main looper runs the receiver before the
		// caller asserts.
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
