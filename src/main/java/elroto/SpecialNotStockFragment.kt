/*
 * Shows up to three special stock categories to a user without access, starting from three blank
 * placeholder rows and then replacing them with data fetched from the quote API. initViews must
 * run before loadSpecialStocks, because the request callbacks use progressContent and
 * stockAdapter. The response puts ProgressContent into its error, empty or content state, and a
 * non-empty result is mapped to ElroToV2 rows built from the first entry of each category's list.
 * Tapping a row opens the special stock screen with an event name chosen from the row's code, and
 * a permission-change event redraws the rows.
 */
package elroto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import app.data.UserPermissionChangedEvent
import app.ext.NumberUtils
import subscriber.ApiSubscriber
import app.presenter.HeadlessPresenter
import app.util2.StockNavigator
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.select.special.ElroToActivity
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialNotStockAdapter
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecordStockBean
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroToV2
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

/**
 * @description 不具备看特牛股权限的时候，展现该列表
 */
class SpecialNotStockFragment(val activity: FragmentActivity) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var stockRecycleView: RecyclerView
    private lateinit var stockAdapter: SpecialNotStockAdapter
    /**
     * Only assigned after a non-empty response, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var elroToPool: List<ElroToV2>
    private var progressContent: ProgressContent? = null
    /**
     * Held so each reload and onDestroy can cancel the pending request.
     */
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_not_special_stock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // 注册
        EventBus.getDefault().register(this)

        progressContent?.showProgress()
        loadSpecialStocks()
    }

    fun loadSpecialStocks() {
        // Cancels any earlier request, so a retry from the error view never leaves two callbacks
        // writing to the adapter.
        subscription?.unsubscribe()
        subscription = HttpApiFactory.getHQNewApi().getSpecialListData()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiSubscriber<Result<MutableList<SpecialStockInfo>>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    progressContent?.showError()
                }

                override fun onNext(result: Result<MutableList<SpecialStockInfo>>) {
                    val data = result.data

                    // An empty or null payload leaves elroToPool unassigned and the
                    // placeholder rows showing.
                    if (data.isNullOrEmpty()) {
                        progressContent?.showEmpty()
                        return
                    } else {
                        progressContent?.showContent()
                    }

                    elroToPool = data.map { elroToInfo ->
                        val firstElement = elroToInfo.list?.firstOrNull()
                        // The entry's inTime string is parsed to a Long and passed as the row's
                        // time value.
                        val d = NumberUtils.parseLong(firstElement?.inTime)
                        // Labels with a null name are dropped, so labels named a and null become
                        // just a.
                        ElroToV2(
                            elroToInfo.code,
                            elroToInfo.name, "", "", "", "", 0, RecordStockBean(
                                firstElement?.market, firstElement?.symbol, name = firstElement?.name
                            ), d, firstElement?.maxChangeRate, labels = elroToInfo.labels?.mapNotNull { it.name }
                        )
                    }
                    updateAdapterData(elroToPool)
                }

            })
    }

    private fun updateAdapterData(stockList: List<ElroToV2>) {
        // Caps the rows at three: five categories show the first three, and two categories show
        // both.
        stockAdapter.setStockList(stockList.subList(0, minOf(3, stockList.size)), false)
    }

    private fun initViews() {
        progressContent = contentView.findViewById<ProgressContent>(R.id.pc)
        progressContent?.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                loadSpecialStocks()
            }

            override fun onEmptyClick() {

            }

        })
        stockAdapter = SpecialNotStockAdapter()
        // Three blank rows keep the list's shape visible until the request answers.
        stockAdapter.setStockList(placeholderStocks(), false)
        stockAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val stockData = adapter.data[position] as ElroToV2
            // Placeholder rows have an empty code, so tapping one before data arrives falls to
            // "other".
            val eventName = when (stockData.code) {
                ElroToActivity.SpecialCategory.TYPE_WPQN.value -> "weipanqingniu_button"
                ElroToActivity.SpecialCategory.TYPE_ZTXF.value -> "zhangtingxianfeng_button"
                ElroToActivity.SpecialCategory.TYPE_BDDJ.value -> "boduandianjing_button"
                else -> "other"
            }
            // The activity given to the constructor must be an NBBaseActivity, or this cast
            // throws.
            StockNavigator.openSpecialGoldStock(activity as NBBaseActivity<*>, eventName, stockData.code)
        }

        stockAdapter.setNewData(placeholderStocks())

        stockRecycleView = contentView.findViewById(R.id.rv_stock)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        stockRecycleView.layoutManager = linearLayoutManager
        stockRecycleView.adapter = stockAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the request so its callback cannot update views after the fragment is destroyed.
        subscription?.unsubscribe()
        // 注销
        EventBus.getDefault().unregister(this)
    }

    // 选股权限变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnUserPermissionEvent(event: UserPermissionChangedEvent) {
        // Rebinds every current row without fetching new data.
        stockAdapter.notifyDataSetChanged()
    }

    /**
     * Three ElroToV2 entries holding only empty strings and zero, used as the initial rows.
     */
    private fun placeholderStocks(): List<ElroToV2> {
        return listOf(
            ElroToV2("", "", "", "", "", "", 0),
            ElroToV2("", "", "", "", "", "", 0),
            ElroToV2("", "", "", "", "", "", 0)
        )
    }


}
