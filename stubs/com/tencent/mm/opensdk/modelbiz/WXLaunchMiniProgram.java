// Stand-in for Tencent WeChat OpenSDK (talks to the WeChat app):
// the launch-mini-program request.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {

    private WXLaunchMiniProgram() {
    }

    /** Opens a mini program at a path. */
    public static final class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;

        public Req() {
        }

        @Override
        public int getType() {
            return 19;
        }
    }
}
