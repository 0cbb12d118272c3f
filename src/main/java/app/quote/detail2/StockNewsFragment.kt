/*
 * Shows up to three news items for the given stock and opens either one article or the full news
 * list. onCreateView registers the fragment on the event bus and inflates the binding.
 * onViewCreated then attaches the adapter and the "more" click and calls loadNews. An empty result
 * hides the view, calls emptyed(true) and posts DataLoadedEvent, while an API error only hides it.
 * onDestroy unregisters the fragment and cancels the request.
 */
package app.quote.detail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.base.arch.ApiResultException
import app.data.DataLoadedEvent
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.news2.StockEvent
import app.presenter.HeadlessPresenter
import app.util2.StockUtils
import app.webview.WebViewActivityUtil
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.DelegateSeeInfoBinding
import com.soltetec.newstar.module.quote.detail.hs.newtrend.HsNewsListActivity
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.HsNewsAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews
import com.sina.ggt.httpprovider.data.quote.L
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import eventbus.EventBusHelper
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2
import subscriber.ApiSubscriber

/**
 * 股票相关资讯Fragment
 */
class StockNewsFragment(
    val stock: Stock,
    val activity: FragmentActivity,
    val emptyed: (isEmpty: Boolean) -> Unit
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var mBinding: DelegateSeeInfoBinding
    /**
     * A tapped row opens the news detail for that item, built together with the shared stock
     * object.
     */
    private val adapter: HsNewsAdapter by lazy {
        HsNewsAdapter().apply {
            setOnItemChildClickListener { adapter, _, position ->
                val news = adapter.data[position] as HkUsQuoteNews
                activity.startActivity(WebViewActivityUtil.buildNewsDetailIntent(activity, news, stock))
            }
        }
    }
    /**
     * RxJava 1 subscription for the latest news request; it is cancelled before each reload and in
     * onDestroy.
     */
    private var subscription: Subscription? = null

    /**
     * 资讯获取
     */
    fun loadNews() {
        subscription?.unsubscribe()
        // Requests page 1 with three items for this stock's market and symbol, and delivers the
        // result on the main thread.
        subscription = HttpApiFactory.getQuoteListApiNew().getNewsList(stock.market, stock.symbol, 1, 3, "0").observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiSubscriber<Result<L<HkUsQuoteNews>>>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    mBinding.root.setGone()
                }

                override fun onNext(result: Result<L<HkUsQuoteNews>>) {
                    // isNullOrEmpty covers null data, a null list and an empty list alike.
                    if (result.data?.list.isNullOrEmpty()) {
                        mBinding.root.setGone()
                        emptyed.invoke(true)
                        EventBus.getDefault().post(DataLoadedEvent())
                    } else {
                        mBinding.root.setVisible()
                        adapter.setNewData(result.data.list)
                    }
                }
            })
    }

    private fun setupViews() {
        mBinding.rvNews.adapter = adapter
        // A debounced tap records the "click_zixun_more" event and then opens the full news list
        // for this stock.
        mBinding.cvNews.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_zixun_more")
            HsNewsListActivity.start(activity, stock)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadNews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Registers before the view exists and stays registered until onDestroy; the host does not
        // pause it.
        EventBusHelper.register(this)
        mBinding = DelegateSeeInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        subscription?.unsubscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Copies only the name, so the market and symbol that loadNews requests with stay
        // unchanged.
        if(StockUtils.isSameValidItem(stockEvent,stock)){
            stock.name =  stockEvent.stock.name
        }
    }
}
