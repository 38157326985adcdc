/*
 * Draws the home-screen widgets. render picks a layout from the widget's minimum height, fills in
 * the time and date, and binds the DashClock list to its remote views service. onUpdate and option
 * changes render single widgets, while renderAll redraws every placed one for the update service.
 * The service is started by each update and stopped once no widget remains.
 */
package LannoLor.Receivers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.RemoteViews;
import java.util.Arrays;

import LannoLor.Util.ClockTicker;
import lannolor.services.DashClockDataRemoteViewsService;
import lannolor.services.LannoLorWidgetUpdateService;
import org.norrevia.lannolor.R;

/** Managed peer of org.norrevia.LannoLorWidgetProvider: the home-screen clock widget. */
public class LannoLorWidgetProvider
{
	/** Min heights (dp) from which a widget has two, then three rows: 70 dp a row, less 30. */
	private static final int TWO_ROWS_DP = 110, THREE_ROWS_DP = 180;

	public LannoLorWidgetProvider(org.norrevia.LannoLorWidgetProvider wrapper)
	{
	}

	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds)
	{
		for (int id : appWidgetIds)
			render(context, manager, id);
		// Starting a service that is already running only delivers another onStartCommand, which
		// redraws again.
		context.startService(new Intent(context, LannoLorWidgetUpdateService.class));
	}

	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions)
	{
		render(context, manager, appWidgetId);
	}

	public void onDeleted(Context context, int[] appWidgetIds)
	{
		// True when some placed widget is not among the deleted ones. For example, placed {3, 5}
		// with deleted {5} keeps the service, and the check holds whether or not the deleted ids
		// are still listed.
		boolean anyLeft = Arrays.stream(widgetIds(context)).anyMatch(id -> Arrays.stream(appWidgetIds).noneMatch(deleted -> deleted == id));
		if (!anyLeft)
			context.stopService(new Intent(context, LannoLorWidgetUpdateService.class));
	}

	public static int[] widgetIds(Context context)
	{
		return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, org.norrevia.LannoLorWidgetProvider.class));
	}

	public static void renderAll(Context context)
	{
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		for (int id : widgetIds(context))
			render(context, manager, id);
	}

	/** Shows the time and date in the layout for the widget's size, with its DashClock list. */
	private static void render(Context context, AppWidgetManager manager, int appWidgetId)
	{
		int minHeight = manager.getAppWidgetOptions(appWidgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		// Example: a minimum height of 40 dp picks 3x1, 110 dp picks 3x2, and 180 dp or more picks
		// the large layout. Missing options read as 0 and pick 3x1.
		int layout = minHeight < TWO_ROWS_DP ? R.layout.dream_clock_widget_dc_3x1
				: minHeight < THREE_ROWS_DP ? R.layout.dream_clock_widget_dc_3x2 : R.layout.dream_clock_widget_dc_large;
		RemoteViews views = new RemoteViews(context.getPackageName(), layout);
		// Only hours and minutes are shown, so a redraw each minute keeps this current.
		views.setTextViewText(R.id.dream_clock, ClockTicker.time(context));
		views.setTextViewText(R.id.date_container, DateUtils.formatDateTime(context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE));
		Intent list = new Intent(context, DashClockDataRemoteViewsService.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The data makes each widget's intent distinct, so each widget gets a factory of its own.
		list.setData(Uri.parse(list.toUri(Intent.URI_INTENT_SCHEME)));
		views.setRemoteAdapter(R.id.dashclock_data_list, list);
		manager.updateAppWidget(appWidgetId, views);
	}
}
