// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// a page's request for device resources.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
