/*
 * Shows the user's available and total bonus amounts. They are reloaded each time the fragment
 * becomes visible, and on login, refresh and red-packet events received through EventBus while it
 * is visible. The detail link opens a bonus web page for a logged-in user and the login page
 * otherwise. Responses pass into updateBonusViews, which also covers the logged-out case by
 * showing zeros.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.data.RefreshEvent
import app.data.RedPacketEvent
import app.simulate.LorroRixRepository
import app.user.UserHelper
import app.util2.openLoginPage
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.widget.DigitalTextView
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDBonusRank
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter2
import subscriber.ApiSubscriber

/**
 * 红包明细
 */
class MyBonusFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {

        fun create(): MyBonusFragment {
            return MyBonusFragment()
        }
    }

    private val simulateService by lazy {
        LorroRixRepository()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_my_bouns

    /**
     * Data is loaded before registering, so the three event handlers run only while the fragment
     * is visible.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadData()
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_my_bonus_detail).setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_my_bonus")
                    .withParam("source", "homepage_my_bonus").track()
            // Login is checked at click time rather than when the view is created, so the link
            // always follows the current login state.
            if (UserHelper.getInstance().isLogin) {
                activity?.startActivity(WebViewActivityUtil.buildBonusIntent(activity))
            } else {
                activity?.openLoginPage("game_homepage_bonus")
            }
        }
    }

    /**
     * Unlike the account fragment, the request is sent whether or not a user is logged in, and
     * removeAllSubscription runs before each new request is added.
     */
    private fun loadData() {
        removeAllSubscription()
        requestBonus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: BooleanHolder) {
        if (event.enabled) {
            loadData()
        } else {
            updateBonusViews(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPacketEvent(event: RedPacketEvent) {
        loadData()
    }

    //加载红包数据
    private fun requestBonus() {
        addSubscription(simulateService.getUserBonusRank2().subscribe(object : ApiSubscriber<Result<TDBonusRank>>() {
            override fun onNext(t: Result<TDBonusRank>) {
                if (t.isNewSuccess()) {
                    updateBonusViews(t.data)
                }
            }
        }))
    }

    /**
     * A null result shows "0.00" for both amounts; otherwise each is printed with two decimals, so
     * 3.5 becomes "3.50".
     */
    private fun updateBonusViews(data: TDBonusRank?) {
        val available = data?.currentBonus ?: 0f
        val total = data?.totalBonus ?: 0f

        requireView().findViewById<DigitalTextView>(R.id.tv_available_money).text = String.format("%.2f", available)

        requireView().findViewById<DigitalTextView>(R.id.tv_total_money).text = String.format("%.2f", total)
    }
}
