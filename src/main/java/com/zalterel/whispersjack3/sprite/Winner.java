/*
 * An effect that plays a three-column animation strip in place at another sprite's position,
 * holding each column for 30 drawing calls. Each drawing call first runs update, which increments
 * currentFrame until it reaches 90. The frame is then drawn with no enabled check.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class Winner extends Effect {
	
	private static final int BMP_COLUMNS = 3;
	
	private static final int NUM_STEP = BMP_COLUMNS * 30;

	public Winner(GameView gameView, Resources resources) {
		super(gameView, Sprite.decodeResource(resources, R.drawable.jack_winner));
		
		// The bitmap holds three frames side by side, so one frame is a third of its width.
		width /= BMP_COLUMNS;
		
		xSpeed = 0;
		ySpeed = 0;
		getAnimationRow();
	}

	@Override
	public boolean isFinish() {
		return currentFrame >= NUM_STEP;
	}

	@Override
	protected void processEffectStop() {
		for(SpriteOutListener listener : listeners)
			listener.notifyEffectFinish(this);
	}
	
	@Override
	public void drawing(Canvas canvas) {
		
		update();
       
		// Frames 1 to 30 show column 0, 31 to 60 column 1 and 61 to 90 column 2.
		int srcX = (currentFrame - 1)/30 * getWidth();
		int srcY = 0;
        
    	Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
    	Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
    	canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}

	@Override
	public void set(Sprite sp) {
		x = sp.x;
		y = sp.y;		
	}
	
	@Override
	protected void update() {
		// Once finished, currentFrame stays at 90 and every later call notifies the listeners
		// again, not just once.
		if(isFinish()){
			processEffectStop();
			return;
		}
		currentFrame++;
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}

}
