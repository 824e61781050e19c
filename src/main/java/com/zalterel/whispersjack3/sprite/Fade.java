/*
 * Direction of a fade, reported when an effect such as glass breaking ends.
 */
package com.zalterel.whispersjack3.sprite;

public enum Fade {
	IN, OUT;
}
