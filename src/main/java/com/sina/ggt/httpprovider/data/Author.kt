/*
 * Holds one author profile record with no logic of its own. Flags such as isConcern and
 * isPushMessage are stored as Int rather than Boolean.
 */
package com.sina.ggt.httpprovider.data

/**
 * Every property is non-null with no default, so each must be supplied on construction.
 */
data class Author(
        val attribute: AttributeX,
        val businessType: String,
        val concernCount: Int,
        val functionTypeList: List<Int>,
        val functions: List<Int>,
        val id: String,
        val image: String,
        val introduction: String,
        val isConcern: Int,
        val isPushMessage: Int,
        val logo: String,
        val name: String,
        val realName: String,
        val refType: String,
        val status: Int
)
