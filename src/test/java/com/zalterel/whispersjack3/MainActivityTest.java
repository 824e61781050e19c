/*
 * Launches the app through its package launch intent and checks that the menu texts use the bloody
 * font. Then it presses help and start: help opens over the menu, which stays open, while start
 * opens the first intro and finishes the menu.
 */
package com.zalterel.whispersjack3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does and uses the menu: the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherMenuOpensHelpOverItAndReplacesItWithTheFirstIntro() {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent must name MainActivity, so the menu is what the launcher opens.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		Typeface bloody = ResourcesCompat.getFont(menu, R.font.bloody);
		// Without this check, a font that failed to load could equal Typeface.DEFAULT on both
		// sides, and the checks below would pass without proving anything.
		assertNotEquals(Typeface.DEFAULT, bloody);
		for (int id : new int[] {R.id.textView2, R.id.help, R.id.start}) {
			assertEquals(bloody, ((TextView) menu.findViewById(id)).getTypeface());
		}

		menu.findViewById(R.id.help).performClick();
		assertEquals(HelpActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Help is started over the menu, so the menu must not be finishing.
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.start).performClick();
		Intent intro = shadowOf(menu).getNextStartedActivity();
		assertEquals(PreLevel.class.getName(), intro.getComponent().getClassName());
		// No extras, so the intro falls back to level one with score 0.
		assertNull(intro.getExtras());
		assertTrue(menu.isFinishing());
	}
}
