package com.sina.ggt.httpprovider.data.headline

/**
 * Only the nullable fields lack defaults; otherwise this asks for 20 items loading down.
 */
data class AuthorShortVideoListRequest(
    val authorId: String?,//作者id
    val sortTimestamp: Long?,//上次时间戳
    val appCode: String?, //全站canal
    val columnCodes: String?,//文章栏目编码,逗号分隔
    val token: String?,// 用户id
    val dataType: Int = 4,//内容过滤
    val direction: String = "down",//加载方向,up或down
    val hasPraises: Int = 1,//返回首赞用户 0:不返回 1:返回
    val limit: Int = 20,//返回条数
    val showPermission: Int = 0,
)
