/*
 * Shows the game-over screen with a one-shot sound and the bloody font. Once the inherited
 * fade-out, started by a touch, finishes, it replaces itself with the Restart screen. The
 * MediaPlayer created in onCreate lives until onDestroy releases it.
 */
package com.zalterel.whispersjack3;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public class GameOver extends InfoSequence{

	private MediaPlayer mediaPlayer = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Lets the volume keys adjust media volume, rather than ringer volume, while this screen
		// is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Typeface typeFont =ResourcesCompat.getFont(this,R.font.bloody);
		((TextView)findViewById(R.id.overText)).setTypeface(typeFont);
		((TextView)findViewById(R.id.cabecera)).setTypeface(typeFont);
		((TextView)findViewById(R.id.epitafio)).setTypeface(typeFont);

		mediaPlayer = MediaPlayer.create(this, R.raw.game_over);
		mediaPlayer.setLooping(false);
		mediaPlayer.start();
	}

	@Override
	protected int getView()
	{
		return R.layout.game_over;
	}

	@Override
	protected void onDestroy()
	{
		mediaPlayer.release();

		super.onDestroy();
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Runs only after fadeOut has set mainFrame and attached this listener. The next screen is
		// told to repeat through a "repeat" extra set to true.
		mainFrame.setVisibility(View.GONE);
		finish();

		Bundle b = new Bundle();
		b.putBoolean("repeat", true);

		Intent i = new Intent(this, Restart.class).putExtras(b);
		startActivity(i);
	}

}
