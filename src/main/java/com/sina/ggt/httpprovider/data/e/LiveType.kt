/*
 * Names the two kinds of broadcast, LIVE and RECORDED.
 */
package com.sina.ggt.httpprovider.data.e

enum class LiveType {
    LIVE,
    RECORDED
}
