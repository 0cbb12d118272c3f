package chart

import qa.a_2
import ta.b_2

class ChartWrapper protected constructor() : b_2(null, null, null){

    /**
     * Read-only access to the inherited field p, typed as a_2.
     */
    val chart: a_2
        get() = p
}
