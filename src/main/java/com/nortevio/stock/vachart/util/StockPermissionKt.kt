/*
 * Decides whether a chart indicator may be shown for a category and chart period. Most canUse
 * functions combine three gates with AND: the category is an A-share by id or a future per
 * CategoryHelper; its own flag for that indicator is set or a bypass argument is true; and the
 * period falls in a set chosen by a helper predicate. A null category always yields false. Every
 * local period set is built with ==, so each one rejects a null period. The functions keep no
 * state and can be called in any order.
 */
@file:JvmName("StockPermissionKt")

package com.nortevio.stock.vachart.util

import app.chart.bar.IndicatorHelper
import app.chart.indicator.TrendHongtuIndexProvider
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.LineType

/**
 * 图表指标权限判断
 */

fun canUseUpSpace(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  // Up-space needs an A-share or future, its flag or ignorePermission, and a 1d, 30m or 60m
  // period. For example, a future on k15m fails on the period alone.
  if (stock == null) {
      return false
  }

  val hasAStockPermission = CategoryHelper.isAStock(stock.id)
  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasUpSpacePermission = ignorePermission || stock.haveUpSpacePermission
  return isTrendCompatibleLine(exponent) && hasUpSpacePermission && (hasAStockPermission || hasFuturesPermission)
}

/**
 * Futures only, daily period only. ignorePermission skips just the win flag, never the market or
 * period test.
 */
fun canUseWin(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) {
      return false
  }

  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasWinPermission = ignorePermission || stock.haveWinPermission
  return hasFuturesPermission && hasWinPermission && LineType.k1d == exponent
}

/**
 * Accepts daily, weekly and the 15, 30 and 60 minute periods; 5m is not in this set.
 */
fun isKlinePeriod(exponent : LineType?) : Boolean{
    return (LineType.k1d == exponent
            || LineType.k1w == exponent
            || LineType.k15m == exponent
            || LineType.k30m == exponent
            || LineType.k60m == exponent)
}

/**
 * Both wrappers pass false for anyLineType, so the period must pass isKlinePeriod. This one also
 * passes isDefault = false, so the bull-bear flag must be set.
 */
fun canUseBullBearSimple(stock: CategoryInfo?, exponent: LineType?): Boolean {
  return canUseBullBear(stock, exponent, false, false)
}

fun canUseBullBearOrDefault(stock: CategoryInfo?, exponent: LineType?, isDefault: Boolean): Boolean {
  return canUseBullBear(stock, exponent, isDefault,false)
}

/**
 * isDefault = true bypasses the bull-bear flag, as ignorePermission does in the other checks.
 */
fun canUseBullBear(stock: CategoryInfo?, exponent: LineType?, isDefault: Boolean = false,anyLineType : Boolean = false): Boolean {
  if (stock == null) {
      return false
  }

  // Holds the A-share test on stock.id, the same test the other checks use.
  val hasHkPermission = CategoryHelper.isAStock(stock.id)
  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasBullBearPermission = isDefault || stock.haveBullBearPermission
  // anyLineType = true skips the period check, so even a null exponent passes this step.
  val is1dLineType = anyLineType || isKlinePeriod(exponent)
  return is1dLineType && (hasHkPermission || hasFuturesPermission) && hasBullBearPermission
}

/**
 * Futures on the daily period only; no indicator flag is read.
 */
fun hasDailyLinePermission(stock: CategoryInfo?, exponent: LineType?): Boolean {
  if (stock == null) {
      return false
  }

  return CategoryHelper.isFuture(stock) && LineType.k1d == exponent
}

/**
 * Daily plus the 5, 15, 30 and 60 minute periods; weekly is rejected.
 */
fun isMinuteOrDailyLine(exponent : LineType?): Boolean {
    return (LineType.k1d == exponent
            || LineType.k5m == exponent
            || LineType.k15m == exponent
            || LineType.k30m == exponent
            || LineType.k60m == exponent)
}

/**
 * For example, an A-share on k5m with the flag set passes, but the same stock on k1w fails.
 */
fun canUseFiveColorsVol(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) {
      return false
  }

  val hasAStockPermission = CategoryHelper.isAStock(stock.id)
  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasFiveColorsVolPermission = ignorePermission || stock.haveFiveColorsVolPermission
  return (hasAStockPermission || hasFuturesPermission) && hasFiveColorsVolPermission && isMinuteOrDailyLine(exponent)
}

/**
 * Returns the same result as hasDailyLinePermission for every input.
 */
fun isDailyLineAllowed(stock: CategoryInfo?, exponent: LineType?): Boolean {
  if (stock == null) {
      return false
  }

  return CategoryHelper.isFuture(stock) && LineType.k1d == exponent
}

/**
 * Futures only and daily only; ignorePermission bypasses the index-ambition flag alone.
 */
fun canUseIndexAmbition(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) {
      return false
  }

  val isFuture = CategoryHelper.isFuture(stock)
  val hasIndexAmbitionPermission = ignorePermission || stock.haveIndexAmbitionPermission
  return isFuture && hasIndexAmbitionPermission && LineType.k1d == exponent
}

fun isDailyLineAllowedForCategory(stock: CategoryInfo?, exponent: LineType?): Boolean {
  if (stock == null) {
      return false
  }

  return CategoryHelper.isFuture(stock) && LineType.k1d == exponent
}

/**
 * Same market and flag shape as canUseFiveColorsVol, with the period set taken from
 * isIntradayOrDailyLine.
 */
fun canUseMainJetton(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) return false
  val hasAStockPermission = CategoryHelper.isAStock(stock.id)
  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasMainJettonPermission = ignorePermission || stock.haveMainJettonPermission

  return (hasAStockPermission || hasFuturesPermission) && hasMainJettonPermission && isIntradayOrDailyLine(exponent)
}

fun isIntradayOrDailyLine(exponent: LineType?): Boolean {

  return LineType.k1d == exponent
          || LineType.k5m == exponent
          || LineType.k15m == exponent
          || LineType.k30m == exponent
          || LineType.k60m == exponent
}

/**
 * The same set as isMinuteOrDailyLine without 5m.
 */
fun isCycleALine(exponent: LineType?): Boolean {
  return LineType.k1d == exponent
          ||  LineType.k15m == exponent
          || LineType.k30m == exponent
          || LineType.k60m == exponent
}

/**
 * Reads no indicator flag and takes no bypass argument: market and period alone decide.
 */
fun canUseCycleA(stock: CategoryInfo?, exponent: LineType?): Boolean {
  if (stock == null) {
      return false
  }

  val cycleAMiniLinePermission = isCycleALine(exponent)
  val isAStock = CategoryHelper.isAStock(stock.id)
  val isFuture = CategoryHelper.isFuture(stock)
  return cycleAMiniLinePermission && (isAStock || isFuture)
}

fun canUseRainbow(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) return false
  val hasAStockPermission = CategoryHelper.isAStock(stock.id)
  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasRainbowPermission = ignorePermission || stock.haveRainbowPermission
  return (hasAStockPermission || hasFuturesPermission) && hasRainbowPermission && isRainbowLine(exponent)
}

fun isRainbowLine(exponent : LineType?): Boolean {
  return LineType.k1d == exponent
          || LineType.k5m == exponent
          || LineType.k15m == exponent
          || LineType.k30m == exponent
          || LineType.k60m == exponent
}

fun canUseRir(stock :CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) return false
  val hasAStockPermission = CategoryHelper.isAStock(stock.id)
  val hasFuturesPermission = CategoryHelper.isFuture(stock)
  val hasRirPermission = ignorePermission || stock.haveRirPermission

  return (hasAStockPermission || hasFuturesPermission) && hasRirPermission && isRirLine(exponent)
}

fun isRirLine(exponent: LineType?): Boolean {
  return LineType.k1d == exponent
          || LineType.k5m == exponent
          || LineType.k15m == exponent
          || LineType.k30m == exponent
          || LineType.k60m == exponent
}

/**
 * The period test is delegated to IndicatorHelper.isIntradayPeriod, so the accepted periods are
 * defined there.
 */
fun canUseTjq(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) {
      return false
  }

  val isHkStock = CategoryHelper.isAStock(stock.id)
  val isFuture = CategoryHelper.isFuture(stock)
  val hasTJQPermission = ignorePermission || stock.haveTJQPermission

  return (isHkStock || isFuture) && hasTJQPermission && IndicatorHelper.isIntradayPeriod(exponent)
}


/**
 * Accepts only the daily, 15 minute and 60 minute periods.
 */
fun isTrendTypeLine(exponent : LineType?) : Boolean{
    return (LineType.k1d == exponent || LineType.k15m == exponent || LineType.k60m == exponent)
}

fun canUseTjTrend(stock: CategoryInfo?, exponent: LineType?, ignorePermission: Boolean): Boolean {
  if (stock == null) {
      return false
  }

  val isHkStock = CategoryHelper.isAStock(stock.id)
  val isFuture = CategoryHelper.isFuture(stock)
  val hasTjTrendPermission = ignorePermission || stock.haveTjTrendPermission

  return isTrendTypeLine(exponent) && hasTjTrendPermission && (isHkStock || isFuture)
}

/**
 * Passes isDefault = false, so the trend-hongtu flag must be set.
 */
fun canUseTrendHongtuSimple(stock: CategoryInfo?, period: LineType?): Boolean {
  return canUseTrendHongtu(stock, period, false)
}

fun canUseTrendHongtu(category: CategoryInfo?, type: LineType?, isDefault: Boolean = false): Boolean {
  if (category == null) {
      return false
  }
  val permission = isDefault || category.haveTrendHongtuPermission
  // Futures only; the accepted periods come from TrendHongtuIndexProvider.isDailyOrMinute.
  return CategoryHelper.isFuture(category) && TrendHongtuIndexProvider.isDailyOrMinute(type) && permission
}

/**
 * Daily, 30 minute and 60 minute; this is the period gate used by canUseUpSpace.
 */
fun isTrendCompatibleLine(exponent: LineType?): Boolean {
  return LineType.k1d == exponent
          || LineType.k30m == exponent
          || LineType.k60m == exponent
}
