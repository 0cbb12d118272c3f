/*
 * Base fragment for a quote indicator page that shows an "open permission" bottom bar until the
 * user has access. onViewCreated calls bindViews. bindViews looks up the container, bottom bar,
 * button and tip views, sets the disclaimer and a tip chosen by type, and wires the button to one
 * of three purchase paths picked by a remote extend state. updateLayout then hides or shows the
 * bottom bar and sets the container's bottom padding from the permission flag. It depends on
 * bindViews having run, because before that the view fields are null and its calls do nothing.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.user.permission.StockCategory
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.NBApplication
import delegate.fragmentProperty
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setPaddingBottom
import app.ext.setVisible
import app.util2.RemoteConfig
import app.util2.StockNavigator
import presenter.BasePresenter2
import app.permission2.PermissionPurchase
import app.quote.findIndexType
import app.stockpage.checkPermission
import app.stockpage.openService
import app.stockpage.trackEnterIllustrate
import app.util.ScreenUtil
import app.util.ScreenUtils

abstract class BaseQuotationPermissionFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * 开通权限回调
     */
    var permissionCallback: (() -> Unit)? = null

    /**
     * 指标类型
     */
    var type: String by fragmentProperty()

    /**
     * 股票
     */
    var stock: Stock by fragmentProperty()

    /**
     * 是否有权限
     */
    var hasPermission = false

    /**
     * 容器布局
     */
    var containerLayout: LinearLayout? = null

    /**
     * 底部布局
     */
    var bottomLayout: View? = null

    /**
     * 开通按钮
     */
    var button: TextView? = null

    /**
     * 提示信息
     */
    var questionInfoView: TextView? = null

    /**
     * 底部布局原始高度
     */
    private var bottomLayoutBaseHeight: Int? = null

    override fun onUserVisible() {
        super.onUserVisible()
        // Records entry to the indicator page each time the fragment becomes visible to the user.
        // enterSource, stock and type must be set before it is shown.
        trackEnterIllustrate(enterSource, stock, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * 绑定UI
     */
    fun bindViews(view: View) {
        containerLayout = view.findViewById(R.id.container_layout)
        bottomLayout = view.findViewById(R.id.bottom_layout)
        button = view.findViewById(R.id.button)
        // Clicks branch on the remote extend state. "2" opens the welfare purchase for
        // AI_RADAR_STOCK, and its callback rechecks permission for type and refreshes the layout.
        // "0" runs checkNotSameJob with the index type derived from type, then invokes
        // permissionCallback. Any other value opens the service page, which needs the host
        // activity to be a CommonBaseActivity or the cast throws.
        button?.setDebouncedClick {
            when (RemoteConfig.getExtendState(NBApplication.getInstance())) {
                "2" -> {
                    PermissionPurchase(requireContext()).openPermissionWithWelfare(StockCategory.AI_RADAR_STOCK
                    ) {
                        hasPermission = checkPermission(requireContext(), type)
                        updateLayout(hasPermission)
                    }
                }
                "0" ->{
                    StockNavigator.checkNotSameJob(context,findIndexType(type), "other") {
                        permissionCallback?.invoke() }
                }
                else -> {
                    openService(requireActivity() as CommonBaseActivity<*>, type, source, stock)
                }
            }
        }
        questionInfoView = view.findViewById(R.id.tv_bottom_question_info)
        questionInfoView?.text = "该指标提示建议仅供参考，不构成投资依据；不同指标均具有局限性，需要投资者根据实际行情合理运用，投资者应当自主决策，风险自担。"
        val tipView = view.findViewById<TextView>(R.id.tv_tip)
        // Only DK, TJQ, RADAR and TJX get a tip; TJQ and TJX share the same one, and every other
        // type leaves the tip view empty.
        val tip = when (type) {
            "DK" -> "该产品由示例公司投顾赵三(登记编号A0000000000003)主导开发"
            "TJQ" -> "该产品由示例公司投顾林二(登记编号A0000000000002)主导开发"
            "RADAR" -> "该产品由示例公司投顾陈一(登记编号A0000000000001)主导开发"
            "TJX" -> "该产品由示例公司投顾林二(登记编号A0000000000002)主导开发"
            else -> ""
        }
        tipView.text = tip
    }

    /**
     * 更新布局
     */
    fun updateLayout(hasPermission: Boolean) {
        this.hasPermission = hasPermission
        if (hasPermission) {
            bottomLayout?.setGone()
        } else {
            bottomLayout?.setVisible()
            bottomLayout?.apply {
                // The cast throws if the bottom bar's parent does not supply RelativeLayout
                // parameters.
                val params = layoutParams as RelativeLayout.LayoutParams
                // The status bar height is added to the original height, so repeated calls
                // without permission keep the same height.
                val baseHeight = bottomLayoutBaseHeight ?: params.height.also { bottomLayoutBaseHeight = it }
                // For example, a base height of 200 px and a 60 px status bar give 260 px on every
                // call, not 320 px on the second.
                params.height = baseHeight + statusBarHeight
                layoutParams = params
            }
        }
        // With permission the container keeps only the status bar height as bottom padding.
        // Without it, the container reserves 110 dp plus half the status bar for the visible
        // bottom bar, e.g. 330 + 30 = 360 px at 3x density with a 60 px status bar.
        val paddingBottom = if (hasPermission) {
            statusBarHeight
        } else {
            ScreenUtil.dpToPx(context, 110f) + statusBarHeight / 2
        }
        containerLayout?.setPaddingBottom(paddingBottom)
    }

    /**
     * 入口来源
     */
    var enterSource: String by fragmentProperty()

    /**
     * 来源
     */
    var source: String by fragmentProperty()

    /**
     * 状态栏高度
     */
    private val statusBarHeight by lazy {
        // Read once on first use, here from updateLayout, and kept for the fragment's life. It
        // needs the fragment to be attached to an activity at that moment.
        ScreenUtils.getStatusBarHeight(activity)
    }
}
