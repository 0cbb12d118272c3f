package com.sina.ggt.httpprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code. Both fields default to "" but may still be null.
 */
@Parcelize
data class PlateLabel(val type: String? = "",//标签类型
                      val desc: String? = "",//描述文字
) : Parcelable
