/*
 * Builds two kinds of alert dialog titled with the app name: a question whose accept and cancel
 * buttons call hooks a subclass provides, and a static one-button notice.
 */
package com.zalterel.whispersjack3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class Message  {

	/**
	 * Returns as soon as the dialog is shown. The answer arrives later through acceptQuestion or
	 * calcelQuestion on the UI thread.
	 */
	public void showQuestion(Context context, CharSequence mensaje)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getText(R.string.app_name));
		builder.setMessage(mensaje);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setPositiveButton(context.getResources().getText(R.string.accept),
								  new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											acceptQuestion();
										}
										});
		builder.setNegativeButton(context.getResources().getText(R.string.cancel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											calcelQuestion();
										}
										});
		AlertDialog alert = builder.create();

		alert.setIcon(R.drawable.ic_launcher);
		alert.show();
	}

	/**
	 * Static, so it needs no subclass. The context must be able to show a dialog, such as an
	 * Activity.
	 */
	public static void showAlert(Context context,CharSequence mensaje)
	{
		AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setTitle(context.getResources().getText(R.string.app_name));
		alert.setMessage(mensaje);
		alert.setIcon(R.drawable.ic_launcher);

		alert.setButton(context.getResources().getText(R.string.accept),
				new DialogInterface.OnClickListener() {
					// Does nothing itself, because AlertDialog buttons close the dialog by
					// default.
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
		alert.setIcon(R.drawable.ic_launcher);
		alert.show();
	}

	public abstract void acceptQuestion();
	public abstract void calcelQuestion();

}
