/*
 * Serializable record of one indicator type; type and isNew are fixed, other flags mutable.
 */
package com.nortevio.stock.chart.data

import com.nortevio.stock.chart.model.IndicatorsType
import java.io.Serializable

/**
 * isToggleShow defaults to true when a caller omits it.
 */
data class IndexBean(val indicatorsType: IndicatorsType,
                     val isNew: Boolean,
                     var isSelect: Boolean,
                     var isToggle: Boolean,
                     var isToggleShow: Boolean = true
): Serializable
