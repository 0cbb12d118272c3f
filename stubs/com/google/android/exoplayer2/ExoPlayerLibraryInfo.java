// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the set of registered modules.
package com.google.android.exoplayer2;

import java.util.LinkedHashSet;

public final class ExoPlayerLibraryInfo {

    private static final LinkedHashSet<String> MODULES = new LinkedHashSet<>();

    private ExoPlayerLibraryInfo() {
    }

    public static synchronized void registerModule(String name) {
        MODULES.add(name);
    }
}
