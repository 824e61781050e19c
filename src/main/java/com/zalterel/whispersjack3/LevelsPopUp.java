/*
 * Level-selection popup that inflates pop_levels and shows it centred as soon as it is
 * constructed. Clicks from its four level buttons go to onClick, which subclasses implement, and
 * pw is exposed so they can dismiss it.
 */
package com.zalterel.whispersjack3;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

public abstract class LevelsPopUp implements OnClickListener {

	protected PopupWindow pw = null;
	protected View layout = null;

	public LevelsPopUp(Context context)
	{
		LayoutInflater inflater = ( LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.pop_levels, null);
		// The last argument makes the popup focusable, so it takes input while open. Its size
		// follows the inflated content.
		pw = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

		Button level1 = layout.findViewById(R.id.level1);
		level1.setOnClickListener(this);

		Button level2 = layout.findViewById(R.id.level2);
		level2.setOnClickListener(this);

		Button level3 = layout.findViewById(R.id.level3);
		level3.setOnClickListener(this);

		Button level4 = layout.findViewById(R.id.level4);
		level4.setOnClickListener(this);
		
		// Loaded once and shared by all four buttons.
		Typeface typeface = ResourcesCompat.getFont(context,R.font.bloody);
		level1.setTypeface(typeface);
		level2.setTypeface(typeface);
		level3.setTypeface(typeface);
		level4.setTypeface(typeface);

	}

}
