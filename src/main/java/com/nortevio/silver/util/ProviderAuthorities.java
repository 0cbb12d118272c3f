package com.nortevio.silver.util;

import android.content.Context;

/**
 * Authority of the app's file provider (com.nortevio.silver.provider.ImagePathProvider), which
 * hands out content:// URIs for the app's own files: "<package>.fileprovider".
 */
public final class ProviderAuthorities {

    private ProviderAuthorities() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
