/*
 * Abstract SurfaceView for a level board that lays a centred tile grid on the screen and owns the
 * loop thread that draws it. When the surface is created, it sizes the grid from the base tile
 * bitmap, loads the floor tile, asks the subclass for a background and sprites, then starts the
 * loop. Each frame repaints the floor and draws every sprite. surfaceDestroyed stops the loop and
 * waits for it, and finish stops the loop and reports the result to the hosting GameDisplay.
 */
package com.zalterel.whispersjack3.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.sprite.Floor;
import com.zalterel.whispersjack3.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback 
{
	/**
	 * Static, so the tile size measured in surfaceCreated is shared by every GameView.
	 */
	protected static int TILE_WIDTH=48;
	protected static int TILE_HEIGHT=48;
	private Bitmap bmpFloor;
	private Bitmap background=null;
	private SurfaceHolder holder = null;
	private GameLoopThread gameLoopThread = null;
	protected List<Sprite> sprites = null;
	protected List<Sprite> grounds = null;
	protected int spSizeWidth;
	protected int spSizeHeight;
	private int initWidth=0;
	private int finalWidth=0;
	private int initHeight=0;
	private int finalHeight=0;
	protected boolean winned=false;
	protected int score=0;
	protected Context context;
	
	public GameView(Context context, long fps) 
	{
		super(context);
		this.context=context;
		// An fps of 0 picks the loop's default rate, which keeps the loop's 1000/fps division from
		// running with 0.
		gameLoopThread = fps==0? new GameLoopThread(this): new GameLoopThread(this, fps);
		holder = getHolder();
		sprites = new ArrayList<Sprite>();
		grounds = new ArrayList<Sprite>();
		winned = false;
		holder.addCallback(this);
		setFocusable(true); 
	}

	public GameView(Context context) 
	{
		this(context, 0);
	}
	
	protected void setScore( int score )
	{
		this.score=score;		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		boolean retry = true;
		gameLoopThread.setRunning(false);
		
		// join is retried until it returns without interruption, so drawing has ended before the
		// surface goes away.
		while(retry) 
		{
			try 
			{
				gameLoopThread.join();
				retry = false;
			}
			catch (InterruptedException e) { }
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		TILE_WIDTH=Sprite.decodeResource(getResources(), R.drawable.pieza_base).getWidth();
		TILE_HEIGHT=Sprite.decodeResource(getResources(), R.drawable.pieza_base).getHeight();
		
		// Example: a 480 x 800 view with 48 px tiles gives 480/48 - 1 = 9 columns and 800/48 - 2 =
		// 14 rows, so initWidth = (480 - 432)/2 = 24, finalWidth = 456, initHeight = (800 - 672)/2
		// = 64 and finalHeight = 736.
		spSizeWidth=(getWidth()/TILE_WIDTH)-1;
		spSizeHeight=(getHeight()/TILE_HEIGHT)-2;
		
		initWidth=(getWidth()-(spSizeWidth*TILE_WIDTH))/2;
		finalWidth=(getWidth()-initWidth);
		initHeight=(getHeight()-(spSizeHeight*TILE_HEIGHT))/2;
		finalHeight=(getHeight()-initHeight);
		
		bmpFloor=Sprite.decodeResource(getResources(), R.drawable.pieza_floor);	
		background=buildBackground();
		createSprites();
		
		gameLoopThread.setRunning(true);
		gameLoopThread.start();
	}

	protected abstract Bitmap buildBackground();

	@Override
	protected void onDraw(Canvas canvas) 
	{
		paintBackground( canvas );
		for(Sprite sprite : sprites) 
		{
			sprite.drawing(canvas);
		}
	}
	
	protected abstract void createSprites();
	
	protected void paintBackground( final Canvas canvas )
	{
		int width=initWidth;
		int height=initHeight;
		
		canvas.drawColor(getResources().getColor(R.color.wjack_backg));
		// Tiles are laid column by column from the grid's top-left corner, with height reset at
		// the start of each column.
		for(int iWidth=0; iWidth<spSizeWidth; iWidth++)
		{
			height=initHeight;
			for(int iHeight=0; iHeight<spSizeHeight; iHeight++)
			{
				Floor.paintBackground(bmpFloor, canvas, width, height);
				height+=TILE_HEIGHT;
			}
			width+=TILE_WIDTH;
		}
	}

	public void finish()
	{
		// Only the first call while the loop runs reports the result, so Back followed by onPause
		// ends the level once; context must be a GameDisplay.
		if(gameLoopThread.isRunning())
		{
			gameLoopThread.setRunning(false);
			((GameDisplay)context).processGameOver( winned, score );
		}
	}
	
	protected void refresh() 
	{
		invalidate();
		refreshDrawableState();
	}

	public int getInitWidth() 
	{
		return initWidth;
	}

	public int getInitHeight() 
	{
		return initHeight;
	}

	public int getFinalWidth() 
	{
		return finalWidth;
	}

	public int getFinalHeight() 
	{
		return finalHeight;
	}
	
	public int getGameWidth()
	{
		return finalWidth-initWidth;
	}
	
	public int getGameHeight()
	{
		return finalHeight-initHeight;
	}
}
