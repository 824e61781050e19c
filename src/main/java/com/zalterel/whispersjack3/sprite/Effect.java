/*
 * Base for one-shot animations placed at another sprite's position through set(). Each update
 * advances currentFrame modulo the subclass's column count until isFinish is true, then calls
 * processEffectStop instead. Registered SpriteOutListeners are kept for subclasses, and clear
 * rewinds to frame 0.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class Effect extends Sprite {
	protected List<SpriteOutListener> listeners = null;
	
	public Effect(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		listeners = new ArrayList<SpriteOutListener>();
	}
	
	public void clear(){
		this.currentFrame = 0;
	}
	
	public void addEffectStopListener(SpriteOutListener psl){
		listeners.add(psl);
	}
	
	public void set(Sprite s) {
		x = s.x;
		y = s.y;
	}

	@Override
	protected void update() {
		if (isFinish()){
			processEffectStop();
		} else {
			currentFrame =++currentFrame % getImgColumns();
		}
	}
	
	public abstract boolean isFinish(); 
	
	protected abstract void processEffectStop(); 
	
	public int getWidth() {
        return width;
    }
	
	public int getHeight() {
        return height;
    }
	
	protected abstract int getImgColumns() ;
}
