/*
 * Holds one live-room comment message, filled from JSON under the Gson field names and passed
 * between Android components as a Parcelable. Sorting uses the sequence number, and the read-only
 * properties derive a display name, teacher, system and reply flags, a default-avatar check and a
 * tag string from the stored fields. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order, with a 0 or 1 int written before each nullable nested object, and parentInfo nests
 * a whole comment recursively.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.sina.ggt.domain.config.PageType
import config.EnvConfig

/**
 * 直播室评论消息
 */
data class NewLiveComment(
    @SerializedName("createDate")
    var time: Long = 0,
    var createUser: String = "",
    var dataType: Int = 0,
    @SerializedName("message")
    var content: String = "",
    var messageNo: String = "",
    var messageType: String = "",
    @SerializedName("nickName")
    var userName: String = "",
    var realName: String = "",
    var parentInfo: NewLiveComment? = null,//父消息 内容
    var parentType: String = "",
    var periodNo: String = "",
    @SerializedName("photoUrl")
    var userAvatar: String? = "",
    var roomNo: String = "",
    var sequenceNo: Long = 0,
    var userType: Int = -1,
    var visibleType: String = "",
    var isConcern: Int = 0,//是否关注
    var textSize: Float = 0f,//文字大小
    var textImageJson: TextImageJson? = null,
    var fanCard: String = "",
    var roomToken: String = ""
) : Parcelable, Comparable<NewLiveComment> {

    /**
     * Orders only by sequenceNo, so two comments with the same sequence number compare as 0
     * whatever their time or content; for example 5 sorts before 7.
     */
    override fun compareTo(other: NewLiveComment): Int = sequenceNo.compareTo(other.sequenceNo)


    /**
     * Prefers userName and falls back to realName when userName is null or empty, e.g. userName ""
     * and realName "Li" gives "Li"; the result can still be empty.
     */
    val displayName: String
        get() {
            if (!TextUtils.isEmpty(userName)) {
                return userName
            }
            return realName
        }

    //是否老师的回复
    val isTeacherComment: Boolean
        get() = userType == 0

    //是否老师的消息且 dataType 为 1
    val isTeacherViewComment: Boolean
        get() = userType == 0 && dataType == 1

    //是否系统消息
    val isSystemMessage: Boolean
        get() = TYPE_SYSTEM_ANNOUNCEMENT == messageType

    //是否回复消息
    val isReplyComment: Boolean
        get() = if (parentInfo?.userName?.isNotEmpty() == true) true else false

    //是否为默认头像
    val isUserLogoDefault: Boolean
        get() = EnvConfig.getBaseUrl(PageType.UPLOADS) + "production/base/default.png" == userAvatar

    //由时间、消息编号和内容拼成的tag
    val tag: String
        get() = time.toString() + "_" + messageNo + "_" + content

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the constructor argument order read in createFromParcel, since a
     * Parcel carries no field names; adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.time)
        dest.writeString(this.createUser)
        dest.writeInt(this.dataType)
        dest.writeString(this.content)
        dest.writeString(this.messageNo)
        dest.writeString(this.messageType)
        dest.writeString(this.userName)
        dest.writeString(this.realName)
        // Writes a 0/1 presence flag before the parent so the reader knows whether to recurse; the
        // parent writes its own parent the same way, to any depth.
        if (this.parentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.parentInfo?.writeToParcel(dest, flags)
        }
        dest.writeString(this.parentType)
        dest.writeString(this.periodNo)
        // userAvatar is the only nullable string field, so it may write null and is read back
        // without a non-null assertion.
        dest.writeString(this.userAvatar)
        dest.writeString(this.roomNo)
        dest.writeLong(this.sequenceNo)
        dest.writeInt(this.userType)
        dest.writeString(this.visibleType)
        dest.writeInt(this.isConcern)
        dest.writeFloat(this.textSize)
        // Same presence-flag scheme as parentInfo; TextImageJson writes its own fields at this
        // point, and its CREATOR must read them back at the same point.
        if (this.textImageJson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.textImageJson?.writeToParcel(dest, flags)
        }
        dest.writeString(this.fanCard)
        dest.writeString(this.roomToken)
    }

    /**
     * String values for messageType; only TYPE_SYSTEM_ANNOUNCEMENT is checked in this class,
     * through isSystemMessage.
     */
    companion object {
        const val TYPE_IMG = "img" //图片消息
        const val TYPE_VOICE = "voice"//语音消息
        const val TYPE_TEXT = "text"//普通文字
        const val TYPE_TEXT_IMAGE = "text_json"//普通文字,图片混合消息
        const val TYPE_ENTER = "enter"//进入直播间
        const val TYPE_SHARE = "share"//分享
        const val TYPE_STRATEGY = "strategy" //策略消息
        const val TYPE_FOLLOW = "follow" //加关注
        const val TYPE_SCRIPT = "script" //话术
        const val TYPE_THUMB_UP = "thumb_up" //点赞
        const val LINK_NEWS = "link_news"
        //系统通知
        const val TYPE_SYSTEM_ANNOUNCEMENT = "system_announcement"

        @JvmField
        val CREATOR: Parcelable.Creator<NewLiveComment> = object : Parcelable.Creator<NewLiveComment> {
            override fun createFromParcel(source: Parcel): NewLiveComment {
                return NewLiveComment(
                    source.readLong(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else NewLiveComment.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readLong(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readFloat(),
                    if (source.readInt() == 0) null else TextImageJson.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!
                )
            }

            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<NewLiveComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
