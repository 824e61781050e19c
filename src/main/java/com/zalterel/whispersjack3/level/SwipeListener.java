/*
 * Callback contract with one method per swipe direction: left, right, up and down.
 */
package com.zalterel.whispersjack3.level;

public interface SwipeListener {
	public void onLeftSwipe();
	public void onRightSwipe();
	public void onUpSwipe();
	public void onDownSwipe();
}
