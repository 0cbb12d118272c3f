// Stand-in for ShareSDK / MobSDK (share and social login through remote services and the WeChat and Weibo apps; served only from the vendor repository):
// an app-extend payload of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    public String filePath;

    public WXAppExtendObject() {
    }
}
