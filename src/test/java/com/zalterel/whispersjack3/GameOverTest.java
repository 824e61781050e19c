/*
 * Checks the screens that follow a lost game, under Robolectric. GameOver plays one sound, and a
 * release plus one second of main-looper time makes it finish and start Restart with "repeat" set.
 * Restart asks a question: accepting starts PreLevel with no extras, and refusing only finishes.
 * Message.showAlert shows a notice with one button. The @Before hook lets each shadow MediaPlayer
 * be created and records it in players, which is how the first test reaches the sound. Dialogs are
 * read back as ShadowAlertDialog's latest dialog, so each check must come right after the call
 * that opened it.
 */
package com.zalterel.whispersjack3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	/**
	 * Filled by the create listener set before each test. JUnit makes a new instance for each
	 * test, so the count of one below covers only that test's players.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void giveTheHostMediaInfo() {
		// Gives every data source a 1000 ms duration and no preparation delay, so players can be
		// prepared and started under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * Title and message are compared as strings, so styled text still matches plain text.
	 */
	private static void assertDialog(AlertDialog dialog, CharSequence message) {
		assertTrue(dialog.isShowing());
		assertEquals(dialog.getContext().getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(message.toString(), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void gameOverSoundsOnceAndItsFadeOpensRestart() {
		ActivityController<GameOver> controller = Robolectric.buildActivity(GameOver.class).setup();
		GameOver over = controller.get();
		// Each of the three texts must carry the typeface loaded from R.font.bloody.
		for (int id : new int[] {R.id.overText, R.id.cabecera, R.id.epitafio}) {
			assertEquals(ResourcesCompat.getFont(over, R.font.bloody), ((TextView) over.findViewById(id)).getTypeface());
		}
		// Exactly one player after setup means the screen made one sound, and isLooping false
		// means it plays only once.
		assertEquals(1, players.size());
		MediaPlayer sound = players.get(0);
		assertTrue(sound.isPlaying());
		assertFalse(sound.isLooping());

		// A lone ACTION_UP with no ACTION_DOWN before it is enough to start the fade. Idling one
		// second then lets the fade run out and the next start happen.
		over.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(over.isFinishing());
		Intent restart = shadowOf(over).getNextStartedActivity();
		assertEquals(Restart.class.getName(), restart.getComponent().getClassName());
		assertTrue(restart.getBooleanExtra("repeat", false));

		// Destroying the activity must release the sound, which leaves its shadow in the END
		// state.
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}

	@Test
	public void restartAsksToPlayAgainAndAcceptStartsOverFromLevelOne() {
		// The question dialog is already showing once setup returns.
		Restart restart = Robolectric.buildActivity(Restart.class).setup().get();
		assertEquals(ResourcesCompat.getFont(restart, R.font.bloody), ((TextView) restart.findViewById(R.id.textView2)).getTypeface());
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(question, restart.getText(R.string.question));
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted before the results are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(restart.isFinishing());
		Intent intro = shadowOf(restart).getNextStartedActivity();
		assertEquals(PreLevel.class.getName(), intro.getComponent().getClassName());
		// No extras means PreLevel begins with no level or score, which PreLevelTest shows leads
		// to level one with score 0.
		assertNull(intro.getExtras());

		restart = Robolectric.buildActivity(Restart.class).setup().get();
		// A second, fresh Restart, because the first has already finished.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(restart.isFinishing());
		// Refusing only finishes the screen, so there is no intent to read.
		assertNull(shadowOf(restart).getNextStartedActivity());
	}

	@Test
	public void aNoticeHasOneButtonThatClosesIt() {
		Restart restart = Robolectric.buildActivity(Restart.class).setup().get();
		Message.showAlert(restart, "Cheers");
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(notice, "Cheers");
		assertEquals(restart.getString(R.string.accept), notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// isShown false means the negative button is not visible, which leaves accept as the only
		// button.
		assertFalse(notice.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notice.isShowing());
	}
}
