/*
 * Runs one playable level. When the surface is ready it builds the lanes, Jack, one beer shot per
 * enemy, the enemies and the controller's items; then every frame it checks hits, spawns enemies
 * on a timer and draws everything. Touch input first goes through the swipe detector, where up and
 * down swipes steer Jack, and a tap on the left button launches Jack. A beer that hits an enemy
 * knocks it back and adds its score. An angry enemy touching Jack, or a finished glass burst,
 * raises the tomb. The level is won once enough enemies have left and none remain active, and the
 * `sunken` flag then freezes input and further losses.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.sprite.Beer;
import com.zalterel.whispersjack3.sprite.Effect;
import com.zalterel.whispersjack3.sprite.Enemy;
import com.zalterel.whispersjack3.sprite.Fade;
import com.zalterel.whispersjack3.sprite.Floor;
import com.zalterel.whispersjack3.sprite.GlassBreaking;
import com.zalterel.whispersjack3.sprite.Jack;
import com.zalterel.whispersjack3.sprite.LeftButton;
import com.zalterel.whispersjack3.sprite.Sprite;
import com.zalterel.whispersjack3.sprite.SpriteItem;
import com.zalterel.whispersjack3.sprite.SpriteOutListener;
import com.zalterel.whispersjack3.sprite.Tomb;
import com.zalterel.whispersjack3.sprite.Winner;

import java.util.ArrayList;
import java.util.List;

public abstract class GameViewLevel extends GameView 
	implements SpriteOutListener, ITimeOut, SwipeListener{
	/**
	 * Minimum gap in milliseconds between two spawn checks made from onDraw.
	 */
	protected static final int TIME_ACTION = 1200;
	
	/**
	 * Converted to pixels in the constructor and then used for three things: the score text size,
	 * the score baseline, and the input Position uses to scale lane speeds.
	 */
	private static final float GESTURE_THRESHOLD_DP = 20.0f;
	private int mGestureThreshold = 0;
	protected static final int SCORE_FIRE = 1;
	protected static final int SCORE_BAD1 = 5;
	protected static final int SCORE_BAD2 = 7;
	protected static final int SCORE_BAD3 = 10;
	/**
	 * X coordinate where the lane bars start and where enemies and beers are placed; it is set in
	 * createSprites.
	 */
	private int middleRef;
	protected long lastActionTime;
	protected Position position;
	/**
	 * Each index is a slot in soundIds. HIT uses slots 0 and 1 for two hit sounds, which is why
	 * SKID starts at 2 and getSize returns 6, covering slots 0 to 5.
	 */
	protected enum GameEffect{
		HIT(0)
		,SKID(2)
		,BOMB(3)
		,AWAY(4)
		,WIN(5)
		;
		protected int index = 0;
		GameEffect(int index){
			this.index = index;
		}
		protected static int getSize(){
			return 6;
		}
	}
	
	protected LeftButton bleft = null;
	protected Jack jack = null;
	protected List<Sprite> effects = null;
	protected List<Beer> shots = null;
	protected boolean sunken = false;
	protected Effect tomb = null;
	protected Effect winner = null;
	
	private SoundPool sp = null;
	private int[] soundIds = null;
	
	private Paint paint = null;
	final float scale = getResources().getDisplayMetrics().density;
	
	protected Controller controller = null;
	protected List<Enemy> enemies = null;
	private BsoGame bso = null;
	protected Generator rnd;
	private long lastClick;
	private Bitmap bmpBar0;
	private Bitmap bmpBar1;
	
	/**
	 * Round-robin slot of the next beer to fire.
	 */
	private int indexBeer;
	/**
	 * Enemies currently enabled: raised on spawn and lowered when one goes away.
	 */
	private int numEnemies;
	/**
	 * Enemies that have gone away; once this reaches hitEnemies, spawning stops.
	 */
	private int outEnemies;
	private int hitEnemies;
	private SwipeDetector swipeDetector = new SwipeDetector(this);
	
	public GameViewLevel(Context context) {
		super(context, 25L);
		effects = new ArrayList<Sprite>();
		shots = new ArrayList<Beer>();
		enemies = new ArrayList<Enemy>();
		rnd = Generator.getInstance();
		lastClick = 0L;
		sunken = false;
		bso = BsoGame.getInstance(context);
		bso.change(BsoGame.INDEX_LEVEL);
		// The pool must exist before createEffects loads sounds into it; it can play up to 10
		// streams at once.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		createEffects();
		// Rounded pixel size, for example a density of 2.0 gives (int)(40 + 0.5) = 40.
		mGestureThreshold = (int) (scale * GESTURE_THRESHOLD_DP + 0.5f);
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.wjack_title));
		paint.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.bloody), Typeface.BOLD));
		
		paint.setTextSize(mGestureThreshold);
		score = 0;
		controller = null;
		bmpBar0 = Sprite.decodeResource(getResources(), R.drawable.pieza_bar0);
		bmpBar1 = Sprite.decodeResource(getResources(), R.drawable.pieza_bar1);
		indexBeer = 0;
		numEnemies = 0;
		outEnemies = 0;
		// Win target copied from the subclass, for example 30 in Level1Game.
		hitEnemies = getMaxHits();
	}

	/**
	 * The swipe detector consumes the event first. After that, once the level is sunken, every
	 * touch is swallowed, and the method always reports the event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (swipeDetector.onTouch(context, event)) {
			return true;
		}
		if (sunken) return true;
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			processTouchActionDown(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
	        // Debounce: taps at 1000 and 1300 ms give a gap of 300, below the 500 from
	        // getTouchAction, so the second is ignored. lastClick also drives the button release
	        // in onDraw.
	        if (System.currentTimeMillis() - lastClick > position.getTouchAction()){
	        	lastClick = System.currentTimeMillis();
	        	processTouchActionUp(event.getX(), event.getY());
	        }			
			break;
		default:
			break;
		}
		return true;
	}

    protected void processTouchActionDown(float x, float y){
		//do nothing
	}
	
    /**
     * The hit test and launch run under Jack's lock. Pressing the button and playing the skid
     * sound happen after that lock is released.
     */
    protected void processTouchActionUp(float x, float y){ 
		final int jackKick;
		synchronized (jack) {
			if (bleft.isTouch(x, y)){ 
				jack.launch();
				jackKick = 1;
			}
			else {
				jackKick = 0;
			}
		}
		
		if (jackKick > 0){ 
			if (jackKick == 1){
				synchronized (bleft) { bleft.pressed(true); }
				sound(GameEffect.SKID);
			}
		}
	}

	@Override
	protected void paintBackground(Canvas canvas) {
		super.paintBackground(canvas);
		// For each of the five lanes, draws one start bar at middleRef, then spSizeWidth -
		// spSizeWidth/3 middle tiles to its right; for example, a width of 12 tiles gives 8 middle
		// tiles.
		for (int i=0; i<Position.NUM_POSITIONS; i++){
			Floor.paintBackground(bmpBar0, canvas, middleRef, position.getPosition(i));
			int pos = middleRef + TILE_WIDTH;
			for (int j=1; j < spSizeWidth - spSizeWidth / 3 + 1; j++){
				Floor.paintBackground(bmpBar1, canvas, pos, position.getPosition(i));
				pos += TILE_WIDTH;
			}
		}
	}

	@Override
	public void onUpSwipe() {
		synchronized (jack) {
			jack.changeUpDirection();
		}		
	}

	@Override
	public void onDownSwipe() {
		synchronized (jack) {
			jack.changeDownDirection();
		}		
	}

	@Override
	public void onLeftSwipe() {
		
	}
	
	@Override
	public void onRightSwipe() {
		
	}
	

	/**
	 * Total enemy count across the four kinds; it sizes the beer list and bounds the random start
	 * slot for spawning.
	 */
	private int getNumberBads(){
		return getNumberBads1() + getNumberBads2() + getNumberBads3() + getNumberBads4();
	}
	
	protected abstract int getNumberBads1();
	protected abstract int getNumberBads2();
	protected abstract int getNumberBads3();
	protected abstract int getNumberBads4();
	protected abstract int getMinBads();
	protected abstract int getMaxHits();
	protected abstract boolean hasNewEnemy();
	
	/**
	 * Called at most once per TIME_ACTION from onDraw. It either declares the win or enables at
	 * most one disabled enemy.
	 */
	protected void processTimeAction(long actualTimeMillis){
		lastActionTime = actualTimeMillis;
		// Spawning stops once enough enemies have left. The win fires only when the last active
		// enemy is gone, and only once, guarded by winned.
		if (outEnemies >= hitEnemies){
			if (numEnemies == 0 && !winned){
				sound(GameEffect.WIN);
				winned = true;
				sprites.remove(jack);
				winner.set(jack);
				winner.addEffectStopListener(this);				
				effects.add(winner);
				sunken = true;
			}
			return;
		}

		// Spawn gate: with no enemies active, one always spawns; below the minimum, the spawn is
		// skipped when hasCaraCruz is true; at or above it, the subclass's hasNewEnemy decides.
		if (numEnemies > 0 && numEnemies < getMinBads()){
			if (rnd.hasCaraCruz())
				return;
		}
		else if (numEnemies != 0 && !hasNewEnemy())
			return;
		int n = rnd.nextInt(getNumberBads());
		// Scans circularly from a random start for the first disabled enemy; with 44 enemies and n
		// = 40, it checks 40 to 43 and then 0 onward.
		for (int i=0; i< enemies.size(); i++){
			int j = (n + i) % enemies.size();
			if (!enemies.get(j).isEnabled()){
				enemies.get(j).setEnabled(true);
				numEnemies++;
				return;
			}
		}
	}
	
	/**
	 * If the current beer is still in flight, the shot is dropped and the same slot is tried next
	 * time. Otherwise the beer starts at Jack's shot point and the index wraps, so 43 becomes 0
	 * with 44 beers.
	 */
	public void processShotAction(Sprite sprite){
		final Beer beer = shots.get(indexBeer);
		
		synchronized (beer) {
			if (beer.isEnabled() == false){
				beer.setStatus(jack.getShotX(), jack.getShotY(), middleRef, jack.getPosition());
				indexBeer = (indexBeer + 1) % getNumberBads();
			}
		}
	}
	
	/**
	 * Each departure counts toward the hitEnemies win target.
	 */
	public void processEnemyAway(Sprite sprite){
		numEnemies--;
		outEnemies++;
		sound(GameEffect.AWAY);
	}
	
	/**
	 * Each frame: release the button 1400 ms after the last accepted tap, paint the lanes, run the
	 * spawn check, resolve collisions, then draw sprites, effects, grounds, Jack, beers, the
	 * button and the score, in that order.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		final long actualTimeMillis = System.currentTimeMillis();
        if (actualTimeMillis - lastClick > 1400L && bleft.isPressed()){
			bleft.pressed(false);
		}
		
		paintBackground(canvas);
		// process time action
		if ( actualTimeMillis - lastActionTime > TIME_ACTION)
			processTimeAction(actualTimeMillis);

		for (int j=sprites.size() -1 ; j >= 0; j--){
			final Enemy e = (Enemy) sprites.get(j);
			// An idle enabled enemy can be hit by the first beer touching it; the break spends at
			// most one beer per enemy per frame. A busy enemy that is angry instead kills Jack on
			// contact.
			if (e.isEnabled() && !e.isBusy()){
				for (Beer b : shots){
					synchronized (b) {
						if (b.isCollition(e) && !sunken){
							b.setEnabled(false);
							e.back(b.getStrong(), numEnemies, getMinBads());
							score += e.getScore();
							sound(GameEffect.HIT);
							break;
						}
					}
				}
			}
			else if (e.isEnabled() && e.isAngry()){
				if (jack.isCollition(e) || e.isCollition(jack)){
					bury(GameEffect.HIT);
				}
			}
		}
		
		for (Sprite s : sprites){
			s.drawing(canvas);
		}

		synchronized (effects) {
			// A copy, since a finished glass effect removes itself while it is drawn.
			for (Sprite e : new ArrayList<Sprite>(effects)){
				e.drawing(canvas);
			}
		}

		for (Sprite g : grounds){
			g.drawing(canvas);
		}

		// Once sunken, Jack is hidden and the tomb or winner effect takes his place.
		if (!sunken){ synchronized (jack) { jack.drawing(canvas); } }
		for (Sprite b : shots) { 
			synchronized (b) {b.drawing(canvas); }
		}
		bleft.drawing(canvas);
		
		// The score is zero-padded to six digits, so 42 shows as SCORE: 000042, and the baseline
		// sits one text height down.
		canvas.drawText("SCORE: " + String.format("%06d", score), 2, mGestureThreshold + 2, paint);
	}
	
	protected abstract void addGrounds();
	
	/**
	 * Fills soundIds by GameEffect index, with HIT filling two slots.
	 */
	private void createEffects(){
		soundIds = new int[GameEffect.getSize()];
		soundIds[GameEffect.HIT.index] = sp.load(context, R.raw.e_hit1, 1);
		soundIds[GameEffect.HIT.index + 1] = sp.load(context, R.raw.e_hit2, 1);
		soundIds[GameEffect.SKID.index] = sp.load(context, R.raw.e_skid, 1);
		soundIds[GameEffect.BOMB.index] = sp.load(context, R.raw.e_bomb, 1);
		soundIds[GameEffect.AWAY.index] = sp.load(context, R.raw.e_away, 1);
		soundIds[GameEffect.WIN.index] = sp.load(context, R.raw.e_win, 1);
	}

	/**
	 * HIT picks slot 0 or 1 at random; every other effect plays its own slot at full volume, with
	 * no loop and at normal rate.
	 */
	protected SoundPool sound(GameEffect ge){
		
		switch (ge){
		case HIT:
			sp.play(soundIds[Generator.getInstance().nextInt(2)], 1, 1, 1, 0, 1);			
			break;
		default:
			sp.play(soundIds[ge.index], 1, 1, 1, 0, 1);
		}
		return sp;
	}
	
	/**
	 * Stops the music and frees the sound pool when the surface goes away.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		bso.stop();
		sp.release();
	}

	/**
	 * A finished glass burst removes itself and kills Jack with the bomb sound.
	 */
	@Override
	public void notifyEffectFadeFinish(Sprite sprite, Fade fade) {
		if (sprite instanceof GlassBreaking){
			effects.remove(sprite);
			bury(GameEffect.BOMB);
		}		
	}

	/**
	 * Raises the tomb over Jack, only while the level is still being played.
	 */
	private void bury(GameEffect effect) {
		if (sunken) return;
		// The tomb is already in effects from createSprites, so only its target and listener are
		// needed here.
		tomb.set(jack);
		tomb.addEffectStopListener(this);
		sunken = true;
		sound(effect);
	}

	/**
	 * Either end effect stops the music and closes the level.
	 */
	@Override
	public void notifyEffectFinish(Sprite sprite) {
		if (sprite instanceof Tomb){
			bso.stop();
			finish();
		}
		else if (sprite instanceof Winner){
			bso.stop();
			finish();
		}
	}

	@Override
	public void goChange(Sprite sprite) {
		
	}

	@Override
	public void goOut(Sprite sprite) {
	
	}
	
	/**
	 * Adds every item in the controller grid to sprites, registering the controller as each item's
	 * deactivate listener, and returns how many were added.
	 */
	private int setSpriteItems(){
		int j = 0;
		for (int i = 0; i<controller.size(); i++){
			for (int u = 0; u<controller.size(i); u++){
				SpriteItem es = controller.get(i, u);
				es.addIDeactivate(controller);
				sprites.add(es);
				j++;
			}
		}
		return j;
	}
	
	protected abstract Controller getController();
	
	/**
	 * Lanes are assigned bottom-up by getReverseMod: i = 0 goes to lane 4, raised by twice the
	 * enemy height, then i = 1 goes to lane 3, and i = 5 wraps back to lane 4.
	 */
	private void processEnemy(Items item, int num){
		for (int i=0; i< num; i++){
			Enemy e = Enemy.get(this, getResources(), item);
			if (position.isLastPosition(i)){
				e.setStatus(middleRef, position.getReverseMod(i) - e.getHeight() * 2);
			}
			else
				e.setStatus(middleRef, position.getReverseMod(i));
			sprites.add(e);
			enemies.add(e);
		}
	}
	
	private void processGrounds() {}
	
	protected abstract int getColorBack();
	
	/**
	 * Position must be configured before anything reads lanes. With spSizeWidth 12, TILE_WIDTH 32
	 * and an initial width of 0, middleRef = 0 + 4*32 - 32 = 96. The controller must exist before
	 * setSpriteItems runs.
	 */
	@Override
	protected void createSprites() {
		position = Position.getInstance().configure(this, TILE_WIDTH, TILE_HEIGHT, mGestureThreshold);
		middleRef = getInitWidth() + spSizeWidth / 3 * TILE_WIDTH - TILE_WIDTH;
		jack = new Jack(this, getResources());
		jack.initStatus(getInitWidth(), getInitHeight());
		addGrounds();
		bleft = new LeftButton(this, getResources());
		tomb = new Tomb(this, getResources());
		effects.add(tomb);
		winner = new Winner(this, getResources());
		controller = getController();
		setSpriteItems();
		controller.addITimeOut(this);

		for (int i =0; i< getNumberBads(); i++){
			shots.add(new Beer(this, getResources()));
		}

		processEnemy(Items.FOOL, getNumberBads1());
		processEnemy(Items.NAUGHTY, getNumberBads2());
		processEnemy(Items.DIRTY, getNumberBads3());
		processEnemy(Items.CRUDE, getNumberBads4());
	}
	
	/**
	 * Called when the controller's time runs out. It marks the level won and sunken, then
	 * unregisters itself so it fires only once.
	 */
	@Override
	public void timeOut() {
		bso.stop();
		sound(GameEffect.WIN);
		jack.down();
		winned = true;
		sunken = true;
		controller.removeITimeOut(this);
	}
	
	@Override
	public void newDisplay() {
		// Scans backwards so that removing a disabled item does not skip the next one, then
		// re-adds the controller's items.
		for (int i = sprites.size() - 1; i >= 0; i--){
			if (sprites.get(i) instanceof SpriteItem 
					&& !((SpriteItem)sprites.get(i)).isEnabled())
				sprites.remove(i);
		}	
		setSpriteItems();
	}
	
	/**
	 * Holds the effects lock because onDraw iterates that list under the same lock.
	 */
	public void addGlassBurst(Sprite sprite){
		Effect ef = new GlassBreaking(this, getResources());
		ef.set(sprite);
		ef.addEffectStopListener(this);
		synchronized (effects) {
			effects.add(ef);
		}		
	}	
}
