/*
 * Enemy variant worth 7 points. Its speed comes from the Position singleton for CRUDE, and speedUp
 * points it left as a negative xSpeed. After a single drinking stage it goes back to ANY through
 * relaunch; waiting and other statuses leave it unchanged.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.Items;
import com.zalterel.whispersjack3.level.Position;

public class Crude extends EnemyDouble {	
	
	public Crude(GameView gameView, Bitmap bmp) {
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
		return Position.getInstance().getSpeed(Items.CRUDE);
	}
	
	@Override
	public int getScore(){
		return 7;
	}
	
	public void goNextDrinking() {
		switch (status) {
		case DRINKING1:
		case DRINKING2:
		case DRINKING3:
			relaunch();
			break;
		case WAITDRINK1:
		case WAITDRINK2:
		case WAITDRINK3:
		case ANY:
		case BACK:
		case ANGRY:
		default:
			break;
		}
	}

}
