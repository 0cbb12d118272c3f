/*
 * Shows a simulated-trading account summary (total funds and holding profit) and a detail link
 * that works only inside an activity period fetched from the server. Each time the fragment
 * becomes visible, loadData fetches holdings and the period, and the fragment listens on EventBus
 * for login and refresh events until it becomes invisible. Holding results go to updateHoldViews,
 * and the period result toggles the link through updateDetailEnabled.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.data.RefreshEvent
import app.simulate.LorroRixRepository
import app.user.UserHelper
import app.util2.ColorUtils as PriceUtils
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.simulateStock.SimulateStockDetailActivity
import com.soltetec.newstar.support.widget.DigitalTextView
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDActivityTime
import com.sina.ggt.httpprovider.data.simulateStock.TDUserHold
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import presenter.BasePresenter2
import subscriber.ApiSubscriber
import java.text.SimpleDateFormat

class MyAccountFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {

        fun create(): MyAccountFragment {
            return MyAccountFragment()
        }
    }

    private val simulateService by lazy {
        LorroRixRepository()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_my_account

    /**
     * Data is loaded first and the fragment then registers, so its event handlers run only between
     * becoming visible and becoming invisible.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadData()
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // This cancels only a pending activity-period request; holdings requests go through
        // addSubscription instead.
        subscription?.unsubscribe()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The view is looked up on each access, so this is null before the view exists or after it is
     * destroyed.
     */
    private val tvMyAccountDetail: TextView?
        get() = view?.findViewById(R.id.tv_my_account_detail)

    /**
     * Called from onViewCreated, so the view exists and the !! assertions hold;
     * updateDetailEnabled later overrides this starting state.
     */
    private fun initView(){
        // 默认是不可用的
        tvMyAccountDetail!!.setTextColor(resources.getColor(R.color.common_quote_gray))
        tvMyAccountDetail!!.isClickable = false

        tvMyAccountDetail!!.setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_gold_trading")
                    .withParam("source", "homepage_my_account").track()
            // activity!! assumes the fragment is still attached when the link is clicked.
            SimulateStockDetailActivity.startForResult(activity!!)
        }
    }

    var subscription: Subscription? = null

    /**
     * Holdings are fetched only for a logged-in user, but the activity period is fetched in every
     * case, so the link state is refreshed even when logged out.
     */
    private fun loadData() {
        if (UserHelper.getInstance().isLogin) {
            removeAllSubscription()
            requestHold()
        }
        requestActivityTime()
    }

    private fun requestActivityTime() {
        //判断活动时间
        subscription?.unsubscribe()
        subscription = simulateService.getActivityTime().subscribe(object : ApiSubscriber<Result<TDActivityTime>>(){
            override fun onNext(t: Result<TDActivityTime>) {
                if (t.isNewSuccess()) {
                    val tdActivityTime = t.data
                    tdActivityTime?.let {
                        val beginDate = it.beginDate
                        val endDate = it.endDate
                        // Dates parse to local midnight, so the window runs from the start of
                        // beginDate to the start of endDate, and the link is already off for the
                        // whole of the endDate day.
                        val formatter = SimpleDateFormat("yyyy-MM-dd")
                        val b =
                            System.currentTimeMillis() >= formatter.parse(beginDate).time && System.currentTimeMillis() < formatter.parse(endDate).time
                        updateDetailEnabled(b)
                    }
                }
            }
        })
    }

    /**
     * Enabling makes the link clickable and white; disabling restores the gray, unclickable state
     * set in initView.
     */
    fun updateDetailEnabled(enabled: Boolean){
        if (!enabled) {
            tvMyAccountDetail?.isClickable = false
            tvMyAccountDetail?.setTextColor(resources.getColor(R.color.common_quote_gray))
        } else {
            tvMyAccountDetail?.isClickable = true
            tvMyAccountDetail?.setTextColor(resources.getColor(R.color.white))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: BooleanHolder) {
        if (event.enabled) {
            loadData()
        } else {
            updateHoldViews(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        loadData()
    }

    //加载资产数据
    private fun requestHold() {
        addSubscription(simulateService.getUserHold().subscribe(object : ApiSubscriber<Result<TDUserHold>>() {
            override fun onNext(t: Result<TDUserHold>) {
                if (t.isNewSuccess()) {
                    updateHoldViews(t.data)
                }
            }
        }))
    }

    /**
     * A null result counts as zero for both amount and profit. The total shown is amount plus
     * profit, floored at zero: 1000 and -50 give "950.00", while 10 and -20 give "0.00".
     */
    private fun updateHoldViews(data: TDUserHold?) {
        val totalAmount = if (data == null) 0f else data.totalAmount
        val profit = if (data == null) 0f else data.holdProfit

        requireView().findViewById<DigitalTextView>(R.id.tv_total_fund).text = String.format("%.2f", if (totalAmount + profit <= 0) 0.0 else totalAmount + profit)


        // Profit keeps its sign, so -50 shows as "-50.00", and PriceUtils picks its color from
        // that value.
        requireView().findViewById<DigitalTextView>(R.id.tv_total_rate).text = String.format("%.2f", profit)
        requireView().findViewById<DigitalTextView>(R.id.tv_total_rate).setTextColor(
            PriceUtils.getPriceColor(activity, profit.toDouble()))

    }
}
