/*
 * Runs MainActivity as a scripted session rather than checking results. The calls property is
 * split on semicolons, and each call is a method name followed by space-separated String
 * arguments. For example, -Dcalls="addBannerAd 5f1e isTop; mogoClear" invokes addBannerAd("5f1e",
 * "isTop") and then mogoClear(). Log output is streamed to standard output.
 */
package com.adsmogo.unity.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the engine, calling MainActivity's methods listed in the property calls. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An empty property splits into one empty string, which the check below skips.
		for (String call : System.getProperty("calls", "").trim().split("\\s*;\\s*")) {
			final String[] words = call.split("\\s+");
			if (call.isEmpty())
				continue;
			// Every argument is passed as a String, so getMethod finds only a method taking
			// exactly that many String parameters.
			final Class<?>[] types = new Class<?>[words.length - 1];
			Arrays.fill(types, String.class);
			// Each call runs on its own thread, as the game's calls would. The join and then
			// idle() run what the call posted before the next call starts; tasks posted with a
			// delay, such as the 30-second banner repeat, stay pending.
			Thread script = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						MainActivity.class.getMethod(words[0], types).invoke(activity,
								(Object[]) Arrays.copyOfRange(words, 1, words.length));
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			});
			script.start();
			script.join();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
