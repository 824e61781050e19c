/*
 * Help screen whose back button closes it and whose credits text opens the level picker. Picking a
 * level starts PreLevel for that level with score 0 and closes the help screen.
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

public class HelpActivity extends Activity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Must run before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_help);
		Typeface bloodyTypefont = ResourcesCompat.getFont(this,R.font.bloody);

		Button backButton = findViewById(R.id.back);
		backButton.setTypeface(bloodyTypefont);
		backButton.setOnClickListener(this);

		TextView creditos = findViewById(R.id.credits);
		creditos.setTypeface(bloodyTypefont);
		creditos.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.back:
				finish();
				break;

			case R.id.credits:
				// The popup shows itself in its constructor, so no reference is kept. The
				// anonymous subclass supplies what the four level buttons do.
				new LevelsPopUp(this)
				{

					@Override
					public void onClick(View view)
					{
						// Dismissed first so the popup window is not left attached when this
						// activity finishes.
						pw.dismiss();

						Bundle b = new Bundle();
						b.putInt("score", 0);

						switch(view.getId())
						{
					   		case R.id.level1:
								// No extras are sent, so PreLevel falls back to level 1 and score
								// 0 through its defaults.
								startActivity(new Intent(HelpActivity.this, PreLevel.class));
								finish();
				  				break;

					   		case R.id.level2:
								b.putInt("level", 2);
								startActivity(new Intent(HelpActivity.this, PreLevel.class).putExtras(b));
								finish();
					   			break;

					   		case R.id.level3:
								b.putInt("level", 3);
								startActivity(new Intent(HelpActivity.this, PreLevel.class).putExtras(b));
								finish();
					   			break;

					   		case R.id.level4:
								b.putInt("level", 4);
								startActivity(new Intent(HelpActivity.this, PreLevel.class).putExtras(b));
								finish();
					   			break;
							default:
								break;
						}
				   	}
				};
				break;

			default:
				break;
		}
	}

}
