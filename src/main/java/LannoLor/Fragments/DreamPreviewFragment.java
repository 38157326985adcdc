/*
 * Hosts a ticking clock in the configurator. onCreateView inflates the clock layout and builds a
 * ClockTicker on its clock view, onResume starts the ticker and onDestroyView stops it, so
 * onCreateView must run before either.
 */
package LannoLor.Fragments;

import static java.lang.invoke.MethodType.methodType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import LannoLor.Util.ClockTicker;
import mono.android.Runtime;
import org.norrevia.lannolor.R;

/** Managed peer of lannolor.fragments.DreamPreviewFragment: the dream's clock, shown in the app. */
public class DreamPreviewFragment
{
	private final lannolor.fragments.DreamPreviewFragment wrapper;
	private ClockTicker ticker;

	public DreamPreviewFragment(lannolor.fragments.DreamPreviewFragment wrapper)
	{
		this.wrapper = wrapper;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dream_clock, container, false);
		ticker = new ClockTicker(view.findViewById(R.id.dream_clock));
		return view;
	}

	public void onResume()
	{
		Runtime.callBase(wrapper, "onResume", methodType(void.class));
		ticker.start();
	}

	public void onDestroyView()
	{
		// Stopping before the base call removes the pending tick while the view still exists, so
		// no tick reaches a discarded view.
		ticker.stop();
		Runtime.callBase(wrapper, "onDestroyView", methodType(void.class));
	}
}
