/*
 * Level three screen: supplies a Level3Game view and reports level number 3.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;

public class Level3 extends GameDisplayLevel {

	@Override
	protected GameView getGameView(Context context) {
		return new Level3Game(context);
	}

	@Override
	protected int getLevel() {
		return 3;
	}

}
