/*
 * Shows the screen for a special stock-picking category the user is not yet authorized for. It
 * reads the category type and a strategy-detail flag from the launch intent built by createIntent,
 * and hands the page content to SpecialNotStockFragment bound to the ll container. The activity is
 * registered on EventBus from onCreate until onDestroy. When a permission-change event arrives and
 * the user now holds SPECIAL_GOLD_STOCK access, it opens the matching strategy screen and closes
 * itself. Three feature trace events are created in onCreate and marked visible in onResume and
 * invisible in onPause.
 */
package com.soltetec.newstar.module.quote.select.special.unauthorized

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.nortevio.silver.R
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.module.quote.select.special.ElroToActivity
import com.soltetec.newstar.module.quote.select.special.StrategyDetailActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.sensorsdata.FeatureTraceEvent
import app.data.UserPermissionChangedEvent as PermissionEvent
import kotlinx.android.synthetic.main.activity_special_not_stock.*
import app.base.arch.BaseMvpPresenter
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import elroto.SpecialNotStockFragment
import app.util2.AppBarUtils
import app.util.StatusBarUtils
import app.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SpecialNotStockActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    //微盘
    private var traceWeipan: FeatureTraceEvent? = null

    //涨停先锋
    private var traceZhangting: FeatureTraceEvent? = null

    private var traceBoduan: FeatureTraceEvent? = null

    private var categoryType: String? = null
    /**
     * This is read from the intent on every access. It is true only when the "welfareCenter" extra
     * holds exactly that string, so a missing extra gives false.
     */
    val isWelfareCenter: Boolean
        get() {
            val welfareCenterExtra = intent.getStringExtra("welfareCenter")
            return welfareCenterExtra == "welfareCenter"
        }

    /**
     * This picks the destination in onPermissionEvent: true opens StrategyDetailActivity, false
     * opens ElroToActivity. It stays false when the extra is absent.
     */
    private var strategyDetail: Boolean = false


    /**
     * This uses the keys written by createIntent. A missing category type shows a toast and
     * finishes the activity.
     */
    fun readIntentExtras() {
        categoryType = intent.getStringExtra(KEY_CATEGORY_TYPE)
        strategyDetail = intent.getBooleanExtra(KEY_STRATEGY_DETAIL, false)
        if (categoryType == null) {
            ToastUtil.showToast("未获取到相关信息")
            finish()
        }
    }

    fun initTitleBar() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        titleBar.tvTitle.text = "特色选股"
        titleBar.setLeftIcon(R.mipmap.icon_back_black)
        titleBar.setTitleBarBgColor(Color.WHITE)
        setStatusBarColor2(Color.WHITE)
        StatusBarUtils.fitStatusBar(this)
        StatusBarUtils.setLightMode(true, this)
        AppBarUtils.setBackgroundColor(appBarLayout, Color.WHITE)
    }

    /**
     * 初始化埋点
     */
    fun initTraceEvents() {
        traceWeipan = FeatureTraceEvent("weipanqingniu_button")
        traceZhangting = FeatureTraceEvent("zhangtingxianfeng_button")
        traceBoduan = FeatureTraceEvent("boduandianjing_button")
    }

    /**
     * The presenter is created lazily, on its first use in onCreate, and it receives this
     * activity.
     */
    val notStockPresenter by lazy {
        SpecialNotStockFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_not_stock)
        // This registration is paired with unregister in onDestroy. Without it, onPermissionEvent
        // is never called.
        EventBus.getDefault().register(this)
        readIntentExtras()
        initTitleBar()
        initTraceEvents()
        // The synthetic ll view only exists after setContentView, so binding must stay after it.
        notStockPresenter.bindToActivity(this, ll)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        traceWeipan?.onUserInvisible()
        traceZhangting?.onUserInvisible()
        traceBoduan?.onUserInvisible()
    }

    /**
     * This checks the current authorization, not the event's fields. If access is still missing,
     * nothing happens and the screen stays open.
     */
    @Subscribe
    fun onPermissionEvent(event: PermissionEvent) {
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.SPECIAL_GOLD_STOCK)) {
            if (strategyDetail) {
                // A null categoryType is passed as an empty string here and in both ElroToActivity
                // intents.
                StrategyDetailActivity.start(this, categoryType ?: "", "")
            } else {
                // From the welfare center (extra "welfareCenter"), the welfare variant of the
                // intent is built. Otherwise the plain one is built.
                val intent = if (isWelfareCenter) {
                    ElroToActivity.createIntentWithWelfare(this, categoryType ?: "", "welfareCenter")
                }else{
                    ElroToActivity.createIntent(this, categoryType ?: "")
                }
                startActivity(intent)
            }
            // Finishing removes this locked screen, so pressing back from the new screen does not
            // return to it.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        traceWeipan?.onUserVisible()
        traceZhangting?.onUserVisible()
        traceBoduan?.onUserVisible()
    }

    override fun isImmersive(): Boolean = true

    companion object {

        private const val KEY_CATEGORY_TYPE = "category_type"
        private const val KEY_STRATEGY_DETAIL = "strategy_detail"

        /**
         * The category type and flag written here are the values readIntentExtras reads back.
         */
        fun createIntent(context: Context, type: String, strategyDetail: Boolean): Intent {
            val intent = Intent(context, SpecialNotStockActivity::class.java)
            intent.putExtra(KEY_CATEGORY_TYPE, type)
            intent.putExtra(KEY_STRATEGY_DETAIL, strategyDetail)
            return intent
        }
    }
}
