/*
 * Base activity for a level screen: it goes full screen with no title, keeps the screen on, lets
 * the volume keys control music, and shows the GameView the subclass builds, seeded with the
 * "score" extra (0 if absent). Releasing Back or pausing the activity ends the game through
 * GameView.finish, which calls processGameOver, and that passes the result to the subclass's win
 * or loss handler before closing the activity.
 */
package com.zalterel.whispersjack3.level;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class GameDisplay extends Activity 
{
	private GameView board=null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);		

		int score=getIntent().getIntExtra("score", 0);
		
		board=getGameView( this );
		board.setScore(score);
		
		setContentView( board );
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{		
		if(event.getAction()==KeyEvent.ACTION_UP)
		{
			switch(event.getKeyCode())
			{
				// Releasing Menu is consumed, so it has no effect.
				case KeyEvent.KEYCODE_MENU:
					return true;
				case KeyEvent.KEYCODE_BACK:
					board.finish();
					GameDisplay.this.finish();
					break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	protected void processGameOver( boolean winned, int score )
	{
		if(winned)
			processGameWin( score );
		else
			processGameOver();
		
		finish();
	}

	protected abstract GameView getGameView( Context context );
	
	protected abstract void processGameOver(); 
	
	protected abstract void processGameWin( int score );
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		board.finish();
		GameDisplay.this.finish();
	}	
}
