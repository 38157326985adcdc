/*
 * Wraps a Runnable so Android can run it. The wrapper is made once and forwards run to the action,
 * so a post and a later removal name the same object.
 */
package LannoLor.Util;

import mono.android.TypeManager;

/**
 * Managed peer of lannolor.util.ActionRunnable: an action that Android runs, for instance posted
 * on a Handler as {@link #wrapper}.
 */
public class ActionRunnable
{
	public final lannolor.util.ActionRunnable wrapper;
	private final Runnable action;

	public ActionRunnable(Runnable action)
	{
		this.action = action;
		wrapper = TypeManager.newWrapper(this, lannolor.util.ActionRunnable.class);
	}

	public void run()
	{
		action.run();
	}
}
