/*
 * Holds one plate's fund-flow figures split by order size (super, large, middle, small), along
 * with main totals and a trade time. Each get method returns one nullable field with null replaced
 * by zero, so callers always receive a non-null number.
 */
package com.sina.ggt.httpprovider

/**
 * Every field is nullable with a zero or empty default: an argument left out takes the default,
 * but an explicit null stays null until read through a getter.
 */
data class PlateFundsBean(
    val largeFlowIn: Long? = 0L,
    val largeFlowInRatio: Double? = 0.0,
    val largeFlowOut: Long? = 0L,
    val largeFlowOutRatio: Double? = 0.0,
    val largeNetFlowIn: Double? = 0.0,
    val mainFlowIn: Long? = 0L,
    val mainFlowOut: Long? = 0L,
    val mainNetFlowIn: Long? = 0L,
    val middleFlowIn: Long? = 0L,
    val middleFlowInRatio: Double? = 0.0,
    val middleFlowOut: Long? = 0L,
    val middleFlowOutRatio: Double? = 0.0,
    val middleNetFlowIn: Double? = 0.0,
    val plateCode: String? = "",
    val plateName: String? = "",
    val plateTypeCode: String? = "",
    val smallFlowIn: Long? = 0L,
    val smallFlowInRatio: Double? = 0.0,
    val smallFlowOut: Long? = 0L,
    val smallFlowOutRatio: Double? = 0.0,
    val smallNetFlowIn: Double? = 0.0,
    val superFlowIn: Long? = 0L,
    val superFlowInRatio: Double? = 0.0,
    val superFlowOut: Long? = 0L,
    val superFlowOutRatio: Double? = 0.0,
    val superNetFlowIn: Double? = 0.0,
    val tradeTime: Long? = 0L
) {
    /**
     * Getter names differ from the property names, since a function such as getLargeFlowIn would
     * clash with the JVM getter generated for largeFlowIn.
     */
    fun getBigLargeFlowIn(): Long {
        return superFlowIn ?: 0
    }

    fun getBigLargeFlowOut(): Long {
        return superFlowOut ?: 0
    }

    fun getLarFlowIn(): Long {
        return largeFlowIn ?: 0
    }

    fun getLarFlowOut(): Long {
        return largeFlowOut ?: 0
    }

    fun getMidFlowIn(): Long {
        return middleFlowIn ?: 0
    }

    fun getMidFlowOut(): Long {
        return middleFlowOut ?: 0
    }

    /**
     * Reads superNetFlowIn, while getNetLargeFlowIn below reads largeNetFlowIn.
     */
    fun getNetLarFlowIn(): Double {
        return superNetFlowIn ?: 0.0
    }

    fun getNetLargeFlowIn(): Double {
        return largeNetFlowIn ?: 0.0
    }

    fun getNetMidFlowIn(): Double {
        return middleNetFlowIn ?: 0.0
    }

    fun getNetSmaFlowIn(): Double {
        return smallNetFlowIn ?: 0.0
    }

    fun getSmaFlowIn(): Long {
        return smallFlowIn ?: 0
    }

    fun getSmaFlowOut(): Long {
        return smallFlowOut ?: 0
    }

    /**
     * A null tradeTime comes back as 0.
     */
    fun getTime(): Long {
        return tradeTime ?: 0
    }
}
