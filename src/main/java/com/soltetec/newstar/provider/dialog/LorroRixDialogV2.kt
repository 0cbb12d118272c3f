/*
 * Shows a bottom-anchored dialog with buy, sell, cancel-order and query buttons for the stock held
 * in the companion object. On view creation it reads the remote real-trade setting, sets the
 * button icons from isRealTrade and wires the click listeners. Each tap is tracked and then
 * dismisses the dialog. In real-trade mode a tap opens a brokerage web page for the stock.
 * Otherwise it requests login, and on success passes the button position to onTradeListener.
 */
package com.soltetec.newstar.provider.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.quote.trackOperationMode
import app.user.UserHelper
import app.util2.RemoteConfig
import app.util2.StockUtils
import app.webview.WebViewActivityUtil
import com.lorneza.data.Stock
import com.soltetec.newstar.R

class LorroRixDialogV2 : DialogFragment() {
    /**
     * These fields live on the class rather than on an instance, so every dialog instance shares
     * them and they outlive dismissal. Callers must assign them before a button is tapped, because
     * they are read only at click time.
     */
    companion object {
        @JvmField
        var stock: Stock? = null
        @JvmField
        var isRealTrade: Boolean = false

        @JvmField
        var onLoginResult: ((Boolean) -> Unit)? = null
    }

    /**
     * No shown code reassigns this field, so onTrade always receives "type_simulate_trade".
     */
    private var tradeType = "type_simulate_trade"
    private var realTradeConfig = false

    fun setIcons() {
        // When isRealTrade is false, the simulated (mipmap) icon set is chosen; when it is true,
        // the drawable set is used.
        this@LorroRixDialogV2.updateButtonIcons(!isRealTrade)
    }

    /**
     * 更新四个按钮图片图标
     * @param isSimulate 是否是模拟交易图标
     */
    fun updateButtonIcons(isSimulate: Boolean) {
        // requireView throws unless the view exists, so this must run only between onViewCreated
        // and view destruction.
        requireView().findViewById<TextView>(R.id.tv_buy).setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(
                requireContext(),
                if (isSimulate) com.nortevio.silver.R.mipmap.icon_individual_simulate_buy else com.nortevio.silver.R.drawable.icon_trade_simulate_buy
            ), null, null
        )
        requireView().findViewById<TextView>(R.id.tv_sell).setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(
                requireContext(),
                if (isSimulate) com.nortevio.silver.R.mipmap.icon_individual_simulate_sell else com.nortevio.silver.R.drawable.icon_trade_simulate_sell
            ), null, null
        )
        requireView().findViewById<TextView>(R.id.tv_cancel_order)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(
                    requireContext(),
                    if (isSimulate) com.nortevio.silver.R.mipmap.icon_individual_simulate_order else com.nortevio.silver.R.drawable.icon_trade_simulate_cancel
                ), null, null
            )
        requireView().findViewById<TextView>(R.id.tv_query).setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(
                requireContext(),
                if (isSimulate) com.nortevio.silver.R.mipmap.icon_individual_simulate_query else com.nortevio.silver.R.drawable.icon_trade_simulate_query
            ), null, null
        )
    }


    fun initView() {
        setIcons()
        // handleTradeAction runs before dismiss. The buttons pass commission codes "01" to "04"
        // with positions 0, 1, 2 and 4 respectively.
        requireView().findViewById<TextView>(R.id.tv_buy)?.setOnClickListener {
            handleTradeAction("01", 0, "buy")
            this@LorroRixDialogV2.dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_sell)?.setOnClickListener {
            handleTradeAction("02", 1, "sell")
            this@LorroRixDialogV2.dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel_order)?.setOnClickListener {
            handleTradeAction("03", 2, "cancel")
            this@LorroRixDialogV2.dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_query)?.setOnClickListener {
            handleTradeAction("04", 4, "search")
            this@LorroRixDialogV2.dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_close)?.setOnClickListener {
            this@LorroRixDialogV2.dismiss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_simulate_trade_dialog_v2, container, false)
    }

    /**
     * The dialog window exists by onStart, so the gravity and size set here take effect: it spans
     * the full width and wraps its content in height at the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The remote config is read before initView wires the buttons.
        loadRealTradeConfig()
        initView()
    }

    /**
     * 初始化配置
     */
    fun loadRealTradeConfig() {
        realTradeConfig = RemoteConfig.getRealTradeConfig(requireContext())
    }

    /**
     * 1.实盘交易：跳转券商页面
     * 2.模拟交易：登录后回调交易监听
     */
    fun handleTradeAction(commission: String, position: Int, trackTag: String) {
        trackOperationMode(
            if (isRealTrade) "real_transaction" else "simulated_transaction",
            trackTag
        )
        // 1.实盘交易则跳转到券商页面
        if (isRealTrade) {
            // stock must be non-null in real-trade mode, since the display name uses !!. A null
            // symbol falls back to an empty string.
            context?.let { context ->
                context.startActivity(
                    WebViewActivityUtil.buildSelectedBrokerageIntent(
                        context,
                        StockUtils.getDisplayName(stock!!),
                        stock?.symbol ?: "",
                        commission,
                        "stockpage"
                    )
                )
            }
            // Returning here keeps real trades out of the login and listener path below.
            return
        }
        // 2.未登录时通知回调
        if (!UserHelper.getInstance().isLogin()) {
            // This only notifies the listener. Execution continues, so a login is still requested
            // right after.
            onLoginResult?.invoke(false)
        }
        // 3.登录成功后回调交易监听
        val activity = requireActivity()
        LoginHelper
            .requireLoginForResult(activity, "other", buildLoginCallback {
                setLoginOkCallback {
                    // This runs only when login succeeds, possibly after the dialog is dismissed.
                    // It uses whatever listener is set at that moment.
                    onTradeListener?.onTrade(position, tradeType)
                }
            })
    }

    var onTradeListener: OnTradeListener? = null

    interface OnTradeListener {
        fun onTrade(position: Int, type: String)
    }

    /**
     * Supplies the dialog style used when the dialog is built.
     */
    override fun getTheme(): Int {
        return com.nortevio.silver.R.style.LoginDialog
    }
}
