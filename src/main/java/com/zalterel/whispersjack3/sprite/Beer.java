/*
 * Moves a beer sprite rightward at the Position singleton's beer speed while steering its y toward
 * a target row, cycling four bitmap columns as it goes. setStatus launches it from (x, y) toward
 * (fateX, fateY). Each update advances x, steps y toward fateY, then advances the frame. When the
 * beer nears the right edge it disables itself and hands itself to the level view as a glass
 * burst. Hit tests use a box twice the sprite's height.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.GameViewLevel;
import com.zalterel.whispersjack3.level.Position;

public class Beer extends SpriteActive {
	protected static final int BMP_COLUMNS = 4;

	/**
	 * The same view cast to the level view, so the constructor needs a GameViewLevel; it is kept
	 * for the glass-burst callback.
	 */
	protected GameViewLevel lgameView;
	
	private int fateX;
	private int fateY;
	
	public Beer(GameView gameView, Resources resources) {
		super(gameView, Sprite.decodeResource(resources,R.drawable.sp_beer));
		this.width = bmp.getWidth()  / BMP_COLUMNS;
		this.height = bmp.getHeight();
		this.xSpeed = 0;
		this.ySpeed = 0;
		this.fateX = 0;
		this.fateY = 0;
		lgameView = (GameViewLevel)gameView;
	}
	
	public int getWidth() {
        return width;
    }

	protected void updateXspeed() {
		// Subtracting xSpeed makes the burst fire on the step whose move would carry the right
		// edge past the final width. The move below still runs on that step.
		if (this.x >= gameView.getFinalWidth() - getWidth() - this.xSpeed) {
			this.enabled = false;
			lgameView.addGlassBurst(this);
		}
		this.x += this.xSpeed;
	}
	
	protected void updateYspeed() {
		// Once the next step would reach or pass fateY in the direction of travel, y is snapped to
		// fateY and ySpeed zeroed. The addition below then adds nothing.
		if (this.y +this. ySpeed >= fateY && this.ySpeed > 0) {
			clearMove(fateY);
		} else if (this.y +this. ySpeed <= fateY && this.ySpeed <0) {
			clearMove(fateY);
		}
		this.y +=ySpeed;
	}
	
	protected void update() {
		updateXspeed();
		updateYspeed();
		this.currentFrame = ++this.currentFrame % BMP_COLUMNS;
	}
	
	@Override
	protected int getAnimationRow() {
		return 0;
	}
	
	public void setStatus(int x, int y, int fateX, int fateY) {
		this.enabled = true;
		this.x = x;
		this.y = y;
		this.fateX = fateX;
		this.fateY = fateY;
		
		this.xSpeed = Position.getInstance().getSpeedBeer();
		
		// n = (fateX - x) / xSpeed is the number of horizontal steps, and ySpeed is the ceiling of
		// gap / n, so y arrives within n steps. Example: x 0, fateX 100, xSpeed 10 gives n 10; a
		// gap of 25 gives 2 + 1 = 3 per step, negated when moving up.
		if (y > fateY) {
			int gap = (y - fateY);
			this.ySpeed = -(gap % ((this.fateX - this.x) / this.xSpeed) == 0 ? gap / ((this.fateX - this.x) / this.xSpeed) 
			: gap / ((this.fateX - this.x) / this.xSpeed) + 1);
		} else if (y < fateY) {
			int gap = (fateY - y);
			this.ySpeed = gap % ((this.fateX - this.x) / this.xSpeed) == 0 ? gap / ((this.fateX - this.x) / this.xSpeed) 
			: gap / ((this.fateX - this.x) / this.xSpeed) + 1; 
		} else {
			this.ySpeed = 0;
		}
	}
	
	public void drawing(Canvas canvas){
		super.drawing(canvas);
	}

	public void clearMove(int y) {
		this.ySpeed = 0;
		this.y = y;
	}

	public int getSpeed() {
		return this.xSpeed;
	}
	
	public int getStrong() {
		return this.xSpeed / 2;
	}

	@Override
	public boolean isCollition(Sprite le) {
		if (!this.enabled) {
			return false;
		}
		// A hit is reported when any corner of le lies inside this beer's box, stretched to double
		// height.
		int h = this.getHeight() * 2;
		if ((le.x >= this.x) && (le.x <= (this.x + this.getWidth())) &&
			(le.y >= this.y) && (le.y <= (this.y + h)) ){
			return true;
		}
		if ((le.x + le.getWidth() >= this.x) && (le.x + le.getWidth() <= (this.x + this.getWidth())) &&
			(le.y >= this.y) && (le.y <= (this.y + h)) ){
			return true;
		}
		if ((le.x >= this.x) && (le.x <= (this.x + this.getWidth())) &&
			(le.y + le.getHeight() >= this.y) && (le.y + le.getHeight() <= (this.y + h)) ){
			return true;
		}
		if ((le.x + le.getWidth() >= this.x) && (le.x + le.getWidth() <= (this.x + this.getWidth())) &&
			(le.y + le.getHeight() >= this.y) && (le.y + le.getHeight() <= (this.y + h)) ){
			return true;
		}
		return false;
	}
}
