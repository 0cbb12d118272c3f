/*
 * Holds one record of room, period, teacher and media fields as a mutable data class whose
 * properties are all nullable with defaults, so an instance can be built with no arguments and
 * filled in later.
 */
package com.sina.ggt.httpprovider.data.teacher

/**
 * Three untyped fields default to a fresh Any(), whose equals is identity, so two default-built
 * instances are unequal and hash differently until those fields are set to equal values or null;
 * copy() reuses the same references, so a copy equals its source.
 */
data class PublisherTeacherInfo(var activityType: Any? = Any(),
                                var configRecord: Any? = Any(),
                                var createTime: Long? = 0,
                                var hit: Int? = 0,
                                var image: String? = "",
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
                                var startTime: Long? = 0,
                                var teacherImage: String? = "",
                                var teacherName: String? = "",
                                var teacherNo: String? = "",
                                var thumb: String? = "",
                                var video: String? = "")
