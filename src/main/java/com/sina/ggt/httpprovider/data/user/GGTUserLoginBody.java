/*
 * Carries the fields of a login request as public strings; being Serializable, an instance can be
 * written out and restored whole.
 */
package com.sina.ggt.httpprovider.data.user;

import java.io.Serializable;

public class GGTUserLoginBody implements Serializable {
	public String token;
	public String unionid;
	public String phone;
	public String serverId;
	public String idfa;
	public String areaCode;
	public String reffer;
	public String captcha;
	//推广活动ID
	public String activityId;
	// 短信登录的token
	public String smsToken;
}
