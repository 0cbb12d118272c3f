/*
 * Binds one row of a horizontally scrolling fund result list. The row's own scroll view is handed
 * to the base adapter, and each text field is then filled from a FunResultListBean.
 */
package brivono

import app.ext.NumberUtils
import app.stock.format.StockFormatter
import app.util.DateUtil
import com.soltetec.newstar.databinding.FundResultItemLayoutBinding
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.fund.FunResultListBean
import ui.quote.scroll.BaseScrollBindingAdapter

class FundResultAdapter : BaseScrollBindingAdapter<FunResultListBean, FundResultItemLayoutBinding>() {
    override fun createScrollView(viewBinding: FundResultItemLayoutBinding): NewHorizontalScrollView {
        return viewBinding.scrollView
    }
    override fun bindItem(
        viewBinding: FundResultItemLayoutBinding,
        item: FunResultListBean,
        position: Int
    ) {
        // The base class binding runs before any of this row's fields are set.
        super.bindItem(viewBinding, item, position)
        viewBinding.apply {
            stockCodeMarketView.bindStockInfo(item.fundName,item.market,item.symbol)
            // establishmentDate is parsed as seconds and multiplied by 1000 to get milliseconds;
            // for example, 1600000000 becomes 1600000000000 before DateUtil.formatDate.
            dateText.setText(DateUtil.formatDate(NumberUtils.parseLong(item.establishmentDate) * 1000))

            // The unit net value is parsed to a double and shown with four decimal places.
            netValueText.setText(StockFormatter.formatDecimal(NumberUtils.parseDouble(item.unitNv), 4))
            oneMonthText.setupViewBlack(item.rRateSingleMonth)
            threeMonthText.setupViewBlack(item.rRateThreeMonth)
            todayYearText.setupViewBlack(item.rRateThisYear)
            oneYearText.setupViewBlack(item.rRateSingleYear)
            buildNowText.setupViewBlack(item.rRateSinceStart)
            // The one-year maximum drawdown goes through setDownColorView, while the five
            // return-rate fields above all use setupViewBlack.
            oneYearMaxText.setDownColorView(item.maxDrawSingleYear)
        }
    }
}
