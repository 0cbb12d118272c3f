/*
 * Holds a response code, message, server time and one theme's image, introduction, name and news.
 */
package com.sina.ggt.httpprovider.data

data class ActivityData(
    var code: Int = 0,
    var msg: Int = 0,
    var currentTime: Long = 0,
    public val imgUrl: String,
    public val introduction: String,
    public val themeName: String,
    public val data: ThemeNews
)
