package com.sina.ggt.httpprovider.data.integral

import android.content.Context

/**
 * @param context 上下文
 **/
data class InsufficientPointsEvent(val context: Context)
