package com.sina.ggt.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Resources of the current skin (theme): a screen that implements it hands out the skin's
 * version of a colour, drawable, mipmap or string resource; adapters take it to colour their
 * rows. The variants with a Context resolve against that context.
 */
public interface IThemeResource {

    int getThemeColor(int resId);

    int getThemeColor(Context context, int resId);

    ColorStateList getThemeColorStateList(int resId);

    ColorStateList getThemeColorStateList(Context context, int resId);

    ColorStateList getThemeColorStateList(int resId, boolean load);

    ColorStateList getThemeColorStateList(Context context, int resId, boolean load);

    Drawable getThemeDrawable(int resId);

    Drawable getThemeDrawable(Context context, int resId);

    Drawable getThemeMipmap(int resId);

    Drawable getThemeMipmap(Context context, int resId);

    String getThemeString(int resId, Object... formatArgs);

    String getThemeString(Context context, int resId, Object... formatArgs);
}
