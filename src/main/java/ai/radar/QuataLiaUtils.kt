/*
 * Collects top-level helpers that work with SignalRadarInfo and BulletinInfo records: adding a
 * stock to the optional list, mapping sources to tracking tags, building Stock objects, formatting
 * signal and price text, and checking access. checkAndOpenQuataLia calls isQuataLiaEnabled first
 * and, on failure, sends the user to login, a purchase or bind flow, the radar dialog or web
 * login. The two create functions build fixed lists of blank records.
 */
@file:JvmName("QuataLiaUtils")

package ai.radar

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import com.sina.ggt.httpprovider.utils.BigDecimalUtil
import com.sina.ggt.sensorsdata.addOptionalStockEvent
import app.dialog8.PermissionDialog2
import app.ext.NumberUtils
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.permission2.PermissionPurchase
import stock.convert.fixExchangeCode
import app.util.ToastUtil
import app.user.UserHelper
import app.util2.RemoteConfig
import app.util2.StockNavigator
import app.util2.StockUtils
import app.util2.openLoginPage
import home.feed.WebLoginNavigator

/**
 * Does nothing when market or symbol is null or empty; otherwise it adds the stock, records an
 * event and shows a success toast, or shows a failure toast when OptionalManager refuses more
 * stocks.
 */
fun addOptionalStock(context: Context, name: String?, market: String?, symbol: String?, source: String) {
    if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(symbol)) {
        val stock = Stock()
        stock.name = name
        stock.market = market
        stock.symbol = symbol

        if (OptionalManager.canAddMoreStocks()) {
            fixExchangeCode(stock)
            OptionalManager.addStock(context, stock)
            val category = StockUtils.getCategory(stock)
            // symbol!! cannot throw because the outer check rejects a null symbol; a null name is
            // sent as an empty string.
            addOptionalStockEvent(source, symbol!!, name.orEmpty(), category)
            ToastUtil.showToast(context.getString(R.string.text_added))
        } else {
            ToastUtil.showToast(context.getString(R.string.add_stock_failed))
        }
    }
}

/**
 * "observe" gives "market_gcc", "signal" gives "market_xhc", and any other value gives "other".
 */
fun getMarketSourceTag(source: String): String {
    return when (source) {
        "observe" -> {
            "market_gcc"
        }
        "signal" -> {
            "market_xhc"
        }
        else -> {
            "other"
        }
    }
}

fun getMarketLeidaTag(source: String): String {
    return when (source) {
        "observe" -> "market_leida_gcc"
        "signal" -> "market_leida_xhc"
        else -> "other"
    }
}

/**
 * Copies only name, symbol and market; every other Stock field keeps its default.
 */
fun stockFromBulletin(info: BulletinInfo): Stock {
    return Stock().apply {
        name = info.name
        symbol = info.symbol
        market = info.market
    }
}

fun stockFromRadar(info: SignalRadarInfo): Stock {
    return Stock().apply {
        name = info.stockName
        symbol = info.symbol
        market = info.market
    }
}

/**
 * Loads the font again on every call; Typeface.createFromAsset throws if the asset is missing.
 */
fun getDinTypeface(context: Context): Typeface? = Typeface.createFromAsset(context.assets, "DIN-Medium.otf")

fun createEmptySignalPool() = SignalPoolData().apply {
    val radars = mutableListOf<SignalRadarInfo>()
    val empty = SignalRadarInfo(
        null, null,
        null, null,
        null, null,
        0, 0, 0, 0,
        null, null,
        null, null,
        null, null, false,
        null, null
    )
    // The same instance is added three times, so a change to one entry shows in all three.
    radars += empty; radars += empty; radars += empty
    signals = radars
}

/**
 * Builds six bulletins with empty text: indexes 0 to 2 carry "long" and indexes 3 to 5 carry
 * "short".
 */
fun createBulletins(): MutableList<BulletinInfo> {
    val dummy = mutableListOf<BulletinInfo>()
    for (i in 0..5) {
        val item = if (i < 3) BulletinInfo(
                "", "",
                "", "long",
                null, null, null,
                null
            ) else BulletinInfo(
                "", "",
                "", "short",
                null, null, null,
                null
            )
        dummy += item
    }
    return dummy
}

/**
 * A null signal gives an empty string; any value other than "long" gets the second label of the
 * pair chosen by isObserve.
 */
fun getSignalText(isObserve: Boolean, signal: String?) = signal?.let {
    if (isObserve) {
        if (it == "long") "关注" else "观望"
    } else {
        if (it == "long") "看多" else "看空"
    }
} ?: ""

/**
 * usePrice picks price or closePrice; the value is formatted with two decimals, and null gives "-
 * -".
 */
fun getPriceText(usePrice: Boolean, item: SignalRadarInfo): String {
    return if (usePrice) if (item.price != null) BigDecimalUtil.format(NumberUtils.toDouble(item.price), 2) else "- -"
    else if (item.closePrice != null) BigDecimalUtil.format(NumberUtils.toDouble(item.closePrice), 2) else "- -"
}

/**
 * Returns true only when access is already granted; every other path opens a page or dialog and
 * returns false.
 */
fun checkAndOpenQuataLia(activity: Activity, source: String, dialogSource: String): Boolean {
    val enabled = isQuataLiaEnabled(activity)
    if (enabled) {
        return true
    }

    if (!UserHelper.getInstance().isLogin()) {
        openLoginPage(activity, "other")
    } else {
        val extendState = RemoteConfig.getExtendState(NBApplication.getInstance())
        // "2" opens the purchase flow and "0" the bind flow; any other value, null included, falls
        // through to the permission lookup.
        if (extendState == "2") {
            PermissionPurchase(activity).openPermissionWithWelfare(StockCategory.AI_RADAR_STOCK, null)
        } else if (extendState == "0"){
            StockNavigator.checkLoginAndBind(activity, StockCategory.AI_RADAR_STOCK, "beixiang_xingkong", null)
        } else {
            // With a permission entry the dialog is shown; with none, web login opens directly.
            if (UserPermissionManager.getInstance().findPermission(StockCategory.AI_RADAR_STOCK.code) != null) {
                showRadarDialog(activity, "beixiang_xingkong")
            } else {
                if (!enabled) {
                    WebLoginNavigator.openWebLogin(activity, 5, "beixiang_xingkong")
                }
            }
        }
    }
    return false
}

fun isQuataLiaEnabled(context: Context) = StockNavigator.isSameJobUser(context) || UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.AI_RADAR_STOCK)

/**
 * Only "short" gets the short label; "long", null and any other value get the long label.
 */
fun getLabelResource(signal: String?): Int {
    return if (signal == "short") {
        R.drawable.ic_ai_radar_short_label
    } else if (signal == "long") {
        R.drawable.ic_ai_radar_long_label
    } else R.drawable.ic_ai_radar_long_label
}

/**
 * Exact, case-sensitive match; null returns false.
 */
fun isPreparing(status: String?) = status == "preparing"

fun isClosed(status: String?) = status == "closed"

/**
 * Confirming the dialog opens web login with the given source.
 */
fun showRadarDialog(context: Context, source: String) {
    val dialog = PermissionDialog2(context, 1)
    dialog.setActionListener(object : PermissionDialog2.ActionListener {
        override fun onConfirm() {
            WebLoginNavigator.openWebLogin(context, 5, source)
        }
    })
    dialog.show()
}
