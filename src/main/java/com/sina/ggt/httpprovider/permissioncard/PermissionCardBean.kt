/*
 * Holds a permission card's code, id and type, each nullable and defaulting to null.
 */
package com.sina.ggt.httpprovider.permissioncard

data class PermissionCardBean(
        var cardCode: String? = null,
        var id: Long? = null,
        var type: Int? = null,
)
