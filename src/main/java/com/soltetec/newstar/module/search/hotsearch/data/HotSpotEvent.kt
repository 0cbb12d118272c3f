/*
 * Holds a list of hot spot items that can be replaced, and is null by default.
 */
package com.soltetec.newstar.module.search.hotsearch.data

import com.sina.ggt.httpprovider.data.search.HotSpotModelItem

class HotSpotEvent(var hotSpotList: List<HotSpotModelItem>? = null)
