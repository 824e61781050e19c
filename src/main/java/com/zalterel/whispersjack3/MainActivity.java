/*
 * Start menu that styles its title and two buttons with the bloody font and routes clicks: help
 * opens the help screen over the menu, and start begins the game.
 */
package com.zalterel.whispersjack3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		Typeface creepyFont = ResourcesCompat.getFont(this,R.font.bloody);

		((TextView)findViewById(R.id.textView2)).setTypeface(creepyFont);
		((Button)findViewById(R.id.help)).setTypeface(creepyFont);
		((Button)findViewById(R.id.start)).setTypeface(creepyFont);

		findViewById(R.id.help).setOnClickListener(this);
		findViewById(R.id.start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help:
			// The menu stays on the back stack, so back from help returns here.
			startActivity(new Intent(MainActivity.this, HelpActivity.class));
			break;

		case R.id.start:
			// Sent without extras, so PreLevel defaults to level 1 with score 0. Finishing the
			// menu means back from the game does not return to it.
			startActivity(new Intent(MainActivity.this, PreLevel.class));
			finish();
			break;

		default:
			break;
		}
	}

}
