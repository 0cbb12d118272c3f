package com.soltetec.newstar.module.quote.optional.marketIndex.base.preview

import com.sina.ggt.httpprovider.data.RFDataList

/**
 * Carries the latest up/down (涨跌家数) counts of the selected market to the preview pages.
 */
data class RfPreviewEvent(val data: RFDataList?)
