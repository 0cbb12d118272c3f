/*
 * Shows a list of stock-picking strategies, lets the user subscribe to or unsubscribe from each
 * one, and keeps quotes for each strategy's latest picks running. onResume requests the list. The
 * list observer then either queries subscription state (when logged in) or renders at once, and
 * the subscription observer merges isSubscribe flags into the same list before rendering. Both
 * render paths rebuild stocksHashMap, pass it to the adapter and start a ProfitCalculator task
 * group over its stocks, which is finished while the list scrolls and rebuilt when it settles. A
 * subscribe click stores its stock code and direction in fields that the result observer reads
 * later.
 */
package com.soltetec.newstar.module.quote.select.special

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ResultObserver
import app.base.arch.onCallback
import app.dialog3.TaskRewardDialog
import app.dialog7.PushSettingDialog
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.news2.StockEvent
import app.optional.OptionalTextHolder
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.user.UserHelper
import network.NetworkUtils
import app.util.ToastUtil
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityElroToBinding
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.select.special.adapter.SpecialSelectStockAdapter
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.SubscribeInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import welmevan.showMaxGainDialog
import integral.signin.code6
import integral.signin.codeM004
import newstock.IntegralTaskRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper

@SuppressLint("AutoDispose")
class ElroToActivity : BaseMVVMActivity<ElroToViewModel, ActivityElroToBinding>() {

    /**
     * Each category carries a fixed string value, and findByCategory maps a string back to its
     * entry.
     */
    enum class SpecialCategory(val value: String) {
        TYPE_WPQN("wpqn_aijzcm"),
        TYPE_ZTXF("lzxf_cnnxg"),
        TYPE_BDDJ("bddj_aijsyx");

        companion object SpecialCategoryLookup {
            /**
             * Linear search over values() with an exact, case-sensitive comparison, so an unknown
             * or empty category yields null.
             */
            fun findByCategory(category: String): SpecialCategory? {
                return values().find { it.value == category }
            }
        }
    }

    /**
     * Built lazily, so the child-click listener is attached on first access, which is when
     * initView assigns the adapter to the RecyclerView.
     */
    private val adapter: SpecialSelectStockAdapter by lazy {
        SpecialSelectStockAdapter().also {
            // position indexes adapter.data directly, and the cast assumes every item in the
            // adapter is a SpecialStockInfo.
            it.setOnItemChildClickListener { adapter, view, position ->
                val stock: SpecialStockInfo =
                    adapter.data[position] as SpecialStockInfo
                when (view.id) {
                    R.id.cl_latest_select_layout,
                    R.id.cl_layout_top -> {
                        // A null strategy code is passed on as an empty string.
                        StrategyDetailActivity.start(this@ElroToActivity, stock.code ?: "", "other")
                        SensorsBaseEvent.onEvent(
                            "click_celueming",
                            "title",
                            stock.code
                        )
                    }
                    R.id.tv_subscribe -> {
                        SensorsBaseEvent.onEvent("click_dingyue")
                        // All subscribe work is inside setLoginOkCallback, so nothing is sent when
                        // that callback does not run.
                        LoginHelper.requireLoginForResult(this@ElroToActivity,
                            "other",
                            buildLoginCallback {
                                setLoginOkCallback { 
                                    // These two fields are set before any request so
                                    // observeOptionState knows which row to update and which toast
                                    // to show; a second click before the result arrives overwrites
                                    // them.
                                    currentStockCode = stock.code ?: ""
                                    // The click toggles: a strategy that is not subscribed is sent
                                    // with flag 1, and a subscribed one with flag 0.
                                    if (!stock.isSubscribe) {
                                        subscribing = true
                                        // isWelfareCenter never returns null, so this branch runs
                                        // only when the launching intent carried the welfare
                                        // extra.
                                        if (isWelfareCenter() == true) {
                                            val repository = IntegralTaskRepository()
                                            val todoNewcomerTask = repository.findTaskByCode(
                                                codeM004(),
                                                code6()
                                            )
                                            // When no matching newcomer task exists or it is
                                            // already done, the subscription is sent directly and
                                            // the callback returns before the task-completion
                                            // request.
                                            if (todoNewcomerTask == null || todoNewcomerTask.isCompleted) {
                                                viewModel!!.subscribeStrategy(
                                                    stock.code,
                                                    1
                                                )
                                                return@setLoginOkCallback
                                            }
                                            // On this path subscribeStrategy is called only from
                                            // the reward dialog's confirm action. If the result is
                                            // not a new success, has no data, or is not completed,
                                            // no subscription is sent and subscribing stays true.
                                            repository.completeGroupTask(
                                                todoNewcomerTask.taskNo,
                                                todoNewcomerTask.id,
                                                todoNewcomerTask.taskNature,
                                                code6(),
                                                "newcomer_task"
                                            ).subscribe(object : ResultObserver<Result<TaskListInfo>>() {
                                                    override fun onNext(result: Result<TaskListInfo>) {
                                                        if (result.isNewSuccess) {
                                                            result.data?.let { data ->
                                                                if (data.isCompleted) {
                                                                    NBApplication.getInstance().recordEvent(code6())
                                                                    // The event is recorded before this check, so it is
                                                                    // recorded even when the activity is already closing
                                                                    // and the dialog is skipped.
                                                                    if (isFinishing || isDestroyed) return
                                                                    TaskRewardDialog(
                                                                        this@ElroToActivity
                                                                        , data.taskName
                                                                        , data.integral
                                                                    ).apply {
                                                                        // Not cancelable, so the only way out of the dialog
                                                                        // is confirm, which is the action that sends the
                                                                        // subscription.
                                                                        setCancelable(false)
                                                                        onConfirmAction = {
                                                                        viewModel!!.subscribeStrategy(
                                                                                stock.code,
                                                                            1
                                                                        )
                                                                        }
                                                                        show()
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                            })
                                        } else {
                                            viewModel!!.subscribeStrategy(
                                                stock.code,
                                                1
                                            )
                                        }
                                    } else {
                                        subscribing = false
                                        viewModel!!.subscribeStrategy(
                                            stock.code,
                                            0
                                        )
                                    }
                                }
                            })
                    }
                    R.id.tv_board_list -> {
                        SensorsBaseEvent.onEvent("click_chakangengduo")
                        StrategyHistoryListActivity.start(
                            this@ElroToActivity,
                            stock.code ?: "",
                            stock.name ?: ""
                        )
                    }
                    // Opens the max-gain dialog without using the clicked stock.
                    R.id.tv_value_3 -> showMaxGainDialog(this@ElroToActivity)
                }
            }
       }
    }
    /**
     * Direction of the last subscribe request: true for subscribe, false for unsubscribe.
     */
    private var subscribing = false
    /**
     * The running quote task group. startTimer replaces it, and cancelTimer finishes it but keeps
     * the reference.
     */
    private var disposable: TaskGroup? = null
    /**
     * Starts true. It is false while the list is dragging or settling, and onStockEvent reads it
     * to skip quote refreshes.
     */
    private var scrollIdle = true
    /**
     * Insertion-ordered stocks keyed by upper-cased market plus symbol. For example, market "sh"
     * and symbol "600000" give "SH600000". The first stock with a given key is kept.
     */
    private var stocksHashMap = LinkedHashMap<String, Stock>()
    private var currentStockCode = ""

    /**
     * The last non-empty strategy list. applySubscribeState changes its items in place.
     */
    private var stockInfoList: List<SpecialStockInfo> = ArrayList()

    override fun initView() {
        // Registration is undone in onDestroy.
        EventBusHelper.register(this)
        binding.titleBar.setLeftIconAction {
            finish()
        }
        binding.recyclerView.adapter = adapter
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {

            }

            // Retry requests the list again without calling showLoading, unlike onResume.
            override fun onRetryClick() {
                viewModel!!.getElroToListData()
            }

        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging or settling finishes the quote tasks, and returning to idle rebuilds
                // them. startTimer does nothing while the map is empty.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startTimer()
                } else {
                    cancelTimer()
                }
            }
        })
    }

    override fun initData5() {
    }

    /**
     * The result is true only when the "welfareCenter" extra equals "welfareCenter". A missing
     * extra gives false, never null.
     */
    private fun isWelfareCenter(): Boolean? {
        val welfareCenter = intent.getStringExtra("welfareCenter")
        return welfareCenter == "welfareCenter"
    }

    /**
     * Every observer uses this activity as lifecycle owner, so updates stop with the activity's
     * lifecycle.
     */
    override fun initViewModel() {
        viewModel?.run {
            with(this) {
                elroToList.observe(this@ElroToActivity) { resource: Resource<List<SpecialStockInfo>> ->
                    observeStockListState(resource)
                }
                subscribeList.observe(this@ElroToActivity) { resource: Resource<List<SubscribeInfo>> ->
                    observeSubscribeState(resource)
                }
                subscribeResult.observe(this@ElroToActivity) { resource: Resource<String> ->
                    observeOptionState(resource)
                }
            }
        }
    }

    /**
     * On success, only the row for currentStockCode is updated, using subscribing as its new
     * state.
     */
    private fun observeOptionState(resource: Resource<String>) {
        resource.onCallback {
            onSuccess {
                adapter.updateSubscribeState(subscribing, currentStockCode)
                // The push settings dialog appears only after a successful subscribe while the
                // app's notifications are switched off.
                if (subscribing && !NetworkUtils.isNotificationEnabled(this@ElroToActivity)) {
                    val dialog = PushSettingDialog(this@ElroToActivity)
                    dialog.show()
                }
            }
            // The error toast reports a failed subscribe or a failed unsubscribe, depending on
            // subscribing.
            onError {
                if (subscribing) {
                    ToastUtil.showToast("订阅失败，请稍候重试")
                } else {
                    ToastUtil.showToast("取订失败，请稍候重试")
                }
            }
        }
    }

    private fun observeSubscribeState(resource: Resource<List<SubscribeInfo>>) {
        resource.onCallback {
            onSuccess {
                // The render is posted to the main thread because it touches the adapter and the
                // timer.
                runOnUiThread {
                    applySubscribeState(resource)
                }
            }
            onError {
                binding.progressContent.showError()
            }
        }
    }

    private fun applySubscribeState(resource: Resource<List<SubscribeInfo>>) {
        // Null data becomes an empty list, so every strategy keeps its current flag. The lookup
        // scans the whole subscription list for each strategy.
        val subscribeInfoList = resource.data.orEmpty()
        // Each strategy takes isSubscribe from the first entry whose quotecode matches its code.
        // Strategies with no match, or with no subscriptions at all, keep their current value and
        // are rendered all the same.
        stockInfoList.forEach {
            for (subscribeInfo in subscribeInfoList) {
                if (it.code == subscribeInfo.quotecode) {
                    it.isSubscribe = subscribeInfo.isSubscribe
                    break
                }
            }
        }
        // These are the same three render steps as the logged-out path in observeStockListState:
        // rebuild the map, replace the adapter data, start quotes.
        buildStocksHashMap(stockInfoList)
        adapter.replaceStockData(stockInfoList, stocksHashMap)
        startTimer()
    }

    private fun observeStockListState(resource: Resource<List<SpecialStockInfo>>) {
        resource.onCallback {
            onSuccess {
                binding.progressContent.hideLoading()
                // For a null or empty list, only the empty view is shown. stockInfoList and
                // stocksHashMap keep their previous contents.
                val elroToInfoList = resource.data
                if (elroToInfoList.isNullOrEmpty()) {
                    binding.progressContent.showEmpty()
                } else {
                    stockInfoList = elroToInfoList.toMutableList()
                    // Codes are joined with a trailing comma. For example, codes A and B give
                    // "A,B,".
                    val builder = StringBuilder()
                    stockInfoList.forEach {
                        builder.append(it.code).append(",")
                    }
                    // When logged in, rendering waits for the subscription query, and
                    // observeSubscribeState finishes it.
                    if (UserHelper.getInstance().isLogin) {
                        viewModel!!.querySubscribe(builder.toString())
                    } else {
                        buildStocksHashMap(stockInfoList)
                        adapter.replaceStockData(stockInfoList, stocksHashMap)
                        startTimer()
                    }
                }
            }
            onError {
                binding.progressContent.showError()
            }
        }
    }

    /**
     * The previous group is finished before a new one is created from a copy of the map's values,
     * so this activity keeps at most one running group.
     */
    private fun startTimer() {
        if (stocksHashMap.isNotEmpty() && stocksHashMap.values.isNotEmpty()) {
            cancelTimer()
            disposable = ProfitCalculator.createTaskGroup(stocksHashMap.values.toMutableList())
        }
    }

    /**
     * finishAll runs on the current group. A null reference, before any group exists, is skipped.
     */
    private fun cancelTimer() {
        disposable?.finishAll()
    }

    /**
     * 转变数据结构
     */
    private fun buildStocksHashMap(stockList: List<SpecialStockInfo>?) {
        // A null or empty list returns before clear(), so the map keeps the stocks from the
        // previous build.
        if (stockList.isNullOrEmpty()) {
            return
        }
        // The map is cleared before rebuilding so that stocks no longer in any strategy's latest
        // picks drop out of quote tracking.
        stocksHashMap.clear()
        stockList.forEach {
            // 最新选股
            if (it.latestList.isNullOrEmpty()) {
                // Strategies without latest picks add nothing to the map.
                return@forEach
            }
            it.latestList?.forEach { latestStock ->
                val stock = Stock()
                stock.market = latestStock.market
                stock.symbol = latestStock.symbol
                stock.name = latestStock.name
                // The key is trimmed and upper-cased, so the same stock picked by several
                // strategies maps to one entry, and the first one found is kept.
                val key = (stock.market + stock.symbol).trim().toUpperCase()
                if (!stocksHashMap.containsKey(key)) {
                    stocksHashMap[key] = stock
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus and releases adapter resources when the activity is destroyed.
        EventBusHelper.unregister(this)
        adapter.releaseResources()
    }

    /**
     * Both builders put the category in the "category_type" extra. Only intents from
     * createIntentWithWelfare can turn on the newcomer-task path, and only when welfareCenter is
     * the string "welfareCenter".
     */
    companion object Launcher {
        fun createIntent(context: Context, type: String): Intent {
            return Intent(context, ElroToActivity::class.java)
                .putExtra("category_type", type)
        }

        fun createIntentWithWelfare(
            context: Context,
            type: String,
            welfareCenter: String
        ): Intent {
            return Intent(context, ElroToActivity::class.java)
                .putExtra("category_type", type)
                .putExtra("welfareCenter", welfareCenter)
        }
    }

    /**
     * Delivered on the main thread. Any OptionalTextHolder event redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Quote events that arrive while the list is dragging or settling are dropped. The next
        // idle state restarts the tasks, but it does not refresh the rows.
        if (scrollIdle) {
            adapter.refreshStockQuotes()
        }
    }

    /**
     * Every resume shows loading and reloads the list, and, when logged in, the subscription
     * state, so changes made on other screens appear on return.
     */
    override fun onResume() {
        super.onResume()
        binding.progressContent.showLoading()
        viewModel!!.getElroToListData()
    }
}
