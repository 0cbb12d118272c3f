/*
 * Wraps the constituent list so that it can serve as the payload of a Result.
 */
package com.sina.ggt.httpprovider.data

data class UsIndexComponentData(
    val data: List<UsIndexComponent>
)
