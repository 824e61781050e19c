/*
 * Draws a GameView on its own thread: each pass locks the surface canvas, calls onDraw while
 * holding the holder's lock, posts the canvas, then sleeps for the rest of the frame. Calling
 * setRunning(false) from another thread ends the loop after the current pass.
 */
package com.zalterel.whispersjack3.level;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
public class GameLoopThread extends Thread 
{
	private final static long FPS=15;
	private GameView board = null;
	private long fps = 0;
	private volatile boolean running = false;

	public GameLoopThread(GameView board, long fps) 
	{
		super();
		this.board = board;
		this.fps = fps;
		this.running = false;
	}

	public GameLoopThread(GameView board) 
	{
		this(board, FPS);
	}

	public void setRunning(boolean run) 
	{
		running = run;
	}

	public boolean isRunning()
	{
		return running;
	}

	@Override
	public void run() 
	{
		Canvas c=null;
		// Frame period in ms, so fps must not be 0; at the default 15 it is 1000/15 = 66, and a
		// frame that took 20 ms then sleeps 46 ms.
		long _fps = 1000/this.fps;
		long time, delta;
		
		while(running) 
		{
			time = System.currentTimeMillis();
			SurfaceHolder holder = board.getHolder();
			try 
			{
				c = holder.lockCanvas();
				synchronized (holder)
				{
					board.onDraw( c );
				}
			}
			finally
			{
				if(c!=null)
				{
					holder.unlockCanvasAndPost(c);
				}
			}

			// sleep for the rest of the frame, or briefly if the frame ran late
			if((delta=(_fps-(System.currentTimeMillis()-time)))>0)
			{
				try {sleep(delta);} 
				catch (Exception e){}
			}
			else
			{
				try {sleep(10);} 
				catch (Exception e){}
			}
		}
	}
}
