package com.sina.ggt.httpprovider.data.live

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties to the parcel. Every parameter has a
 * default, so a no-argument constructor also exists.
 */
@Parcelize
data class PublisherData(
    var attribute: PublisherAttribute? = null, //属性
    var createTime: Long? = null, //创建时间
    var createUser: String? = "", //创建人id
    var functionTypeList: MutableList<Int>? = null, //功能列表信息
    var id: String? = "", //ID
    var introduction: String? = "", //简介
    var logo: String? = "", //头像
    var name: String? = "", // 访问名
    var realName: String? = "", //真实姓名
    var sortNum: Int? = null, //排序字段
    var status: Int? = null, //状态
    var updateTime: Long? = null, //更新时间
    var updateUser: String? = "",//更新人id
    var businessType: String? = "",  // 业务类型
) : Parcelable
