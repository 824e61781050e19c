/*
 * Navigation for level screens: a win opens PreLevel with the next level number and the score as
 * extras, and a loss opens GameOver with no extras.
 */
package com.zalterel.whispersjack3.level;

import android.content.Intent;
import android.os.Bundle;

import com.zalterel.whispersjack3.GameOver;
import com.zalterel.whispersjack3.PreLevel;

public abstract class GameDisplayLevel extends GameDisplay
{  
	protected int getNextLevel()
	{
		return getLevel()+1;
	}
	
	protected abstract int getLevel();
	
	@Override
	protected void processGameWin( int score )
	{
		// Example: winning level 2 passes level 3 on to PreLevel.
		final int level=getNextLevel();
        Bundle bundle=new Bundle();
	   	bundle.putInt("level", level);
	   	bundle.putInt("score", score);
		Intent activity = new Intent(GameDisplayLevel.this, PreLevel.class);
		activity.putExtras(bundle);
		startActivity(activity);  				
	}

	@Override
	protected void processGameOver()
	{		
		Intent activity=new Intent(GameDisplayLevel.this, GameOver.class);
		startActivity(activity);  	
	}
}
