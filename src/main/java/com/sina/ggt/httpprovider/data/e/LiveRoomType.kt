/*
 * Names the two kinds of live room, TEXT and VIDEO.
 */
package com.sina.ggt.httpprovider.data.e

enum class LiveRoomType {
    TEXT,
    VIDEO
}
