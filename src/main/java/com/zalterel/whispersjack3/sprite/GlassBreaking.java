/*
 * A four-frame, single-row glass-breaking effect. It is positioned by one of two set methods and
 * announces its end to listeners with Fade.OUT.
 */
package com.zalterel.whispersjack3.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack3.R;
import com.zalterel.whispersjack3.level.GameView;

public class GlassBreaking extends Effect{
	
	protected static final int BMP_ROWS=1;
	protected static final int BMP_COLUMNS=4;
	protected Sprite host=null;

	public GlassBreaking(GameView gameView, Resources resources) {
		super(gameView, decodeResource(resources, R.drawable.beer_breaking));
		width=bmp.getWidth()/BMP_COLUMNS;
		height=bmp.getHeight()/BMP_ROWS;
		xSpeed=0;
		ySpeed=0;
		getAnimationRow();
	}
	
	@Override
	public boolean isFinish() {
		// With 4 columns, the effect is finished when the frame index is 3, the last cell.
		return (currentFrame+1)==BMP_COLUMNS;
	}
	
	@Override
	protected void processEffectStop() {
		for(SpriteOutListener listener:listeners)
			listener.notifyEffectFadeFinish(this,Fade.OUT);
	}
	
	public void set(Sprite host, Fade beerBreaking) {
		super.set(host);
		this.host=host;
	}
	
	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}
	
	@Override
	protected int getAnimationRow() {
		return 0;
	}

	public void set(Sprite host, Sprite sprite, Fade beerBreaking) {
		// Puts the effect at the horizontal middle of whichever sprite lies further left, at the
		// host's height, without calling the superclass set.
		this.x=(host.x<sprite.x)?host.getXmitad():sprite.getXmitad();
		this.y=host.y;
		this.host=host;
	}
	
}
