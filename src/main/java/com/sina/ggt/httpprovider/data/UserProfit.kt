/*
 * Groups a user's profit figures for total, month, week and day periods with a deal order, total
 * rank and profit trend.
 */
package com.sina.ggt.httpprovider.data

import com.sina.ggt.httpprovider.data.lorrorix.DealOrder

/**
 * Every field defaults to null, so UserProfit() builds an empty instance.
 */
data class UserProfit(var username: String? = null,
                      var totalProfit: Double? = null, var monthProfit: Double? = null, var weekProfit: Double? = null, var dailyProfit: Double? = null,
                      var delegateSuccessDTO: DealOrder? = null,
                      var totalRank: Int? = null,
                      var profitTrendResponseDTO: ProfitTrendResponse? = null)
