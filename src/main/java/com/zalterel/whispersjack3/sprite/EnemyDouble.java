/*
 * An enemy that needs two pushes. The first push in back sends it right to a limit; there it turns
 * left at FOOL speed and is marked touched. Any later push sends it further right, and on reaching
 * that limit it turns left into WAITDRINK1. If it reaches the right edge of the game view, it is
 * deactivated and reported to the level as gone. Once touched, drawing also draws its Beer3, in
 * one or two phases.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.GameViewLevel;
import com.zalterel.whispersjack3.level.Items;
import com.zalterel.whispersjack3.level.Position;

public abstract class EnemyDouble extends Enemy{
	/**
	 * Set when the enemy reaches its first limit or is pushed while busy, and cleared by relaunch
	 * and deactivate; it selects both the push rule and the beer drawing.
	 */
	private boolean touch=false;
	
	public EnemyDouble(GameView gameView, Bitmap enemyImg) {
		super(gameView, enemyImg);
	}
	
	@Override
	public Beer2 getBeer() {
		return new Beer3(gameView, gameView.getResources());
	}
	
	@Override
	public void back(int xSpeed, int strength, int full) {
		// A first push uses the caller's strength; once touched, every further push goes a fifth of
		// the gap between middle and the right edge past the current x.
		if(status!=Status.BACK&&!touch) {
			this.limitB=getLimit(strength, full);
			this.status=Status.BACK;
			this.xSpeed=xSpeed;
		}else {
			this.limitB=x+(gameView.getFinalWidth()-this.middle)/5;
			this.status=Status.BACK;
			this.xSpeed=xSpeed;
			this.touch=true;
		}
	}
	
	@Override
	protected void updateXspeed() {
		if(checkOut())
			return;
		// revision del limite
		if(limitB!=0) {
			// Going past the right edge removes the enemy at once, so the limit check below never
			// runs for that step.
			if(x+xSpeed>=gameView.getFinalWidth()) {
				deactivate();
				((GameViewLevel)gameView).processEnemyAway(this);
				return;
			}
			if(x+xSpeed>=limitB) {
				// A touched enemy turns left and waits to drink for a random count from nextInt(3,
				// 7); an untouched one becomes touched and walks left with status ANY.
				if(touch) {
					xSpeed=-getSpeed();
					limitB=0;
					status=Status.WAITDRINK1;
					waitDrink=status.setCurrentTime(System.currentTimeMillis(), Generator.getInstance().nextInt(3, 7));
				}else {
					touch=true;
					xSpeed=-Position.getInstance().getSpeed(Items.FOOL);
					limitB=0;
					status=Status.ANY;
				}
					
			}
		}
		x += xSpeed;
	}
	
	@Override
	public boolean isBusy() {
		switch(status) {
		// A push counts as busy only once the enemy has been touched.
		case BACK: return touch;
		case WAITDRINK1: case WAITDRINK2: case WAITDRINK3: 
		case DRINKING1: case DRINKING2: case DRINKING3: return true;
		default: return false;
		}
	}
	
	@Override
	public void relaunch() {
		super.relaunch();
		touch=false;
	}
	
	public void relaunch(Items item) {
		relaunch();
		xSpeed=-Position.getInstance().getSpeed(item);
	}
	
	@Override
	public void deactivate() {
		super.deactivate();
		touch=false;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		super.drawing(canvas);
		if(!enabled)
			return;
		if(touch) {
			if(status==Status.ANY) {
				beer.update(this);
				beer.drawing(canvas);
			}else{
				((Beer3)beer).update(this, 0);
				Status firstPhase=beer.drawing(canvas, this);
				((Beer3)beer).update(this, 1);
				beer.drawing(canvas, this);
				switch(firstPhase) {
				case DRINKING1: goNextDrinking(); break;
				default:break;
				}
			}
		}
	}
	
}
