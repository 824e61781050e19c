/*
 * A floor tile sprite placed on a grid from its two indices, offset by the game view's start
 * corner. The tile size is static: each construction reads the tile bitmap width again, so all
 * Floor objects share the latest value.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class Floor extends Sprite {
	
	protected static int SIZE=48;
	public static int delayStep=SIZE/8;
	protected int delayX=0;
	protected int delayY=0;
	private Resources resources=null;
	protected int indexX=0;
	protected int indexY=0;
	private boolean isEmpty=false;
	
	public Floor(GameView gameView, Resources resources,int indexY,int indexX) {
		super(gameView, decodeResource(resources, R.drawable.pieza_floor));
		// Overwrites the shared SIZE and step; for example, a 48-pixel tile gives delayStep 48/8 =
		// 6.
		SIZE=decodeResource(resources, R.drawable.pieza_floor).getWidth();
		delayStep=SIZE/8;
		delayX=0;
		delayY=0;
		this.resources=resources;
		// x is taken from indexY and y from indexX, so getX returns the row-like index and getY
		// the column-like one.
		this.x=indexY*getWidth()+gameView.getInitWidth();
		this.y=indexX*getHeight()+gameView.getInitHeight();
		this.indexX=indexX;
		this.indexY=indexY;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		canvas.drawBitmap(getCurrentImage(), x, y, null);
	}
	
	public int getX() {
		return indexX;
	}
	
	public int getY() {
		return indexY;
	}
	
	public boolean isEmpty() {
		return isEmpty;
	}
	
	public int getSize() {
		return SIZE;
	}
	
	@Override
	public void clear() {
		
	}
	
	public int getStep() {
		return delayStep;
	}
	
	public int getStep(int factor) {
		// Scales the shared step; a step of 6 with factor 3 gives 18.
		return getStep()*factor;
	}
	
	public static void paintBackground(Bitmap backgroundImg, Canvas canvas, int x, int y) {
		canvas.drawBitmap(backgroundImg, x, y, null);
	}
	
	protected static int abs(int num) {
		// Zero takes this branch too, and -0 is still 0.
		if(num<=0) {
			return -num;
		}
		return num;
	}
}
