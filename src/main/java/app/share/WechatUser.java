/*
 * Holds the WeChat profile fields and access token that ShareHandler.parseUserInfo fills; nickName
 * serializes under that same key.
 */
package app.share;

import com.google.gson.annotations.SerializedName;

public class WechatUser {

    public String unionId;
    public String openId;
    @SerializedName("nickName")
    public String nickName;
    public String headImgUrl;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String token;
}
