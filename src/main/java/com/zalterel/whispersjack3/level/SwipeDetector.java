package com.zalterel.whispersjack3.level;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a touch from press to release and reports one swipe, on the longer axis, when it moved
 * at least SWIPE_DISTANCE_DP.
 */
public class SwipeDetector {
	private static final float SWIPE_DISTANCE_DP = 20.0f;
	private SwipeListener listener = null;
	private float downX;
	private float downY;

	public SwipeDetector(SwipeListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns true only for the release that ends a swipe, so a short touch still counts as a tap.
	 */
	public boolean onTouch(Context context, MotionEvent event) {
		// Only the press and the release are read; move events fall to default, so the path
		// between them plays no part.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return false;
		case MotionEvent.ACTION_UP:
			final float dx = event.getX() - downX;
			final float dy = event.getY() - downY;
			// The threshold scales with screen density: 20 dp is 40 pixels at density 2.0.
			final float distance = SWIPE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
			if (Math.abs(dx) < distance && Math.abs(dy) < distance) {
				return false;
			}
			// Equal travel on both axes counts as vertical.
			if (Math.abs(dx) > Math.abs(dy)) {
				if (dx > 0) listener.onRightSwipe();
				else listener.onLeftSwipe();
			}
			else if (dy > 0) listener.onDownSwipe();
			else listener.onUpSwipe();
			return true;
		default:
			return false;
		}
	}
}
