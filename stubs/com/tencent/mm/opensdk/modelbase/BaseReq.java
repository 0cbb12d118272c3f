// Stand-in for Tencent WeChat OpenSDK (talks to the WeChat app):
// base of the requests sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();
}
