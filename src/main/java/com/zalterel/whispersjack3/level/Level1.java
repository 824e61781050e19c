/*
 * Level one screen: supplies a Level1Game view and reports level number 1.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;

public class Level1 extends GameDisplayLevel {
	@Override
	protected GameView getGameView(Context context) {
		return new Level1Game(context);
	}

	@Override
	protected int getLevel() {
		return 1;
	}
}
