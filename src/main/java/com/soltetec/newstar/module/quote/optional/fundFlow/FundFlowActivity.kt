/*
 * Shows the main fund flow screen as tab pages in a ViewPager that cannot be swiped, opened
 * through launch with a start index and a flag for showing the optional list. onCreate reads those
 * extras first, because the pager adapter and the selected page depend on them, and then binds the
 * back, refresh and search buttons. The activity stays registered on the default EventBus while it
 * is alive. It posts a refresh event when the refresh icon is tapped, and it receives ToggleState
 * events that swap that icon for a progress indicator.
 */
package com.soltetec.newstar.module.quote.optional.fundFlow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.optional.fundFlow.widget.SwipeViewPager
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowRefreshEvent as RefreshEvent
import app.renvomex.ToggleState
import kotlinx.android.synthetic.main.activity_optional_fund_flow.*
import app.base.arch.BaseMvpPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import fundflow.list.FundFlowPagerAdapter

/**
 * 主力资金
 */
class FundFlowActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), View.OnClickListener {

    companion object FundFlowLauncher {
        // 标识ViewPager当前位置的index
        private const val INTENT_GROUP_INDEX = "INTENT_GROUP_INDEX"

        // 标识是否显示自选
        private const val SHOW_OPTIONAL = "SHOW_OPTIONAL"

        /**
         * 启动主力资金页面
         */
        fun launch(context: Context, fundFlowType: FundFlowType, showOptional: Boolean) {
            val intent = Intent(context, FundFlowActivity::class.java)

            // When the optional list is shown, the extra holds the tab position; otherwise it
            // holds the category code, so CONCEPT_FUND_FLOW gives 2 or 1.
            val index = if (showOptional) fundFlowType.groupIndex else fundFlowType.fundFlowCode
            intent.putExtra(INTENT_GROUP_INDEX, index)
            intent.putExtra(SHOW_OPTIONAL, showOptional)
            context.startActivity(intent)
        }

        /**
         * 启动页面的参数
         */
        fun createArguments(fundFlowType: FundFlowType): Bundle {
            return Bundle().apply {
                // Uses the same keys as launch, but always stores the category code with the
                // optional list hidden, like launch with showOptional false.
                putInt(INTENT_GROUP_INDEX, fundFlowType.fundFlowCode)
                putBoolean(SHOW_OPTIONAL, false)
            }
        }
    }

    private var currentGroupIndex = 0

    // 用来区分页面title
    private var showOptional = true

    private fun readIntentExtras() {
        // If the extras are missing, the page falls back to the first tab with the optional list
        // shown.
        currentGroupIndex =
            intent.getIntExtra(INTENT_GROUP_INDEX, FundFlowType.OPTIONAL_FUND_FLOW.groupIndex)
        showOptional = intent.getBooleanExtra(SHOW_OPTIONAL, true)
    }

    private fun bindClickListeners() {
        iv_back.setOnClickListener(this)
        fund_flow_refresh_iv.setOnClickListener(this)
        fund_flow_search_iv.setOnClickListener(this)
    }

    private fun initViewPager() {
        view_pager_optional_fund_flow.apply {
            adapter = FundFlowPagerAdapter(
                supportFragmentManager,
                showOptional
            )
            swipeEnable = false
            // Keeps as many pages off screen as the adapter has, so every tab stays retained
            // rather than only the neighbours of the current one.
            offscreenPageLimit = adapter!!.count
        }
        tab_layout_optional_fund_flow?.setViewPager(view_pager_optional_fund_flow)
        // Must come after the adapter is set, or there is no page to select.
        view_pager_optional_fund_flow.setCurrentItem(currentGroupIndex)
        view_pager_optional_fund_flow.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps currentGroupIndex in step with the tab the user picks.
                currentGroupIndex = position
            }
        })

    }

    private fun initView() {
        if (!showOptional) {
            tv_title.text = "主力资金"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optional_fund_flow)
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this)
        readIntentExtras()
        initViewPager()
        bindClickListeners()
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onFundFlowShowLoadingEvent(fundFlowShowLoadingEvent: ToggleState) {
        // 切换刷新按钮为loading
        fund_flow_refresh_pb?.isInvisible = !fundFlowShowLoadingEvent.isOn
        fund_flow_refresh_iv?.isInvisible = fundFlowShowLoadingEvent.isOn
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.fund_flow_refresh_iv -> EventBus.getDefault().post(RefreshEvent())
            R.id.fund_flow_search_iv -> {
                startActivity(SearchActivity.createCommonIntent(this, "optional"))
            }
            R.id.iv_back -> finish()
        }
        // Every click is reported, after the handling above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
