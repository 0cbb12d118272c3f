/*
 * Shows the user's simulated gold account summary: nickname, rank, total fund, holding ratio and
 * profit. fetchUserAccount loads a TDUserHold from LorroRixRepository. updateHoldView fills the
 * views from it and posts a TdFoundEvent with the available fund and the total fund. After a
 * TdOperateEvent, the operated flag stops later loads from overwriting total fund and profit, so
 * those two values then change only through TdHoldProfitEvent, and onUserInvisible clears the
 * flag. onViewCreated registers with EventBus, and onDestroy unregisters and cancels any pending
 * load.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import subscriber.ApiSubscriber
import app.data.TdFoundEvent
import app.data.TdHoldProfitEvent
import event.TdOperateEvent
import app.format.NumberFormatUtil
import app.presenter.HeadlessPresenter
import app.simulate.LorroRixRepository
import app.track.GoldTradeTracker
import app.user.UserHelper
import app.util.NumberFormatUtils
import app.util2.ColorUtils
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDUserHold
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import rx.Subscription
import ui.lifecycle.BaseFragment2

class TopHoldDelegate : BaseFragment2<HeadlessPresenter<*, *>>() {
    private lateinit var tvNickName: TextView
    private lateinit var tvPosition: TextView
    private lateinit var tvTotalFund: TextView
    private lateinit var tvHoldPosition: TextView
    private lateinit var tvTotalRate: TextView
    /**
     * Holds the pending account request. Each fetch replaces it, and it is cancelled before a new
     * fetch starts and on destroy.
     */
    private var subscription: Subscription? = null

    /**
     * True from a trade operation until the page is hidden. While it is set, updateHoldView leaves
     * total fund and profit unchanged.
     */
    private var operated = false

    /**
     * The totalAmount from the last loaded hold, without profit. It is the base for the total fund
     * shown on profit events.
     */
    private var totalAmount = 0f

    private val service by lazy {
        LorroRixRepository()
    }

    private var logTag = "SimulateTopHoldDelegate"

    fun onUserVisible() {
        Logger.debugWithTag(logTag, "onUserVisible")
        fetchUserAccount()
    }

    fun onUserInvisible() {
        Logger.debugWithTag(logTag, "onUserInVisible")
        operated = false
    }

    private fun unsubscribeIfActive(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    private fun updateHoldView(hold: TDUserHold?) {
        hold?.let {
            Logger.debugWithTag(logTag, "updateHoldView")
            // Stored even while operated is true, so later profit events add to the newest base
            // amount.
            totalAmount = hold.totalAmount
            if (!operated) {
                // 交易操作后不刷新总资金与收益
                tvTotalFund.text =
                    NumberFormatUtils.formatRoundedWithZeros((hold.totalAmount + hold.holdProfit).toDouble())
                tvTotalRate.text = NumberFormatUtils.formatRoundedWithZeros(hold.holdProfit.toDouble())
                tvTotalRate.setTextColor(ColorUtils.getPriceColor(context, hold.holdProfit.toDouble()))
            }
            // holdRatio is a fraction that is scaled by 100 before formatting, so 0.256 becomes
            // 25.6 before the % sign is appended.
            tvHoldPosition.text = "${
                NumberFormatUtil.format(
                    hold.holdRatio * 100,
                    true,
                    2
                )
            }%"
            // A rank of 0 or null shows the not-listed label, and a rank above 999 shows "999+".
            // For example, 1500 gives "999+" and 12 gives "12".
            tvPosition.text = if ((0 == hold.rank) || null == hold.rank) "暂未上榜"
            else if (null != hold.rank) {
                if (hold.rank!! > 999) {
                    "999+"
                } else {
                    hold.rank.toString()
                }
            } else {
                hold.rank.toString()
            }
            // Posted on every non-null load, whatever the operated flag, with the available fund
            // and the total fund including profit.
            EventBus.getDefault().post(
                TdFoundEvent(
                    hold.availableFund,
                    hold.totalAmount + hold.holdProfit
                )
            )
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        EventBus.getDefault().register(this)
        initViews(rootView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_top_hold, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unsubscribeIfActive(subscription)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdHoldProfitEvent(event: TdHoldProfitEvent) {
        Logger.debugWithTag(logTag, "onTdHoldProfitEvent")
        tvTotalRate.text = NumberFormatUtils.formatRoundedWithZeros(event.profit)
        tvTotalRate.setTextColor(ColorUtils.getPriceColor(context, event.profit))
        // For example, totalAmount 1000 with profit -1200 gives -200, which is shown as 0.
        val currentAmount = totalAmount + event.profit
        // 总资金不大于 0 时显示 0
        val amount = if (currentAmount <= 0) 0.0 else currentAmount
        tvTotalFund.text = NumberFormatUtils.formatRoundedWithZeros(amount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdOperateEvent(event: TdOperateEvent) {
        Logger.debugWithTag(logTag, "onTdOperateEvent")
        operated = true
        fetchUserAccount()
    }

    fun fetchUserAccount() {
        // The previous request is cancelled first, so only the latest response can update the
        // views.
        unsubscribeIfActive(subscription)
        subscription = service.getUserHold()
            .subscribe(object : ApiSubscriber<Result<TDUserHold>>() {
                override fun onNext(result: Result<TDUserHold>) {
                    Logger.debugWithTag(logTag, "fetchUserAccount onNext")
                    // Failed results are ignored and leave the views unchanged, and updateHoldView
                    // skips null data.
                    if (result.isNewSuccess()) {
                        updateHoldView(result.data)
                    }
                }
            })
    }

    private fun initViews(view: View) {
        tvNickName = view.findViewById(com.hyphenate.im.R.id.tv_user_name)
        tvPosition = view.findViewById(R.id.tv_my_position)
        tvTotalFund = view.findViewById(R.id.tv_total_fund)
        tvHoldPosition = view.findViewById(R.id.tv_hold_position)
        tvTotalRate = view.findViewById(R.id.tv_total_rate)
        // 用户名
        tvNickName.text = UserHelper.getInstance().user.nickname
        // 右侧按钮
        view.findViewById<RelativeLayout>(com.soltetec.newstar.R.id.layout_right).onClick {
            // The right-side button only reports a tracking event with fixed arguments.
            GoldTradeTracker.track(context, "gold_trading", "1", "0")
        }
    }

}
