package com.nortevio.library.onlineconfig;

import java.util.HashMap;

/**
 * Told about every successful fetch of the online config (the fetched key/value map).
 */
public interface ConfigListener {
    void onSuccess(HashMap<String, String> config);
}
