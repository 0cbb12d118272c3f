/*
 * Holds one live-room entry, with nullable fields defaulting to empty or zero, and classifies it
 * by roomType, video and activityType.
 */
package com.sina.ggt.httpprovider.data.live

data class HomeHotLive(
		var hit: Int? = 0,
		var image: String? = "",
		var periodCoverImage: String? = "",
		var periodIntroduction: String? = "",
		var periodName: String? = "",
		var periodNo: String? = "",
		var photoUrl: String? = "",
		var roomName: String? = "",
		var roomNo: String? = "",
		var roomType: Int? = 0,
		var shareImg: String? = "",
		var startTime: Long? = 0,
		var teacherName: String? = "",
		var teacherNo: String? = "",
		var thumb: String? = "",
		var video: Int? = 0,    // 0：文字 1：视频
		var activityType: Int? = 0,
		var teacherImage: String? = null
) {

	/**
	 * Requires roomType 1, and a null roomType or video yields false, so an entry may be neither
	 * text nor video.
	 */
	fun isTextLive() :Boolean {
		return roomType == 1 && video == 0
	}

	fun isVideoLive() :Boolean {
		return roomType == 1 && video == 1
	}

	fun isActivity(): Boolean {
		return activityType == 1
	}
}
