package com.sina.ggt.httpprovider.data.select.fund

/**
 * Body of the request that saves a fund screen under a name; id is the saved screen to
 * overwrite, or null for a new one.
 */
data class FundSaveNameAndConditionEntity(
        val name: String?,
        val condition: Any?,
        val id: Long?
) {
    companion object {
        @JvmStatic
        fun create(name: String?, condition: Any?, id: Long?) = FundSaveNameAndConditionEntity(name, condition, id)
    }
}
