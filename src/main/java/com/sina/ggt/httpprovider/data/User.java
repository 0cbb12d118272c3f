/*
 * Models a user record that Gson fills from JSON, where each @Expose annotation decides whether a
 * field is read, written, or both when Gson is configured to honor those annotations. Nested
 * TradeAccount, AccountInfo and Attachment objects hold account and attachment data, and the
 * fields that refer to them carry no @Expose. A few helpers derive values: isLogin checks the
 * token, getPhone returns the hashed phone, and toJson builds a small org.json object.
 */
package com.sina.ggt.httpprovider.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sina.ggt.httpprovider.data.e.Sex;

import java.util.List;

import org.json.JSONObject;

public class User {

	@Expose(serialize = false)
	public String unionid;

	/**
	 * 用户操作来源
	 */
	@Expose(serialize = false)
	public String source;

    /**
     * 渠道来源
     */
    @Expose(serialize = false)
    public int channelId;

	/**
	 * 用户平台来源
	 */
	@Expose(serialize = false)
	public String platform;

	/**
	 * Parsed from JSON but never written back, like every field marked serialize = false.
	 */
	@Expose(serialize = false)
	public String brokerCode;

	/**
	 * 用户年级
	 */
	@Expose(serialize = false)
	public String grade;

	@Expose(serialize = false)
	public String group;

	@Expose(serialize = false)
	public String wechatId;

	/**
	 * 用户id
	 */
	@Expose(serialize = false)
	public long id;

	/**
	 * 图像地址
	 */
	@Expose(serialize = false)
	public String headImage = "";

	/**
	 * 服务id
	 */
	@Expose
	public long serviceId;

	/**
	 * 昵称
	 * <p>
	 * alternate: 也接受 "nickName"
	 */
	@SerializedName(alternate = "nickName", value = "nickname")
	@Expose
	public String nickname;

	/**
	 * 粉卡卡号
	 */
	@Expose(serialize = false)
	public String fanCard = "";

	/**
	 * 用户唯一标识
	 */
	@Expose
	public String uid;
	/**
	 * 状态
	 */
	@Expose
	public String status;


	/**
	 * 创建时间
	 */
	@Expose
	public String createdAt;

	/**
	 * 更新时间
	 */
	@Expose
	public String updatedAt;

	/**
	 * 性别
	 */
	@Expose
	public Sex gender;

	/**
	 * 手机号
	 */
	@Expose
	private String phone;

	@Expose
	public String md5Phone;

	@Expose(serialize = false)
	public String email;

	/**
	 * 微信id
	 */
	@Expose
	public String openId;

	@Expose(serialize = false)
	public int userType;

	/**
	 * 微博id
	 */
	@Expose
	public String weiboId;

	/**
	 * userToken
	 */
	@Expose(serialize = false)
	public String token;

	/**
	 * 房间token
	 */
	@Expose
	public String roomToken;

	@Expose(serialize = false)
	public String username;

	/**
	 * 用户被关注状态变化
	 */
	@Expose
	public int followChange;

	/**
	 * 是否已经完成投资问卷
	 */
	@Expose
	public boolean hasRiskAssessment;

	/**
	 * 是否完成认证
	 */
	@Expose
	public boolean hasRecognise;

	/**
	 * 用户积分
	 */
	@Expose
	public String jfNumber;

	/**
	 * 活动信息
	 */
	@Expose
	public String activityId;

	public AccountInfo accountInfo;

	public List<TradeAccount> tradeAccount;

	public Attachment attachment;

	/**
	 * Declared as a non-static inner class, so each instance is tied to an enclosing User.
	 */
	public class TradeAccount {
		public String openMarket;
		public int accountType;
		public String account;
		public String cardNo;
	}

	public class AccountInfo {
		public String cusUid;
		public String account;
		public String status;
	}

	public class Attachment {
		public String investWechat;
		public String businessType;
	}

    public String getMd5Phone() {
        return md5Phone;
    }

    /**
     * 返回md5处理后的手机号
     */
    public String getPhone() {
        return md5Phone;
    }

    /**
     * Logged in means token is neither null nor empty; a string of only spaces still counts as
     * logged in.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * headImage goes out under the key avatar, not headImage. Any exception from put is swallowed,
     * so the caller always gets an object back, though it may lack one or both keys.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("nickname", nickname);
            obj.put("avatar", headImage);
        } catch (Throwable ignored) {

        }
        return obj;
    }


}
