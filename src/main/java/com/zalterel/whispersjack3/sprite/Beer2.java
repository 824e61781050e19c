/*
 * Draws the beer an enemy holds, placed beside that enemy and chosen by the enemy's status. While
 * the enemy waits, one still cell from row 0, 1 or 2 of sp_beer2 is drawn. While it drinks, a
 * separate right or left sheet is stepped through cell by cell. When that animation runs past its
 * last row, drawing returns DRINKING1 so the caller can advance the enemy; every other path
 * returns ANY. Enemy.drawing calls update(enemy) and then drawing(canvas, enemy) on each frame.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class Beer2 extends SpriteActive {
	protected static final int BMP_COLUMNS = 2;
	protected static final int BMP_ROWS = 3;
	private Bitmap lbmp;
	private Bitmap rbmp;
	
	//animacion del a cerveza
	private int awidth;
	private int aheight;
	private int acurrentFrame = 0;
	private int acurrentRow = 0;
	
	private int delayFrame = 0;

	protected int currentRow = 0;
	
	public Beer2(GameView gameView, Resources resources) {
		super(gameView, Sprite.decodeResource(resources,R.drawable.sp_beer2));
		this.width = bmp.getWidth()  / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.lbmp = Sprite.decodeResource(resources,R.drawable.sp_beer4);
		this.rbmp = Sprite.decodeResource(resources,R.drawable.sp_beer3);
		// The drinking sheets are cut with the same cell size as sp_beer2's 2x3 grid.
		awidth = bmp.getWidth() / BMP_COLUMNS;
		aheight = bmp.getHeight() / BMP_ROWS;
		this.xSpeed = 0;
		this.ySpeed = 0;
		this.enabled = false;
		// currentFrame doubles as facing. 0 puts the beer right of the enemy and draws rbmp; 1
		// puts it left and draws lbmp. It is picked from Generator.hasCaraCruz().
		this.currentFrame = (Generator.getInstance().hasCaraCruz() ? 0 : 1);
		this.acurrentFrame = 0;
		this.acurrentRow = 0;
		this.delayFrame = 0;
		currentRow = 0;
		this.enabled = true;
	}
	
	public int getWidth() {
        return width;
    }
	
	public int getHeight() {
        return height;
    }
	
	/**
	 * Empty on purpose: the position comes from update(Enemy) instead.
	 */
	protected void update() {
	}
	
	@Override
	protected int getAnimationRow() {
		return this.currentRow;
	}
	
	protected void update(Enemy enemy) {
		if (enemy.getStatus().isDrinking()) {
			// While drinking, the beer is pulled a third of its width into the enemy's box.
			x = (currentFrame == 0 ? enemy.x + enemy.getWidth() - width / 3: enemy.x - getWidth() + width /3);
		} else {
			x = (currentFrame == 0 ? enemy.x + enemy.getWidth() : enemy.x - getWidth());
		}
		y = enemy.y;
	}

	public void setStatus(int x, int y, int fateX, int fateY) {
		this.enabled = true;
		this.x = x;
		this.y = y;

	}
	
	public void drawing(Canvas canvas, int i){
	    super.drawing(canvas);
	}

	public Enemy.Status drawing(Canvas canvas, Enemy enemy){
		switch (enemy.getStatus()) {
		case WAITDRINK1:
			currentRow = 0;
			drawing(canvas,0); 
			break;
		case WAITDRINK2:
			currentRow = 1;
			drawing(canvas,0); 
			break;
		case WAITDRINK3:
			currentRow = 2;
			drawing(canvas,0); 
			break;
			
		case DRINKING1:
		case DRINKING2:
		case DRINKING3:	
			if (!enabled) {
				return Enemy.Status.ANY;
			}
			
			// The column counter is checked before drawing, and it moves only every third draw.
			// Each row therefore lasts 6 draws and all three rows last 18. On the 19th call the
			// row wraps to 0, the still beer is drawn and DRINKING1 is returned.
			if (acurrentFrame == BMP_COLUMNS) {
				acurrentFrame = 0;
				acurrentRow++;
				if (acurrentRow == BMP_ROWS) {
					acurrentRow = 0;
					super.drawing(canvas);
					return Enemy.Status.DRINKING1;
				}
			}
			int srcX = acurrentFrame * awidth;
			int srcY = acurrentRow * aheight;
			Rect sourceRect = new Rect(srcX, srcY, srcX + awidth, srcY + aheight);

		    Rect destRect = new Rect(x, y, x + awidth, y + aheight);
			
			canvas.drawBitmap((currentFrame == 0 ? rbmp : lbmp), sourceRect, destRect, null);
			delayFrame++;
			if (delayFrame == 3){
				acurrentFrame++;
				delayFrame = 0;
			}
			break;
		case BACK:
			if (!enabled) {
				return Enemy.Status.ANY;
			}
			// BACK draws the cell at column 1, row 0 of the current image, one cell wide, just
			// left of the enemy.
			int srcX1 = this.getWidth()  ;
			int srcY1 = 0;
			Rect sourceRect1 = new Rect(srcX1, srcY1, srcX1 + this.getWidth(), srcY1 + this.getHeight());

		    Rect destRect1 = new Rect(enemy.x - this.getWidth(), y, enemy.x - this.getWidth() + this.getWidth() , y + this.getHeight());
			
			canvas.drawBitmap(getCurrentImage(), sourceRect1, destRect1, null);
			break;
		default:	
			break;
		}
		return Enemy.Status.ANY;
	}

}
