package com.example.lorrorix.my.alderel.data

/**
 * 更新时间
 *
 */
class UpdateTime(val time: Long? = null)
