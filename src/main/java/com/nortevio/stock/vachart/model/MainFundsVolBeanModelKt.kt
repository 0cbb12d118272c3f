/*
 * Shared, reassignable formatter printing two decimals, e.g. 3.14159 becomes 3.14.
 */
package com.nortevio.stock.vachart.model

import java.text.DecimalFormat

var decimalFormatF2 = DecimalFormat("0.00")
