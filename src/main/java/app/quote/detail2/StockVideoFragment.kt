/*
 * Shows up to three recent videos for one stock on its detail page, and hides itself when there
 * are none. onCreateView registers the fragment on the event bus and inflates the binding.
 * onViewCreated then wires the "more" card and starts one network load, whose result either fills
 * the adapter or hides the root. An empty result also calls emptyed(true) and posts
 * DataLoadedEvent. onDestroy unregisters the fragment and disposes any pending request, while
 * StockEvent updates keep the held stock's name current for the list screen opened from the card.
 */
package app.quote.detail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.base.arch.ResultObserver
import app.data.DataLoadedEvent
import eventbus.EventBusHelper
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.news2.StockEvent
import app.presenter.HeadlessPresenter
import app.util.DateFormatter
import app.util2.StockUtils as QuoteEventUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.DelegateSeeVideoBinding
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.quote.detail.hs.newtrend.HsVideoListActivity
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.SeeVideoAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.FollowVideoInfo
import com.sina.ggt.httpprovider.data.quote.FollowVideoRequest
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.lifecycle.BaseFragment2

class StockVideoFragment(
    val stock: Stock, val activity: FragmentActivity, val emptyed: (Boolean) -> Unit
) : BaseFragment2<HeadlessPresenter<*, *>>() {

    //region 变量
    private var disposable: Disposable? = null
    /**
     * Created on first use in showList. Its child-click listener sends every card tap to
     * onItemChildClick, which is why the cards need no listeners of their own.
     */
    private val adapter by lazy { SeeVideoAdapter().also { it.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) } } }
    /**
     * Set in onCreateView. The load callbacks read binding.root, which works because loadVideos is
     * only started from onViewCreated, after the binding exists.
     */
    private lateinit var binding: DelegateSeeVideoBinding
    //endregion

    //region 点击事件处理
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter's data only ever comes from showList, so each entry is a RecommendInfo taken
        // from the server response.
        val item = adapter.data[position] as RecommendInfo

        // The container id is taken from com.hyphenate.im.R, while the avatar and name ids come
        // from the app's own R. A tap on any other child view does nothing.
        when(view.id) {
            // The "stockpage_video" source tag goes to the detail screen together with the news
            // id.
            com.hyphenate.im.R.id.ll_container -> VideoDetailActivity.startVideoDetailWithSource(activity, item.newsId, "stockpage_video")
            R.id.iv_avatar, R.id.tv_name -> {
                //埋点 点击个股页视频卡片作者
                PublisherHomeActivity.startWithSource(activity, item.author.id, "", "stockpage_view_video")
            }
        }
    }
    //endregion

    //region 私有方法
    private fun loadVideos() {
        // Disposing the earlier request first means a repeated load cannot leave two responses
        // writing to the same views.
        disposable?.dispose()

        // With no market, no request is made. The view keeps its inflated visibility, and neither
        // emptyed nor DataLoadedEvent fires.
        if (stock.market == null) return
        // The request covers this stock's market and symbol, with a start time from
        // DateFormatter.millisDaysAgo(7). Results are observed on the main thread because both
        // handlers change view visibility.
        disposable = HttpApiFactory.getNewStockApiV2()
            .getFollowVideoInfo(FollowVideoRequest(3, arrayListOf(4), DateFormatter.millisDaysAgo(7), 0L, stock.market, stock.symbol))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<FollowVideoInfo>>() {
                override fun onNext(result: Result<FollowVideoInfo>) {

                    val list = result.data?.data
                    // Both a null payload and an empty list take the else branch.
                    if (!list.isNullOrEmpty()) {
                        binding.root.setVisible()
                        // take(3) caps the display. For example, a response of five videos shows
                        // only the first three.
                        showList(list.take(3))
                    } else {
                        binding.root.setGone()
                        // This is the only place emptyed is called, and it is always passed true.
                        // Errors and non-empty results never call it.
                        emptyed(true)
                        // Listeners learn that this section has finished loading with nothing to
                        // show.
                        EventBus.getDefault().post(DataLoadedEvent())
                    }
                }

                // A failed request hides the section but neither calls emptyed nor posts
                // DataLoadedEvent.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.root.setGone()
                }
            })
    }

    private fun showList(list: List<RecommendInfo>) {
        // The adapter is re-attached on every call, and setNewData then replaces the whole list
        // instead of appending to it.
        binding.rvVideo.adapter = adapter
        adapter.setNewData(list)
    }

    /**
     * 跳转查看更多
     */
    private fun bindMoreClick() {
        // Debouncing stops a quick double tap from opening the list screen twice. The analytics
        // event is sent before navigation.
        binding.cvVideo.setDebouncedClick {
            //视频模块点击查看更多事件
            SensorsBaseEvent.onEvent("click_video_more")
            // The screen receives the same stock instance, including any name changed by
            // onStockEvent.
            HsVideoListActivity.start(activity, stock)
        }
    }
    //endregion

    //region 系统回调
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click is bound before the load starts, so the card responds even while the request
        // is still in flight.
        bindMoreClick()
        loadVideos()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // This registration is paired with the unregister in onDestroy, not in onDestroyView.
        EventBusHelper.register(this)
        binding = DelegateSeeVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusHelper.unregister(this)
        // Disposing here drops a response that arrives after the fragment is gone.
        disposable?.dispose()
    }
    //endregion

    /**
     * 股票名称被修改时同步名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Only the name is copied, and only when isSameValidItem accepts the event. The
        // constructor's stock object is changed in place, so every holder of that reference sees
        // the new name.
        if (QuoteEventUtils.isSameValidItem(stockEvent, stock)) {
            stock.name = stockEvent.stock.name
        }
    }
}
