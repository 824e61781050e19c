/*
 * Tests HelpActivity: back finishes it without starting anything, and tapping the credits opens a
 * popup of four level buttons. Picking a button closes the popup, finishes help and starts
 * PreLevel. pick builds a fresh help screen for each choice and returns the intent it started, so
 * the test can compare the extras for each level.
 */
package com.zalterel.whispersjack3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	/** Opens help, taps the credits and picks a level in the picker; returns what help started. */
	private Intent pick(int level) {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(R.id.credits).performClick();
		// Found as the application's latest popup, so it must be the last popup opened.
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		// Shown over help's own window, as a device needs for a popup.
		assertNotNull(help.getWindow().getDecorView().getWindowToken());
		// The popup's root layout params must carry help's decor-view window token.
		assertEquals(help.getWindow().getDecorView().getWindowToken(),
				((WindowManager.LayoutParams) picker.getContentView().getRootView().getLayoutParams()).token);
		View buttons = picker.getContentView();
		for (int id : new int[] {R.id.level1, R.id.level2, R.id.level3, R.id.level4}) {
			assertEquals(ResourcesCompat.getFont(help, R.font.bloody), ((TextView) buttons.findViewById(id)).getTypeface());
		}
		// level is the view id of the button to press, not a level number.
		buttons.findViewById(level).performClick();
		assertFalse(picker.isShowing());
		assertTrue(help.isFinishing());
		Intent intro = shadowOf(help).getNextStartedActivity();
		assertEquals(PreLevel.class.getName(), intro.getComponent().getClassName());
		return intro;
	}

	@Test
	public void backClosesHelpAndThePickerStartsTheChosenLevelWithNoScore() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());
		assertNull(shadowOf(help).getNextStartedActivity());

		// Level one carries no extras at all, as the menu's start does.
		assertNull(pick(R.id.level1).getExtras());
		Intent third = pick(R.id.level3);
		assertEquals(3, third.getIntExtra("level", 0));
		// The default of -1 makes a missing score fail instead of passing as 0.
		assertEquals(0, third.getIntExtra("score", -1));
	}
}
