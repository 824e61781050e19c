/*
 * Beer2 variant that starts facing left (currentFrame 1) and forces row 0 when placed through
 * update(Enemy). The two-argument update lets the caller set the facing on each call, and puts the
 * beer left of the enemy whenever the enemy's status is ANY.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack3.level.GameView;

public class Beer3 extends Beer2 {
	
	public Beer3(GameView gameView, Resources resources) {
		super(gameView, resources);
		this.currentFrame = 1;
	}
	
	protected void update(Enemy enemy){
		currentRow = 0;
		super.update(enemy);
	}
	
	protected void update(Enemy enemy, int currentFrame){
		this.currentFrame = currentFrame; 
		if (enemy.getStatus().isDrinking()) {
			x = (this.currentFrame == 0 ? enemy.x + enemy.getWidth() - width / 3: enemy.x - getWidth() + width /3);
		} else if (enemy. getStatus() == Enemy.Status.ANY){
			x = enemy.x - getWidth();
		}
		else {
			x = (this.currentFrame == 0 ? enemy.x + enemy.getWidth() : enemy.x - getWidth());
		}
		y = enemy.y;
	}

}
