/*
 * Drives a single order form that is either buy or sell, chosen by the "type" argument, for
 * simulated or other trading accounts. A stock can come from search, the hot list, the holdings
 * popup, a tapped position or an EventBus event. Each of these sets `stock` and calls
 * loadStockData, which resets the inputs and asks for fresh data. Matching StockEvent quotes then
 * fill the price limits, the last price and the five-order view, and pre-fill the price once per
 * stock change. updateCanBuy and updateHoldLabel turn the price, available assets and positions
 * into maxBuyNum and maxSellNum, which cap the step, ratio and submit paths. Submitting validates
 * the form, waits for a confirm dialog and calls the presenter, whose TradeView callbacks refresh
 * the panels and holdings.
 */
package com.example.lorrorix.buysell

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import app.dialog.BuyPromptDialog
import app.dialog.CancelOrderDialog
import app.ext.setGone
import app.ext.setVisible
import app.news2.StockEvent
import format.NumberFormatUtil
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.ixrevik.WelmeVanFragment
import app.ixrevik.NewStockModel
import app.ixrevik.TradePresenter
import app.ixrevik.TradeView
import app.simulate2.SimulateServiceProxy
import app.stock.holder.StockHolder
import app.fentalia.ConfirmDialog
import app.fentalia.DelegatePricePopup
import app.fentalia.SelectFentaLia
import app.text.decimal.DecimalCalculator
import track.StockMatcher
import track.TradeTracker
import app.ui.keyboard.KeyboardRegistration
import app.ui.keyboard.KeyboardVisibilityHelper
import app.ui.keyboard.KeyboardVisibilityListener
import com.soltetec.newstar.support.utils.KeyboardUtil
import util.MathUtils
import app.util.ToastUtil

import com.nortevio.mvp.frameworks.LazyFragment
import com.example.lorrorix.R
import com.example.lorrorix.arouter.SimulateRouterService
import com.example.lorrorix.buysell.custom.FiveOrderView
import com.example.lorrorix.buysell.search.SimSearchResultFragment
import com.example.lorrorix.widget.StockSearchInput
import com.lorneza.data.Stock
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.sensorsdata.SensorsBaseEvent

import mvp.HoldPositionFragment

import lorrorix.position.SimulatePositionAdapter

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.buy_sell_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides being a LazyFragment, the class is the listener for the search input, clicks, five-order
 * taps, the holdings popup, the price-type popup, keyboard visibility and the presenter's
 * TradeView results. Most methods below are therefore entered from those collaborators.
 */
@NBSInstrumented
class BuyAndSellFragment : LazyFragment<TradePresenter>(), StockSearchInput.OnInputListener,
    View.OnClickListener, FiveOrderView.BuyOrSellListener, SelectFentaLia.OnStockSelectListener, DelegatePricePopup.DelegatePriceListener, KeyboardVisibilityListener, TradeView {
    /**
     * Null means no stock is chosen: adjustInput then does nothing, onSubmitClick stops with a
     * prompt and updateHoldLabel shows default texts. Each accepted StockEvent replaces it with
     * the event's stock.
     */
    private var stock: Stock? = null
    /**
     * Set only in onStockEvent, rounded to two places. It is the price used for market orders, and
     * 0.0 disables the limit labels and the range check on submit.
     */
    private var lastPrice = 0.0
    /**
     * A value of 0.0 is treated as unknown; it switches off the matching clamp in adjustInput and
     * the range check in onSubmitClick.
     */
    private var lowerLimit = 0.0
    private var upperLimit = 0.0
    /**
     * Holds limitPriceType or marketPriceType. resetOrderType puts it back to limit and
     * applyOrderType changes it.
     */
    private var priceType = 0
    val limitPriceType = 0
    private val marketPriceType = 1
    private var taskGroup: TaskGroup? = null
    private var holdFragment: HoldPositionFragment? = null
    private var welmeVanFragment: WelmeVanFragment? = null
    private var holdData: HolderData? = null
    private var selectFentaLia: SelectFentaLia? = null
    private var delegatePricePopup: DelegatePricePopup? = null
    private var inputMethodManager: InputMethodManager? = null
    private var searchResultFragment: SimSearchResultFragment? = null
    /**
     * Market code of the last handled StockEvent. loadStockData clears it to "" so that the next
     * matching event differs from it and pre-fills the price once.
     */
    private var marketCode: String? = null
    /**
     * The three sources are only sent by trackTrade; each holds whatever the UI path that last
     * touched the stock, price or amount wrote into it.
     */
    private var whereSource: String? = null
    private var priceSource: String? = "default_price"
    private var amountSource: String? = ""
    /**
     * 0 means buy, which is also the default read in onCreate; any other value, or null, counts as
     * sell in isBuy.
     */
    private var tradeDirection: Int? = 0
    private var tradeType: String? = ""
    private var previousClose: Float? = 0.0f

    /**
     * In sell mode updateHoldLabel overwrites this with the held count, so the generic quantity
     * check in onSubmitClick uses holdings there.
     */
    private var maxBuyNum: BigDecimal? = BigDecimal.ZERO    //最大可买数量
    /**
     * Taken from the matching position's availableNum in updateHoldLabel; when no position
     * matches, the previous value stays.
     */
    private var maxSellNum: BigDecimal? = BigDecimal.ZERO      //最大可卖数量

    /**
     * Comes from observeKeyboard in initView and is unregistered in onDestroyView.
     */
    private var keyboardRegistration: KeyboardRegistration? = null

    /**
     * Built on first use through requireContext, so it may only be touched while the fragment is
     * attached. onSubmitClick shows it for buy quantities that do not end in "00".
     */
    private val cancelOrderDialog: CancelOrderDialog by lazy {
        CancelOrderDialog(requireContext(), getString(R.string.delegate_must_hundred)).apply {
            sureListener = {

            }
        }
    }

    /**
     * Becomes null if the fragment has no context on first access, and the lazy value then stays
     * null. showSubmitResult shows it for error code 26011.
     */
    private val buyPromptDialog: BuyPromptDialog? by lazy {
        context?.let { BuyPromptDialog(it) }
    }

    /**
     * Tap from the search input's select control; it opens the holdings popup.
     */
    override fun onSelectClick() {
        showStockSelectPopup()
    }

    /**
     * Keeps one WelmeVanFragment across calls and rebinds and reloads it into fl_hot_stock each
     * time. Closing it or a failed load swaps in the empty panel. A tapped stock becomes the
     * selection with the inputs cleared.
     */
    private fun initWelmeVan() {
        if (welmeVanFragment == null) {
            welmeVanFragment = WelmeVanFragment()
        }
        welmeVanFragment?.bindToFragment(this, view?.findViewById<FrameLayout>(R.id.fl_hot_stock))
        welmeVanFragment?.reload()
        welmeVanFragment?.setListener(object : WelmeVanFragment.WelmeVanListener {
            override fun onClose() {
                setPanelVisibility(true, false, false)
            }

            override fun onLoadFailed() {
                setPanelVisibility(true, false, false)
            }

            override fun onStockClicked(stock: Stock) {
                this@BuyAndSellFragment.stock = stock
                loadStockData(false, true)
            }
        })
    }

    /**
     * 搜索股票
     */
    private fun searchStocks(keyword: String?) {
        // onKeywordChanged already filters empty keywords, so this guard only matters for other
        // callers.
        if (keyword.isNullOrEmpty()) {
            return
        }

        val key = keyword.trim().toString()
        // Only the first search after the container was hidden shows or creates the result
        // fragment and attaches the pick listener. While the container stays visible, later
        // keywords skip this block and only reach search below.
        fragmentContainer?.apply {
            if (visibility == View.GONE) {
                visibility = View.VISIBLE

                childFragmentManager.beginTransaction().apply {
                    searchResultFragment?.apply {
                        show(this)
                    } ?: let {
                        // A new fragment also receives the first keyword and the buy direction
                        // through newInstance.
                        searchResultFragment = SimSearchResultFragment.newInstance(key, isBuy())
                        add(R.id.fragmentContainer, searchResultFragment!!, SimSearchResultFragment::class.java.simpleName)
                    }
                }.commit()


                // A picked quote becomes the stock, tagged jump_source for tracking. The keyboard
                // is closed, the stock data is loaded with inputs cleared and the result list is
                // hidden.
                searchResultFragment?.setListener { quote ->
                    whereSource = getString(R.string.jump_source)
                    stock = quote.toStock()
                    inputMethodManager?.hideSoftInputFromWindow(et_input?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    loadStockData(false, true)
                    //隐藏搜索结果列表
                    hideSearchResult()
                }
            }
        }
        // Runs on every call, including the first one, right after the show or add transaction has
        // been queued.
        searchResultFragment?.search(key)
    }

    /**
     * Cancels any group already running, then after 50 ms starts ProfitCalculator for just this
     * stock and keeps its TaskGroup so cancelTasks can stop it. A null stock only cancels. A
     * delayed start that is still waiting is not reached by cancelTasks.
     */
    private fun scheduleProfitCalc(stock: Stock?) {
        cancelTasks()
        stock?.let {
            five_order_view.postDelayed({
                taskGroup = ProfitCalculator.calculate(listOf(it))
            }, 50)
        }
    }

    /**
     * Handles the four step buttons: isPrice picks the price field or the quantity field, and
     * isAdd picks the direction. With no stock chosen the buttons do nothing.
     */
    private fun adjustInput(isPrice: Boolean, isAdd: Boolean) {
        if (this.stock == null) return
        //价格加减，输入框只保留两位小数
        if (isPrice) {
            if (isAdd) {
                // Price steps add or subtract 0.01 at two decimals. Example: with upperLimit
                // 10.00, pressing add on 10.00 gives 10.01, which compares as 1 (above) and is set
                // back to 10.00.
                tv_sim_delegation_price?.apply {
                    setText(DecimalCalculator.addToEditable(tv_sim_delegation_price?.text, "0.01", 2))
                }
                if (upperLimit != 0.0) {
                    if (DecimalCalculator.compareEditableWithDouble(tv_sim_delegation_price?.text, upperLimit) == 1) {
                        tv_sim_delegation_price?.setText(DecimalCalculator.addDecimalStrings(upperLimit.toString(), "0.00", 2))
                    }
                }
            } else {
                tv_sim_delegation_price?.apply {
                    setText(DecimalCalculator.subtractFromEditable(tv_sim_delegation_price?.text, "0.01", 2))
                }

                // After a decrement the price goes back to lowerLimit when it falls below a known
                // limit, or when it is no longer positive. Example: lowerLimit 9.00, 9.00 minus
                // 0.01 gives 8.99, which is reset to 9.00.
                if (((lowerLimit != 0.0) && DecimalCalculator.compareEditableWithDouble(tv_sim_delegation_price?.text, lowerLimit) == -1) || !DecimalCalculator.isEditablePositive(tv_sim_delegation_price?.text)) {
                    tv_sim_delegation_price?.setText(DecimalCalculator.addDecimalStrings(lowerLimit.toString(), "0.00", 2))
                }
            }
            // The affordable count depends on the price, so can-buy is recomputed after every
            // price step.
            updateCanBuy()
        } else {
            //股数加减
            if (isAdd) {
                tv_sim_delegation_num?.apply {
                    // Quantity steps use 100; the result is capped at maxBuyNum when buying and at
                    // maxSellNum when selling, where a comparison of 1 means the text is larger.
                    setText(DecimalCalculator.addFlooredEditable(tv_sim_delegation_num?.text, "100"))
                }
                if (isBuy()) {
                    if (DecimalCalculator.compareEditableWithDecimal(tv_sim_delegation_num?.text, maxBuyNum) == 1) {
                        tv_sim_delegation_num?.setText("$maxBuyNum")
                    }
                } else {
                    if (DecimalCalculator.compareEditableWithDecimal(tv_sim_delegation_num?.text, maxSellNum) == 1) {
                        tv_sim_delegation_num?.setText("$maxSellNum")
                    }
                }
                //光标放到落点
                val length = tv_sim_delegation_num.text.length
                tv_sim_delegation_num?.setSelection(length)
            } else {
                tv_sim_delegation_num?.apply {
                    // When the decrement result is not positive the field becomes "0", which the
                    // quantity watcher from setupNumWatcher then clears to empty.
                    setText(DecimalCalculator.subtractCeiledEditable(tv_sim_delegation_num?.text, "100"))
                }
                if (!DecimalCalculator.isEditablePositive(tv_sim_delegation_num?.text)) {
                    tv_sim_delegation_num?.setText("0")
                }
                val length = tv_sim_delegation_num.text.length
                tv_sim_delegation_num?.setSelection(length)
            }
        }
    }

    private fun cancelTasks() {
        taskGroup?.cancelAll()
    }

    /**
     * Builds the request from the current stock and direction (0 buy, 1 sell). The account key is
     * the account id for simulated trading and the device id otherwise. The token, key, price and
     * num are force-unwrapped, so a null in any of them throws before the presenter is called. The
     * outcome arrives in showSubmitResult.
     */
    private fun submitOrder(stock: Stock?, price: String?, num: String?) {
        // Shows pc; hideSubmitLoading sets it back to GONE.
        pc?.visibility = View.VISIBLE
        val symbol = stock?.symbol
        val name = stock?.name
        val marketCode = stock?.market
        val direction = if (!isBuy()) 1 else 0
        val priceType = priceType
        val token = SimulateServiceProxy.getUserToken()!!
        val userKey = activity?.run {
            if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId()
        }
        presenter.submitTrade(symbol, name, marketCode, direction, price!!, priceType, num!!, token, userKey!!)
    }

    /**
     * When disabled, both labels fall back to the "--" placeholders, which fillPriceFromView
     * refuses to copy.
     */
    private fun updateLimitLabels(limitUp: Float, limitDown: Float, enable: Boolean) {
        if (enable) {
            tv_stock_up.text = formatPrice(limitUp)
            tv_stock_Limit.text = formatPrice(limitDown)
        } else {
            resetPriceLabels()
        }
    }

    /**
     * Turns the order-type arrow back from 180 to 0 degrees when the popup closes.
     */
    override fun onDismiss() {
        rotateArrow(img_select_triangle, 180f, 0f)
    }

    @SuppressLint("SetTextI18n")
    private fun fillNumByRatio(num: Int) {
        // Ratio buttons work from maxBuyNum when buying and maxSellNum when selling. A null or
        // non-positive amount writes "0".
        val availQuantity = if (isBuy()) maxBuyNum else maxSellNum
        if (availQuantity != null && availQuantity.compareTo(BigDecimal.ZERO) == 1) {
            // Ratio 1 copies the whole amount. Any other ratio passes num * 100 as the multiple to
            // floorDecimalToMultiple; for example, ratio 4 passes 400.
            if (num == 1) {
                tv_sim_delegation_num?.setText(availQuantity.toString())
            } else {
                val numBuy = DecimalCalculator.floorDecimalToMultiple(availQuantity, num * 100).toString()
                tv_sim_delegation_num?.setText(numBuy)
            }
        } else {
            tv_sim_delegation_num?.setText("0")
        }
    }

    /**
     * Brings up the soft keyboard for the search field.
     */
    override fun onStockSelected() {
        inputMethodManager?.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Clears the whole form after an accepted order: the stock, search views, order type, price,
     * limit labels, can-buy and holding texts, quantity, running profit tasks and the five-order
     * quote.
     */
    private fun resetOrderInput() {
        stock = null
        updateSearchViews()
        resetOrderType()
        tv_sim_delegation_price?.setText("")
        resetPriceLabels()
        tv_can_buy?.text = "可买 -- 股"
        tv_hold_stock?.text = "当前持股 -- 股"
        tv_sim_delegation_num?.setText("")
        cancelTasks()
        five_order_view?.resetQuotationAsync()
    }

    /**
     * All three inputs lose focusability, so a tap goes to onClick, which turns focus back on
     * through focusEditText. The search, keyboard, scroll and visibility paths call this to drop
     * focus.
     */
    private fun disableInputFocus() {
        et_input?.isFocusable = false
        et_input?.isFocusableInTouchMode = false
        tv_sim_delegation_price?.isFocusable = false
        tv_sim_delegation_price?.isFocusableInTouchMode = false
        tv_sim_delegation_num?.isFocusable = false
        tv_sim_delegation_num?.isFocusableInTouchMode = false
    }

    /**
     * Dropping the cached popup makes showSelectPopup build a fresh one the next time.
     */
    private fun resetOrderType() {
        delegatePricePopup = null
        priceType = limitPriceType
        tv_sim_delegation.text = "限价委托"
        rl_sim_delegation_price?.visibility = View.VISIBLE
        rl_marking_price?.visibility = View.GONE
    }

    /**
     * Does nothing when no result fragment exists or it is already hidden. The hide is run at once
     * with executePendingTransactions before the container is collapsed. commitAllowingStateLoss
     * lets the commit go through even after the fragment manager has saved its state.
     */
    private fun hideSearchResult() {
        val fragment = searchResultFragment
        if (fragment != null && !fragment.isHidden) {
            childFragmentManager.beginTransaction().apply {
                hide(searchResultFragment!!)
                commitAllowingStateLoss()
            }
            childFragmentManager.executePendingTransactions()
            fragmentContainer?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Acts only while KeyboardUtil reports the activity alive, and then closes the keyboard for
     * all three inputs.
     */
    private fun hideKeyboard() {
        if (KeyboardUtil.isActivityAlive(activity)) {
            KeyboardUtil.hideKeyboard(et_input)
            KeyboardUtil.hideKeyboard(tv_sim_delegation_price)
            KeyboardUtil.hideKeyboard(tv_sim_delegation_num)
        }
    }

    /**
     * Checks run in order: stock chosen, limit price present, price within known limits, quantity
     * present and positive, buy quantity in hundreds, sell quantity within the available amount.
     * The first failure shows a toast or dialog and stops.
     */
    private fun onSubmitClick() {
        if (stock == null) {
            ToastUtil.show(activity, getString(R.string.please_input_name_code))
            return
        }
        var delegatePrice = tv_sim_delegation_price?.text.toString()
        // Only limit orders need a typed price; market orders use lastPrice below.
        if (priceType == limitPriceType && TextUtils.isEmpty(delegatePrice)) {
            ToastUtil.show(activity, getString(R.string.please_input_delegate_price))
            return
        }

        // The range check runs only when the lower limit, upper limit and last price are all
        // non-zero. Example: with limits 9.00 and 11.00, "11.01" compares as 1 against the upper
        // limit and is rejected.
        if (priceType == limitPriceType && lowerLimit != 0.0 && lastPrice != 0.0 && upperLimit != 0.0) {
            val isDelegateError = !DecimalCalculator.isStringPositive(delegatePrice) || DecimalCalculator.compareStringWithDouble(delegatePrice,
                lowerLimit) == -1 || DecimalCalculator.compareStringWithDouble(delegatePrice, upperLimit) == 1
            if (isDelegateError) {
                ToastUtil.show(activity, getString(R.string.delegate_price_not_want))
                return
            }
        }

        if (priceType == marketPriceType) {
            delegatePrice = lastPrice.toString()
        }
        // Both order types are passed through the same two-decimal normalisation that fillPrice
        // uses.
        delegatePrice = DecimalCalculator.addDecimalStrings(delegatePrice, "0", 2)
        val num = tv_sim_delegation_num?.text.toString()
        if (TextUtils.isEmpty(num)) {
            ToastUtil.show(activity, getString(R.string.please_input_delegate_num))
            return
        }
        // In sell mode maxBuyNum holds the held count, so this check caps sells at holdings and
        // the later maxSellNum check caps them at the available amount.
        if (TextUtils.isEmpty(num) || !DecimalCalculator.isStringPositive(num) || DecimalCalculator.compareStringWithDecimal(num, maxBuyNum) == 1) {
            ToastUtil.show(activity, getString(R.string.delegate_num_not_want))
        } else {
            // Buy quantities must end in "00": "150" opens cancelOrderDialog and "200" passes.
            // Sell quantities are not checked this way.
            if (!num.endsWith("00") && isBuy()) {
                cancelOrderDialog.show()
                return
            }
            if (!isBuy() && (DecimalCalculator.compareStringWithDecimal(num, maxSellNum) == 1)) {
                ToastUtil.show(activity, getString(R.string.delegate_num_not_want))
                return
            }
            // Nothing is sent until the confirm dialog's right button is pressed; the price and
            // num captured here are the values submitted.
            val confirmDialog = ConfirmDialog(requireActivity(), stock!!, num, delegatePrice, isBuy(), priceType)
            confirmDialog.show()
            confirmDialog.setRightListener(View.OnClickListener {
                confirmDialog.dismiss()
                submitOrder(stock, delegatePrice, num)
            })
        }
    }

    /**
     * The presenter gets this fragment as its TradeView, so its results come back through the
     * show… and hide… overrides.
     */
    override fun createPresenter(): TradePresenter {
        return TradePresenter(NewStockModel(), this)
    }


    /**
     * Index 0 selects a limit order and any other index a market order. Only one of the limit
     * price row and the market price row is visible at a time.
     */
    private fun applyOrderType(index: Int) {
        priceType = if (index == 0) limitPriceType else marketPriceType
        tv_sim_delegation.text = if (index == 0) "限价委托" else "市价委托"
        rl_marking_price.visibility = if (index == 0) View.GONE else View.VISIBLE
        rl_sim_delegation_price.visibility = if (index == 0) View.VISIBLE else View.GONE
    }

    /**
     * Cancel on the search input closes the keyboard, restores the search views and hides the
     * results.
     */
    override fun onCancel() {
        if (KeyboardUtil.isActivityAlive(activity)) {
            KeyboardUtil.hideKeyboard(et_input)
        }
        updateSearchViews()
        hideSearchResult()
    }

    /**
     * Turns focus back on after disableInputFocus, puts the caret at the end and requests the soft
     * keyboard. A null text skips focusing but still calls showSoftInput.
     */
    private fun focusEditText(text: EditText?) {
        text?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            this.text?.let { setSelection(it.length) }

        }
        inputMethodManager?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * A failed holdings load picks panels the same way as showEmptyOrHot: the hot list when
     * buying, the empty view when selling.
     */
    override fun showHoldError() {
        if (isBuy()) {
            setPanelVisibility(false, true, false)
            initWelmeVan()
        } else {
            setPanelVisibility(true, false, false)
        }
    }

    /**
     * A value of 0 is shown as "--", so missing limits look the same as after resetPriceLabels.
     */
    private fun formatPrice(value: Float): String {
        return if (value == 0f) {
            "--"
        } else {
            MathUtils.format(value, 2)
        }
    }

    override fun hideSubmitLoading() {
        pc?.visibility = View.GONE
    }

    /*
     * 获取底部导航栏高度
     * */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun getNavigationBarHeight(): Int {
        // The difference between the real display height and the height usable by the app is taken
        // as the navigation bar. For example, 2400 real and 2280 usable give 120. Equal heights,
        // or no display, give 0.
        val display: Display? = activity?.windowManager?.defaultDisplay
        val virtualHeight: Int
        //屏幕的整个区域的高度
        val screenWholeHeight: Int
        val usableHeight_total = DisplayMetrics()
        display?.getMetrics(usableHeight_total)
        // 屏幕内容区度高度
        virtualHeight = usableHeight_total.heightPixels
        val realSize = DisplayMetrics()
        display?.getRealMetrics(realSize)
        screenWholeHeight = realSize.heightPixels
        //======安卓手机显示高度和实际高度的差出结果大于0，那么就是存在导航栏
        return if (screenWholeHeight > virtualHeight) {
            screenWholeHeight - virtualHeight
        } else 0
    }

    /**
     * Controls the three panels under the form: the empty view, the hot-stock list and the
     * holdings list.
     */
    private fun setPanelVisibility(emptyVisible: Boolean, hotVisible: Boolean, holdVisible: Boolean) {
        rl_empty?.visibility = if (emptyVisible) View.VISIBLE else View.GONE
        fl_hot_stock?.visibility = if (hotVisible) View.VISIBLE else View.GONE
        hold_buysell_layout?.visibility = if (holdVisible) View.VISIBLE else View.GONE
    }

    private fun showEmptyOrHot() {
        if (isBuy()) {
            setPanelVisibility(false, true, false)
            initWelmeVan()
        } else {
            setPanelVisibility(true, false, false)
        }
    }

    /**
     * Only completed tasks produce a dialog. taskListInfo gets a direction-specific name and is
     * force-unwrapped when handed to the router service.
     */
    override fun showTaskCompleted(isCompleted: Boolean, taskListInfo: TaskListInfo?) {
        if (!isCompleted) {
            return
        }

        if (isBuy()) {
            taskListInfo?.taskName = "买入一笔模拟交易"
        } else {
            taskListInfo?.taskName = "卖出一笔模拟交易"
        }
        val service: SimulateRouterService? = SimulateServiceProxy.getService()
        service?.showTaskDialog(requireContext(), taskListInfo!!)
    }

    /**
     * Data that is not null is stored and recomputes quantities. A non-empty position list shows
     * the holdings panel and builds a new HoldPositionFragment each time; an empty list or missing
     * data shows the hot or empty panel.
     */
    override fun showHolding(holderDataResult: Result<HolderData>?) {
        holderDataResult?.data?.apply {
            holdData = this
            updateCanBuy()
            val positions = this.allPosition
            if (positions.isNullOrEmpty()) {
                showEmptyOrHot()
            } else {
                setPanelVisibility(false, false, true)
                initHoldFragment()
            }
        } ?: showEmptyOrHot()
    }

    /**
     * Scans every position for the current stock, and the last match wins. A missing match or a
     * null holdNum counts as 0 held. The same pass refreshes maxSellNum and, when selling, copies
     * the held count into maxBuyNum. Example: holdNum 500 and availableNum 300 show 500 held and
     * 300 sellable, and set maxBuyNum to 500 in sell mode.
     */
    private fun updateHoldLabel(textView: TextView?, isHoldStock: Boolean) {
        if (textView == null) return
        if (this.stock != null) {
            var holdCount: Int? = 0
            holdData?.allPosition?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        if (StockMatcher.isSameStock(it.stock, stock)) {
                            holdCount = it.holdNum?.toInt()
                            maxSellNum = BigDecimal(it.availableNum)
                        }
                    }
                }
            }

            if (holdCount == null) {
                holdCount = 0
            }
            if (isHoldStock) { //持有更新
                textView.text = String.format(this.getString(R.string.current_hold_stock), holdCount.toString())
            } else {  //可卖更新
                textView.text = String.format(this.getString(R.string.can_sell_stock), maxSellNum)
            }

            if (!isBuy()) {
                maxBuyNum = BigDecimal(holdCount.toString())
            }

        } else {
            textView.text = if (isHoldStock) {
                String.format(this.getString(R.string.current_hold_default_stock))
            } else {
                String.format(this.getString(R.string.can_sell_default_stock))
            }
        }

    }

    /**
     * The local named isBuy is true in sell direction and isSell is true in buy direction. So the
     * first group and the underline views are selected when selling, and the step and ratio
     * buttons are selected when buying.
     */
    private fun updateSelectState() {
        val isBuy = !isBuy()
        val isSell = isBuy()

        rl_search?.isSelected = isBuy
        ll_show_one?.isSelected = isBuy
        rl_sim_delegation?.isSelected = isBuy
        rl_sim_delegation_num?.isSelected = isBuy
        ll_warehouse?.isSelected = isBuy
        btn_buy_sell?.isSelected = isBuy

        rl_sim_delegation_minus?.isSelected = isSell
        rl_sim_delegation_add?.isSelected = isSell
        rl_sim_delegation_num_minus?.isSelected = isSell
        rl_sim_delegation_num_add?.isSelected = isSell
        tv_full_warehouse?.isSelected = isSell
        tv_two_warehouse?.isSelected = isSell
        tv_three_warehouse?.isSelected = isSell
        tv_four_warehouse?.isSelected = isSell



        //"下划线,背景，按钮"
        view_delegation_price_minus?.isSelected = isBuy
        view_delegation_left?.isSelected = isBuy
        view_delegation_right?.isSelected = isBuy
        view_delegation_price_add_one?.isSelected = isBuy

        view_delegation_price_add_two?.isSelected = isBuy
        view_delegation_price_mum?.isSelected = isBuy
        view_delegation_num_left?.isSelected = isBuy
        view_delegation_num_right?.isSelected = isBuy
        view_delegation_num_one?.isSelected = isBuy

        view_delegation_num_two?.isSelected = isBuy
        view_two?.isSelected = isBuy
        view_three?.isSelected = isBuy
        view_four?.isSelected = isBuy

    }

    /**
     * Common path after any stock change. It clears marketCode so that the next StockEvent
     * pre-fills the price, posts the input reset and schedules the profit calculation. With
     * isLoadingHoldData it also requests holdings, using "" for a missing token and
     * force-unwrapping the user key.
     */
    private fun loadStockData(isLoadingHoldData: Boolean, isCleanInputData: Boolean) {
        marketCode = ""
        postResetInputs(isCleanInputData)
        scheduleProfitCalc(this.stock)
        if (isLoadingHoldData) {
            val token = SimulateServiceProxy.getUserToken() ?: ""
            val userKey = activity?.run {
                if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId()
            }
            presenter.loadHoldData(token, userKey!!)
        }
    }

    /**
     * Shows either the empty search field or the chosen stock's symbol and name, always clears
     * typed text and drops focus. rl_select is visible only when buying.
     */
    private fun updateSearchViews() {
        et_input?.visibility = if (stock != null) View.GONE else View.VISIBLE
        rl_search_stock_show?.visibility = if (stock != null) View.VISIBLE else View.GONE
        et_input?.setText("")
        disableInputFocus()
        rl_select.visibility = if (isBuy()) View.VISIBLE else View.GONE
        img_cancel.setGone()
        tv_cancel.setGone()
        stock?.apply {
            tv_search_stock_symbol.text = symbol
            tv_search_stock_name.text = name
        }
    }

    /**
     * A quantity typed as a lone "0" is cleared. The IME next action closes the keyboard, drops
     * focus and consumes the event; other actions pass through.
     */
    private fun setupNumWatcher() {
        tv_sim_delegation_num?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.length == 1 && s.toString() == "0") {
                        tv_sim_delegation_num?.setText("")
                    }
                }

            })
        }
        tv_sim_delegation_num?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && KeyboardUtil.isActivityAlive(activity)) {
                KeyboardUtil.hideKeyboard(tv_sim_delegation_num)
                disableInputFocus()
                return@setOnEditorActionListener true
            }

            false
        }
    }


    /**
     * Empty text hides the results; anything else goes to searchStocks.
     */
    override fun onKeywordChanged(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            hideSearchResult()
            return
        }
        searchStocks(keyword)
    }

    private fun setupPriceWatcher() {
        tv_sim_delegation_price?.apply {
            //只允许输入数字和小数点
            keyListener = DigitsKeyListener(false, true)
        }
        tv_sim_delegation_price?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString().trim()
                    val index = text.indexOf(".")
                    // A lone "." or "0" is cleared, so a price cannot begin with either.
                    if (s != null && s.length == 1 && (s.toString() == "." || s.toString() == "0")) {
                        tv_sim_delegation_price?.setText("")
                    }
                    // With no dot, or with the dot in first place, processing stops here. Can-buy
                    // is therefore refreshed from this watcher only once the text has a decimal
                    // point after a digit.
                    if (index <= 0) return
                    val diff = text.length - index - 1
                    // When there are more than two decimals, one character after the second
                    // decimal is deleted. Example: "12.345" has its dot at 2 and diff 3, so index
                    // 5 is removed to give "12.34". The edit enters this watcher again.
                    if (diff > 2) {
                        s?.delete(index + 3, index + 4)
                    } else {
                        // Only limit orders refresh can-buy here, since market orders are priced
                        // at lastPrice.
                        if (DecimalCalculator.isEditablePositive(s)) {
                            if (priceType == limitPriceType) {
                                updateCanBuy()
                            }
                        }
                    }

                }

            })
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.buy_sell_fragment
    }

    /**
     * Turns the order-type arrow from 0 to 180 degrees when the popup shows.
     */
    override fun onShow() {
        rotateArrow(img_select_triangle, 0f, 180f)
    }

    /**
     * Only a tradeDirection of exactly 0 means buy.
     */
    private fun isBuy(): Boolean {
        return tradeDirection != null && tradeDirection == 0
    }

    /**
     * 热搜股
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun welmeVanClick(holder: StockHolder?) {
        // EventBus delivery on the main thread. A holder makes its stock the selection with inputs
        // cleared; a null holder shows the empty panel.
        if (holder != null) {
            stock = holder.stock
            loadStockData(false, true)
        } else {
            setPanelVisibility(true, false, false)
        }
    }

    /**
     * Estimated as decor height minus the visible frame's bottom minus the navigation bar. For
     * example, 2400 − 1500 − 120 gives 780. With no activity the result is 0.
     */
    private fun getKeyboardHeight(): Int {
        val decorViewHeight = activity?.window?.decorView?.height
        //创建一块像素，对准屏幕的显示边框
        val r = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        return decorViewHeight?.let {
            it - r.bottom - getNavigationBarHeight()
        } ?: run { 0 }
    }

    /**
     * Called from onViewCreated. It sends every tappable view to onClick, sets up both watchers,
     * the scroll listener and keyboard observation, and labels the button by direction.
     */
    fun initView() {
        tradeDirection?.let { stock_search_input?.setType(it) }
        stock_search_input?.setInputCancelClick(this)
        updateSearchViews()
        et_input?.setOnClickListener(this)
        rl_stock_down?.setOnClickListener(this)
        rl_stock_up?.setOnClickListener(this)
        tv_hot_other?.setOnClickListener(this)
        img_hot_stock_close?.setOnClickListener(this)

        //买入
        tv_sim_delegation_price?.setOnClickListener(this)
        tv_sim_delegation_num?.setOnClickListener(this)
        five_order_view?.setBuyOrSellOnClickListener(this)
        //挂单方式
        rl_sim_delegation?.setOnClickListener(this)
        rl_sim_delegation_minus?.setOnClickListener(this)
        rl_sim_delegation_add?.setOnClickListener(this)
        rl_sim_delegation_num_minus?.setOnClickListener(this)
        rl_sim_delegation_num_add?.setOnClickListener(this)
        tv_full_warehouse?.setOnClickListener(this)
        tv_two_warehouse?.setOnClickListener(this)
        tv_three_warehouse?.setOnClickListener(this)
        tv_four_warehouse?.setOnClickListener(this)
        btn_buy_sell?.setOnClickListener(this)
        fixed_sell_buy_scrollview?.setZoneView(fragmentContainer)

        setupPriceWatcher()
        setupNumWatcher()
        btn_buy_sell?.text = if (isBuy()) "买 入" else "卖 出"
        // Scrolling past the form header's height shows the duplicate ll_hold_header. Any scroll
        // while getKeyboardHeight is not zero closes the keyboard, resets the search views and
        // hides the results.
        fixed_sell_buy_scrollview?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            ll_hold_header.visibility = if (scrollY > ll_buy_sell_header.height) View.VISIBLE else View.GONE
            if (getKeyboardHeight() != 0) {
                hideKeyboard()
                updateSearchViews()
                hideSearchResult()
            }
        })
        keyboardRegistration = KeyboardVisibilityHelper.observeKeyboard(activity, this)
    }

    /**
     * A five-order tap writes its price and tags the source five_gears; the price watcher then
     * reacts to the new text.
     */
    override fun onPercentClick(percentString: String) {
        priceSource = getString(R.string.five_gears)
        tv_sim_delegation_price?.setText(percentString)
    }

    /**
     * 是否模拟交易
     */
    private fun isLorroRix(): Boolean {
        // Only trade type "type_simulate_trade" counts as simulated; this picks the account id
        // over the device id and the tracking account type.
        return this.tradeType == "type_simulate_trade"
    }

    private fun resetPriceLabels() {
        tv_stock_Limit?.text = "--"
        tv_stock_up?.text = "--"
    }

    /**
     * Posted to five_order_view so it runs after the work already queued there. The order type is
     * reset every time, but price, quantity and limit labels only when reset is true;
     * onUserVisible passes false to keep typed values.
     */
    private fun postResetInputs(reset: Boolean) {
        five_order_view?.post {
            updateSearchViews()
            five_order_view?.resetQuotationAsync()
            if (reset) {
                tv_sim_delegation_price?.setText("")
                tv_sim_delegation_num?.setText("")
                resetPriceLabels()
            }
            resetOrderType()
        }
    }

    /**
     * Selection from the holdings popup, tagged jump_optintal for tracking, with inputs cleared.
     */
    override fun onStockSelected(stock: Stock) {
        whereSource = getString(R.string.jump_optintal)
        this.stock = stock
        loadStockData(false, true)
    }

    /**
     * Rotates around the view's centre over 300 ms, and fillAfter keeps the end angle after the
     * animation finishes.
     */
    private fun rotateArrow(imageView: ImageView, startDegree: Float, toDegree: Float) {
        val mRotateAnimation = RotateAnimation(startDegree,
            toDegree,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f)
        mRotateAnimation.duration = 300
        mRotateAnimation.fillAfter = true
        imageView.startAnimation(mRotateAnimation)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Taps on a null view, or while there is no context, are ignored.
        if (v == null || context == null) {
            return
        }
        when (v.id) {
            // Tapping the search field focuses it, hides rl_select and shows the cancel text.
            R.id.et_input -> {
                focusEditText(et_input)
                rl_select?.apply {
                    if (visibility == View.VISIBLE) {
                        this.setGone()
                    }
                }
                tv_cancel?.apply {
                    if (visibility == View.GONE) {
                        this.setVisible()
                    }
                }
            }
            //买入
            R.id.tv_sim_delegation_price -> {
                // Typed price and quantity are tagged "input" for tracking; the step and ratio
                // buttons below set their own tags.
                focusEditText(tv_sim_delegation_price)
                priceSource = getString(R.string.input)
            }
            R.id.tv_sim_delegation_num -> {
                focusEditText(tv_sim_delegation_num)
                amountSource = getString(R.string.input)
            }
            R.id.rl_sim_delegation_minus -> {
                adjustInput(true, false)
            }
            R.id.rl_sim_delegation_add -> {
                adjustInput(true, true)
            }
            R.id.rl_sim_delegation_num_minus -> {
                adjustInput(false, false)
                amountSource = getString(R.string.add_minus)
            }
            R.id.rl_sim_delegation_num_add -> {
                adjustInput(false, true)
                amountSource = getString(R.string.add_minus)
            }
            // The four ratio buttons pass 1 to 4 into fillNumByRatio.
            R.id.tv_full_warehouse -> {
                fillNumByRatio(1)
                amountSource = getString(R.string.position_button)
            }
            R.id.tv_two_warehouse -> {
                fillNumByRatio(2)
                amountSource = getString(R.string.position_button)
            }
            R.id.tv_three_warehouse -> {
                fillNumByRatio(3)
                amountSource = getString(R.string.position_button)
            }
            R.id.tv_four_warehouse -> {
                fillNumByRatio(4)
                amountSource = getString(R.string.position_button)
            }
            R.id.rl_sim_delegation -> {
                showSelectPopup()
                rotateArrow(img_select_triangle, 0f, 180f)
            }

            // Tracking runs after onSubmitClick whether or not validation let the order through.
            R.id.btn_buy_sell -> {
                onSubmitClick()
                trackTrade(whereSource, priceSource, amountSource)
            }

            R.id.rl_stock_down -> {
                // The limit labels act as buttons that copy their price into the price field.
                fillPriceFromView(tv_stock_Limit)
            }

            R.id.rl_stock_up -> {
                fillPriceFromView(tv_stock_up)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys read here match those written by newInstance; weekCode and trade_status are
        // read later in initHoldFragment.
        arguments?.apply {
            tradeDirection = getInt("type", 0)
            stock = getParcelable("KEY_STOCK")
            whereSource = getString("WHERE")
            tradeType = getString("trade_type")
        }

    }

    /**
     * Releases the hold and hot-list helpers and keyboard observation, and unregisters EventBus to
     * pair with the register in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delegatePricePopup = null
        holdFragment?.releaseResources()
        welmeVanFragment?.releaseResources()
        keyboardRegistration?.unregister()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Events for other stocks are dropped, and so is a matching event whose stock is null.
        if (!StockMatcher.isSameEvent(event, this.stock)) {
            return
        }
        val newStock = event.stock ?: return

        this.stock = newStock
        // 昨收
        previousClose = stock?.statistics?.preClosePrice?.toFloat() ?: 0f
        //涨停价
        stock?.statistics?.apply {
            // Limits come from the event's statistics; without statistics the old limits stay.
            upperLimit = this.upperLimitPrice
            lowerLimit = this.lowerLimitPrice
        }
        //最新报价
        val quotation = stock?.dynaQuotation
        // With no quote the five-order view is cleared, and the limit labels, last price and
        // can-buy are left as they were.
        if (quotation == null) {
            five_order_view?.resetQuotationAsync()
        } else {
            val newPrice = quotation.lastPrice
            // The raw price is formatted to two places by MathUtils.format and parsed back, so
            // lastPrice carries at most two decimals.
            lastPrice = MathUtils.format(newPrice, 2).toDouble()
            if (lastPrice == 0.0) {
                updateLimitLabels(upperLimit.toFloat(), lowerLimit.toFloat(), false);
            } else {
                updateLimitLabels(upperLimit.toFloat(), lowerLimit.toFloat(), true);
            }
            //涨跌幅
            val changePercent = NumberFormatUtil.changePercent(newPrice.toFloat(), previousClose ?: 0f, 2)
            // Posting the reset and the update together keeps them in that order on the view's
            // queue.
            five_order_view?.post {
                five_order_view?.resetQuotationAsync()
                five_order_view?.updateQuotation(quotation, previousClose!!, changePercent)
            }

            // Recomputes quantities with the new lastPrice, which market orders use as their
            // price.
            updateCanBuy()
            // The price is pre-filled only after a stock change. Buying takes the first sell
            // price, selling takes the first buy price, and an empty list falls back to lastPrice.
            if (!this.marketCode.equals(newStock.marketCode)) {
                if (isBuy()) {
                    if (quotation.sellPriceList?.size!! > 0) {
                        val topSellPrice = quotation.sellPriceList!![0].toString()
                        fillPrice(topSellPrice)
                    } else {
                        fillPrice(lastPrice.toString())
                    }
                } else {
                    if (quotation.buyPriceList?.size!! > 0) {
                        val topBuyPrice = quotation.buyPriceList!![0].toString()
                        fillPrice(topBuyPrice)
                    } else {
                        fillPrice(lastPrice.toString())
                    }
                }
            }

        }

        // Stored after handling, so later quotes for the same stock leave a typed price alone.
        this.marketCode = newStock.marketCode

    }

    /**
     * When the page is hidden it cancels profit tasks, closes search, focus and keyboard, and
     * releases the hold fragment's resources.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        cancelTasks()
        hideSearchResult()
        updateSearchViews()
        disableInputFocus()
        hideKeyboard()
        holdFragment?.releaseResources()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Each time the page shows, holdings are reloaded and typed inputs are kept.
        loadStockData(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus registration must come before any StockEvent or StockHolder is expected;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this)
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initView()
        updateSelectState()
    }

    /**
     * When the keyboard closes, focus is dropped, the cancel controls are hidden and, when buying,
     * rl_select comes back.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            disableInputFocus()
            if (tv_cancel?.visibility == View.VISIBLE) {
                tv_cancel?.setGone()
                img_cancel?.setGone()
            }
            if (isBuy()) {
                rl_select?.apply {
                    if (visibility == View.GONE) {
                        this.setVisible()
                    }
                }
            }
        }
    }

    /**
     * fling(0) stops any running scroll before the smooth scroll to the top.
     */
    private fun scrollToTopLater() {
        fixed_sell_buy_scrollview?.post {
            fixed_sell_buy_scrollview?.fling(0)
            fixed_sell_buy_scrollview?.smoothScrollTo(0, 0)
        }
    }

    /**
     * The popup is built only when holdings are available, as a new SelectFentaLia each time, with
     * this fragment as its listener.
     */
    private fun showStockSelectPopup() {
        SimulateServiceProxy.getHoldings()?.let {
            selectFentaLia = SelectFentaLia(activity, stock, rl_search, ll_sim_left, it)
            selectFentaLia?.show()
            selectFentaLia?.setListener(this)
        }
    }

    /**
     * Sends one click event per direction, then the order type, and then the price and amount
     * sources only when they are non-empty. The account type is simulation when isLorroRix and
     * contest otherwise, and the title source is sent last when set.
     */
    private fun trackTrade(title: String?, pricePoint: String?, amountPoint: String?) {
        if (isBuy()) {
            TradeTracker.Tracker.track("click_buy_button")
            when (priceType) {
                limitPriceType -> {
                    TradeTracker.Tracker.trackProperty("set_buy_way", "type", "limit_order")
                }
                marketPriceType -> {
                    TradeTracker.Tracker.trackProperty("set_buy_way", "type", "market_order")
                }
            }
            if (!pricePoint.isNullOrEmpty()) {
                TradeTracker.Tracker.trackProperty("add_buy_price", "source", pricePoint)
            }
            if (!amountPoint.isNullOrEmpty()) {
                TradeTracker.Tracker.trackProperty("add_buy_number", "source", amountPoint)
            }
            if (isLorroRix()) {
                TradeTracker.Tracker.trackProperty("click_buy_button", "type_account", "simulation_trading_account")
            } else {
                TradeTracker.Tracker.trackProperty("click_buy_button", "type_account", "contest_trading_account")
            }
        } else {
            TradeTracker.Tracker.track("click_sell_button")
            when (priceType) {
                limitPriceType -> {
                    TradeTracker.Tracker.trackProperty("set_sell_way", "type", "limit_order")
                }
                marketPriceType -> {
                    TradeTracker.Tracker.trackProperty("set_sell_way", "type", "market_order")
                }
            }
            if (!pricePoint.isNullOrEmpty()) {
                TradeTracker.Tracker.trackProperty("add_sell_price", "source", pricePoint)
            }
            if (!amountPoint.isNullOrEmpty()) {
                TradeTracker.Tracker.trackProperty("add_sell_number", "source", amountPoint)
            }
            if (isLorroRix()) {
                TradeTracker.Tracker.trackProperty("click_sell_button", "type_account", "simulation_trading_account")
            } else {
                TradeTracker.Tracker.trackProperty("click_sell_button", "type_account", "contest_trading_account")
            }
        }
        if (!title.isNullOrEmpty()) {
            if (isBuy()) {
                TradeTracker.Tracker.trackProperty("add_buy_title", "source", title)
            } else {
                TradeTracker.Tracker.trackProperty("add_sell_title", "source", title)
            }
        }
    }

    /**
     * Posted to the price field and normalised to two decimals; the parameter hides the lastPrice
     * field.
     */
    private fun fillPrice(lastPrice: String) {
        tv_sim_delegation_price?.apply {
            post {
                this.setText(DecimalCalculator.addDecimalStrings(lastPrice, "0", 2))
            }
        }
    }

    override fun showSubmitError() {
        ToastUtil.show(activity, getString(R.string.network_error))
    }

    /**
     * Ignores empty text and the "--" placeholder, which starts with "-". Otherwise it copies the
     * label into the price field, tags limit_price and recomputes can-buy.
     */
    private fun fillPriceFromView(priceTextView: TextView?) {
        val priceString = priceTextView?.text.toString()
        if (priceString.isEmpty() || priceString.startsWith("-")) {
            return
        }
        priceSource = getString(R.string.limit_price)
        tv_sim_delegation_price?.setText(priceTextView?.text.toString())
        updateCanBuy()
    }

    /**
     * 可买股数不小于100000时按万为单位展示
     */
    private fun updateCanBuy() {
        if (isBuy()) {
            var currentPrice: BigDecimal? = null
            // The buy price is the typed price when it is non-empty and non-zero; otherwise it is
            // lowerLimit, or 0.00 when both the text and lowerLimit are empty. Example: an empty
            // field with lowerLimit 9.0 uses 9.0.
            currentPrice = if (TextUtils.isEmpty(tv_sim_delegation_price?.text) && this.lowerLimit == 0.0) {
                BigDecimal("0.00")
            } else if (!TextUtils.isEmpty(tv_sim_delegation_price?.text) && BigDecimal(tv_sim_delegation_price?.text.toString()).compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal(tv_sim_delegation_price?.text.toString())
            } else {
                BigDecimal(this.lowerLimit.toString())
            }
            // Market orders always use lastPrice instead of the field.
            if (priceType == marketPriceType) {
                currentPrice = BigDecimal(lastPrice.toString())
            }
            // Needs the available-assets text, a chosen stock and a positive price; otherwise the
            // default text is shown and maxBuyNum keeps its previous value.
            if (!TextUtils.isEmpty(holdData?.availAssert) && stock != null && currentPrice?.compareTo(BigDecimal.ZERO) == 1) {
                // The quotient is kept to two places and rounded down, so it never exceeds what
                // the cash covers. For example, "10000.00" / 12.34 gives 810.37, which the floor
                // to whole hundreds turns into 800.
                val buyMoney = BigDecimal(holdData?.availAssert)
                //向下取整为100股
                maxBuyNum = DecimalCalculator.floorDecimalToHundred(buyMoney.divide(currentPrice, 2, RoundingMode.DOWN))
                var stockNum = ""
                // Counts below 100000 are shown as they are. From 100000 up, the count divided by
                // 10000 goes into the ten_thousand string; for example, 250000 passes 250000.0 and
                // 10000.0 to formatDivide.
                if (DecimalCalculator.compareStringWithDecimal("100000", maxBuyNum) == 1) {
                    stockNum = maxBuyNum.toString()
                } else {
                    stockNum = String.format(getString(R.string.ten_thousand),
                        MathUtils.formatDivide(maxBuyNum!!.toDouble(), 10000.0, 2))
                }

                val buyText = String.format(getString(R.string.can_buy_stock), stockNum)
                tv_can_buy?.apply {
                    // The label is written 10 ms later instead of at once.
                    postDelayed({ tv_can_buy?.text = buyText }, 10)
                }
            } else {
                tv_can_buy?.text = String.format(getString(R.string.can_buy_default_stock))
            }
        } else {
            //重新设置 持有 或 可卖
            updateHoldLabel(tv_can_buy, false)
        }
        //重新设置 持有 或 可卖
        updateHoldLabel(tv_hold_stock, true)
    }

    override fun showSubmitResult(orderResult: Result<*>?) {
        // On success the form is cleared, the daily task is checked or completed, and holdings are
        // reloaded with the same token and key rules as loadStockData.
        if (orderResult?.isNewSuccess == true) {
            resetOrderInput()
            if (!isLorroRix()) {
                SensorsBaseEvent.onEvent("proceed_fulfil_task", "type", "挂单")
            }
            if (presenter.isTaskCompleted()) {
                ToastUtil.show(activity, getString(R.string.delegate_have_commit))
            } else {
                presenter.completeDailyTask()
            }
            val token = SimulateServiceProxy.getUserToken() ?: ""
            val userKey = activity?.run {
                if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId()
            }
            presenter.loadHoldData(token, userKey!!)
        } else {
            // On failure a message field is preferred. Code 26011 opens buyPromptDialog only when
            // there is no message and msg is non-empty; any other non-empty msg is shown as a
            // toast.
            if (orderResult != null && orderResult.isOurTradeTime && !TextUtils.isEmpty(orderResult.message)) {
                ToastUtil.show(activity, orderResult.message)
            } else if (!TextUtils.isEmpty(orderResult?.message)) {
                ToastUtil.show(activity, orderResult?.message)
            } else if (TextUtils.isEmpty(orderResult?.msg)) {
                ToastUtil.show(activity, getString(R.string.delegate_success))
            } else if (orderResult != null && orderResult.code == 26011) {
                buyPromptDialog?.show()
            } else {
                ToastUtil.show(activity, orderResult?.msg)
            }
        }
    }

    private fun initHoldFragment() {
        // The user key follows the same account-or-device rule as submitOrder and is
        // force-unwrapped. A missing trade_status argument passes null, and a missing weekCode
        // passes "".
        val userKey = if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId()
        holdFragment = HoldPositionFragment(requireActivity(),
            SimulatePositionAdapter.MODE_UNFOLD,
            userKey!!,
            titleListener = {
                my_simulate_header.setTitle(it)
                ll_hold_header.setTitle(it)
            },
            tradeType = tradeType,
            weekCode = arguments?.getString("weekCode") ?: "",
            tradeStatus = arguments?.getInt("trade_status"))
        holdFragment?.bindToFragment(this, view?.findViewById<FrameLayout>(R.id.hold_buysell))
        holdFragment?.initData()
        // Holdings loaded by the position list replace holdData and recompute quantities; a null
        // reply is ignored.
        holdFragment?.holdListener = { holdData ->
            if (holdData != null) {
                this.holdData = holdData
                this.updateCanBuy()
            }
        }
        // Both headers send sort changes to the same list, so the sticky copy and the inline
        // header behave alike.
        my_simulate_header.setListener { type, sort ->
            holdFragment?.setSortParams(type, sort)
        }
        ll_hold_header.setListener { type, sort ->
            holdFragment?.setSortParams(type, sort)
        }

        //点击持仓某个股票
        holdFragment?.positionListener = { it ->
            it?.run {
                if (this.stock != null) {
                    this@BuyAndSellFragment.stock = this.stock
                    whereSource = getString(R.string.simulation_position)
                    priceSource = getString(R.string.default_price)
                    loadStockData(false, true)
                    scrollToTopLater()
                    // After 20 ms the position's stock is posted as a StockEvent when it has a
                    // quote and statistics; onStockEvent accepts it as the current stock and fills
                    // the quote, limits and price from it.
                    five_order_view?.postDelayed({
                        if (this.stock?.dynaQuotation != null && this.stock?.statistics != null) {
                            EventBus.getDefault().post(StockEvent(this.stock))
                        }
                    }, 20)
                }
            }
        }
    }

    private fun showSelectPopup() {
        // Reuses the cached popup until resetOrderType or onDestroyView clears it, and sets this
        // fragment as listener on every show.
        val popup = delegatePricePopup ?: DelegatePricePopup(context, rl_sim_delegation)
            .also { delegatePricePopup = it }
        popup.show()
        popup.setListener(this)
    }

    override fun onPriceTypeSelected(type: Int) {
        // Popup choice index, applied through applyOrderType (0 limit, otherwise market).
        applyOrderType(type)
    }

    companion object Factory {
        /**
         * @param tradeDirection 交易方向，0 买入，1 卖出
         */
        fun newInstance(tradeDirection: Int, stock: Stock?, sourceWhere: String?, tradeType: String?, weekCode: String?, tradeStatus: Int?): BuyAndSellFragment {

            val fragment = BuyAndSellFragment()
            val args = Bundle()
            args.putInt("type", tradeDirection)
            args.putString("trade_type", tradeType)
            args.putString("weekCode", weekCode)
            // A null trade status is stored as -1, and stock and source are added only when
            // present, so onCreate reads null for missing ones.
            args.putInt("trade_status", tradeStatus ?: -1)
            stock?.apply { args.putParcelable("KEY_STOCK", this) }
            sourceWhere?.apply { args.putString("WHERE", this) }
            fragment.arguments = args
            return fragment
        }

    }

}
