/*
 * An enemy worth three points that moves left at the NAUGHTY speed from Position.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.Items;
import com.zalterel.whispersjack3.level.Position;

public class Naughty extends Enemy {
	
	public Naughty(GameView gameView, Bitmap enemyImg) {
		super(gameView, enemyImg);
	}

	@Override
	protected void speedUp() {
		super.speedUp();
		xSpeed=-getSpeed();
		ySpeed=0;
	}

	@Override
	public int getSpeed() {
		return Position.getInstance().getSpeed(Items.NAUGHTY);
	}

	@Override
	public void goNextDrinking() {
		switch(status) {
		// Any drinking phase relaunches the enemy at once, so it drinks only a single phase.
		case DRINKING1: case DRINKING2: case DRINKING3: relaunch(); break;
		default: break;
		}
	}

	@Override
	public int getScore() {
		return 3;
	}

}
