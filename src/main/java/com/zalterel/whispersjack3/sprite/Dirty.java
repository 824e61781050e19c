/*
 * Enemy variant worth 5 points that drinks in three stages. Its speed comes from Position for
 * DIRTY, pointed left by speedUp.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.Items;
import com.zalterel.whispersjack3.level.Position;

public class Dirty extends EnemyDouble {
	
	public Dirty(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
	}
		
	@Override
	protected void speedUp() {
		super.speedUp();
		this.xSpeed = -getSpeed();
		this.ySpeed = 0;
	}
	
	@Override
	public int getSpeed(){
		return Position.getInstance().getSpeed(Items.DIRTY);
	}

	@Override
	public int getScore(){
		return 5;
	}
	
	public void goNextDrinking() {
		switch (status) {
		case WAITDRINK1:
		case WAITDRINK2:
			break;
		case DRINKING1:
			status = Status.WAITDRINK2;
			// The wait before the second drink is Generator.nextInt(3,5) units of TIME_ACTION; for
			// example, 4 units gives 4800 ms after now.
			waitDrink = status.setCurrentTime(System.currentTimeMillis(), Generator.getInstance().nextInt(3,5));
			break;
		case DRINKING2:
			status = Status.WAITDRINK3;
			// A fixed two units, 2400 ms, before the third drink.
			waitDrink = status.setCurrentTime(System.currentTimeMillis(), 2);
			break;
		case DRINKING3:
			relaunch(Items.DIRTY);
			break;
		case ANY:
		case BACK:
		case ANGRY:
		default:
			break;
		}
	}	

}
