/*
 * Checks that the dream and the configurator's preview show the time and keep ticking only while
 * shown. Robolectric's main looper is advanced by hand, so a tick happens only when ticks idles it
 * for a second. attach replaces the dream's manager with a proxy so a created dream can be given
 * its window.
 */
package lannolor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.Looper;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;
import android.widget.TextView;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrevia.lannolor.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import lannolor.fragments.DreamPreviewFragment;
import lannolor.services.LannoLorDreamService;

@RunWith(RobolectricTestRunner.class)
public class DreamClockTest
{
	/**
	 * Matches both 7:05 and 19:05, so the test holds in either hour format.
	 */
	private static final String TIME = "\\d{1,2}:\\d{2}";

	/** Clears the clock, lets a second pass, and tells whether a tick showed the time again. */
	private static boolean ticks(TextView clock)
	{
		// Clearing first means only a tick within the next second can restore the text.
		clock.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return clock.getText().toString().matches(TIME);
	}

	/** Attaches a created dream as Android does: its DreamActivity holds the dream's window. */
	static ActivityController<DreamActivity> attach(LannoLorDreamService dream) throws Exception
	{
		Intent[] dreamActivity = new Intent[1];
		// The proxy records the intent passed to startDreamActivity, and answers false to boolean
		// methods and null to all others.
		ReflectionHelpers.setField(dream, "mDreamManager", Proxy.newProxyInstance(IDreamManager.class.getClassLoader(),
				new Class<?>[] { IDreamManager.class }, (proxy, method, args) -> {
					if (method.getName().equals("startDreamActivity"))
						dreamActivity[0] = (Intent) args[0];
					return method.getReturnType() == boolean.class ? false : null;
				}));
		// Binding and calling attach starts the dream's own setup, which asks the manager to start
		// the dream activity.
		IDreamService.Stub.asInterface(dream.onBind(new Intent(DreamService.SERVICE_INTERFACE)))
				.attach(new Binder(), false, false, new IRemoteCallback.Stub() { public void sendResult(Bundle data) {} });
		// Runs the posted attach work, so the intent is recorded before it is used.
		shadowOf(Looper.getMainLooper()).idle();
		// Setting up the recorded DreamActivity hands its window to the dream, which calls
		// onAttachedToWindow.
		ActivityController<DreamActivity> activity = Robolectric.buildActivity(DreamActivity.class, dreamActivity[0]).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void dreamShowsTheTimeFullscreenAndTicksUntilDetached() throws Exception
	{
		LannoLorDreamService dream = Robolectric.buildService(LannoLorDreamService.class).create().get();
		ActivityController<DreamActivity> activity = attach(dream);

		TextView clock = dream.findViewById(R.id.dream_clock);
		assertTrue(clock.getText().toString().matches(TIME));
		assertTrue(dream.isFullscreen());
		assertFalse(dream.isInteractive());
		assertTrue(ticks(clock));
		// A second tick shows that the chain reposts itself.
		assertTrue(ticks(clock));

		// Destroying the activity detaches the dream's window, and onDetachedFromWindow stops the
		// ticker.
		activity.destroy();
		assertFalse(ticks(clock));
	}

	@Test
	public void previewShowsTheTimeAndTicksUntilRemoved() throws Throwable
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DreamPreviewFragment preview = new DreamPreviewFragment();
		// commitNow brings the fragment up to the resumed activity's state, so the ticker has
		// started before the assertions.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
		TextView clock = activity.findViewById(R.id.dream_clock);
		assertTrue(clock.getText().toString().matches(TIME));
		assertTrue(ticks(clock));

		// Removal runs onDestroyView, which stops the ticker.
		activity.getFragmentManager().beginTransaction().remove(preview).commitNow();
		assertFalse(ticks(clock));
	}
}
