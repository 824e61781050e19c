/*
 * Base for full-screen interstitial screens. A subclass supplies its layout through getView, a
 * touch release starts a zoom-out of layout1, and the end of that animation hides the frame and
 * finishes the activity. Subclasses override onAnimationEnd to launch the next screen.
 */
package com.zalterel.whispersjack3;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

public abstract  class InfoSequence extends Activity implements AnimationListener{


	protected abstract int getView();
	/**
	 * Stays null until the first fadeOut. Subclasses' onAnimationEnd relies on it being set by
	 * then.
	 */
	protected ViewGroup mainFrame = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(getView());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			fadeOut();
		}

		return true;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		mainFrame.setVisibility(View.GONE);
		finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	protected void fadeOut()
	{
		// The null check lets the fade-out start only once, so repeated taps during the animation
		// neither restart it nor register the listener again.
		if (mainFrame == null)
		{
			mainFrame = findViewById(R.id.layout1);
			Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.zoom_forward_out);
			mainFrame.setVisibility(View.VISIBLE);
			animationOut.setAnimationListener(this);
			mainFrame.startAnimation(animationOut);
		}
	}

}
