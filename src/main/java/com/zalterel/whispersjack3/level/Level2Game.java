/*
 * Settings for the second level: the same 44 enemies and one-row 3000 ms controller as level one,
 * but a spawn minimum of 5 and a target of 50 departures. It has no grounds and no prebuilt
 * background.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalterel.whispersjack3.R;

public class Level2Game extends GameViewLevel {
	/**
	 * A single row of five zeros, passed to the Controller as its item layout.
	 */
	private final static short[][] plantilla = new short[][] {
			{0,0,0,0,0}
	};
	
	private final static long[] times = new long[] {
			3000L
	};
	
	public Level2Game(Context context) {
		super(context);
	}

	protected void processTimeAction(long actualTimeMillis){
		super.processTimeAction(actualTimeMillis);
	}

	@Override
	protected int getNumberBads1() { return 15; }
	@Override
	protected int getNumberBads2() { return 15; }
	@Override
	protected int getNumberBads3() { return 7; }
	@Override
	protected int getNumberBads4() { return 7; }
	
	@Override
	protected int getMinBads() { return 5; }
	
	@Override
	protected int getMaxHits() { return 50; }

	@Override
	protected Controller getController(){
		final Controller ret = new Controller(this, getResources(), plantilla);
		ret.setTimes(times);
		return ret;
	}

	@Override
	protected int getColorBack(){
		return R.color.blue;
	}

	@Override
	protected void createSprites() {
		super.createSprites();
	}

	@Override
	protected boolean hasNewEnemy() {
		return rnd.hasNewDemon(6);
	}

	@Override
	protected void addGrounds() {
	}

	@Override
	protected Bitmap buildBackground() {
		return null;
	}
}
