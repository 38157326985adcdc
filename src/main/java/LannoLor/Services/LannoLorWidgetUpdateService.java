/*
 * Keeps widget clocks current while the screen is on. A receiver registered in onCreate hears
 * screen on, screen off and the minute tick, and calls update, which redraws every widget. The
 * paused flag is shared with that receiver. Each start command redraws at once, and a removed task
 * schedules the service to start again.
 */
package LannoLor.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;

import LannoLor.Receivers.LannoLorWidgetProvider;
import lannolor.services.LannoLorWidgetUpdateService_ScreenReceiver;

/** Managed peer of lannolor.services.LannoLorWidgetUpdateService: keeps the widgets' time current. */
public class LannoLorWidgetUpdateService
{
	private static final long RESTART_DELAY_MILLIS = 1000;

	final lannolor.services.LannoLorWidgetUpdateService wrapper;
	private LannoLorWidgetUpdateService_ScreenReceiver receiver;
	boolean paused;

	public LannoLorWidgetUpdateService(lannolor.services.LannoLorWidgetUpdateService wrapper)
	{
		this.wrapper = wrapper;
	}

	public void onCreate() throws Throwable
	{
		receiver = new LannoLorWidgetUpdateService_ScreenReceiver(wrapper);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// These broadcasts reach only receivers registered at run time, which is why the receiver
		// is registered here.
		filter.addAction(Intent.ACTION_TIME_TICK);
		wrapper.registerReceiver(receiver, filter);
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		update();
		// Sticky, so the system recreates the service after killing it.
		return Service.START_STICKY;
	}

	public void onTaskRemoved(Intent rootIntent)
	{
		PendingIntent restart = PendingIntent.getService(wrapper, 0, new Intent(wrapper, wrapper.getClass()),
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) wrapper.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME does not wake the device, so the restart may wait until the device is
		// awake.
		alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RESTART_DELAY_MILLIS, restart);
	}

	public void onDestroy()
	{
		// Pairs with the registration in onCreate, so the receiver does not outlive the service.
		wrapper.unregisterReceiver(receiver);
	}

	public IBinder onBind(Intent intent)
	{
		return null;
	}

	void update()
	{
		LannoLorWidgetProvider.renderAll(wrapper);
	}

	/** Managed peer of lannolor.services.LannoLorWidgetUpdateService_ScreenReceiver. */
	public static class ScreenReceiver
	{
		private final LannoLorWidgetUpdateService service;

		public ScreenReceiver(LannoLorWidgetUpdateService_ScreenReceiver wrapper, LannoLorWidgetUpdateService service)
		{
			this.service = service;
		}

		/** Screen off pauses the updates; screen on updates at once and resumes; a tick updates unless paused. */
		public void onReceive(Context context, Intent intent)
		{
			switch (intent.getAction()) {
			case Intent.ACTION_SCREEN_OFF:
				service.paused = true;
				break;
			case Intent.ACTION_SCREEN_ON:
				service.paused = false;
				// Redraws at once, so widgets don't show the time from before the screen went off
				// until the next tick.
				service.update();
				break;
			case Intent.ACTION_TIME_TICK:
				if (!service.paused)
					service.update();
				break;
			}
		}
	}
}
