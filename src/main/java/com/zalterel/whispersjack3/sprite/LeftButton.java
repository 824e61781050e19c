/*
 * A control button placed at the left edge, two button heights above the bottom of the game view.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class LeftButton extends Button{
	
	public LeftButton(GameView gameView, Resources resources) {
		super(gameView, decodeResource(resources, R.drawable.bt_control));
		this.x=0;
		this.y=gameView.getHeight()-this.height*2;
	}

}
