/*
 * Reports banner and ad impressions and clicks. trackExposureEndStart logs exposure_ad and starts
 * a timer for exposure_ad_end through SensorsDataHelper.trackTimerStart, returning its string.
 * trackExposureEndFinished later ends a timer for the event name it is given, attaching the
 * banner's material properties through trackTimerEnd. Banner clicks send click_banner and then
 * click_ad through the SensorsDataBuilder chain. The transform functions turn business labels and
 * idea types into the numeric codes these events carry.
 */
@file:JvmName("BannerTrackEventKt")

package com.sina.ggt.sensorsdata

import android.text.TextUtils
import com.sina.ggt.httpprovider.data.BannerData
import org.json.JSONObject

/**
 * BannerTrackEvent carries only a visibility flag and has no behaviour of its own.
 */
class BannerTrackEvent(val visible: Boolean) {
}

const val MATERIAL_ID = "material_id"
const val MATERIAL_URL = "material_url"
const val MATERIAL_TITLE = "material_title"
const val MATERIAL_LABLE = "material_lable"
const val MATERIAL_BUSINESS = "material_business"
const val MATERIAL_TYPE = "material_type"
const val GO_WECHATMINIPROGRAM = "go_wechatminiprogram"

@JvmOverloads
fun trackExposureEndStart(data: BannerData?, position: String, rank: String? = "1"): String {
    data?.let {
        trackExposureAd(it, position, rank)
    }
    return SensorsDataHelper.trackTimerStart("exposure_ad_end")
}

/**
 * 事件：EventElementContent=“click_ad”
 * 注释：各场景广告点击事件设计，包含图标广告、透明广告等
 */
fun trackClickAd(bannerData: BannerData, position: String, rank: String = "1") {
    // Only the first idea is reported. When ideasList is null or empty, the material ID falls back
    // to the banner's own ideasCode and then to an empty string.
    val ideas = bannerData.ideasList?.firstOrNull()
    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("click_ad")
        .withParam("position", position)
        .withParam("title", bannerData.title)
        .withParam("url", bannerData.link)
        .withParam("rank", rank)
        .withParam("ad_id", bannerData.id.toString())
        .withParam("position_type", bannerData.position ?: "")
        .withParam(MATERIAL_ID, ideas?.ideasCode ?: bannerData.ideasCode ?: "")
        .withParam(MATERIAL_URL, bannerData.link)
        .withParam(MATERIAL_TITLE, ideas?.title ?: "")
        .withParam(MATERIAL_LABLE, ideas?.ideasLabels?.joinToString(",") ?: "")
        .withParam(MATERIAL_BUSINESS, transformBusiness(bannerData))
        .withParam(MATERIAL_TYPE, transformType(bannerData))
        .withParam(GO_WECHATMINIPROGRAM, if (bannerData.link?.contains("miniprogram") == true) 1 else 0)
        .track()
}

/**
 * 事件：EventElementContent = "exposure_ad"
 * 注释：各场景广告曝光事件设计
 */
@JvmOverloads
fun trackExposureAd(bannerData: BannerData, position: String, rank: String? = "1") {
    // Unlike the click event, a null or empty rank is replaced by "1" here. go_wechatminiprogram
    // is 1 only when the link contains "miniprogram".
    val ideas = bannerData.ideasList?.firstOrNull()
    SensorsDataHelper.SensorsDataBuilder("exposure_ad")
        .withParam(MATERIAL_ID, ideas?.ideasCode ?: bannerData.ideasCode ?: "")
        .withParam(MATERIAL_URL, bannerData.link)
        .withParam(MATERIAL_TITLE, ideas?.title ?: "")
        .withParam(MATERIAL_LABLE, ideas?.ideasLabels?.joinToString(",") ?: "")
        .withParam(MATERIAL_BUSINESS, transformBusiness(bannerData))
        .withParam(MATERIAL_TYPE, transformType(bannerData))
        .withParam("position_type", bannerData.position ?: "")
        .withParam("position", position)
        .withParam("rank", if (TextUtils.isEmpty(rank)) "1" else rank)
        .withParam(GO_WECHATMINIPROGRAM, if (bannerData.link?.contains("miniprogram") == true) 1 else 0)
        .track()

}

/**
 * 事件：EventElementContent = "exposure_ad_end"
 * 注释：各场景广告曝光结束事件
 */
@JvmOverloads
fun trackExposureEndFinished(
    event: String = "",
    data: BannerData?,
    position: String,
    rank: String? = "1"
) {
    // ideas is read with safe calls before the guard, so null data is harmless. An empty event
    // name or null data ends no timer and sends nothing.
    val ideas = data?.ideasList?.firstOrNull()
    if (event.isEmpty() || data == null) return
    JSONObject().also {
        it.put(MATERIAL_ID, ideas?.ideasCode ?: data.ideasCode ?: "")
        it.put(MATERIAL_URL, data.link)
        it.put(MATERIAL_TITLE, ideas?.title ?: "")
        it.put(MATERIAL_LABLE, ideas?.ideasLabels?.joinToString(",") ?: "")
        it.put(MATERIAL_BUSINESS, transformBusiness(data))
        it.put(MATERIAL_TYPE, transformType(data))
        it.put("position_type", data.position ?: "")
        it.put("position", position)
        it.put("rank", if (TextUtils.isEmpty(rank)) "1" else rank)
        it.put(GO_WECHATMINIPROGRAM, if (data.link?.contains("miniprogram") == true) 1 else 0)
    }.let { properties ->
        SensorsDataHelper.trackTimerEnd(event, properties)
    }
}

/**
 * Only the first business label is used. A list starting with "hyc" gives "2", while a null
 * banner, an empty list or an unknown label gives "0".
 */
fun transformBusiness(data: BannerData?): String {
    if (data == null) return "0"
    val businessType = data.businessLabels
    return if (!businessType.isNullOrEmpty()) {
        businessType.first().let { business ->
            when (business) {
                "education" -> 1
                "hyc" -> 2
                "gmg" -> 3
                else -> 0
            }
        }.toString()
    } else {
        "0"
    }
}

/**
 * Numeric strings pass through unchanged, so "2" stays "2". "gmg" becomes "3", any other text
 * becomes "0", and null also gives "0".
 */
fun transformBusiness(data: String?): String {
    return data?.let {
        // numeric values are already business codes
        if (it.toIntOrNull() == null) {
            it.let { businessType ->
                when (businessType) {
                    "education" -> 1
                    "hyc" -> 2
                    "gmg" -> 3
                    else -> 0
                }
            }.toString()
        } else {
            it
        }
    } ?: "0"
}

/**
 * Idea types "0", "1" and "2" become "1", "2" and "3". Any other type, a missing idea list or a
 * null banner gives an empty string, not "0" as in transformBusiness.
 */
fun transformType(data: BannerData?): String {
    return data?.let {
        if (!it.ideasList.isNullOrEmpty()) {
            it.ideasList.first().let { ideas ->
                when (ideas.ideasType) {
                    "0" -> 1
                    "1" -> 2
                    "2" -> 3
                    else -> ""
                }
            }.toString()
        } else {
            ""
        }
    } ?: ""
}

/**
 * Turns a zero-based index into a one-based rank, so index = 0 is reported as "1".
 */
fun trackBannerClick(bannerData: BannerData, position: String, index: Int) {
    trackBannerClick(bannerData, position, (index + 1).toString())
}

/**
 * Every banner click is recorded twice with the same rank: first as click_banner with the basic
 * fields, then as click_ad with the material fields via trackClickAd.
 */
fun trackBannerClick(bannerData: BannerData, position: String, rank: String) {
    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("click_banner")
        .withParam("position", position)
        .withParam("title", bannerData.title)
        .withParam("url", bannerData.link)
        .withParam("rank", rank)
        .withParam("ad_id", bannerData.id.toString()).withParam(
            "position_type",
            bannerData.position ?: ""
        ).track()

    trackClickAd(bannerData, position, rank)
}
