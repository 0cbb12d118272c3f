/*
 * Base for stock tab adapters. getTabNames drives both the page count and the page titles, and
 * subclasses build pages from the stock given to setStock.
 */
package app.quote.report

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorneza.data.Stock
import java.util.Locale

/**
 * 股票分页选项卡的基类，标题由 getTabNames 提供
 */
abstract class BaseStockPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var stock: Stock? = null

    fun getStock(): Stock? {
        return stock
    }

    fun setStock(stock: Stock) {
        // The market is lowercased in place on the passed object, so "SH" becomes "sh"; an empty
        // market is left as is.
        if (!TextUtils.isEmpty(stock.market)) {
            stock.market = stock.market.lowercase(Locale.getDefault())
        }
        this.stock = stock
    }

    override fun getCount(): Int {
        return getTabNames().size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return getTabNames()[position]
    }

    abstract fun getTabNames(): Array<String>

}
