/*
 * Callback that receives the sprite whose action has finished.
 */
package com.zalterel.whispersjack3.sprite;

public interface SpriteEndAction {
    void notifyActionFinish(Sprite sprite);
}
