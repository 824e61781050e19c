/*
 * Callbacks a controller sends to a level: time expired, or new items are shown.
 */
package com.zalterel.whispersjack3.level;

public interface ITimeOut {
	void timeOut();
	void newDisplay();
}
