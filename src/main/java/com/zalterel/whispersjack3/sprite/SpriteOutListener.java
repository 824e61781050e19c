/*
 * Callbacks for sprites going out or changing, and for effects or fades finishing.
 */
package com.zalterel.whispersjack3.sprite;

public interface SpriteOutListener {

	void goOut(Sprite s);

	void goChange(Sprite s);

	void notifyEffectFinish(Sprite effect);

	void notifyEffectFadeFinish(Sprite effect, Fade action);
	
}
