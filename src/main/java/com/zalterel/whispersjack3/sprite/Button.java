/*
 * Base for touchable buttons drawn from a two-row bitmap: row 0 when released, row 1 while
 * pressed. Callers toggle pressed(), drawing reads it through getAnimationRow, and isTouch uses
 * Sprite's point collision.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack3.level.GameView;

public abstract class Button extends Sprite {

	protected static final int BMP_ROWS = 2;
	private boolean pressed = false;
	
	public Button(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		this.width = bmp.getWidth();
		// Both states are stacked vertically, so each state is half the bitmap's height.
		this.height = bmp.getHeight() / BMP_ROWS;
		this.xSpeed = 0;
		this.ySpeed = 0;
		pressed = false;
	}
	
	@Override
	protected int getAnimationRow() {
		return (pressed ? 1 : 0);
	}

	public void clear(){
	}
	
	public void drawing(Canvas canvas){
	    int srcY = getAnimationRow() * height;
	    Rect sourceRect = new Rect(0, srcY, width, srcY + height);

	    Rect destRect = new Rect(x, y, x + width, y + height);
	    canvas.drawBitmap(getCurrentImage(), sourceRect, destRect, null);
	}
	
	public boolean isTouch(float x, float y) {
		return super.isCollition(x, y);
	}
	
	public void pressed(boolean pressed) {
		this.pressed = pressed;
	}
	
	public boolean isPressed() {
		return this.pressed;
	}
}
