package com.sina.ggt.httpprovider.data

/**
 * 首页头条实体
 */
data class MainNewsInfoYT(

    /**
     * id
     */
    val newsId: String,

    val title:String? = null,
    /**
     * 来源
     */
    val source: String?,

    /**
     * 数据类型
     */
    var dataType: Int,

    /**
     * 多图列表
     */
    val appImageUrlList: List<String>?,

    /**
     * 发布时间
     */
    val showTime: String = "",

    /**
     * 排序时间戳
     */
    val sortTimestamp: Long = 0,

    /**
     * 浏览量
     */
    var hitCount: Long?,


    val ext: ExtraInfo?,

    /**
     * 热度
     */
    var baseHitCount: Long?,

    /**
     * 置顶状态
     */
    val topStatus: Int = 0,

    /**
     * 资讯预览图
     */
    val subImageUrl: String?,

    /**
     * 标签列表
     */
    val labels: List<Label>?,
    /**
     * 作者
     */
    val author: RecommendAuthor?,

    /**
     * 专栏标签
     */
    val columnBeans: List<ColumnInfo>?,

    /**
     * 专栏简介
     */
    val introduction: String?,

    )
