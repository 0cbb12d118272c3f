/*
 * Holds a nullable support count, defaulting to zero when absent.
 */
package com.sina.ggt.httpprovider.data.headline

data class LikeStateBean(

        var supportCount: Long? = 0
)
