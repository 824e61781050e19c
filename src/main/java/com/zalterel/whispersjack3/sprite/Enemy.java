/*
 * Base for enemies that walk left from the right edge, are pushed back by back(), and then wait
 * and drink. status drives all of it: update moves the sprite only in ANY, ANGRY and BACK, and
 * each WAITDRINK state times out into its DRINKING state. drawing runs update and draws the enemy.
 * For any status but ANY it also places and draws the held Beer2, calling the subclass's
 * goNextDrinking when the beer reports DRINKING1. Passing left of middle makes the enemy ANGRY,
 * after which it paces near the left side.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.GameViewLevel;
import com.zalterel.whispersjack3.level.Items;

public abstract class Enemy extends SpriteItem {

	protected enum Status {
		ANY, 
		BACK, 
		WAITDRINK1, 
		WAITDRINK2, 
		WAITDRINK3,
		DRINKING1,
		DRINKING2,
		DRINKING3,
		ANGRY;
		
		/**
		 * True once the clock passes a deadline built by setCurrentTime.
		 */
		protected boolean timeOut(long currentTime){
			return System.currentTimeMillis() > currentTime;
		}
		
		/**
		 * Each wait stage leads to its matching drinking stage; every other status maps to ANY.
		 */
		protected Status goNext(){
			switch (this) {
			case WAITDRINK1:
				return DRINKING1;
			case WAITDRINK2:
				return DRINKING2;
			case WAITDRINK3:
				return DRINKING3;
			default:
				return Status.ANY;
			}
		}
		
		public boolean isDrinking(){
			switch (this) {
			case DRINKING1:
			case DRINKING2:
			case DRINKING3:	
				return true;
			default:
				return false;
			}
		}
		
		/**
		 * Units are TIME_ACTION milliseconds, so 3 gives a deadline 3600 ms after current.
		 */
		protected long setCurrentTime(long current, int seconds){
			return current + seconds * TIME_ACTION; 
		}
	};
	protected static final int TIME_ACTION = 1200;
	/**
	 * x at which a push ends and waiting starts; 0 means no push is under way.
	 */
	protected int limitB;
	protected Status status;
	
	private int target;
	protected int middle;
	protected Beer2 beer; 
	/**
	 * Absolute time in milliseconds at which the current wait ends.
	 */
	protected long waitDrink;
	
	public Enemy(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		target = 0;
		// speedUp runs the subclass override here; Crude, for example, sets a leftward xSpeed.
		this.speedUp();
		this.middle = 0;
		this.limitB = 0;
		status = Status.ANY;
		beer = getBeer();
	}
	
	public Beer2 getBeer(){
		return new Beer2(gameView, gameView.getResources());
	}
	
	/**
	 * Any item other than NAUGHTY, DIRTY or CRUDE becomes a Fool.
	 */
	public static Enemy get(GameView gameView, Resources ressource, Items i) {
		switch (i) {
		case NAUGHTY:
			return new Naughty(gameView, decodeResource(ressource,i.getResource()));
		case DIRTY:
			return new Dirty(gameView, decodeResource(ressource,i.getResource()));
		case CRUDE:
			return new Crude(gameView, decodeResource(ressource,i.getResource()));
		default:
			return new Fool(gameView, decodeResource(ressource,i.getResource()));
		}
	}
	
	@Override
	protected int getAnimationRow() {
		switch (status) {
		case WAITDRINK1:
		case WAITDRINK2:
		case WAITDRINK3:
		case DRINKING1:
		case DRINKING2:
		case DRINKING3:
			return 0;
		case BACK:
			return 1;
		case ANGRY:	
		case ANY:	
		default:
			return enabled ? super.getAnimationRow() : 1;
		}
	}
	
	public void setStatus(int margin, int top){
		this.x = gameView.getFinalWidth() - width;
		this.y = top + height;
		this.middle = margin;
	}
	
	protected boolean checkOut(){
		if (x < this.middle) {
			if (status == Status.ANGRY) {
				// While ANGRY, the enemy turns around at middle minus two widths when moving
				// right, and at the view's initial width when moving left.
				if (this.x >= this.middle - this.getWidth() * 2 - this.xSpeed && this.xSpeed > 0) {
					this.xSpeed = -this.xSpeed;
				} else if (this.x + this.xSpeed <= gameView.getInitWidth() && this.xSpeed < 0) {
					this.xSpeed = -this.xSpeed;
				}
				this.x += this.xSpeed;
			} else {
				// The first crossing only sets ANGRY; the enemy does not move on that frame.
				status = Status.ANGRY;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void setEnabled(boolean enabled){
		this.x = gameView.getFinalWidth() - width;
		this.speedUp();
		super.setEnabled(enabled);
	}
	
	protected void updateXspeed() {
		if (checkOut()) {
			return;
		}
		if (limitB != 0) {
			// During a push, reaching the right edge removes the enemy and notifies the level.
			// Reaching limitB instead turns it left and starts WAITDRINK1 with a deadline of
			// Generator.nextInt(3,7) units.
			if (x + xSpeed >= gameView.getFinalWidth() ) {
				this.deactivate();
				((GameViewLevel)gameView).processEnemyAway(this);
				return;
			} else if (x + xSpeed >= limitB ) {		
				this.xSpeed = -getSpeed();
				limitB = 0;
				this.status = Status.WAITDRINK1;
				waitDrink = status.setCurrentTime(System.currentTimeMillis(), Generator.getInstance().nextInt(3, 7)); 
			}
		}
		this.x += this.xSpeed;
	}
	
	public boolean isBusy(){
		switch (status) {
		case WAITDRINK1:
		case WAITDRINK2:
		case WAITDRINK3:
		case DRINKING1:
		case DRINKING2:
		case DRINKING3:
		case BACK:
		case ANGRY:
			return true;
		default:
			return false;
		}
	}
	
	public boolean isAngry(){
		switch (status) {
		case ANGRY:
			return true;
		default:
			return false;
		}
	}
	
	public Status getStatus(){
		return status;
	}
	
	@Override
	public void deactivate(){
		super.deactivate();
		this.x = gameView.getFinalWidth() - width;
		this.limitB = 0;
		status = Status.ANY;
	}
	
	@Override
	protected void update() {
		//moverse
		switch (status) {
		case WAITDRINK1:
		case WAITDRINK2:
		case WAITDRINK3:
			if (status.timeOut(waitDrink)) {
				status = status.goNext();
			}
			// A fixed frame is shown while waiting or drinking.
			currentFrame = 1;
			break;
		case DRINKING1:
		case DRINKING2:
		case DRINKING3:
			currentFrame = 1;
			break;
		case ANGRY:	
		case ANY:	
			this.updateXspeed();
			this.currentFrame = ++this.currentFrame % BMP_COLUMNS; 
			break;
		case BACK:
		default:
			this.updateXspeed();
			currentFrame = 0;
			break;
		}
	}
	
	/**
	 * The push distance depends on strength. With a final width of 800 and middle of 200, a push
	 * with s <= full goes 120 px past x; a stronger one goes 200 px.
	 */
	protected int getLimit(int s, int full) {
		return (s <= full ? this.x + ((gameView.getFinalWidth() - middle)/5): 
			this.x + ((gameView.getFinalWidth() - middle)/3)); 
	}
	
	public void back(int xSpeed, int strength, int full) {
		limitB = getLimit(strength, full);
		status = Status.BACK;
		this.xSpeed = xSpeed;
	}

	public boolean isCollition(Sprite le) {
		// The test uses where this enemy will be after its next step, and checks whether any
		// corner of le falls inside.
		int i = this.x + this.xSpeed;
		int j = this.y + this.ySpeed;
		if ((le.x >= i) && (le.x <= (i + this.getWidth())) &&
			(le.y >= j) && (le.y <= (j + this.getHeight())) ){
			return true;
		}
		if ((le.x + le.getWidth() >= i) && (le.x + le.getWidth() <= (i + this.getWidth())) &&
			(le.y >= j) && (le.y <= (j + this.getHeight())) ){
			return true;
		}
		if ((le.x >= i) && (le.x <= (i + this.getWidth())) &&
			(le.y + le.getHeight() >= j) && (le.y + le.getHeight() <= (j + this.getHeight())) ){
			return true;
		}
		if ((le.x + le.getWidth() >= i) && (le.x + le.getWidth() <= (i + this.getWidth())) &&
			(le.y + le.getHeight() >= j) && (le.y + le.getHeight() <= (j + this.getHeight())) ){
			return true;
		}
		return false;	
	}

	@Override
	public void setX(int p, int strong) {
		super.setX(p, strong);
		this.target = p;
	}
	
	protected void speedUp(){
		this.currentFrame = 1;
	}
	
	abstract public int getSpeed();
	
	public abstract int getScore();
	
	abstract public void goNextDrinking();

	public void relaunch() {
		status = Status.ANY;
	}
	
	public void drawing(Canvas canvas){
	    if (!enabled) {
	    	return;
	    }
		// update can deactivate the enemy, so enabled is checked again before drawing.
		update();
		if (!enabled) return;
	    int srcX = currentFrame * getWidth();
	    int srcY = getAnimationRow() * getHeight();
	    Rect sourceRect = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());

	    Rect destRect = new Rect(x, y, x + getWidth(), y + getHeight());

	    canvas.drawBitmap(getCurrentImage(), sourceRect, destRect, null);
	    
	    // A DRINKING1 result from the beer means its animation finished, so the subclass picks the
	    // next stage.
	    if (status != Status.ANY) {
	    	beer.update(this);
	    	switch (beer.drawing(canvas, this)) {
	    	case DRINKING1:
	    		goNextDrinking();
	    		break;
			default:
				break;
	    	}
	    }
	}
}
