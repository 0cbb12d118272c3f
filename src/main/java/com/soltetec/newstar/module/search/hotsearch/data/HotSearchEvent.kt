/*
 * Holds a list of stocks that can be replaced, and is null by default.
 */
package com.soltetec.newstar.module.search.hotsearch.data

import com.lorneza.data.Stock

class HotSearchEvent(var hotSearch: List<Stock>? = null)
