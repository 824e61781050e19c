/*
 * Level two screen: supplies a Level2Game view and reports level number 2.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;

public class Level2 extends GameDisplayLevel {

	@Override
	protected GameView getGameView(Context context) {
		return new Level2Game(context);
	}

	@Override
	protected int getLevel() {
		return 2;
	}

}
