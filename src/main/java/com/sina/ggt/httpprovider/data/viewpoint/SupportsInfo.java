package com.sina.ggt.httpprovider.data.viewpoint;

/**
 * Description: 点赞
 * creatorCode : 点赞用户userCode
 * createTime : 点赞时间
 * creatorType : 创建者类型
 */
public class SupportsInfo {
	public String creatorCode;
	public long createTime;
	public int creatorType;
	public ViewPointCreatorInfo creator;
}
