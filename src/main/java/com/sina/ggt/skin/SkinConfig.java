package com.sina.ggt.skin;

import android.content.Context;

import com.sina.ggt.skin.util.SkinUtil;

import java.io.File;

/**
 * Where the skin module keeps its files: the folder that skin packages are copied into before
 * they are loaded.
 */
public final class SkinConfig {

    private SkinConfig() {
    }

    public static File getSkinCacheDir(Context context) {
        return SkinUtil.getSkinCacheDir(context);
    }
}
