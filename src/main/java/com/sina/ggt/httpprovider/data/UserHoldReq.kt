/*
 * Carries a username, activity id and server id, each nullable.
 */
package com.sina.ggt.httpprovider.data

data class UserHoldReq(var username: String? = null, val activityId: String? = null,val serverId: String? = null)
