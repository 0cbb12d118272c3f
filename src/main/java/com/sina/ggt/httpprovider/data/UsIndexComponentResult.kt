/*
 * The outer envelope: a Result whose payload carries the constituent list.
 */
package com.sina.ggt.httpprovider.data

data class UsIndexComponentResult(
    val result: Result<UsIndexComponentData>
)
