package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's storage calls: what it stores (synchronously or not) is kept for its applet, so the applet opened
 * again reads it back, and the storage info lists the key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class StorageApiTest {

    @Test
    public void whatAPageStoresIsReadBackWhenTheAppletIsOpenedAgain() throws Exception {
        AppletPageDriver first = AppletPageDriver.open(null);
        first.call("setStorage", "{\"key\":\"watchlist\",\"data\":\"510300,159915\"}", "1");
        assertEquals("setStorage:ok", first.answer("1").getString("errMsg"));
        JSONObject sync = first.callSync("getStorageSync", "{\"key\":\"watchlist\"}");
        assertEquals("getStorageSync:ok", sync.getString("errMsg"));
        assertEquals("510300,159915", sync.getString("data"));
        first.controller.pause().stop().destroy();

        AppletPageDriver again = AppletPageDriver.open(null);
        again.call("getStorage", "{\"key\":\"watchlist\"}", "2");
        JSONObject stored = again.answer("2");
        assertEquals("getStorage:ok", stored.getString("errMsg"));
        assertEquals("510300,159915", stored.getString("data"));
        again.call("getStorageInfo", "", "3");
        assertEquals("[\"watchlist\"]", again.answer("3").getJSONArray("keys").toString());
    }
}
