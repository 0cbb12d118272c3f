/*
 * Shows a bottom sheet of buy, sell, cancel and query buttons for one stock. In real mode a tap
 * opens a brokerage web page; in simulated mode it passes through a login step and then reports a
 * numeric action code to a listener. The companion object holds the stock, the mode flag and two
 * callbacks as process-wide state; show() writes them before the fragment exists, and the instance
 * reads them later in initView and performTrade. On view creation the remote config decides
 * whether the mode switch can be used, then updateSwitchView redraws the label, logo and button
 * icons from the shared flag.
 */
package com.soltetec.newstar.provider.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.quote.trackOperationMode
import app.quote.trackSwitchTransactionType
import app.user.UserHelper
import app.util2.StockUtils
import app.util2.RemoteConfig.getRealTradeConfig
import app.webview.WebViewActivityUtil
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView

class LorroRixDialog : DialogFragment() {

    companion object {
        // 记录当前选中的股票
        private var selectedStock: Stock? = null

        // 记录当前是真实交易还是模拟交易（true=真实，false=模拟）
        private var isRealTrade = false

        // 切换状态变化监听器
        private var realTradeChangeListener: ((Boolean) -> Unit)? = null

        // 未登录时的回调
        private var loginRequiredListener: ((Boolean) -> Unit)? = null

        /**
         * All arguments are stored in the companion fields before the tag check. A second call
         * while a dialog is already showing therefore replaces the stock and callbacks that the
         * visible dialog uses, though no second copy is added. A null manager shows nothing but
         * still updates the stored state.
         */
        fun show(
            fragmentManager: FragmentManager?,
            listener: LorroRixDialogListener,
            flag: Boolean,
            isRealTradeInit: Boolean, // 初始交易状态
            selectedStock: Stock?, // 选中的股票
            realTradeChangeListener: ((Boolean) -> Unit)?, // 状态变化回调
            loginRequiredListener: ((Boolean) -> Unit)?
        ) {
            this.selectedStock = selectedStock // 保存股票信息
            this.isRealTrade = isRealTradeInit // 保存初始交易状态
            this.realTradeChangeListener = realTradeChangeListener
            this.loginRequiredListener = loginRequiredListener
            if (fragmentManager != null && fragmentManager.findFragmentByTag(LorroRixDialog::class.java.simpleName) == null) {
                val lorroRixDialog = LorroRixDialog().apply {
                    // The trade listener lives on the instance rather than in the companion, so it
                    // is attached here before the fragment is shown.
                    setListener(listener)
                }
                lorroRixDialog.show(fragmentManager, LorroRixDialog::class.java.simpleName)
            }
        }
    }
    private var listener: LorroRixDialogListener? = null
    /**
     * Sent back unchanged as the second argument of onTradeResult; nothing in this class reassigns
     * it.
     */
    private var dialogType: String = "type_simulate_trade"
    /**
     * Set by loadRealTradeConfig, which onViewCreated runs before initView; initView depends on
     * that order.
     */
    private var realTradeConfig = false // true: 可以切换交易 false: 不可以切换交易,默认走模拟交易
    interface LorroRixDialogListener {
        fun onTradeResult(tradeType: Int, dialogType: String)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_simulate_trade_dialog, container, false)
    }

    override fun onStart() {
        // Applied on every start, so the bottom-anchored, full-width layout is restored each time
        // the dialog becomes visible.
        super.onStart()
        // 底部展示
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // 设置宽度为match_parent
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keep the callbacks while the dialog is recreated; drop them once it is really gone.
        if (activity?.isChangingConfigurations != true) {
            realTradeChangeListener = null
            loginRequiredListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 校验权限，是否可以切换交易
        loadRealTradeConfig()
        initView()
    }

    private fun loadRealTradeConfig() {
        // Called from onViewCreated, when the fragment has a context.
        realTradeConfig = getRealTradeConfig(context!!)
    }

    override fun getTheme(): Int = com.nortevio.silver.R.style.LoginDialog

    fun setListener(listener: LorroRixDialogListener) {
        this.listener = listener
    }

    /**
     * 执行交易操作（核心逻辑：根据是否真实交易决定跳转）
     */
    private fun performTrade(
        realTradeParamType: String, // 真实交易参数（01/02/03/04）
        listenerType: Int, // 模拟交易回调类型
        methodType: String // 埋点类型
    ) {
        // 统计：记录点击
        trackOperationMode(
            if (isRealTrade) "real_transaction" else "simulated_transaction",
            methodType
        )

        // Real mode passes the stock's display name and symbol, each falling back to an empty
        // string when no stock was stored, with the action parameter and a fixed source tag. The
        // listener is not called on this path.
        if (isRealTrade) {
            context?.let { ctx ->
                ctx.startActivity(
                    WebViewActivityUtil.buildSelectedBrokerageIntent(
                        ctx,
                        selectedStock?.let { StockUtils.getDisplayName(it) } ?: "",
                        selectedStock?.symbol ?: "",
                        realTradeParamType,
                        "stockpage"
                    )
                )
            }
        } else {
            // When the user is not logged in, the login-required callback first receives false.
            // The login helper is then called either way, and only its login-ok callback forwards
            // listenerType and dialogType to the listener.
            if (!UserHelper.getInstance().isLogin()) {
                loginRequiredListener?.invoke(false)
            }
            LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
                setLoginOkCallback {
                    listener?.onTradeResult(listenerType, dialogType)
                }
            })
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 切换按钮右侧图标
        val drawableRight = context?.let { ColorUtils.getDrawable(it, com.nortevio.silver.R.mipmap.icon_trade_change)}

        // 初始化手动选择交易按钮状态
        if (!realTradeConfig) {
            // Without switch permission the shared flag is forced to simulated, overriding the
            // value passed to show, and the switch loses its right icon.
            isRealTrade = false
            view?.findViewById<MediumBoldTextView>(R.id.ck_switch)!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            // drawableRight is asserted non-null here because a context exists during
            // onViewCreated.
            view?.findViewById<MediumBoldTextView>(R.id.ck_switch)!!.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight!!, null)
        }
        // Runs only after the flag is settled, so the first drawing matches the mode that will be
        // used.
        updateSwitchView()

        if (realTradeConfig) {
            // 设置切换按钮点击事件
            view?.findViewById<MediumBoldTextView>(R.id.ck_switch)!!.setDebouncedClick {
                // Flips the shared flag, redraws, then notifies the caller and logs the new value.
                // For example, going from real to simulated shows the simulated label and icons,
                // and the callback receives false.
                isRealTrade = !isRealTrade
                updateSwitchView()
                realTradeChangeListener?.invoke(isRealTrade)
                trackSwitchTransactionType(isRealTrade)
            }
        }

        // 设置按钮点击事件
        view?.findViewById<TextView>(R.id.tv_buy)?.setOnClickListener {
            // In simulated mode a buy ends, after login succeeds, in onTradeResult(0,
            // "type_simulate_trade"); in real mode it opens the page with "01". dismiss runs right
            // after performTrade, so the login callback can fire after the dialog has closed.
            performTrade(
                realTradeParamType = "01",
                listenerType = 0,
                methodType = "buy"
            )
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tv_sell)?.setOnClickListener {
            performTrade(
                realTradeParamType = "02",
                listenerType = 1,
                methodType = "sell"
            )
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tv_cancel_order)?.setOnClickListener {
            performTrade(
                realTradeParamType = "03",
                listenerType = 2,
                methodType = "cancel"
            )
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tv_query)?.setOnClickListener {
            // The query button sends listener code 4, not 3; each code is passed exactly as
            // written.
            performTrade(
                realTradeParamType = "04",
                listenerType = 4,
                methodType = "search"
            )
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tv_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 更新开关视图
     */
    private
    /**
     * Maps the shared flag to the label text, the logo and the button icons. The non-null
     * assertions require the view to exist, so this is only called after onViewCreated.
     */
    fun updateSwitchView() {
        view?.findViewById<MediumBoldTextView>(R.id.ck_switch)!!
            .text = activity?.getString(if (isRealTrade) com.nortevio.silver.R.string.a_real_trade else com.nortevio.silver.R.string.simulate_trade)
        view?.findViewById<AppCompatImageView>(R.id.ck_logo)!!.setImageResource(if (isRealTrade) com.nortevio.silver.R.drawable.ic_individual_real_trade else com.nortevio.silver.R.drawable.ic_individual_simulate)

        // 根据交易类型更换按钮的图片
        updateTradeButtons(if (isRealTrade) false else true)
    }

    /**
     * 更换按钮的图片
     */
     fun updateTradeButtons(isLorroRix: Boolean) {
        // Replaces the top drawable of each of the four buttons. All four views and the context
        // must be present, or the assertions throw.
        view?.findViewById<TextView>(R.id.tv_buy)!!
            .setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context!!, if (isLorroRix) com.nortevio.silver.R.mipmap.icon_individual_simulate_buy else com.nortevio.silver.R.drawable.icon_trade_simulate_buy), null, null)
        view?.findViewById<TextView>(R.id.tv_sell)!!
            .setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context!!, if (isLorroRix) com.nortevio.silver.R.mipmap.icon_individual_simulate_sell else com.nortevio.silver.R.drawable.icon_trade_simulate_sell), null, null)
        view?.findViewById<TextView>(R.id.tv_cancel_order)!!
            .setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context!!, if (isLorroRix) com.nortevio.silver.R.mipmap.icon_individual_simulate_order else com.nortevio.silver.R.drawable.icon_trade_simulate_cancel), null, null)
        view?.findViewById<TextView>(R.id.tv_query)!!
            .setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context!!, if (isLorroRix) com.nortevio.silver.R.mipmap.icon_individual_simulate_query else com.nortevio.silver.R.drawable.icon_trade_simulate_query), null, null)
    }

}
