/*
 * Checks PreLevel's two texts and its fade for four inputs: level 2, level 4, no extras, and the
 * unknown level 9. intro builds the screen from the given intent and checks both texts and the
 * font. fadeOut sends a release twice, lets one second pass and returns the single intent started.
 * The case with no extras and the case of level 9 both lead to Level1, and only the score differs.
 * Level 4 shows closing texts and starts nothing.
 */
package com.zalterel.whispersjack3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalterel.whispersjack3.level.Level1;
import com.zalterel.whispersjack3.level.Level2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreLevelTest {

	/** Starts the intro and checks it shows the two texts in the font bloody. */
	private PreLevel intro(Intent extras, int heading, int epitaph) {
		PreLevel intro = Robolectric.buildActivity(PreLevel.class, extras).setup().get();
		TextView cabecera = intro.findViewById(R.id.cabecera);
		TextView epitafio = intro.findViewById(R.id.epitafio);
		assertEquals(intro.getString(heading), cabecera.getText().toString());
		assertEquals(intro.getString(epitaph), epitafio.getText().toString());
		assertEquals(ResourcesCompat.getFont(intro, R.font.bloody), cabecera.getTypeface());
		assertEquals(ResourcesCompat.getFont(intro, R.font.bloody), epitafio.getTypeface());
		return intro;
	}

	/** Releases a touch, lets the zoom-out run to its end and returns what the intro started. */
	private Intent fadeOut(PreLevel intro) {
		MotionEvent up = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 10, 10, 0);
		// The same release is sent twice. The check below that no second intent exists shows a
		// repeated release does not start the next screen again.
		intro.dispatchTouchEvent(up);
		intro.dispatchTouchEvent(up);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(intro.isFinishing());
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertNull(shadowOf(intro).getNextStartedActivity());
		return next;
	}

	@Test
	public void eachLevelShowsItsTextsAndTheFadeStartsItCarryingTheScore() {
		// Level 2 with score 7 must start Level2 and hand on the same score.
		PreLevel two = intro(new Intent().putExtra("level", 2).putExtra("score", 7), R.string.tag1Level2, R.string.tag2Level2);
		Intent level = fadeOut(two);
		assertEquals(Level2.class.getName(), level.getComponent().getClassName());
		assertEquals(7, level.getIntExtra("score", 0));

		// Level 4 shows closing texts, and its fade finishes the screen without starting another.
		PreLevel end = intro(new Intent().putExtra("level", 4).putExtra("score", 9), R.string.intro2, R.string.tag1Level5);
		assertNull(fadeOut(end));

		// No extras at all: level one texts, and a score of 0 is put on the intent.
		PreLevel menu = intro(new Intent(), R.string.tag1Level1, R.string.tag2Level1);
		level = fadeOut(menu);
		assertEquals(Level1.class.getName(), level.getComponent().getClassName());
		assertEquals(0, level.getIntExtra("score", -1));

		// An unknown level falls back to level one but keeps the score it was given, here 5.
		PreLevel unknown = intro(new Intent().putExtra("level", 9).putExtra("score", 5), R.string.tag1Level1, R.string.tag2Level1);
		level = fadeOut(unknown);
		assertEquals(Level1.class.getName(), level.getComponent().getClassName());
		assertEquals(5, level.getIntExtra("score", 0));
	}
}
