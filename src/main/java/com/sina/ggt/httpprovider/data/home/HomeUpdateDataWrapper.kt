/*
 * Pairs an update timestamp with a payload of any type, both nullable.
 */
package com.sina.ggt.httpprovider.data.home

data class HomeUpdateDataWrapper<T>(
        var updateTime: Long? = null,
        var data: T? = null
)
