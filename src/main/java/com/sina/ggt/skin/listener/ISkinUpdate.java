package com.sina.ggt.skin.listener;

import com.sina.ggt.skin.SkinTheme;

/**
 * Observer of SkinManager (attach/detach): told the new theme after the skin has changed.
 */
public interface ISkinUpdate {
    void onThemeUpdate(SkinTheme theme);
}
