/*
 * Animates Jack's throwing hand across two rows of the inherited three columns, following Jack on
 * every update. When the last frame of the second row has been shown, it resets and tells Jack
 * through SpriteEndAction. add must run before the first update, because update uses both the Jack
 * and the listener.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class Hand extends Sprite {
	
	protected static final int BMP_ROWS=2;
	private Sprite jack;
	private SpriteEndAction listener;
	protected int currentRow;

	public Hand(GameView gameView, Resources resources) {
		super(gameView, decodeResource(resources, R.drawable.jack_hand));
		width=bmp.getWidth()/BMP_COLUMNS;
		height=bmp.getHeight()/BMP_ROWS;
		// Starts at -1 so that the first update, which runs before drawing, shows frame 0.
		currentFrame=-1;
		currentRow=0;
	}
	
	@Override
	protected int getAnimationRow() {
		return currentRow;
	}
	
	
	@Override
	protected void update() {
		reubicate(jack);
		currentFrame++;
		// Frames run 0, 1, 2 on row 0 and then 0, 1, 2 on row 1; the step after that resets to
		// frame -1 and row 0 and notifies the listener, so one throw is six drawn frames.
		if(currentFrame==BMP_COLUMNS) {
			currentFrame=0;
			if(currentRow==BMP_ROWS-1) {
				currentFrame=-1;
				currentRow=0;
				listener.notifyActionFinish(this);
			}else {
				currentRow++;
			}
		}
	}
	
	@Override
	public void clear() {
		
	}
	
	@Override
	public int getWidth() {
		return width;
	}
	
	@Override
	public int getHeight() {
		return height;
	}
	
	protected void add(Sprite jack) {
		this.jack=jack;
		// The sprite must implement SpriteEndAction, or this cast throws ClassCastException.
		listener=(SpriteEndAction)jack;
	}
	
	public void reubicate(Sprite sprite) {
		// Two thirds across the sprite and vertically centred on it; a 60-wide sprite puts the
		// hand at x + 40.
		this.x=sprite.x+sprite.getWidth()/3*2;
		this.y=sprite.y+sprite.getHeight()/2-getHeight()/2;
	}
	
}
