package com.zalterel.whispersjack3.sprite;

/**
 * Reads sprite state that tests outside the sprite package cannot reach, and lets a test skip a
 * customer's wait instead of sleeping through it.
 */
public final class SpriteAccess {
	private SpriteAccess() {
	}

	public static int x(Sprite sprite) {
		return sprite.x;
	}

	public static int y(Sprite sprite) {
		return sprite.y;
	}

	public static String status(Enemy enemy) {
		return enemy.status.name();
	}

	public static void endWait(Enemy enemy) {
		// At 0 the next frames start the drink, within two as the fool test expects.
		enemy.waitDrink = 0;
	}
}
