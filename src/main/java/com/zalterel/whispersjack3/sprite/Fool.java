/*
 * An enemy worth one point that moves left at the FOOL speed from Position and goes through three
 * drinking phases before it is relaunched.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.level.GameView;
import com.zalterel.whispersjack3.level.Items;
import com.zalterel.whispersjack3.level.Position;

public class Fool extends Enemy {

	public Fool(GameView gameView, Bitmap enemyImg) {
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
		return Position.getInstance().getSpeed(Items.FOOL);
	}

	@Override
	public void goNextDrinking() {
		// DRINKING1 waits a random count from nextInt(3, 5), DRINKING2 waits a fixed 2, and
		// DRINKING3 relaunches the enemy; other statuses are ignored.
		switch(status) {
		case DRINKING1: status=Status.WAITDRINK2;
		waitDrink=status.setCurrentTime(System.currentTimeMillis(), Generator.getInstance().nextInt(3, 5));
		break;
		case DRINKING2: status=Status.WAITDRINK3;
		waitDrink=status.setCurrentTime(System.currentTimeMillis(), 2);
		break;
		case DRINKING3: relaunch(); break;
		default: break;
		}
	}

	@Override
	public int getScore() {
		return 1;
	}
	
	
}
