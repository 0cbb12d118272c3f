/*
 * Looks up a theme color and a drawable by resource id.
 */
package app.theme;

import android.graphics.drawable.Drawable;

/**
 * 获取主题配置
 */
public interface ThemeProvider {

    int getThemeColor(int resId);

    Drawable getThemeMipmap(int resId);
}
