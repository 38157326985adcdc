/*
 * Tests the widget's DashClock list under Robolectric. Fake extensions installed in the shadow
 * package manager must come back as the factory's rows. A package broadcast must reach the changed
 * receiver and notify every widget's list view, which a recording shadow AppWidgetManager
 * captures.
 */
package lannolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.android.internal.widget.IRemoteViewsFactory;
import com.google.android.apps.dashclock.api.DashClockExtension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrevia.LannoLorWidgetProvider;
import org.norrevia.lannolor.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPackageManager;

import lannolor.receivers.ExtensionsChangedReceiver;
import lannolor.services.DashClockDataRemoteViewsService;

@RunWith(RobolectricTestRunner.class)
public class DashClockListTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	private void installExtension(String name, String description)
	{
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		ComponentName component = new ComponentName("com.example." + name, "com.example." + name + ".Extension");
		// Registers a service component, sets its label and optional description metadata, and
		// adds a filter for the extension action so the factory's query finds it.
		ServiceInfo extension = packages.addServiceIfNotPresent(component);
		extension.nonLocalizedLabel = name;
		if (description != null) {
			extension.metaData = new Bundle();
			extension.metaData.putString("description", description);
		}
		packages.addOrUpdateService(extension);
		packages.addIntentFilterForService(component, new IntentFilter(DashClockExtension.ACTION_EXTENSION));
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void factoryRowsAreTheInstalledExtensions() throws Exception
	{
		installExtension("Weather", "Sunny, 21°");
		installExtension("Mail", null);
		Intent intent = new Intent(app, DashClockDataRemoteViewsService.class);
		IRemoteViewsFactory factory = IRemoteViewsFactory.Stub.asInterface(
				Robolectric.buildService(DashClockDataRemoteViewsService.class, intent).create().get().onBind(intent));
		// Must run first, because the factory holds no extensions until it queries.
		factory.onDataSetChanged();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < factory.getCount(); i++) {
			View row = factory.getViewAt(i).apply(app, null);
			rows.add(text(row, R.id.primary_text) + ": " + text(row, R.id.secondary_text));
		}
		// Sorted, so the test does not depend on the package manager's order.
		Collections.sort(rows);
		// Mail was installed without metadata, so its second line is empty.
		assertEquals(List.of("Mail: ", "Weather: Sunny, 21°"), rows);
	}

	/** Records what Android's notifyAppWidgetViewDataChanged is given. */
	@Implements(AppWidgetManager.class)
	public static class RecordingAppWidgetManager extends ShadowAppWidgetManager
	{
		/**
		 * Static because Robolectric creates the shadow instance, so the test reads the record
		 * from the class.
		 */
		static final List<Object> notified = new ArrayList<>();

		@Implementation
		protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId)
		{
			// Stored as the ids array, then the view id, which is why entries 0 and 1 are checked.
			notified.addAll(List.of(appWidgetIds, viewId));
		}
	}

	@Test
	@Config(shadows = RecordingAppWidgetManager.class)
	public void packageChangeNotifiesEachWidgetsList()
	{
		// One placed widget, whose id is the only one the receiver should notify.
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(LannoLorWidgetProvider.class, R.layout.dream_clock_widget);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.Weather"));
		// Robolectric registers manifest receivers without their data schemes: its package manager
		// resolves the manifest's filter, and the broadcast goes to the receiver that it names.
		ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(added, 0).get(0).activityInfo;
		assertEquals(ExtensionsChangedReceiver.class.getName(), receiver.name);
		app.sendBroadcast(added.setClassName(app, receiver.name));
		// Broadcasts are delivered on the main looper, so it is drained before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new int[] { id }, (int[]) RecordingAppWidgetManager.notified.get(0));
		assertEquals(R.id.dashclock_data_list, RecordingAppWidgetManager.notified.get(1));
	}
}
