// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// live player settings, only held.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

/**
 * Only holds live settings; no engine reads them here, unlike the SDK, whose player applies them.
 */
public class TXLivePlayConfig {

    boolean enableMessage;
    boolean autoAdjustCacheTime = true;
    float maxAutoAdjustCacheTime = 5.0f;
    float minAutoAdjustCacheTime = 1.0f;
    Map<String, String> headers = new HashMap<>();

    public TXLivePlayConfig() {
    }

    public void setEnableMessage(boolean enable) {
        this.enableMessage = enable;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
    }

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        this.autoAdjustCacheTime = autoAdjust;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        this.maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        this.minAutoAdjustCacheTime = seconds;
    }
}
