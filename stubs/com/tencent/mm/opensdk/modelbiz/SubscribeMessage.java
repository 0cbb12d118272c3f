// Stand-in for Tencent WeChat OpenSDK (talks to the WeChat app):
// the one-time subscribe-message request.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SubscribeMessage {

    private SubscribeMessage() {
    }

    /** Asks the user to accept one template message. */
    public static class Req extends BaseReq {
        public int scene;
        public String templateID;

        public Req() {
        }

        @Override
        public int getType() {
            return 18;
        }
    }
}
