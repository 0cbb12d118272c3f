package com.soltetec.newstar.provider.sharesdk

/**
 * 渠道列表
 */
enum class ShareChannel {
    /**
     * Declaration order fixes each constant's ordinal; appending new constants keeps existing
     * ordinals.
     */
    onWechatFriendsShare,//微信朋友圈
    onSinaShare,//新浪微博
    createShareImageWithCommonCode;//生成分享图片
}
