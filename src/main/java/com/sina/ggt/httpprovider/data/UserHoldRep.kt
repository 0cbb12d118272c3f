/*
 * Wraps a user's list of positions, which is null when not set.
 */
package com.sina.ggt.httpprovider.data

import com.sina.ggt.httpprovider.data.lorrorix.AllPosition

data class UserHoldRep(var allPosition: MutableList<AllPosition>? = null)
