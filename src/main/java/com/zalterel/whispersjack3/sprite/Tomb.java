/*
 * An effect that reveals a tomb image upward while drifting up, shown once set() enables it beside
 * another sprite. Each drawing call on an enabled tomb runs update, which moves it and advances
 * currentStep. It then draws the top currentStep*sizeStep rows of the image against its bottom
 * edge. When isFinish sees eight steps, it zeroes ySpeed and returns true, and processEffectStop
 * reports to each listener through notifyEffectFinish.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class Tomb extends Effect {
	
	protected static final int BMP_ROWS = 1;
	protected static final int BMP_COLUMNS = 2;
	
	private static final int NUM_STEP = 8;
	
	protected int currentStep;
	protected int sizeStep;
	
	protected boolean enabled;

	public Tomb(GameView gameView, Resources resources) {
		super(gameView, Sprite.decodeResource(resources, R.drawable.tomb_jack));
		xSpeed = 0;
		ySpeed = -Sprite.MAX_SPEED/3;
		getAnimationRow();
		
		enabled = false;
		currentStep = 0;
		// The shown height grows by sizeStep per update. A 64-pixel image gives 8 per step, for
		// the full 64 after eight steps. A 70-pixel image also gives 8, so its last 6 rows are
		// never drawn.
		sizeStep = this.getHeight()/NUM_STEP;
	}

	@Override
	public boolean isFinish() {
		// The rise stops after NUM_STEP updates.
		if(currentStep == NUM_STEP){
			ySpeed = 0;
			return true;
		}
		return false;
	}

	@Override
	protected void processEffectStop() {
		for(SpriteOutListener listener : listeners)
			listener.notifyEffectFinish(this);
	}

	@Override
	protected void update() {
		updateYspeed();
		super.update();
		currentStep++;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		if(enabled==false)
    		return;        	
        
        update();
        
    	// The source and destination bands have the same height, so the image is not scaled. The
    	// destination's bottom stays fixed, so the visible part grows upward.
    	Rect src = new Rect(0, 0, getWidth(), currentStep*sizeStep);
    	Rect dst = new Rect(x, y+this.getHeight()-currentStep*sizeStep, x + getWidth(), y+this.getHeight());
    	canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}

	@Override
	public void set(Sprite sp) {
		enabled = true;
		x = sp.x - sp.getWidth()/3;
		y = sp.y;		
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	@Override
	protected int getImgColumns() {
		return 1;
	}

}
