/*
 * Drives a clock view: start shows the time and begins a self-reposting one-second chain on the
 * main looper, and stop cuts it.
 */
package LannoLor.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

/**
 * Shows the current time in a clock view and ticks it each second with an ActionRunnable posted on
 * a Handler, for the dream and its preview.
 */
public class ClockTicker
{
	private static final long TICK_MILLIS = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final TextView clock;
	private final ActionRunnable tick = new ActionRunnable(this::tick);

	public ClockTicker(TextView clock)
	{
		this.clock = clock;
	}

	/** The current time, 24-hour or 12-hour as the device is set. */
	public static String time(Context context)
	{
		// Example: 7:05 pm shows as 19:05 or 7:05.
		return DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm", System.currentTimeMillis()).toString();
	}

	public void start()
	{
		// Clearing first stops a second start from running two chains.
		handler.removeCallbacks(tick.wrapper);
		tick();
	}

	public void stop()
	{
		handler.removeCallbacks(tick.wrapper);
	}

	private void tick()
	{
		clock.setText(time(clock.getContext()));
		// Reposting after each update keeps the chain going until stop removes the pending tick.
		handler.postDelayed(tick.wrapper, TICK_MILLIS);
	}
}
