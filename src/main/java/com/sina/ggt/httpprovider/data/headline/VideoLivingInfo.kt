/*
 * Holds one live-room entry from the headline data. Every field is nullable and defaults to an
 * empty or zero value. The entry's state is read only from the nested roomVideoBean's videoActive
 * and status: isText and isVideo check status alone, while isLiving also requires videoActive to
 * be 1.
 */
package com.sina.ggt.httpprovider.data.headline

data class VideoLivingInfo(var activityType: Int? = 0,
                           var configRecord: Any? = Any(),
                           var createTime: Long? = 0L,
                           var hit: Int? = 0,
                           var image: String? = "",
                           var liveRoomDetail: LiveRoomDetail? = LiveRoomDetail(),
                           var officalStatus: Any? = Any(),
                           var periodCoverImage: String? = "",
                           var periodIntroduction: String? = "",
                           var periodName: String? = "",
                           var periodNo: String? = "",
                           var photoUrl: String? = "",
                           var roomName: String? = "",
                           var roomNo: String? = "",
                           var roomType: Int? = 0,
                           var shareImg: String? = "",
                           var startTime: Long? = 0L,
                           var teacherImage: String? = "",
                           var teacherName: String? = "",
                           var teacherNo: String? = "",
                           var thumb: String? = "",
                           var video: String? = ""
) {
    //视频直播中
    fun isLiving(): Boolean {
        // A missing liveRoomDetail or roomVideoBean means not living, so the reads below need no
        // safe calls.
        val roomVideoBean = liveRoomDetail?.roomVideoBean ?: return false
        val videoActive = roomVideoBean.videoActive
        // Example: videoActive 1 with status 0 or 1 gives true; videoActive 1 with status 2, or
        // videoActive 0 with any status, gives false.
        return if (videoActive != null && 1 == videoActive) {
            val status = roomVideoBean.status
            if (status != null && status == 0) {
                true
            } else {
                status != null && 1 == status
            }
        } else {
            false
        }
    }

    //图文直播中
    fun isText(): Boolean {
        // True only when status is 0. This ignores videoActive, so an entry can be both text and
        // living at once.
        return (liveRoomDetail?.roomVideoBean != null
                && liveRoomDetail?.roomVideoBean?.status != null
                && liveRoomDetail?.roomVideoBean?.status == 0)
    }

    //只显示视频的
    fun isVideo(): Boolean {
        // True only when status is 1; a null status or a missing bean gives false.
        return (liveRoomDetail?.roomVideoBean != null
                && liveRoomDetail?.roomVideoBean?.status != null
                && 1 == liveRoomDetail?.roomVideoBean?.status)
    }
}
