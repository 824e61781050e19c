/*
 * The player sprite, which steps vertically between five Position slots, indices 0 to 4, and wraps
 * from either end to the other. A move sets ySpeed and the bounds limitA and limitB, and
 * updateYspeed snaps y onto the bound when it is reached. launch shows a beer and the Hand; the
 * hand animation advances only as it is drawn and, when it ends, calls back notifyActionFinish,
 * which hands the shot to the level.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.GameViewLevel;
import com.zalterel.whispersjack3.level.Position;

public class Jack extends SpriteScore implements SpriteEndAction {
	
	private Position position=null;
	private int indexPos=0;
	/**
	 * Lower and upper bounds of the step in progress; the target is limitA when moving up and
	 * limitB when moving down.
	 */
	private int limitA=0;
	private int limitB=0;
	protected GameViewLevel lgameView;
	protected boolean enabled;
	protected Bitmap beer;
	protected boolean hasHand;
	private Hand hand;

	public Jack(GameView gameView, Resources resources) {
		super(gameView, decodeResource(resources, R.drawable.jack_img));
		lgameView=(GameViewLevel)gameView;
		width=bmp.getWidth()/BMP_COLUMNS;
		height=bmp.getHeight()/BMP_ROWS;
		position=Position.getInstance();
		indexPos=position.getMiddle();
		this.x=getHeight();
		this.y=position.getPosition(indexPos);
		xSpeed=0;
		ySpeed=0;
		getAnimationRow();
		enabled=true;
		limitA=0;
		limitB=0;
		beer=decodeResource(resources, R.drawable.jack_beer);
		hasHand=false;
		hand=new Hand(gameView, resources);
		hand.add(this);
	}
	
	@Override
	public int getWidth() {
		return width;
	}
	
	@Override
	public int getHeight() {
		return height;
	}
	
	@Override
	protected boolean hasHurt() {
		return false;
	}

	/**
	 * Places Jack one frame width past the given width, at the height of the current slot.
	 */
	public void initStatus(int width, int height) {
		this.x=width+getWidth();
		this.y=position.getPosition(indexPos);
	}
	
	@Override
	protected void updateXspeed() {
		if(x+xSpeed>=limitB&&xSpeed>0) {
			clearMove(limitB);
		}else if(x+xSpeed<=limitA&&xSpeed<0) {
			clearMove(limitA);
		}
		this.x += xSpeed;
	}
	
	@Override
	protected void updateYspeed() {
		if(y+ySpeed>=limitB&&ySpeed>0) {
			clearMove(limitB);
		}else if(y+ySpeed<=limitA&&ySpeed<0) { 	
			clearMove(limitA);
		}
		this.y += ySpeed;
	}
	
	@Override
	protected void update() {
		updateYspeed();
		if(ySpeed!=0) {
			currentFrame = ++currentFrame % BMP_COLUMNS;
		}else{
			currentFrame = 1;
		}
	}
	
	@Override
	protected int getAnimationRow() {
		// Row 0 when moving down, 3 when moving up and 2 when still.
		return ySpeed>0?0:(ySpeed<0?3:2);
	}
	
	@Override
	public void changeDirection() {
		changeXdirection();
	}
	
	public void changeLeftDirection() {
		// Acts only when not already moving horizontally and not at index 0; it decrements
		// indexPos and bounds the step between the new and old slots.
		if(xSpeed==0&&indexPos!=0) {
			xSpeed=-position.getSpeed();
			if(indexPos==0) {
				limitA=position.getPosition(0);
				limitB=position.getPosition(indexPos+1);
			}else {
				limitA=position.getPosition(indexPos-1);
				limitB=position.getPosition(indexPos);
				indexPos--;
			}
		}
	}
	
	public void changeRightDirection() {
		// Acts only when not already moving horizontally and not at index 4; it increments
		// indexPos and bounds the step between the old and new slots.
		if(xSpeed==0&&indexPos!=4) {
			xSpeed=position.getSpeed();
			if(indexPos==4) {
				limitB=position.getPosition(4);
				limitA=position.getPosition(indexPos-1);
			}else {
				limitB=position.getPosition(indexPos+1);
				limitA=position.getPosition(indexPos);
				indexPos++;
			}
		}
	}

	public void changeUpDirection() {
		if(ySpeed==0) {
			// At the top slot, Jack jumps straight to slot 4 with no animation.
			if(indexPos==0) {
				this.y=position.getPosition(4);
				indexPos=4;
			}else {
				ySpeed=-position.getSpeed();
				if(indexPos==0) {
					limitA=position.getPosition(0);
					limitB=position.getPosition(indexPos+1);
				}else {
					// The index is decremented at the start of the move; from index 2, limitA =
					// slot 1, limitB = slot 2 and indexPos becomes 1, and y stops on slot 1.
					limitA=position.getPosition(indexPos-1);
					limitB=position.getPosition(indexPos);
					indexPos--;
				}
			}
		}
	}

	public void changeDownDirection() {
		if(ySpeed==0) {
			// At the bottom slot, Jack jumps straight back to slot 0.
			if(indexPos==4) {
				this.y=position.getPosition(0);
				indexPos=0;
			}else {
				ySpeed=position.getSpeed();
				if(indexPos==4) {
					limitB=position.getPosition(4)-getHeight();
					limitA=position.getPosition(indexPos-1);
				}else {
					limitB=position.getPosition(indexPos+1);
					limitA=position.getPosition(indexPos);
					indexPos++;
				}
			}
		}
	}
	
	public void clearMove(int y) {
		// Zeroing ySpeed first means the following y += ySpeed in updateYspeed adds nothing, so y
		// stays exactly on the bound.
		ySpeed=0;
		this.y=y;
	}
	
	public boolean isStill() {
		return ySpeed==0;
	}

	@Override
	public void notifyActionFinish(Sprite sprite) {
		// Clearing hasHand stops the beer and hand from being drawn before the level handles the
		// shot.
		hasHand=false;
		lgameView.processShotAction(this);
	}
	
	@Override
	public void drawing(Canvas canvas) {
		if(!enabled)
			return;
		super.drawing(canvas);
		if(hasHand) {
			// The beer is drawn half a hand width beyond Jack's right edge; the vertical term
			// reduces to y.
			canvas.drawBitmap(beer,x+getWidth()+hand.getWidth()/2,y+getHeight()/2-getHeight()/2,null);
			hand.drawing(canvas);
		}
		
	}
	
	public void down() {
		enabled=false;
	}
	
	public void launch() {
		hasHand=true;
	}
	
	public int getShotX() {
		// One and a half frame widths right of x; x = 10 with width 40 gives 70.
		return x+getWidth()+getWidth()/2;
	}
	
	public int getShotY() {
		return y+getHeight()/2-getHeight()/2;
	}
	
	public int getPosition() {
		// Gives the target slot during a move and the current slot when still, so callers see
		// where Jack will end up.
		return ySpeed<0?limitA:(ySpeed>0?limitB:position.getPosition(indexPos));
	}

	
}
