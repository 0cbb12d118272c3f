/*
 * Describes one media item of a post; isInnerSide reports an inner source when articleSource, not
 * source, is the string "1", and false for null.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

import java.util.ArrayList;

public class ViewPointMediaInfo {
	/**
	 * The source codes that the source strings are compared against.
	 */
	public static final String SOURCE_OUTER = "0";
	public static final String SOURCE_INNER = "1";
	public String address;
	public int clicks;
	public ViewPointMediaContentInfo content;
	public int duration; //媒体文件时长(秒)
	public String remark;
	public String videoType;
	public String newsCode;
	public String source;
	public ArrayList<ViewPointMediaTip> tips;
	//标题
	public String title;
	public String articleSource;

	/**
	 * 是否是内部来源
	 */
	public boolean isInnerSide() {
		return SOURCE_INNER.equals(articleSource);
	}

	// 是否加载视频
	public boolean isLoadedVideoUrl;
}
