/*
 * Plays levels by driving GameViewLevel inside each level activity. start builds the activity with
 * a score extra, takes the game view from the content view and creates its surface. Each onDraw
 * call moves the game on one frame and paints onto a 320x470 bitmap whose pixels the tests can
 * read. Helpers read sprite state through SpriteAccess and the view's package fields, find a
 * sprite's lane by nearest y, and post touches through dispatchTouchEvent. After holdCustomers,
 * only letIn decides who enters, and the @After hook destroys the surface start made.
 */
package com.zalterel.whispersjack3.level;

import static com.zalterel.whispersjack3.sprite.SpriteAccess.endWait;
import static com.zalterel.whispersjack3.sprite.SpriteAccess.status;
import static com.zalterel.whispersjack3.sprite.SpriteAccess.x;
import static com.zalterel.whispersjack3.sprite.SpriteAccess.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalterel.whispersjack3.GameOver;
import com.zalterel.whispersjack3.PreLevel;
import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.sprite.Beer;
import com.zalterel.whispersjack3.sprite.Crude;
import com.zalterel.whispersjack3.sprite.Dirty;
import com.zalterel.whispersjack3.sprite.Enemy;
import com.zalterel.whispersjack3.sprite.Fool;
import com.zalterel.whispersjack3.sprite.Naughty;
import com.zalterel.whispersjack3.sprite.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays levels as PreLevel starts them. The host draws no frames by itself here, so the tests call
 * surfaceCreated and onDraw as Android would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewLevelTest {
	/**
	 * With native graphics mode, onDraw paints real pixels here, so the colour checks read what
	 * the game drew.
	 */
	private final Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(frame);
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private ActivityController<? extends GameDisplayLevel> controller;
	private GameViewLevel view;

	@Before
	public void giveTheHostMediaInfo() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void destroySurface() {
		// Every test calls start, so view is set here. A test that starts a second level destroys
		// the first surface itself, because this only handles the last one.
		view.surfaceDestroyed(view.getHolder());
	}

	private void start(Class<? extends GameDisplayLevel> level, int score) {
		controller = Robolectric.buildActivity(level, new Intent().putExtra("score", score)).setup();
		// The game view is the first child of the level activity's content view.
		view = (GameViewLevel) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		view.surfaceCreated(view.getHolder());
	}

	private void draw(int frames) {
		// One onDraw is one game step: customers move by their speed on each call, as the walking
		// test checks.
		for (int i = 0; i < frames; i++) view.onDraw(canvas);
	}

	private void drawUntil(BooleanSupplier done, int maxFrames) {
		// Stops as soon as done holds, and fails with the frame limit in the message if it never
		// does.
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) view.onDraw(canvas);
		assertTrue("not reached in " + maxFrames + " frames", done.getAsBoolean());
	}

	/** No more customers come in on their own, so the test decides who is in play. */
	private void holdCustomers() {
		view.lastActionTime = Long.MAX_VALUE;
	}

	private int lane(Sprite sprite) {
		int best = 0;
		for (int i = 1; i < Position.NUM_POSITIONS; i++) {
			// Only a strictly smaller distance replaces best, so a sprite halfway between two
			// lanes counts as the lower-numbered one.
			if (Math.abs(y(sprite) - view.position.getPosition(i)) < Math.abs(y(sprite) - view.position.getPosition(best))) best = i;
		}
		return best;
	}

	private int jackLane() {
		// Has no bound, so Jack's y must equal one lane's y exactly when this is called.
		for (int i = 0; ; i++) if (view.position.getPosition(i) == view.jack.getPosition()) return i;
	}

	/** Lets in the first customer of this kind in Jack's lane, as processTimeAction lets one in. */
	private Enemy letIn(Class<? extends Enemy> kind) {
		// Scans enemies in list order, so the same kind and lane always give the same customer.
		// Enabling it is all it takes to bring it into play.
		for (Enemy e : view.enemies) {
			if (kind.isInstance(e) && lane(e) == jackLane()) {
				e.setEnabled(true);
				return e;
			}
		}
		throw new AssertionError("no " + kind.getSimpleName() + " in Jack's lane");
	}

	private List<Enemy> inPlay() {
		List<Enemy> in = new ArrayList<Enemy>();
		for (Enemy e : view.enemies) if (e.isEnabled()) in.add(e);
		return in;
	}

	private Beer flyingBeer() {
		// The first enabled beer, or null when none is flying.
		for (Beer b : view.shots) if (b.isEnabled()) return b;
		return null;
	}

	private int beersInFlight() {
		int flying = 0;
		for (Beer b : view.shots) if (b.isEnabled()) flying++;
		return flying;
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void serve() {
		// Down and up at the same point near the bottom left, so no swipe is seen and the press
		// lands on view.bleft, as the fool test checks.
		touch(MotionEvent.ACTION_DOWN, 32, 440);
		touch(MotionEvent.ACTION_UP, 32, 440);
	}

	private void swipe(float fromY, float toY) {
		touch(MotionEvent.ACTION_DOWN, 160, fromY);
		// x stays at 160, so only the change in y decides the direction: a smaller toY is an
		// upward swipe of 100 px.
		touch(MotionEvent.ACTION_MOVE, 160, (fromY + toY) / 2);
		touch(MotionEvent.ACTION_UP, 160, toY);
	}

	private Intent started() {
		// Reading takes the intent out of the shadow's queue, so each started intent can be read
		// only once.
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	/** The tomb rises over Jack first, and only then does the level end on GameOver. */
	private void assertBuried() {
		assertTrue(view.sunken);
		// Nothing may be started yet while the tomb is still rising.
		assertNull(started());
		drawUntil(() -> controller.get().isFinishing(), 12);
		assertGameOver();
	}

	private void assertGameOver() {
		assertEquals(GameOver.class.getName(), started().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void startLaysOutTheBarAndDrawsItWithTheGivenScoreWhileTheMusicPlays() {
		// Level 2 with score 12: the view must take the score and start the newest player.
		start(Level2.class, 12);
		assertEquals(12, view.score);
		assertTrue(players.get(players.size() - 1).isPlaying());
		for (int i = 1; i < Position.NUM_POSITIONS; i++) {
			assertTrue(view.position.getPosition(i) > view.position.getPosition(i - 1));
		}
		// Lane y values rise from lane 0 down, and Jack starts in lane 2.
		assertEquals(2, jackLane());
		// 44 customers are built up front, and none is enabled before the first frame.
		assertEquals(15 + 15 + 7 + 7, view.enemies.size());
		assertTrue(inPlay().isEmpty());

		draw(1);
		// Samples 8 px inside the top lane at both bar ends, beside Jack's shot point and near the
		// bottom left, each against a fixed ARGB colour.
		int top = view.position.getPosition(0) + 8;
		assertEquals(0xFF4E342E, frame.getPixel(view.getInitWidth() + 8, top));
		assertEquals(0xFFA1887F, frame.getPixel(view.getFinalWidth() - 8, top));
		assertEquals(0xFF1E88E5, frame.getPixel(view.jack.getShotX() - view.jack.getWidth(), view.jack.getPosition() + 16));
		assertEquals(0xFF2E7D32, frame.getPixel(2, 410));
		int title = view.getResources().getColor(R.color.wjack_title);
		boolean text = false;
		// Looks for any pixel in the title colour within the top-left 160x24 area, so the text is
		// found without fixing where it sits.
		for (int x = 0; x < 160 && !text; x++) for (int y = 0; y < 24; y++) text |= frame.getPixel(x, y) == title;
		assertTrue(text);
	}

	@Test
	public void customersComeInWalkToTheBarEndAndPaceThereAngry() {
		start(Level1.class, 0);
		draw(1);
		assertEquals(1, inPlay().size());
		Enemy customer = inPlay().get(0);
		holdCustomers();
		// A walking customer that reaches Jack ends the level, as a later test shows, so Jack
		// moves out of its lane and the customer can pace instead.
		if (lane(customer) == jackLane()) view.onUpSwipe();

		int from = x(customer);
		draw(10);
		// Ten frames move the customer exactly 10 times its speed to the left.
		assertEquals(from - 10 * customer.getSpeed(), x(customer));
		drawUntil(customer::isAngry, 400);
		int angryAt = x(customer);
		int least = angryAt;
		boolean cameBack = false;
		// For 200 frames the customer stays left of where it turned angry. Its lowest x must fall
		// within one speed of the bar's start, and cameBack records that it moved right again at
		// least once.
		for (int i = 0; i < 200; i++) {
			draw(1);
			assertTrue(x(customer) < angryAt);
			cameBack |= x(customer) > least;
			least = Math.min(least, x(customer));
		}
		assertTrue(least >= view.getInitWidth() && least <= view.getInitWidth() + customer.getSpeed());
		assertTrue(cameBack);
		assertTrue(customer.isEnabled());
	}

	@Test
	public void aServedFoolIsPushedBackScoresWaitsDrinksThreeTimesAndComesOn() {
		start(Level1.class, 0);
		holdCustomers();
		Enemy fool = letIn(Fool.class);
		serve();
		// The tap lands on the left button, which shows as pressed.
		assertTrue(view.bleft.isPressed());
		drawUntil(() -> flyingBeer() != null, 10);
		// The beer flies in Jack's lane.
		assertEquals(view.jack.getPosition(), y(flyingBeer()));

		drawUntil(fool::isBusy, 60);
		// Hitting a Fool scores 1 point and sets it to BACK, and the next two frames move it
		// right.
		assertEquals(1, view.score);
		assertEquals("BACK", status(fool));
		int hitAt = x(fool);
		draw(2);
		assertTrue(x(fool) > hitAt);

		for (int drink = 1; drink <= 3; drink++) {
			drawUntil(() -> status(fool).startsWith("WAITDRINK"), 60);
			// endWait clears the wait, so the drink starts within two frames instead of after the
			// real delay.
			endWait(fool);
			drawUntil(() -> status(fool).startsWith("DRINKING"), 2);
			drawUntil(() -> !status(fool).startsWith("DRINKING"), 30);
		}
		// After three drinks the Fool is back to ANY and walks left again, and the drinks add no
		// score.
		assertEquals("ANY", status(fool));
		int back = x(fool);
		draw(5);
		assertTrue(x(fool) < back);
		assertEquals(1, view.score);
	}

	@Test
	public void aCustomerPushedOutAtTheRightEdgeLeaves() {
		start(Level1.class, 0);
		holdCustomers();
		// The beer is thrown before anyone is in the lane, so it is already past x 200 when the
		// Naughty comes in near the right end.
		view.processShotAction(view.jack);
		drawUntil(() -> x(flyingBeer()) > 200, 30);
		Enemy naughty = letIn(Naughty.class);
		drawUntil(() -> !naughty.isEnabled(), 40);
		// The hit scores 3 and pushes it out at the right edge, where it stays disabled.
		assertEquals(3, view.score);
		draw(5);
		assertFalse(naughty.isEnabled());
	}

	@Test
	public void eachKindScoresItsOwnPointsAndADoubleKindDrinksOnlyAfterItsSecondServe() {
		start(Level1.class, 0);
		holdCustomers();
		Class<?>[] kinds = {Fool.class, Naughty.class, Dirty.class, Crude.class};
		// Points for each kind in the same order as kinds.
		int[] points = {1, 3, 5, 7};
		for (int k = 0; k < kinds.length; k++) {
			@SuppressWarnings("unchecked")
			Enemy e = letIn((Class<? extends Enemy>) kinds[k]);
			// 100 frames let the customer walk in before the beer is thrown.
			draw(100);
			int before = view.score;
			view.processShotAction(view.jack);
			drawUntil(() -> view.score != before, 60);
			assertEquals(points[k], view.score - before);
			if (e instanceof Dirty) {
				// Sent back part way, it comes on again with no drink, until served a second time.
				drawUntil(() -> !e.isBusy() && "ANY".equals(status(e)), 60);
				assertTrue(e.isEnabled());
				int again = view.score;
				view.processShotAction(view.jack);
				drawUntil(() -> view.score != again, 60);
				drawUntil(() -> status(e).startsWith("WAITDRINK"), 60);
			}
			// Removes the customer and lets 40 frames pass, so the next kind starts in an empty
			// lane.
			e.deactivate();
			draw(40);
		}
	}

	@Test
	public void tapsCloserThan500msServeOnce() throws InterruptedException {
		start(Level1.class, 0);
		holdCustomers();
		serve();
		drawUntil(() -> flyingBeer() != null, 10);
		// A second tap within 500 ms adds no beer.
		serve();
		draw(8);
		assertEquals(1, beersInFlight());

		// Uses real time: after more than 500 ms, the next tap throws a second beer.
		Thread.sleep(510);
		serve();
		draw(8);
		assertEquals(2, beersInFlight());
	}

	@Test
	public void aBeerThatReachesTheEndUnhitBreaksAndTheTombEndsTheLevel() {
		start(Level1.class, 0);
		holdCustomers();
		// No customer is in play, so the beer runs to the end of the bar unhit.
		view.processShotAction(view.jack);
		drawUntil(() -> view.sunken, 60);
		assertBuried();
	}

	@Test
	public void anAngryCustomerWhoReachesJackEndsTheLevel() {
		start(Level1.class, 0);
		holdCustomers();
		Enemy naughty = letIn(Naughty.class);
		// sound() hands back the pool that the level plays on.
		ShadowSoundPool pool = shadowOf(view.sound(GameViewLevel.GameEffect.AWAY));
		drawUntil(naughty::isAngry, 400);
		drawUntil(() -> view.sunken, 100);
		assertBuried();
		// Exactly one of the two hit sounds played when the customer reached Jack.
		assertEquals(1, pool.getResourcePlaybacks(R.raw.e_hit1).size() + pool.getResourcePlaybacks(R.raw.e_hit2).size());
	}

	@Test
	public void onceEnoughCustomersLeftJackWinsAndLevelThreeLeadsToTheEnd() {
		// No holdCustomers here: each processTimeAction call with the current time lets one
		// customer in.
		start(Level3.class, 40);
		for (int i = 0; i < 100; i++) {
			view.processTimeAction(System.currentTimeMillis());
			assertEquals(1, inPlay().size());
			Enemy e = inPlay().get(0);
			// Sending it back to the final width takes it out within one frame, with no beer
			// thrown.
			e.back(view.getFinalWidth(), 0, 0);
			draw(1);
			assertFalse(e.isEnabled());
		}
		// A beer still in flight breaks after the win, and the winner still plays to its end.
		view.processShotAction(view.jack);
		// After 100 customers have left, the next call lets no one in and the level is won.
		view.processTimeAction(System.currentTimeMillis());
		assertTrue(inPlay().isEmpty());
		assertTrue(view.winned);
		// The win plays for more than 80 frames before it ends, and the level still finishes
		// within the next 100.
		draw(80);
		assertFalse(controller.get().isFinishing());
		drawUntil(() -> controller.get().isFinishing(), 100);
		Intent next = started();
		assertEquals(PreLevel.class.getName(), next.getComponent().getClassName());
		// Level 3 leads to PreLevel for level 4, still carrying the score of 40.
		assertEquals(4, next.getIntExtra("level", 0));
		assertEquals(40, next.getIntExtra("score", 0));
	}

	@Test
	public void backOrLeavingTheScreenEndsTheLevelOnGameOver() {
		start(Level1.class, 0);
		// Releasing back ends the level on GameOver.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertGameOver();
		// Destroyed by hand because the @After hook only reaches the view of the second start.
		view.surfaceDestroyed(view.getHolder());

		start(Level2.class, 0);
		// Pausing the activity also ends the level on GameOver.
		controller.pause();
		assertGameOver();
	}

	@Test
	public void swipesMoveJackBetweenLanesAndWrapWhileATapStillServes() {
		start(Level1.class, 0);
		holdCustomers();
		swipe(300, 200);
		// Jack animates between lanes, so each swipe waits until he stands still before his lane
		// is read.
		drawUntil(() -> view.jack.isStill(), 30);
		assertEquals(1, jackLane());
		swipe(200, 300);
		drawUntil(() -> view.jack.isStill(), 30);
		assertEquals(2, jackLane());

		swipe(300, 200);
		drawUntil(() -> view.jack.isStill(), 30);
		swipe(300, 200);
		drawUntil(() -> view.jack.isStill(), 30);
		assertEquals(0, jackLane());
		// An upward swipe from lane 0 wraps to lane 4 at once: his y equals the lane y with no
		// frames drawn.
		swipe(300, 200);
		assertEquals(4, jackLane());
		assertEquals(view.jack.getPosition(), y(view.jack));
		serve();
		drawUntil(() -> flyingBeer() != null, 10);
		// The beer leaves from lane 4's y.
		assertEquals(view.position.getPosition(4), y(flyingBeer()));
		// A downward swipe from lane 4 wraps to lane 0, again with no frames drawn.
		swipe(200, 300);
		assertEquals(0, jackLane());
	}
}
