/*
 * On any broadcast it receives, tells every placed clock widget that its DashClock list data
 * changed, so each widget's list factory reruns onDataSetChanged and reloads the installed
 * extensions.
 */
package LannoLor.Receivers;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import org.norrevia.lannolor.R;

/** Managed peer of lannolor.receivers.ExtensionsChangedReceiver: a package change may add or drop a DashClock extension. */
public class ExtensionsChangedReceiver
{
	public ExtensionsChangedReceiver(lannolor.receivers.ExtensionsChangedReceiver wrapper)
	{
	}

	public void onReceive(Context context, Intent intent)
	{
		AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(LannoLorWidgetProvider.widgetIds(context), R.id.dashclock_data_list);
	}
}
