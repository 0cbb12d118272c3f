/*
 * Holds one viewpoint post with its counts, news body, creator and reviews; collect and isTeacher
 * read integer flags, each true only when the flag equals 1.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

import java.util.ArrayList;
import java.util.List;

public class ViewPointInfo {
	public static final int TYPE_AUDIO = 2;
	public String id;  //观点id
	public long createTime; // 创建时间
	public int creatorType;  // 1：老师
	public String creatorCode;
	public long supportCount; // 点赞数
	public long reviewCount;  //评论数
	public int contentType;  //观点内容类型
	//已登录用户是否收藏观点 0：未收藏；1：已收藏
	public int isCollect;
	public ViewPointNewsInfo newsBean;
	public ViewPointCreatorInfo creator;
	public List<ViewPointReviewsInfo> reviews; //评论
	/**
	 * Starts as an empty list, and the getter hands out this list itself, so changes a caller
	 * makes show up in the object.
	 */
	private List<String> articleAppImageUrlList = new ArrayList<String>();

	public boolean collect() {
		return isCollect == 1;
	}

	public boolean isTeacher() {
		return creatorType == 1;
	}

	public List<String> getArticleAppImageUrlList() {
		return articleAppImageUrlList;
	}
}
