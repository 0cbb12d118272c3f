/*
 * GainBoxEvent carries the five string fields of a broadcast-box claim and implements Parcelable
 * by hand. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that
 * same order. gainBoxEvent sends the "click_broadcast_box" event with each field under its LIVE_*
 * key. Fields left at their defaults are sent as empty strings.
 */
package com.sina.ggt.sensorsdata

import android.os.Parcel
import android.os.Parcelable

/**
 * 直播广播盒子打点事件，列如：获得广播盒子的时候，点击“抽取/确定”
 */
data class GainBoxEvent(
    //source 字段：获取广播盒子的来源(聊天室：chat_room ;议题：topic;直播：live;会话：session)
    var source: String = "",
    //code 主播 code
    var code: String = "",
    //publisher_id	文章发表人 id（多条广播的发布人，可能多个人）
    var publisherId: String = "",
    //room_id 聊天室id
    var roomId: String = "",
    //number 获得广播盒子的数量
    var number: String = ""
): Parcelable  {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GainBoxEvent> = object : Parcelable.Creator<GainBoxEvent> {
            override fun createFromParcel(parcel: Parcel): GainBoxEvent {
                // Fields must be read in exactly the order writeToParcel writes them (source,
                // code, publisherId, roomId, number). A null string in any slot makes !! throw
                // NullPointerException.
                return GainBoxEvent(
                        source = parcel.readString()!!,
                        code = parcel.readString()!!,
                        publisherId = parcel.readString()!!,
                        roomId = parcel.readString()!!,
                        number = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GainBoxEvent?> {
                // Returns a typed array of nulls of the requested size, as Parcelable.Creator
                // expects.
                return arrayOfNulls(size)
            }

        }

    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Changing this order without changing createFromParcel to match would read values into
        // the wrong fields.
        out.writeString(source)
        out.writeString(code)
        out.writeString(publisherId)
        out.writeString(roomId)
        out.writeString(number)
    }

}

fun gainBoxEvent(gainBoxEvent: GainBoxEvent) {
    // Arguments alternate key and value: source, code, publisher_id, room_id, number.
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_BOX, LIVE_SOURCE, gainBoxEvent.source, LIVE_CODE, gainBoxEvent.code, LIVE_PUBLISHER_ID,
        gainBoxEvent.publisherId, LIVE_ROOM_ID, gainBoxEvent.roomId, LIVE_NUMBER, gainBoxEvent.number)
}



//获得广播盒子，点击“抽取/确定”
const val CLICK_BROADCAST_BOX = "click_broadcast_box"
const val LIVE_BROADCAST_VIDEO = "broadcast_video"   //消费的是视频
const val LIVE_TAB_ZHIBO = "tab_zhibo"       //直播
const val LIVE_TAB_HUDONG = "tab_hudong"   //互动



//获取广播盒子的来源(聊天室：chat_room ;议题：topic;直播：live;会话：session)
const val LIVE_SOURCE = "source"
//当source=live时，带上直播主播code
const val LIVE_CODE = "code"
//文章发表人 id（多条广播的发布人，可能多个人）
const val LIVE_PUBLISHER_ID = "publisher_id"
//聊天室 id
const val LIVE_ROOM_ID = "room_id"
//获得广播盒子的数量
const val LIVE_NUMBER = "number"
