/*
 * Asks at once, through a question dialog, whether to play again. Accepting closes this screen and
 * starts PreLevel with no extras, so from level 1 with score 0. Cancelling only closes it.
 */
package com.zalterel.whispersjack3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Restart extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repeat_level);
		((TextView)findViewById(R.id.textView2)).setTypeface(ResourcesCompat.getFont(this,R.font.bloody));

		// The anonymous Message subclass only supplies the two answer hooks, and showQuestion
		// builds and shows the dialog.
		new Message(){

			@Override
			public void calcelQuestion() {
				finish();
			}

			@Override
			public void acceptQuestion() {
				finish();
				startActivity(new Intent(Restart.this, PreLevel.class));

			}}.showQuestion(this, getResources().getText(R.string.question) );
	}

}
