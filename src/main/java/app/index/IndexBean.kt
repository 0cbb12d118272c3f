package app.index

import java.io.Serializable

// 自定义大盘指数数据类型
data class IndexBean(
        val text: String, //标题
        val value: String,
        val isNew: Boolean,
        var isSelect: Boolean
) : Serializable
