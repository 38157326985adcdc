/*
 * Posts two ActionRunnable wrappers to a main-looper Handler and, after draining the looper,
 * expects each action to have run once, in post order, with neither wrapper running the other's
 * action.
 */
package lannolor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest
{
	@Test
	public void eachPostedRunnableRunsItsOwnActionOnce()
	{
		List<String> ran = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new LannoLor.Util.ActionRunnable(() -> ran.add("first")).wrapper);
		handler.post(new LannoLor.Util.ActionRunnable(() -> ran.add("second")).wrapper);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("first", "second"), ran);
	}
}
