/*
 * Bundles live comments with reload, paging and live-status flags for the caller.
 */
package com.soltetec.newstar.ralteza.data

import com.sina.ggt.httpprovider.data.NewLiveComment

data class InteractiveMessages(
        var messages: List<NewLiveComment>? = null,
        var reload: Boolean = false,//判断是否需要重新请求拉取最新数据
        var downLoadMore: Boolean = false,//是否需要拉取更多
        var upLoadMore: Boolean = false,
        var isLiving: Boolean = false // 是否正在直播中
) {
    // 拉取类型 "0" 表示向下加载更多
    fun mDownLoadM(mPullType: String = ""): Boolean {
        // The default empty string matches neither code, so both helpers return false; neither
        // reads nor sets the stored flags.
        return mPullType == "0"
    }

    // 拉取类型 "1" 表示向上加载更多
    fun upLoadMoreM(mPullType: String = ""): Boolean {
        return mPullType == "1"
    }
}
