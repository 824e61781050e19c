/*
 * Adds an on/off switch and sprite-out listeners to Sprite. While disabled, the sprite neither
 * draws nor collides, and clear() disables it. notifySpriteOut passes this sprite to goOut on each
 * registered listener, in the order they were added. A new instance starts disabled, with y set to
 * minus its own height.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack3.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class SpriteActive extends Sprite {
	
	private List<SpriteOutListener> listeners=null;
	protected boolean enabled=false;

	public SpriteActive(GameView gameView) {
		super(gameView);
		listeners = new ArrayList<>();
		// With y at minus the height, the sprite's bottom edge sits at y zero, so it starts just
		// above the top edge.
		y = -getHeight();
	}
	
	public SpriteActive(GameView gameView, Bitmap image) {
		super(gameView, image);
		listeners = new ArrayList<>();
		y = -getHeight();
	}

	@Override
	public void clear() {
		enabled = false;
	}

	@Override
    public void drawing(Canvas canvas) {
    	if(enabled==false)
    		return;    	
		super.drawing(canvas);    	
    }
    
    public boolean isEnabled(){
		return enabled;
    }

	public void setEnabled(boolean v) {
		enabled = v;
	}

    public void addSpriteOutListener(SpriteOutListener listener) {
    	listeners.add(listener);
    }
    
	public void notifySpriteOut(){
    	for(SpriteOutListener listener : listeners)
    		listener.goOut(this);
    }
	
	@Override
	public boolean isCollition(Sprite s){
		if(!enabled)
			return false;
		
		return super.isCollition(s);
	}
	
	public void setX(int v, int speedV){
		this.x = speedV;
	}
}
