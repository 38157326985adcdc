/*
 * Robolectric tests of LannoLorWidgetProvider, driven through the shadow AppWidgetManager: the
 * first render and the start of the update service, the clock size picked from the widget's
 * minimum height, and whether deleting a widget requests a stop of the update service.
 */
package org.norrevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrevia.lannolor.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import LannoLor.Util.ClockTicker;
import lannolor.services.LannoLorWidgetUpdateService;

@RunWith(RobolectricTestRunner.class)
public class LannoLorWidgetProviderTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
	private final ShadowAppWidgetManager widgets = shadowOf(manager);

	private TextView clock(int id)
	{
		return widgets.getViewFor(id).findViewById(R.id.dream_clock);
	}

	@Test
	public void newWidgetShowsTimeAndDateAndStartsTheUpdateService()
	{
		// Time is read on both sides of creation because a minute may turn over meanwhile; the
		// widget must show one of the two readings.
		String before = ClockTicker.time(app);
		int id = widgets.createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		String after = ClockTicker.time(app);
		assertTrue(List.of(before, after).contains(clock(id).getText().toString()));
		TextView date = widgets.getViewFor(id).findViewById(R.id.date_container);
		assertFalse(date.getText().toString().isEmpty());
		// getNextStartedService gives the earliest recorded startService intent, which must name
		// the update service.
		assertEquals(LannoLorWidgetUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void resizedWidgetTakesTheLayoutForItsHeight()
	{
		int id = widgets.createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		// The widget starts at 40 before any options are set; only heights 110 and 180 are pinned,
		// so the bounds between sizes go untested.
		assertEquals(40f, clock(id).getTextSize(), 0f);
		Bundle options = new Bundle();
		options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110);
		// The size is read straight after with no looper idle, so the option change must reach the
		// view synchronously.
		manager.updateAppWidgetOptions(id, options);
		assertEquals(48f, clock(id).getTextSize(), 0f);
		options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 180);
		manager.updateAppWidgetOptions(id, options);
		assertEquals(72f, clock(id).getTextSize(), 0f);
	}

	private Intent stopRequestAfterDeleting(int id)
	{
		// The delete broadcast goes explicitly to the provider with the widget id, and draining
		// the looper lets its onReceive finish before the stop record is read.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(app, LannoLorWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		// Null when no stopService call was recorded, as the two-widget test expects.
		return shadowOf(app).getNextStoppedService();
	}

	@Test
	public void deletingOneOfTwoWidgetsKeepsTheServiceRunning()
	{
		int first = widgets.createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		widgets.createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		assertNull(stopRequestAfterDeleting(first));
	}

	@Test
	public void deletingTheLastWidgetStopsTheService()
	{
		int only = widgets.createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		assertEquals(LannoLorWidgetUpdateService.class.getName(), stopRequestAfterDeleting(only).getComponent().getClassName());
	}
}
