/*
 * Releases the sprite rows of a level template on a timer and moves on to the next template when a
 * display is done. Each hasNext call, given the current time, enables one row once the template's
 * delay for that row has passed. After the last row, hasFinal waits DELAY ms while count is 0,
 * then advances the template, rebuilds the rows and tells the ITimeOut listeners through
 * newDisplay.
 */
package com.zalterel.whispersjack3.level;

import android.content.res.Resources;

import com.zalterel.whispersjack3.sprite.SpriteItem;

import java.util.ArrayList;
import java.util.List;

public class Controller 
{	
	private final static int DELAY=5000;
	private Template templ=null;	
	private GameView gameView=null;
	private Resources resources=null;	
	private List<List<SpriteItem>> invs=null;	
	private int index=0;
	private List<ITimeOut> listeners=null;
	private int count=0;
	private long lastTime=System.currentTimeMillis();

	public Controller(GameView gameView, Resources resources, short[][] templ)
	{
		super();
		this.index = 0;
		listeners=new ArrayList<ITimeOut>();		
		this.templ = new Template(templ){ };
		this.gameView=gameView;
		this.resources=resources;
		load();
	}

	private void clean()
	{
		if(invs!=null)
		{
			for(int i=0; i<templ.getSize(); i++)
			{
				invs.get(i).clear();
			}
			invs.clear();
			count=0;
		}
	}

	/**
	 * Builds one empty sprite list per template row, first dropping the old lists and setting
	 * count back to 0 through clean.
	 */
	private void load()
	{		
		clean();
		List<SpriteItem> inv=null;
		invs=new ArrayList<List<SpriteItem>>(templ.getSize());
		
		for(int i=0; i<templ.getSize(); i++)
		{
			inv=new ArrayList<SpriteItem>();
			for(int j=0; j<templ.getWidth(); j++)
			{

			}
			invs.add(inv);
		}		
	}

	public void next(){ }
	
	public void addITimeOut( ITimeOut obj )
	{
		listeners.add(obj);
	}
	
	public void removeITimeOut( ITimeOut obj )
	{
		listeners.remove(obj);
	}

	private void lauchTimeout()
	{
		for(ITimeOut lst : listeners)
		{
		}
	}

	private void lauchNewdisplay()
	{
		for(ITimeOut lst : listeners)
		{
			lst.newDisplay();
		}
	}

	/**
	 * Example: lastTime 1000 and time 6500 give 5500 > 5000, so with count at 0 the next template
	 * loads and false is returned; it returns true only when no template is left.
	 */
	private boolean hasFinal( long time )
	{
		if(count==0 && time-lastTime>DELAY)
		{
			if(templ.hasNext())
			{
				templ.next();
				load();
				lauchNewdisplay();
				index=0;
				return false;				
			}
			return true;
		}
		return false;		
	}

	public boolean hasNext( long time )
	{
		// Either every row is out or the template reports a timeout for this row: no row is
		// released, and only the end-of-display check runs.
		if(index==invs.size() || templ.timeOut(index))
		{
			if(hasFinal(time)){ lauchTimeout(); }
			return false;
		}
		else if((time-lastTime)>templ.getTime(index))
		{
			// Moving lastTime here makes each row's delay count from the previous release, not
			// from the start of the display.
			lastTime=time;
			for(int i=0; i<invs.get(index).size(); i++)
			{
				invs.get(index).get(i).setEnabled(true);
			}
			index++;
			return true;
		}
		return false;
	}

	public int size()
	{
		return invs.size();
	}

	public int size( int i )
	{
		return invs.get(i).size();
	}

	public SpriteItem get( int i, int j )
	{
		return invs.get(i).get(j);
	}

	public void lauchDeactivate()
	{
		count--;
	}

	public void setTimes( long[] times )
	{
		templ.setTimes(times);
	}	
}
