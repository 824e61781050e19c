/*
 * Stand-in for the Android support library's ResourcesCompat, which no registry reached here
 * serves. It holds only the member this app calls and hands on to the platform (API 26+).
 */
package android.support.v4.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {

	public static Typeface getFont(Context context, int id) {
		// Needs API 26, unlike the library, which also loads fonts below it.
		return context.getResources().getFont(id);
	}
}
