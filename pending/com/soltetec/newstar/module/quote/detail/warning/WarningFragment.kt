/*
 * Runs a screen where the user sets up to four price alerts for one stock: reaching an upper
 * price, reaching a lower price, rising by a percent and falling by a percent. The stock comes in
 * through the fragment arguments and sets up the header, input limits and rule ids.
 * WarningPresenter2 calls back through WarningUpdater2 with the saved warnings and live quotes.
 * Text watchers keep each switch and the save button in step with what the user types, and show a
 * popup comparing a typed price with the latest price. On save, the four fields become rule
 * strings sent with the previously saved list; the result comes back through onSaveSuccess or
 * onSaveError.
 */
package com.soltetec.newstar.module.quote.detail.warning

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.nortevio.mvp.framework.model.LiveHallModel
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.Quotation
import com.nortevio.ngt.quotation.data.USIndex
import com.nortevio.ngt.quotation.utils.QuotationUtils
import com.lorneza.FdStockUtils
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuoteColorHelper
import com.soltetec.newstar.provider.dialog.ConfirmDialog2
import app.dialog5.LoadingDialog
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.helper.NumberFormatHelper
import com.soltetec.newstar.support.helper.WarningRuleHelper
import com.soltetec.newstar.support.utils.ActionFootHelper
import com.soltetec.newstar.support.utils.QuotationHelper
import com.soltetec.newstar.support.utils.SensorsTrackUtils
import com.soltetec.newstar.support.utils.ToastUtils
import com.soltetec.newstar.support.widget.SwitchButton
import com.sina.ggt.httpprovider.data.Warning
import com.sina.ggt.skin.SkinManager
import kotlinx.android.synthetic.main.fragment_warning.*
import q.rorbin.badgeview.DisplayUtil

/**
 * Shows a progress state until the presenter calls showContent, and fills its fields from
 * showWarnings and the updateQuote overloads.
 */
class WarningFragment : NBLazyFragment<WarningPresenter2>(), WarningUpdater2 {

    companion object Factory {
        const val KEY_STOCK = "stock"

        /**
         * The stock is stored as a Parcelable under KEY_STOCK; initData reads it back under the
         * same key, so both sides must keep using that constant.
         */
        fun newInstance(stock: Stock): WarningFragment {
            val warningFragment = WarningFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STOCK, stock)
            warningFragment.arguments = bundle
            return warningFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_warning, container, false)
    }

    /**
     * Order matters: initData assigns the lateinit stock that initEditTextCount reads, and initPop
     * creates the popup the text watchers show. setOrderBtnVisible runs last so the save button
     * starts disabled unless saved warnings exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        warning_pc.showProgress()
        initView()
        initData()
        initPop()
        initBtn()
        initEditTextCount()
        initListener()
        initCompoundButton()
        setOrderBtnVisible()
    }

    override fun createPresenter(): WarningPresenter2 {
        return WarningPresenter2(LiveHallModel(), this)
    }

    /**
     * The right-hand title action logs a tracking event and opens the list of all warnings for
     * every stock.
     */
    private fun initView() {
        title_bar.setMode(2)
        title_bar.setTitle("设置预警")
        title_bar.setRightText("全部预警")
        title_bar.setRightTextAction(View.OnClickListener {
            //全部预警
            SensorsTrackUtils.track("设置预警页", "全部预警")
            activity!!.startActivity(AllWarningActivity.buildIntent(activity!!))
        })
    }

    /**
     * An empty list leaves mWarnings and every field untouched. Each rule is matched against all
     * four prefixes, so one rule string holding several prefixes fills several fields. Percent
     * rules are stored as fractions: 0.05 shows as 5.00, and a stored fall of -0.03 shows as 3.00
     * through abs. The fields are not focused here, so the watchers leave switches and enable
     * flags alone. Each setText still runs setOrderBtnVisible, which sees the non-empty mWarnings
     * assigned first and enables the button.
     */
    override fun showWarnings(list: List<Warning>) {
        if (list.size > 0) {
            mWarnings = list
            tv_add_warning.text = "保存"
            tv_add_warning.background = SkinManager.getInstance().getDrawable(R.drawable.ggt_bg_button_item)
            for (warning in list) {
                if (warning.rule.indexOf(WarningRuleHelper.priceUpPrefix()) >= 0) {
                    //解析上涨到达
                    price_up_et.setText(NumberFormatHelper.format(WarningRuleHelper.parseValue(warning)
                            ?: 0.0, 3))
                    price_up_switch.setChecked(true)
                }
                if (warning.rule.indexOf(WarningRuleHelper.priceDownPrefix()) >= 0) {
                    //解析下跌到达
                    price_down_et.setText(NumberFormatHelper.format(WarningRuleHelper.parseValue(warning)
                            ?: 0.0, 3))
                    price_down_switch.setChecked(true)
                }
                if (warning.rule.indexOf(WarningRuleHelper.percentUpPrefix()) >= 0) {
                    //解析涨幅到达
                    per_up_et.setText(NumberFormatHelper.format((WarningRuleHelper
                            .parseValue(warning) ?: 0.0) * 100, 2))
                    per_up_switch.setChecked(true)
                }
                if (warning.rule.indexOf(WarningRuleHelper.percentDownPrefix()) >= 0) {
                    //解析跌幅到达
                    per_down_et.setText(NumberFormatHelper.format(Math.abs((
                            WarningRuleHelper.parseValue(warning) ?: 0.0) * 100), 2))
                    per_down_switch.setChecked(true)
                }
            }
        }
    }

    /**
     * Assigned only in initData when arguments exist; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stock: Stock
    /**
     * Indexed 0 to 3 by buildWarnings in the order price up, price down, percent up, percent down,
     * so it needs at least four ids.
     */
    private lateinit var ruleIds: List<String>
    override fun getStock(): Stock? {
        return stock
    }

    private fun initData() {
        if (arguments != null) {
            // The parcelled stock is passed through the application's getStock, and its result is
            // what the rest of the screen uses.
            stock = NBApplication.from().getStock(arguments!!.getParcelable(KEY_STOCK))
            ruleIds = WarningRuleHelper.getRuleIds(stock)
            bindStock(stock)
        }
    }


    /**
     * The exchange label is tried in the order US, Hong Kong, Shanghai, Shenzhen; a stock matching
     * none keeps whatever image the layout set.
     */
    private fun bindStock(stock: Stock?) {
        if (stock != null) {
            if (stock.isUsExchange) {
                warning_iv.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_item_label_us))
            } else if (stock.isHkExchange) {
                warning_iv.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_item_label_hk))
            } else if (QuotationHelper.isShanghai(stock)) {
                warning_iv.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_item_label_sh))
            } else if (QuotationHelper.isShenzhen(stock)) {
                warning_iv.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_item_label_sz))
            }
            warning_tv_stock_name.text = stock.name
            tv_stock_id.text = stock.symbol
            // A missing dynaQuotation shows as 0.0, and a missing previous close is passed as 0.0f
            // to the percent formatter.
            tv_lastest_quoted_price.text = FdStockUtils.formatNum(if (stock.dynaQuotation == null) 0.0 else stock.dynaQuotation.lastPrice, false, 3)
            mLatestPrice = FdStockUtils.formatNum(if (stock.dynaQuotation == null) 0.0 else stock.dynaQuotation.lastPrice, true, 3)
            tv_quoted_price_change.setTextColor(getThemeColor(FdStockUtils.getStockColor(NBApplication.from(), stock)))
            tv_quoted_price_change.text = FdStockUtils.formatUpDownPercent((stock.dynaQuotation?.lastPrice
                    ?: 0.0).toFloat(), stock.statistics?.preClosePrice?.toFloat() ?: 0.0f, 2)
        }
    }

    /**
     * Refreshes only the price and change text for a live stock quote; the label, name and symbol
     * set by bindStock stay as they are.
     */
    override fun updateQuote(stock: Stock) {
        tv_lastest_quoted_price.text = FdStockUtils.formatNum(if (stock.dynaQuotation == null) 0.0 else stock.dynaQuotation.lastPrice, false, 3)
        mLatestPrice = FdStockUtils.formatNum(if (stock.dynaQuotation == null) 0.0 else stock.dynaQuotation.lastPrice, true, 3)
        tv_quoted_price_change.setTextColor(getThemeColor(FdStockUtils.getStockColor(NBApplication.from(), stock)))
        tv_quoted_price_change.text = FdStockUtils.formatUpDownPercent((stock.dynaQuotation?.lastPrice
                ?: 0.0).toFloat(), stock.statistics?.preClosePrice?.toFloat() ?: 0.0f, 2)
    }

    /**
     * Index feeds carry their own percent change, so it is formatted to two places with a percent
     * sign added instead of being computed from a previous close.
     */
    override fun updateQuote(hkIndex: HKIndex) {
        val colorValue = getThemeColor(QuoteColorHelper.getHkIndexColor(hkIndex))
        mLatestPrice = FdStockUtils.formatNum(hkIndex.price, true, 3)
        tv_lastest_quoted_price.text = FdStockUtils.formatNum(hkIndex.price, false, 3)
        tv_quoted_price_change.setTextColor(colorValue)
        tv_quoted_price_change.text = NumberFormatHelper.format(hkIndex.upDropPercent, 2) + "%"
    }

    /**
     * The quotation is converted to a Stock only to pick its colour; price and percent come
     * straight from the quotation fields.
     */
    override fun updateQuote(quotation: Quotation) {
        val color = getThemeColor(FdStockUtils.getStockColor(NBApplication.from(), QuotationUtils.toStock(quotation)))
        mLatestPrice = FdStockUtils.formatNum(quotation.now, true, 3)
        tv_quoted_price_change.setTextColor(color)
        tv_lastest_quoted_price.text = FdStockUtils.formatNum(quotation.now, false, 3)
        tv_quoted_price_change.text = QuotationUtils.formatPercent(quotation.upDownPercent, true, 2) + "%"
    }

    override fun updateQuote(usIndex: USIndex) {
        val colorValue = getThemeColor(QuoteColorHelper.getUsIndexColor(usIndex))
        mLatestPrice = FdStockUtils.formatNum(usIndex.price, true, 3)
        tv_lastest_quoted_price.text = FdStockUtils.formatNum(usIndex.price, false, 3)
        tv_quoted_price_change.setTextColor(colorValue)
        tv_quoted_price_change.text = NumberFormatHelper.format(usIndex.upDropPercent, 2) + "%"
    }

    override fun showContent() {
        warning_pc.showContent()
    }

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * The dialog is created once and reused. It is made non-cancelable so the user cannot dismiss
     * it while a save is running; onSaveSuccess and onSaveError close it.
     */
    fun showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = LoadingDialog(activity!!)
        }

        mLoadingDialog?.setCancelable(false)
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }


    private var mConfirmDialog: ConfirmDialog2? = null
    /**
     * Title and button texts are set only when the dialog is first built, while the listener is
     * reset on every show. Confirm opens the app settings page and cancel finishes the hosting
     * activity.
     */
    private fun showConfirmDialog() {
        if (null == mConfirmDialog) {
            mConfirmDialog = ConfirmDialog2(activity!!)
            mConfirmDialog?.setTitleText("您尚未开启示例应用的推送提醒功能")
            mConfirmDialog?.setContentText("")
            mConfirmDialog?.setCancelText("放弃预警")
            mConfirmDialog?.setConfirmText("立即设置")
        }
        mConfirmDialog?.setListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun onConfirm() {
                openAppSettings()
            }

            override fun onCancel() {
                activity!!.finish()
            }
        })

        mConfirmDialog?.show()
    }

    /**
     * The action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
     * "package" URI points that page at this app.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", activity!!.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Always returns four warnings in a fixed order, one per field. A field that is switched off
     * or blank still produces an entry, with an empty rule string.
     */
    private fun buildWarnings(): MutableList<Warning> {
        val list = mutableListOf<Warning>()

        buildPriceUpRule().let {
            val warning = Warning()
            warning.ruleId = ruleIds[0]
            warning.rule = it
            list.add(warning)
        }

        buildPriceDownRule().let {
            val warning = Warning()
            warning.ruleId = ruleIds[1]
            warning.rule = it
            list.add(warning)
        }

        buildPerUpRule().let {
            val warning = Warning()
            warning.ruleId = ruleIds[2]
            warning.rule = it
            list.add(warning)
        }

        buildPerDownRule().let {
            val warning = Warning()
            warning.ruleId = ruleIds[3]
            warning.rule = it
            list.add(warning)
        }

        return list
    }

    /**
     * Saving goes ahead only when notifications are enabled; otherwise checkNotificationPermission
     * has already shown the settings dialog. The presenter gets both the saved list and the
     * rebuilt list, and answers through onSaveSuccess or onSaveError.
     */
    private fun initBtn() {
        tv_add_warning.setOnClickListener {
            if (checkNotificationPermission()) {
                //判断通知权限
                showLoadingDialog()
                //神策数据统计事件
                SensorsTrackUtils.trackStock("设置预警页", "股票预警", stock.name, stock.symbol)
                //网络请求
                presenter.saveWarnings(stock, mWarnings!!, buildWarnings())
            }
        }
    }


    /**
     * The trimmed text is appended to the prefix as typed, so "12.5" becomes the price-up prefix
     * followed by 12.5.
     */
    private fun buildPriceUpRule(): String {
        val inputString = price_up_et.text.toString().trim()
        return if (price_up_switch.isChecked && inputString.isNotEmpty()) {
            WarningRuleHelper.priceUpPrefix() + inputString
        } else {
            ""
        }
    }

    private fun buildPriceDownRule(): String {
        val inputString = price_down_et.text.toString().trim()
        return if (price_down_switch.isChecked && inputString.isNotEmpty()) {
            WarningRuleHelper.priceDownPrefix() + inputString
        } else {
            ""
        }
    }

    /**
     * A lone "." is excluded because parseDouble would throw on it. A typed 5 is divided by 100
     * and formatted to four places, giving 0.05.
     */
    private fun buildPerUpRule(): String {
        val inputString = per_up_et.text.toString().trim()
        return if (per_up_switch.isChecked && inputString.isNotEmpty() && inputString != ".") {
            WarningRuleHelper.percentUpPrefix() + NumberFormatHelper.format(
                    java.lang.Double.parseDouble(inputString) / 100, 4)
        } else {
            ""
        }
    }

    /**
     * The value is negated before formatting, so a typed 3 is stored as -0.03; showWarnings
     * reverses this with abs.
     */
    private fun buildPerDownRule(): String {
        val inputString = per_down_et.text.toString().trim()
        return if (per_down_switch.isChecked && inputString.isNotEmpty() && inputString != ".") {
            WarningRuleHelper.percentDownPrefix() + NumberFormatHelper.format(-java.lang.Double.parseDouble(inputString) / 100, 4)
        } else {
            ""
        }
    }

    /**
     * Below API 19 notifications are treated as enabled. Unlike hasNotificationPermission, this
     * check shows the confirm dialog when it fails.
     */
    private fun checkNotificationPermission(): Boolean {
        val areNotificationsEnabled: Boolean
        if (Build.VERSION.SDK_INT >= 19) {
            areNotificationsEnabled = NotificationManagerCompat.from(activity!!).areNotificationsEnabled()
        } else {
            areNotificationsEnabled = true
        }
        if (!areNotificationsEnabled) {
            showConfirmDialog()
            return false
        }
        return true
    }

    /**
     * The hint is re-evaluated on each resume, so coming back from the settings page hides it once
     * notifications are enabled.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationHint()
    }

    /**
     * The hint text carries a clickable part that opens app settings; LinkMovementMethod is what
     * makes that part respond to taps.
     */
    private fun updateNotificationHint() {
        if (!hasNotificationPermission()) {
            warning_notification_tv.visibility = View.VISIBLE
            warning_notification_tv.setText(ActionFootHelper.buildNotificationHint(activity!!, object : ActionFootHelper.NotificationHintListener {
                override fun onHintClick() {
                    openAppSettings()
                }
            }))
            warning_notification_tv.movementMethod = LinkMovementMethod.getInstance()
        } else {
            warning_notification_tv.visibility = View.GONE
        }
    }

    /**
     * Same check as checkNotificationPermission but with no dialog, so onResume can call it
     * without interrupting the user.
     */
    private fun hasNotificationPermission(): Boolean {
        var areNotificationsEnabled = true
        if (Build.VERSION.SDK_INT >= 19) {
            areNotificationsEnabled = NotificationManagerCompat.from(activity!!).areNotificationsEnabled()
        }
        return areNotificationsEnabled
    }

    /**
     * The loading dialog is dismissed before handleBack, so the dialog does not outlive the
     * screen.
     */
    override fun onSaveSuccess() {
        ToastUtils.show("提交成功")
        dismissLoadingDialog()
        handleBack()
    }

    override fun onSaveError() {
        dismissLoadingDialog()
        ToastUtils.show("当前网络状态不佳")
    }

    /**
     * Holds the warnings last delivered by showWarnings and stays empty until the presenter
     * delivers a non-empty list; setOrderBtnVisible uses it to keep saving possible after every
     * field is cleared.
     */
    private var mWarnings: List<Warning> = emptyList()

    /**
     * Each flag records whether its field last held a positive number typed while focused;
     * together they drive the save button.
     */
    private var mPriceUpEnable = false
    private var mPriceDownEnable = false
    private var mPerUpEnable = false
    private var mPerDownEnable = false
    /**
     * Formatted latest price, written by bindStock and every updateQuote and parsed by the
     * watchers and percent helpers.
     */
    private var mLatestPrice = ""
    /**
     * Each watcher changes its switch and flag only while its field has focus, so text set in code
     * leaves them alone. Input counts as valid when it is not empty, not a lone "." and above
     * zero. setOrderBtnVisible runs after every change, whether focused or not.
     */
    private fun initListener() {
        //价格上涨
        price_up_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (price_up_et.hasFocus()) {
                    if (s.isNotEmpty() && s.toString() != "." && s.toString().toDouble() > 0) {
                        //支持开关切换
                        price_up_switch.setChecked(true)
                        mPriceUpEnable = true
                        //推荐用户填写价格
                        if (s.toString().toDouble() >= mLatestPrice.toDouble()) {
                            showPopup(price_up_et, calcRisePercent(s))
                        } else {
                            showPopup(price_up_et, "较当前价下跌" + calcDropPercent(s) + "%")
                        }
                    } else {
                        price_up_switch.setChecked(false)
                        mPriceUpEnable = false
                    }

                }
                setOrderBtnVisible()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        //价格下跌
        price_down_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (price_down_et.hasFocus()) {
                    if (s.isNotEmpty() && s.toString() != "." && s.toString().toDouble() > 0) {
                        price_down_switch.setChecked(true)
                        mPriceDownEnable = true
                        //推荐用户填写价格
                        if (s.toString().toDouble() >= mLatestPrice.toDouble()) {
                            showPopup(price_down_et, calcRisePercent(s))
                        } else {
                            showPopup(price_down_et, "较当前价下跌" + calcDropPercent(s) + "%")
                        }
                    } else {
                        price_down_switch.setChecked(false)
                        mPriceDownEnable = false
                    }
                }
                setOrderBtnVisible()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        //涨幅上涨
        per_up_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (per_up_et.hasFocus()) {
                    if (s.isNotEmpty() && s.toString() != "." && s.toString().toDouble() > 0) {
                        per_up_switch.setChecked(true)
                        mPerUpEnable = true
                    } else {
                        mPerUpEnable = false
                        per_up_switch.setChecked(false)
                    }
                }
                setOrderBtnVisible()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        //涨幅下跌
        per_down_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (per_down_et.hasFocus()) {
                    if (s.isNotEmpty() && s.toString() != "." && s.toString().toDouble() > 0) {
                        per_down_switch.setChecked(true)
                        mPerDownEnable = true
                    } else {
                        per_down_switch.setChecked(false)
                        mPerDownEnable = false
                    }
                }
                setOrderBtnVisible()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Returns only the number, and the caller adds the surrounding text and percent sign. Example:
     * latest 20 and typed 15 give (20 - 15) / 20 * 100 = 25.00. If the latest price is not
     * positive, the result is empty.
     */
    private fun calcDropPercent(s: Editable): String {
        var timesPercent = ""
        if (mLatestPrice.toDouble() > 0) {
            val percent = 100
            timesPercent = NumberFormatHelper.format(
                    Math.min((mLatestPrice.toDouble() - s.toString().toDouble())
                            / mLatestPrice.toDouble() * percent, percent.toDouble()), 2)
        }
        return timesPercent
    }

    /**
     * Returns the whole hint, text and percent sign included. Latest 10 and typed 12 give 20.00;
     * typed 120 gives 1100, which is capped at 1000 and uses the "over" wording. A latest price
     * that is not positive yields an empty string.
     */
    private fun calcRisePercent(s: Editable): String {
        var timesPercent = ""
        if (mLatestPrice.toDouble() > 0) {
            val percent = 100
            var percentString = "较当前价上涨"
            var percentValue = (s.toString().toDouble() - mLatestPrice.toDouble()) / mLatestPrice.toDouble() * percent

            if (percentValue >= 1000.0) {
                percentString = "较当前价上涨超过"
                percentValue = 1000.0
            }

            timesPercent = percentString + NumberFormatHelper.format(percentValue, 2) + "%"

        }
        return timesPercent
    }

    /**
     * Any field with valid input, or any previously saved warning, enables the button, so saved
     * alerts can be changed or cleared.
     */
    private fun setOrderBtnVisible() {
        tv_add_warning.isEnabled = mPriceUpEnable || mPriceDownEnable || mPerUpEnable || mPerDownEnable ||
                mWarnings!!.isNotEmpty()
    }

    private fun initCompoundButton() {
        //价格上涨
        price_up_switch.setOnCheckedChangeListener(object : ClearTextOnUncheck(price_up_et) {
        })
        //价格下跌
        price_down_switch.setOnCheckedChangeListener(object : ClearTextOnUncheck(price_down_et) {})
        //涨幅上涨
        per_up_switch.setOnCheckedChangeListener(object : ClearTextOnUncheck(per_up_et) {})
        //涨幅下跌
        per_down_switch.setOnCheckedChangeListener(object : ClearTextOnUncheck(per_down_et) {})
    }

    /**
     * Clearing the text fires the field's watcher, which then runs setOrderBtnVisible again. It is
     * open so each switch can attach an anonymous instance.
     */
    private open class ClearTextOnUncheck(text: EditText) : SwitchButton.SwitchCheckedListener {
        private var mText: EditText? = text

        override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
            if (!isChecked) {
                mText?.setText("")
            }
        }
    }

    /**
     * Needs the stock from initData. Price fields allow 2 or 3 decimals, depending on
     * isTwoDecimalPrice, with integer caps of 100000 for up and 10000 for down. The rise percent
     * is capped at 1000 and the fall percent at 100, matching the caps in calcRisePercent and
     * calcDropPercent.
     */
    private fun initEditTextCount() {


        if (QuotationHelper.isTwoDecimalPrice(stock)) {
            setMaxSnsHCallback(price_up_et, 2, 100000)
            setMaxSnsHCallback(price_down_et, 2, 10000)
        } else {
            setMaxSnsHCallback(price_up_et, 3, 100000)
            setMaxSnsHCallback(price_down_et, 3, 10000)
        }

        setMaxSnsHCallback(per_up_et, 2, 1000)
        setMaxSnsHCallback(per_down_et, 2, 100)
    }

    /**
     * Replaces every existing filter on the field with a single DecimalInputFilter.
     */
    private fun setMaxSnsHCallback(editText: EditText, digit: Int, value: Int) {
        editText.setFilters(arrayOf<InputFilter>(DecimalInputFilter(digit, value)))
    }

    /**
     * The popup is not focusable, so the EditText keeps focus and the keyboard while the hint
     * shows, and touching outside closes it. Height is fixed at 40dp. measure(0, 0) measures the
     * content with unspecified specs so showPopup can read measuredHeight.
     */
    private fun initPop() {
        mPop = PopupWindow()
        val contentView = LayoutInflater.from(activity!!).inflate(R.layout.view_warning_edit_pop, null)
        mTextView = contentView.findViewById(R.id.warning_pop_text)
        mLinearLayout = contentView.findViewById(R.id.warning_pop_layout)
        mLinearLayout?.background = SkinManager.getInstance().getMipmap(R.mipmap.bubble_warning)
        mPop?.isOutsideTouchable = true
        mPop?.isFocusable = false
        mPop?.contentView = contentView
        mPop?.width = WindowManager.LayoutParams.WRAP_CONTENT
        mPop?.height = DisplayUtil.dp2px(activity!!, 40f)
        contentView.measure(0, 0)
        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.white_normal)
        mPop?.setBackgroundDrawable(drawable)

    }

    private var mPop: PopupWindow? = null
    private var mTextView: TextView? = null
    private var mLinearLayout: LinearLayout? = null

    /**
     * x = field left + field width - text width, which lines the hint up with the field's right
     * edge. y = field top - half the content height - field height, which places it above the
     * field. Example: a field at (100, 500) sized 300 by 80, with text width 150 and content
     * height 120, gives x 250 and y 360.
     */
    private fun showPopup(editText: EditText, text: String) {
        val location = IntArray(2)
        editText.getLocationOnScreen(location)
        mTextView?.text = text
        val tpw = mTextView?.paint?.measureText(text)?.toInt() ?: 0
        val tph = (mPop?.contentView?.measuredHeight) ?: 0
        mPop?.showAtLocation(editText, Gravity.NO_GRAVITY, location[0] - tpw + editText.measuredWidth, location[1] - tph / 2 - editText.measuredHeight)
    }

    /**
     * 数字输入框输入过滤点和最大位数。
     */
    private class DecimalInputFilter(private val decimalPlaces: Int, private val maxValue: Int) : InputFilter {

        /**
         * Returning null keeps the typed source as it is, and returning "" drops the edit.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            return validate(source, start, end, dest, dstart, dend)
        }

        private fun validate(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int,
                             dend: Int): String? {
            var result: String? = null
            val destStr = dest.toString()
            // Rejects any edit ending more than decimalPlaces past an existing dot. With 2 places
            // and dest "1.23", an edit ending at 4 gives 4 - 1 = 3 > 2 and is dropped. Because
            // dend is used, edits before the dot are still checked only against maxValue.
            if (destStr.contains(".") && dend - destStr.indexOf(".") > decimalPlaces) {
                return ""
            }
            result = try {
                // The candidate is dest with the edited range replaced by source. Once it contains a dot, parseInt
                // throws and the catch accepts it, so maxValue only bounds input that has no dot
                // yet. With maxValue 1000, "100" plus "1" gives 1001 and is rejected.
                val newValue = destStr.substring(0, dstart) + source.subSequence(start, end).toString() + destStr.substring(dend)
                if (Integer.parseInt(newValue) > maxValue) {
                    ""
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            return result
        }
    }


    /**
     * The popup is dismissed before the view goes away, so its window is not left attached to a
     * destroyed view.
     */
    override fun onDestroyView() {
        mPop?.dismiss()
        super.onDestroyView()
    }
}
