/*
 * Interstitial shown before a level. It zooms its frame in and shows a heading and epitaph chosen
 * by the "level" extra. After the touch-triggered zoom-out it starts the matching level activity
 * and carries the "score" extra forward. Missing extras mean level 1 and score 0.
 */
package com.zalterel.whispersjack3;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalterel.whispersjack3.level.Level1;
import com.zalterel.whispersjack3.level.Level2;
import com.zalterel.whispersjack3.level.Level3;

public class PreLevel extends InfoSequence {

	/**
	 * Level number read from the launching intent. It also picks the next activity in
	 * onAnimationEnd.
	 */
	private int index = 0;
	private int score = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewGroup main = findViewById(R.id.layout1);
		Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.zoom_forward_in);
		// No listener is attached to this zoom-in, so its end does not trigger onAnimationEnd.
		// Only the inherited fade-out does.
		main.startAnimation(animationIn);

		TextView cabecera = findViewById(R.id.cabecera);
		Typeface typeFont = ResourcesCompat.getFont(this, R.font.bloody);
		cabecera.setTypeface(typeFont);

		TextView epitafio = findViewById(R.id.epitafio);
		epitafio.setTypeface(typeFont);

		Intent i = getIntent();
		index = i.getIntExtra("level", 1);
		score = i.getIntExtra("score", 0);

		switch (index) {
		case 1:
			cabecera.setText(R.string.tag1Level1);
			epitafio.setText(R.string.tag2Level1);
			break;

		case 2:
			cabecera.setText(R.string.tag1Level2);
			epitafio.setText(R.string.tag2Level2);
			break;

		case 3:
			cabecera.setText(R.string.tag1Level3);
			epitafio.setText(R.string.tag2Level3);
			break;

		case 4:
			cabecera.setText(R.string.intro2);
			epitafio.setText(R.string.tag1Level5);
			break;

		// Any level outside 1 to 4 shows the level 1 texts, matching the fallback below that
		// starts Level1.
		default:
			cabecera.setText(R.string.tag1Level1);
			epitafio.setText(R.string.tag2Level1);
			break;
		}
	}

	@Override
	protected int getView() {
		return R.layout.pre_level;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		mainFrame.setVisibility(View.GONE);
		finish();

		Bundle b = new Bundle();
		// Only the score is forwarded, so the level activities receive no level number.
		b.putInt("score", score);

		Intent i = null;

		switch (index) {
		case 1:
			i = new Intent(this, Level1.class).putExtras(b);
			startActivity(i);
			break;

		case 2:
			i = new Intent(this, Level2.class).putExtras(b);
			startActivity(i);
			break;

		case 3:
			i = new Intent(this, Level3.class).putExtras(b);
			startActivity(i);
			break;

		case 4:
			break;

		default:
			i = new Intent(this, Level1.class).putExtras(b);
			startActivity(i);
			break;
		}

		finish();
	}

}
