/*
 * Holds one themed group: its code, image, name and news list, plus two integer fields.
 */
package com.sina.ggt.httpprovider.data

data class TopSpecialInfo(
    val code: String?,
    val imageUrl: String,
    val name: String,
    val themeDetailList: List<NewsInfo>,
    val isBindNews: Int,
    val type: Int

)
