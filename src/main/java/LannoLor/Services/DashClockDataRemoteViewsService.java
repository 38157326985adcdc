/*
 * Feeds the widget's list. In onDataSetChanged, each view factory asks the package manager for
 * services declaring the DashClock extension action. It then builds one row per result from its
 * label and description metadata. Count and rows both come from the list kept by the last query.
 */
package LannoLor.Services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import com.google.android.apps.dashclock.api.DashClockExtension;
import java.util.List;

import org.norrevia.lannolor.R;

/** Managed peer of lannolor.services.DashClockDataRemoteViewsService: the widget's DashClock list. */
public class DashClockDataRemoteViewsService
{
	private final lannolor.services.DashClockDataRemoteViewsService wrapper;

	public DashClockDataRemoteViewsService(lannolor.services.DashClockDataRemoteViewsService wrapper)
	{
		this.wrapper = wrapper;
	}

	public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent)
	{
		// The intent is not read; each request gets a new factory over the service's context.
		return new ExtensionsFactory(wrapper);
	}

	/** Rows: the installed DashClock extensions, each with its label and description. */
	static class ExtensionsFactory implements RemoteViewsService.RemoteViewsFactory
	{
		private final Context context;
		/**
		 * Empty until the first onDataSetChanged, so getCount is 0 before then.
		 */
		private List<ResolveInfo> extensions = List.of();

		ExtensionsFactory(Context context)
		{
			this.context = context;
		}

		@Override
		public void onDataSetChanged()
		{
			// GET_META_DATA fills metaData; without it no description could be found.
			extensions = context.getPackageManager().queryIntentServices(new Intent(DashClockExtension.ACTION_EXTENSION), PackageManager.GET_META_DATA);
		}

		@Override
		public RemoteViews getViewAt(int position)
		{
			ServiceInfo extension = extensions.get(position).serviceInfo;
			RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.dashclock_item_medium);
			row.setTextViewText(R.id.primary_text, extension.loadLabel(context.getPackageManager()));
			// Extensions without metadata show an empty second line.
			row.setTextViewText(R.id.secondary_text, extension.metaData == null ? null : extension.metaData.getString("description"));
			return row;
		}

		@Override
		public int getCount()
		{
			return extensions.size();
		}

		@Override
		public void onCreate()
		{
		}

		@Override
		public void onDestroy()
		{
		}

		@Override
		public RemoteViews getLoadingView()
		{
			return null;
		}

		@Override
		public int getViewTypeCount()
		{
			return 1;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public boolean hasStableIds()
		{
			// Ids are positions, which shift when extensions are installed or removed.
			return false;
		}
	}
}
