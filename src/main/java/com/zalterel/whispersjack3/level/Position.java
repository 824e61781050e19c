/*
 * Shared singleton holding the y coordinates of five lanes and speeds derived from the gesture
 * threshold. configure must run before lanes or speeds are read, and each call overwrites the
 * previous values. With an initial height of 0, a final height of 532 and tiles of 32, the lanes
 * are 0, 125, 250, 375 and 500.
 */
package com.zalterel.whispersjack3.level;

import com.zalterel.whispersjack3.sprite.Sprite;

public class Position {

	public static final int NUM_POSITIONS = 5;

	private int speed = Sprite.MAX_SPEED;
	private int scale = 0;
	private int height = 0;
	private int[] positions = null;
	private static Position instance = null;

	private Position(){
		speed =  Sprite.MAX_SPEED;
		scale = 0;
		positions = new int[NUM_POSITIONS];
	}
	
	public static synchronized Position getInstance(){
        if (instance == null){
            instance = new Position();
        }
        return instance;
	}
	
	public Position configure(GameView view, int tileWidth, int tileHeight, int gestureThreshold){
		height = view.getFinalHeight() - view.getInitHeight() - tileHeight ;
		// Integer division: a threshold of 40 gives a scale of 8.
		scale = gestureThreshold / (NUM_POSITIONS);
		speed = Sprite.MAX_SPEED * scale / (NUM_POSITIONS - 1);

        // Lanes 0 to 3 step evenly from the initial height, and lane 4 is pinned one tile above
        // the final height.
        final int add = height / (NUM_POSITIONS - 1);
        positions[0] = view.getInitHeight();
        for (int i=1; i< NUM_POSITIONS - 1; i++){
        	positions[i] = positions[i-1] + add;
        }
        positions[NUM_POSITIONS - 1] = view.getFinalHeight() - tileHeight;
		return this;
	}
	
	public int getSpeed(){
		return speed;
	}
	
	/**
	 * Scales linearly: lane 2 with a scale of 8 gives 16, which is the beer speed.
	 */
	public int getSpeed(int lane){
		return lane * scale;
	}
	
	public int getSpeedBeer(){
		return getInstance().getSpeed(2);
	}

	/**
	 * DIRTY and CRUDE move at scale/3 and the others at scale/4, with a zero result raised to 2 or
	 * 1. A scale of 2 gives 2 and 1; a scale of 8 gives 2 for both.
	 */
	public int getSpeed(Items item){
		int speed = 0;

        switch(item){
		case DIRTY:
		case CRUDE:
			 speed = getInstance().getSpeed(1) / (NUM_POSITIONS - 2);
			 return speed == 0 ? 2 : speed;
		default:
			 speed = getInstance().getSpeed(1) / (NUM_POSITIONS - 1);
			 return speed == 0 ? 1 : speed;
		}  
	}
	
	public int getPosition(int index){
		return positions[index];
	}
	
	public boolean isLastPosition(int index){
		// True only when index % NUM_POSITIONS is 0, i.e. the enemy maps to the bottom lane.
		return NUM_POSITIONS - index % NUM_POSITIONS - 1 == NUM_POSITIONS - 1;
	}
	
	/**
	 * Maps indexes to lanes bottom-up: 0 goes to lane 4, 4 to lane 0, and 5 wraps back to lane 4.
	 */
	public int getReverseMod(int index){
		return getPosition(NUM_POSITIONS - index % NUM_POSITIONS - 1);
	}
	
	public int getMiddle(){
		// The middle lane, index 2.
		return (NUM_POSITIONS - 1) / 2;
	}
	
	public long getTouchAction(){
		// Minimum gap in milliseconds between accepted taps in onTouchEvent.
		return 500L;
	}
}
