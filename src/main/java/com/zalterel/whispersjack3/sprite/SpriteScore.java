/*
 * A sprite with hit points. Each hitScore call subtracts 10 from a starting 30, and clear()
 * restores the full amount.
 */
package com.zalterel.whispersjack3.sprite;

import android.graphics.Bitmap;

import com.zalterel.whispersjack3.level.GameView;

public abstract class SpriteScore extends Sprite {
	
	protected int maxScore = MAX_SCORE;
	protected int score = maxScore;
	
	protected static final int STEP_SCORE = 10;

	private static final int MAX_SCORE = 30;

	public SpriteScore(GameView gameView, Bitmap image) {
		super(gameView, image);
		maxScore = MAX_SCORE;
		score = maxScore;
	}
	
	/**
	 * Returns true only once the score is already zero or below. Starting from 30, three calls
	 * bring it to 0 and return false, and the fourth call returns true.
	 */
	public boolean hitScore(){
		if(score <= 0)
			return true;
		score -= STEP_SCORE;
		return false;
	}

	protected abstract boolean hasHurt();

	public int getCenterX() {
		return x + getCurrentImage().getWidth()/4;

	}

	public int getCenterY() {
		return y;
	}

	@Override
	public void clear() {
		score = maxScore;
		
	}
}
