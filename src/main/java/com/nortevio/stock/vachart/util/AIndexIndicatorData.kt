/*
 * Wraps index indicator values in a mutable string map, preserved by @Keep.
 */
package com.nortevio.stock.vachart.util

import androidx.annotation.Keep
import java.util.HashMap

@Keep
internal data class AIndexIndicatorData(var hashMap: HashMap<String, String>)
