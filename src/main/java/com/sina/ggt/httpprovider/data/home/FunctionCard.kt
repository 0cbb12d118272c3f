/*
 * Describes a home function card by code, name and status, and keeps the known card codes with a
 * display label for each.
 */
package com.sina.ggt.httpprovider.data.home

data class FunctionCard(
        var cardCode: String? = null,
        var cardName: String? = null,
        var status: Int? = null
) {

    /**
     * True only when status is exactly 1, so a null or any other status reads as false; setting it
     * writes 1 or 0.
     */
    var isNeedShow: Boolean
        get() = status != null && status == 1
        /**
         * Changes the JVM setter name from the default setNeedShow to setIsNeedShow.
         */
        @JvmName("setIsNeedShow")
        set(boolean) {
            this.status = if (boolean) 1 else 0
        }

    companion object {

        const val TYPE_FXQBZ = "fxqbz"
        const val TYPE_FXQBZ_LABEL = "风险情报站"
        const val TYPE_BXZJ = "bxzj"
        const val TYPE_BXZJ_LABEL = "北向资金"
        const val TYPE_ZFK = "zfk"
        const val TYPE_ZFK_LABEL = "追风口"
        const val TYPE_JGDX = "jgdx"
        const val TYPE_JGDX_LABEL = "机构动向"
        const val TYPE_RGTJ = "rgtj"
        const val TYPE_RGTJ_LABEL = "热股推荐"
        const val TYPE_AILD = "aild"
        const val TYPE_AILD_LABEL = "AI雷达"
        const val TYPE_XTXG = "xtxg"
        const val TYPE_XTXG_LABEL = "形态选股"

        /**
         * Holds every code constant in a fixed order and leaves out the label constants.
         */
        val localList = listOf(TYPE_FXQBZ, TYPE_BXZJ, TYPE_ZFK, TYPE_JGDX, TYPE_RGTJ, TYPE_AILD, TYPE_XTXG)
    }
}
