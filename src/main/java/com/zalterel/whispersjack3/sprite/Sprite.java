/*
 * Base class for all sprites. It holds a static bitmap cache, a random start position and speed
 * inside the game view, and the step of moving and picking a sheet frame that drawing runs before
 * it draws. Movement bounces off the game view bounds. Collisions are found by corner tests, and
 * changeDirection chooses whether the pair separates vertically, horizontally or by reversing
 * speeds.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.level.GameView;

import java.util.HashMap;
import java.util.Map;

public abstract class Sprite implements Comparable<Sprite>{
	/**
	 * Static cache keyed by resource id and shared by every sprite, so a bitmap is decoded only
	 * once per id; the shown code never removes entries.
	 */
	public static final Map<Integer, Bitmap> images=new HashMap<Integer, Bitmap>();
	/**
	 * The bound for random start speeds, which are drawn as nextInt(MAX_SPEED*2) - MAX_SPEED.
	 */
	public static int MAX_SPEED=6;
	public static final int COTA=700;
	protected static final int BMP_COLUMNS=3;
	protected static final int BMP_ROWS=4;
	/**
	 * Turns a direction quadrant from getAnimationRow into a row of the sprite sheet.
	 */
	protected static final int[] DIRECTION_TO_ANIMATION_MAP={3,1,0,2};
	
	protected Bitmap bmp;
	protected Generator rnd;
	protected int width;
	protected int height;
	protected int x=0;
	protected int y=0;
	protected int xSpeed;
	protected int ySpeed;
	protected int currentFrame = 0;
	protected GameView gameView;

	public Sprite(GameView gameView) {
		this.gameView=gameView;
	}
	
	public static Bitmap decodeResource(Resources resources, int id) {
		if(images.containsKey(id))
			return images.get(id);
		BitmapFactory.Options opts=new BitmapFactory.Options();
		// With inScaled off, Android keeps the bitmap at its pixel size without density scaling,
		// so the frame sizes computed from it stay exact.
		opts.inScaled=false;
		Bitmap image=BitmapFactory.decodeResource(resources, id, opts);
		images.put(id, image);
		return image;
	}
	
	public Sprite(GameView gameView, Bitmap bmp) {
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		this.gameView = gameView;
		this.bmp = bmp;
		rnd = Generator.getInstance();
		// The start position is random but keeps the whole bitmap inside the final width and
		// height.
		x = rnd.nextInt(gameView.getFinalWidth() - width);
		y = rnd.nextInt(gameView.getFinalHeight() - height);
		xSpeed = rnd.nextInt(MAX_SPEED*2)-MAX_SPEED;
		ySpeed = rnd.nextInt(MAX_SPEED*2)-MAX_SPEED;
		currentFrame = 0;
	}
	
	public int getWidth(){
		return getCurrentImage().getWidth();
	}
	
	public int getHeight(){
		return getCurrentImage().getHeight();
	}
	
	private int getXwidth() {
		return this.x+getWidth();
	}
	
	protected int getXmitad() {
		return this.x+getWidth()/2;
	}
	
	private int getYheight() {
		return this.y+getHeight();
	}
	
	protected int getYmitad() {
		return this.y+getHeight()/2;
	}
	
	protected void changeXspeed(Sprite sprite) {
		// If this sprite is wholly above the other's middle, it moves up by its own speed and the
		// other moves down by its own; wholly below, the reverse. If they overlap vertically, a
		// draw of 2 flips both x speeds, a draw of 1 flips only this one, and any other draw flips
		// the other's.
		if(getYheight()<sprite.getYmitad()) {
			this.y-=(ySpeed<0)?-ySpeed:ySpeed;
			sprite.y-=(sprite.ySpeed<0)?sprite.ySpeed:-sprite.ySpeed;
		}else if(y>sprite.getYmitad()) {
			this.y+=(ySpeed<0)?-ySpeed:ySpeed;
			sprite.y+=(sprite.ySpeed<0)?sprite.ySpeed:-sprite.ySpeed;
		}else {
			int pos=this.rnd.nextInt(3);
			if(pos==2) {
				this.xSpeed=-xSpeed;
				sprite.xSpeed=-sprite.xSpeed;
			}else if(pos==1)
				this.xSpeed=-xSpeed;
			else
				sprite.xSpeed=-sprite.xSpeed;
		}
	}
	
	protected void changeYspeed(Sprite sprite) {
		// The same rule across the horizontal axis: they separate left and right, or the y speeds
		// are flipped.
		if(getXwidth()<sprite.getXmitad()) {
			this.x-=(xSpeed<0)?-xSpeed:xSpeed;
			sprite.x-=(sprite.xSpeed<0)?sprite.xSpeed:-sprite.xSpeed;
		}else if(x>sprite.getXmitad()) {
			this.x+=(xSpeed<0)?-xSpeed:xSpeed;
			sprite.x+=(sprite.xSpeed<0)?sprite.xSpeed:-sprite.xSpeed;
		}else {
			int pos=this.rnd.nextInt(3);
			if(pos==2) {
				this.ySpeed=-ySpeed;
				sprite.ySpeed=-sprite.ySpeed;
			}else if(pos==1)
				this.ySpeed=-ySpeed;
			else
				sprite.ySpeed=-sprite.ySpeed;
		}
	}
	
	protected void updateXspeed() {
		// x - xSpeed < x holds only for a positive speed, so the speed reverses at the right edge
		// only while moving right, and at the left edge only while moving left; with width 800,
		// bitmap 40 and speed 5, it flips once x reaches 755.
		if (x >= (gameView.getFinalWidth() - getWidth() - xSpeed)&&x-xSpeed<x) {
			xSpeed=-xSpeed;
		}else if(x+xSpeed<=gameView.getInitWidth()&&x-xSpeed>x)
			xSpeed=-xSpeed;
		this.x += xSpeed;
	}
	
	protected void updateYspeed() {
		if(y>=(gameView.getFinalHeight() - getHeight() - ySpeed)&&y-ySpeed<y)
			ySpeed=-ySpeed;
		else if(y+ySpeed<=gameView.getInitHeight()&&y-ySpeed>y)
			ySpeed=-ySpeed;
		this.y += ySpeed;
	}
	
	protected void update() {
		updateXspeed();
		updateYspeed();
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}
	
	protected int getAnimationRow() {
		// maps the movement angle to one of the four sprite sheet rows
		double dirDouble = (Math.atan2(xSpeed,ySpeed)/(Math.PI/2) + 2);
		// For example, xSpeed 0 and ySpeed 5 give atan2 = 0, value 2 and row 0; xSpeed -5 and
		// ySpeed 0 give -1 + 2 = 1 and row 1.
		int direction = (int)Math.round(dirDouble) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}
	
	public boolean isCollition(float x2, float y2) {
		// Strict inequalities, so a point on the border is not a hit.
		return x2 > x && x2 < x + getWidth() && y2 > y && y2 < y + getHeight();
	}

	@Override
	public int compareTo(Sprite another) {
		// Orders sprites by ascending y only; x is ignored, so sprites with equal y compare as
		// equal.
		if(this.y<another.y)
			return -1;
		else if(this.y>another.y)
			return 1;
		else
			return 0;
	}

	public void drawing(Canvas canvas){
		// update runs first, so each call both advances and draws. getWidth and getHeight must
		// give one sheet cell; subclasses such as Jack override them to do so, and frame 2 of
		// 32-pixel cells starts at srcX 64.
		update();
		int srcX=currentFrame*getWidth();
		int srcY=getAnimationRow()*getHeight();
		Rect src=new Rect(srcX,srcY,srcX+getWidth(),srcY+getHeight());
		Rect dst=new Rect(x,y,x+getWidth(),y+getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	protected void setDimensions(Bitmap bmp) {
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
	}
	
	protected Bitmap getCurrentImage() {
		return this.bmp;
	}

	public boolean isCollition(Sprite sprite) {
		// A hit means one of the other sprite's four corners lies inside this box, edges included.
		if(sprite.x>=this.x&&sprite.x<=this.x+getWidth()&&sprite.y>=this.y&&sprite.y<=this.y+getHeight())
			return true;
		if(sprite.x+sprite.getWidth()>=this.x&&sprite.x+sprite.getWidth()<=this.x+getWidth()&&sprite.y>=this.y&&sprite.y<=this.y+getHeight())
			return true;
		if(sprite.x>=this.x&&sprite.x<=this.x+getWidth()&&sprite.y+sprite.getHeight()>=this.y&&sprite.y+sprite.getHeight()<=this.y+getHeight())
			return true;
		if(sprite.x+sprite.getWidth()>=this.x&&sprite.x+sprite.getWidth()<=this.x+getWidth()&&sprite.y+sprite.getHeight()>=this.y&&sprite.y+sprite.getHeight()<=this.y+getHeight())
			return true;
		return false;
	}

	public void changeDirection(Sprite sprite) {
		// If this sprite moves only horizontally, both separate vertically when the other does
		// too, otherwise the other separates horizontally; the mirror holds when it moves only
		// vertically. If it moves on both axes, a coin flip picks an axis, and the other axis is
		// applied too if they still overlap.
		if(ySpeed==0){
			if(sprite.ySpeed==0){
				changeXspeed(sprite);
				sprite.changeXspeed(this);
			}else
				sprite.changeYspeed(this);
		}else if(xSpeed==0){
			if(sprite.xSpeed==0){
				changeYspeed(sprite);
				sprite.changeYspeed(this);
			}else
				sprite.changeXspeed(this);
		}else{
			if(rnd.hasCaraCruz()){
				changeXspeed(sprite);
				sprite.changeXspeed(this);
				if(isCollition(sprite)) {
					changeYspeed(sprite);
					sprite.changeYspeed(this);
				}
			}else{
				changeYspeed(sprite);
				sprite.changeYspeed(this);
				if(isCollition(sprite)) {
					changeXspeed(sprite);
					sprite.changeXspeed(this);
				}
			}
		}
	}
	
	protected void changeXdirection() {
		xSpeed=-xSpeed;
		// Takes a step straight away in the new direction, which starts to pull the sprite out of
		// whatever it hit.
		this.x += xSpeed;
	}
	
	protected void changeYdirection() {
		ySpeed=-ySpeed;
		this.y += ySpeed;
	}
	
	public void changeDirection() {
		changeXdirection();
		changeYdirection();
	}
	
	public boolean isOut() {
		// Edges are inclusive, so a sprite sitting exactly on a bound already counts as out.
		return x>=gameView.getFinalWidth()||x<=gameView.getInitWidth()
				||y>=gameView.getFinalHeight()||y<=gameView.getInitHeight();
	}
	
	public abstract void clear();
	
	

}
