// Stand-in for Aliyun Sophix (hot-fix from a remote service; not served by any registry). The
// patch service can't be reached, so no patch is found or loaded.
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
