/*
 * Fills an asset summary from a Portfolio in a single update pass, writing formatted amounts into
 * views bound once in init. Futures and CFD rows are each derived from a long and a short value.
 * Their gross sums are added into a combined total. Three wind figures (total, night and day) are
 * each formatted and given a color from ColorUtils.getWindColor, resolved through SkinManager. A
 * question icon carries a tooltip URL as its tag and forwards taps to an optional
 * QuestionClickListener.
 */
package com.lorneza.trade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorneza.ColorUtils
import com.lorneza.trade.R
import com.lorneza.trade.util.H5UrlBuilder
import com.lorneza.trade.util.NumberUtils
import com.lorneza.trade.view.interfaces.QuestionClickListener
import com.sina.ggt.httpprovider.data.Portfolio
import com.sina.ggt.skin.SkinManager
import kotlin.math.abs

class TradeSaxoAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val title: TextView
    private val asset: TextView
    private val text1: TextView
    private val text2: TextView
    private val text3: TextView
    private val text4: TextView
    private val text5: TextView
    private val text6: TextView
    /**
     * Bound to R.id.text_num and R.id.text_content, these show the futures long and short values.
     */
    private val textFutures1: TextView
    private val textFutures2: TextView
    private val text7: TextView
    /**
     * Bound to valid_start_value and valid_end_value, these show the CFD long and short values.
     */
    private val textCFD1: TextView
    private val textCFD2: TextView
    /**
     * Bound to tv_value_1 and tv_value_2, these show total_avail_cash and total_avail_margin.
     */
    private val text8: TextView
    private val text9: TextView
    private val text10: TextView
    private val text11: TextView
    private val text: TextView
    /**
     * Null until setListener is called; taps on the question icon before that are ignored.
     */
    private var listener: QuestionClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_trade_saxo_account_asset, this)

        title = findViewById(android.R.id.title)
        asset = findViewById(R.id.text_trade_total_asset)
        text1 = findViewById(R.id.text1)
        text2 = findViewById(R.id.text2)
        text3 = findViewById(R.id.text3)
        text4 = findViewById(R.id.text4)
        text5 = findViewById(R.id.text5)
        text6 = findViewById(R.id.text6)
        textFutures1 = findViewById(R.id.text_num)
        textFutures2 = findViewById(R.id.text_content)
        text7 = findViewById(R.id.text7)
        textCFD1 = findViewById(R.id.valid_start_value)
        textCFD2 = findViewById(R.id.valid_end_value)
        text8 = findViewById(R.id.tv_value_1)
        text9 = findViewById(R.id.tv_value_2)
        text10 = findViewById(R.id.text10)
        text11 = findViewById(R.id.text11)
        text = findViewById(R.id.text)
        // The URL is stored as the icon's tag, so it travels with the View handed to
        // onQuestionClicked.
        findViewById<View>(android.R.id.icon).tag = H5UrlBuilder.build("fdzq/Tooltip/zi-chan-xin-xi.html")
        findViewById<View>(android.R.id.icon).setOnClickListener { v ->
            listener?.onQuestionClicked(v)
        }
    }

    fun setListener(listener: QuestionClickListener) {
        this.listener = listener
    }

    fun update(portfolio: Portfolio) {
        val baseCcy = portfolio.base_ccy
        // Any base_ccy other than "HKD", including null, takes the else branch and gets the USD
        // label.
        when (baseCcy) {
            "HKD" ->
            title.text = resources.getString(R.string.asset_value_asset,
                resources.getString(R.string.trade_fund_ccy_hsd))
            else ->
            title.text = resources.getString(R.string.asset_value_asset,
                resources.getString(R.string.trade_fund_ccy_usd))
        }
        text8.text = NumberUtils.formatValue(portfolio.total_avail_cash, 2)
        text9.text = NumberUtils.formatValue(portfolio.total_avail_margin, 2)

        text10.text = NumberUtils.formatValue(portfolio.margin_available_for_trading, 2)
        // margin_pct gets a literal percent sign after formatting, unlike the other amounts here.
        text11.text = "${NumberUtils.formatValue(portfolio.margin_pct, 2)}%"
        text.text = NumberUtils.formatValue(portfolio.used_margin_value, 2)

        asset.text = NumberUtils.formatValue(portfolio.total_asset_cash, 2)     //总资产
        text4.text = NumberUtils.formatValue(portfolio.total_mkt_value_usd, 2)  //股票
        val fPm = NumberUtils.parseNumber(portfolio.total_qh_mkt_value)
        val fPmS = NumberUtils.parseNumber(portfolio.total_qh_mkt_value_s)
        // abs counts the short side by magnitude whatever its sign. For example, long 1000 and
        // short -400 give 1400 rather than 600.
        val futures = fPm + abs(fPmS)
        text6.text = NumberUtils.formatAmount(futures, 2)                       //期货
        textFutures1.text = NumberUtils.formatAmount(fPm, 2)                    //期货多
        // The short value is shown with its own sign, not the magnitude used in the total above.
        textFutures2.text = NumberUtils.formatAmount(fPmS, 2)      //期货空

        val pm = NumberUtils.parseNumber(portfolio.total_mkt_value)
        val pmS = NumberUtils.parseNumber(portfolio.total_mkt_value_s)
        // Same gross rule as futures, e.g. long 2000 and short -600 give 2600.
        val cfds = pm + abs(pmS)
        text7.text = NumberUtils.formatAmount(cfds, 2)                          //差价合约
        textCFD1.text = NumberUtils.formatAmount(pm, 2)                         //差价合约多
        textCFD2.text = NumberUtils.formatAmount(pmS, 2)           //差价合约空
        // Sum of the two gross figures, e.g. futures 1400 and CFDs 2600 give 4000.
        text5.text = NumberUtils.formatAmount(futures + cfds, 2)
        val nightWind = NumberUtils.parseNumber(portfolio.night_wind)
        val dayWind = NumberUtils.parseNumber(portfolio.day_wind)
        // Color and text for each wind figure come from the same Double, converted to Float only
        // for ColorUtils. text1 carries night plus day, e.g. night -20 and day 50 give 30.
        text1.setTextColor(SkinManager.getInstance().getColor(
            ColorUtils.getWindColor(
                text1.context,
                (nightWind + dayWind).toFloat()
            )
        ))
        text1.text = NumberUtils.formatWind(nightWind + dayWind, 2)
        // The night figure alone is colored and shown here, independently of the combined total.
        text2.setTextColor(SkinManager.getInstance().getColor(
            ColorUtils.getWindColor(
                text2.context,
                nightWind.toFloat()
            )
        ))
        text2.text = NumberUtils.formatWind(nightWind, 2)
        // The day figure is handled the same way as night, so each of the three colors follows its
        // own value.
        text3.setTextColor(SkinManager.getInstance().getColor(
            ColorUtils.getWindColor(
                text3.context,
                dayWind.toFloat()
            )
        ))
        text3.text = NumberUtils.formatWind(dayWind, 2)
    }
}
