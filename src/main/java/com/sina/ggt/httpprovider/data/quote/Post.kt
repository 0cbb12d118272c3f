package com.sina.ggt.httpprovider.data.quote

/**
 *
 * @property token String? 用户登陆凭证
 * @property serverId String? 用户服务器 id
 * @property applicationCode String 贴子所属的应用编码
 * @property recommendation String 推荐代号
 * @property symbol String 股票代码
 * @property market String 市场代号
 * @property creatorType String 创建者类型
 * @property contentType String 贴子內容类型
 * @property content String  贴子内容
 * @property title String 贴子标题
 * @property areas Array<Int> 显示区域
 * @property columnCodes Array<String> 栏目编码
 */
data class Post(
        var token: String?,
        var serverId: String?,
        var applicationCode: String,
        var recommendation: String,
        var symbol: String,
        var market: String,
        var creatorType: String,
        var contentType: String,
        var content: String,
        var title: String,
        var areas: Array<Int>,
        var columnCodes: Array<String>
)
