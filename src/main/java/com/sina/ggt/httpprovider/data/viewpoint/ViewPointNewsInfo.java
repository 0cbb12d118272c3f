/*
 * Holds a post's news text, media and likes; getStockContent falls back to content only when
 * stockContent is null, so an empty string is returned as is.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

import java.util.List;

public class ViewPointNewsInfo {
	public int isSupport;  //0 :没赞  1:赞过
	private String stockContent; //股票信息内容 带标签
	// 新闻内容
	public String content;
	//内容中的媒体文件(音频、视频)地址列表
	public List<ViewPointMediaInfo> medias;
	//标题
	public String title;
	public List<SupportsInfo> supports;

	public String getStockContent() {
		return stockContent != null ? stockContent : content;
	}

	public boolean supports() {
		return isSupport == 1;
	}
}
