/*
 * Runs the daydream. On attach it sets the window fullscreen and non-interactive, shows the clock
 * layout and makes a ClockTicker. Dreaming start sets the ticker running and detach stops it, so
 * onAttachedToWindow must come first.
 */
package LannoLor.Services;

import static java.lang.invoke.MethodType.methodType;

import LannoLor.Util.ClockTicker;
import mono.android.Runtime;
import org.norrevia.lannolor.R;

/** Managed peer of lannolor.services.LannoLorDreamService: the Daydream clock. */
public class LannoLorDreamService
{
	private final lannolor.services.LannoLorDreamService wrapper;
	private ClockTicker ticker;

	public LannoLorDreamService(lannolor.services.LannoLorDreamService wrapper)
	{
		this.wrapper = wrapper;
	}

	public void onCreate()
	{
		Runtime.callBase(wrapper, "onCreate", methodType(void.class));
	}

	public void onAttachedToWindow()
	{
		wrapper.setFullscreen(true);
		wrapper.setInteractive(false);
		wrapper.setContentView(R.layout.dream_clock_dream);
		// Made anew on each attach, over the content view just set.
		ticker = new ClockTicker(wrapper.findViewById(R.id.dream_clock));
	}

	public void onDreamingStarted()
	{
		ticker.start();
	}

	public void onDetachedFromWindow()
	{
		ticker.stop();
	}
}
