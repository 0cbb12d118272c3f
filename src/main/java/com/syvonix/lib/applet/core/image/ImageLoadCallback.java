// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them).
package com.syvonix.lib.applet.core.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onLoadSuccess(Drawable drawable);

    void onLoadFailure();
}
