/*
 * Supplies the chart typeface from the asset path named by the theme's font setting.
 */
package chart.util2;

import android.content.Context;
import android.graphics.Typeface;

import theme.ChartTheme;

public class TypefaceCache {
	/**
	 * The custom font path in assets directory.
	 */
	public static final String fontAssetPath = ChartTheme.current.common.fontPath;

	public static Typeface cachedTypeface = null;

	public static Typeface getTypeface(Context context) {
		if (cachedTypeface != null) {
			return cachedTypeface;
		}
		// The result is not stored, so each call while cachedTypeface is null loads the asset
		// again.
		return Typeface.createFromAsset(context.getAssets(), fontAssetPath);
	}
}
