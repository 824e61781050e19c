/*
 * A sprite that can be switched on and off and reports its stored width and height directly. It
 * can hold a Controller, and deactivate() disables it so it stops drawing and colliding.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.level.Controller;
import com.zalterel.whispersjack3.level.GameView;

public class SpriteItem extends SpriteActive {
	
	protected Controller cont=null;

	public SpriteItem(GameView gameView, Bitmap image) {
		super(gameView, image);
	}

	public void addIDeactivate(Controller cont){
		this.cont = cont;
	}
	
	public void deactivate(){ 
		super.setEnabled(false);
	}
	
	@Override
	public int getWidth(){
		return width;
	}
	
	@Override
	public int getHeight(){
		return height;
	}

}
