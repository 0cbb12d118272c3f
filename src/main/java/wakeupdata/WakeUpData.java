package wakeupdata;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the link that woke the app up (from the XInstall attribution service).
 */
public class WakeUpData {

    private final String channelCode;
    private final Map<String, Object> params;

    public WakeUpData(String channelCode, Map<String, ?> params) {
        this.channelCode = channelCode;
        this.params = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
