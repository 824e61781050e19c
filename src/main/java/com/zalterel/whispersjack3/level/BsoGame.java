/*
 * Keeps one looping background-music player for the whole app through a synchronized, lazily
 * created singleton. change stops the current track and starts it again, creating the player from
 * R.raw.main when its slot is empty. stop releases the player and clears its slot only while it is
 * playing, so the next sound call builds a fresh one.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalterel.whispersjack3.R;

public class BsoGame
{
	private Context context=null;
	private MediaPlayer[] bsoMapa=null;
	private int current;
	
	protected static int INDEX_LEVEL=0;
	private static int SIZE_MUSIC_BSO=1;
	private static BsoGame instance;
	
	private BsoGame(Context context) 
	{
		super();
		this.context = context;
		current=INDEX_LEVEL;
		bsoMapa = new MediaPlayer[SIZE_MUSIC_BSO];
	}

	public static synchronized BsoGame getInstance(Context ctx) 
	{
		if(instance == null) 
		{
			instance = new BsoGame(ctx);
		}
		return instance;
	}

	/**
	 * Creates the looping player in slot INDEX_LEVEL if the slot is empty, records that slot as
	 * current, and starts playback.
	 */
	private void sound(int index)
	{
		if(bsoMapa[BsoGame.INDEX_LEVEL]==null)
		{
			bsoMapa[BsoGame.INDEX_LEVEL]=MediaPlayer.create(context, R.raw.main);
			bsoMapa[BsoGame.INDEX_LEVEL].setLooping(true);
		}
		current=BsoGame.INDEX_LEVEL;
		bsoMapa[current].start();
	}
	
	public void change(int index)
	{		
		stop();
		sound(index);
	}
	
	public void stop()
	{
		if(current<SIZE_MUSIC_BSO)
		{
			if(bsoMapa[current]!=null)
			{
				if(bsoMapa[current].isPlaying())
				{
					bsoMapa[current].stop();
					bsoMapa[current].reset();
					bsoMapa[current].release();
					bsoMapa[current]=null;				
				}				
			}			
		}
	}
	
	public void reset()
	{
		if(current==INDEX_LEVEL)
		{
			return;
		}
		stop();
		sound(INDEX_LEVEL);
	}

	/**
	 * Needs a player in the current slot, as sound leaves it; once stop has released the player,
	 * the slot holds null.
	 */
	public void start()
	{
		if(bsoMapa[current].isPlaying())
		{
			return;
		}		
		bsoMapa[current].start();
	}
}
