/*
 * Shows a grid of entry icons fetched from the icon API. Tapping an icon opens its target through
 * BannerJumper with the constructor's activity and records a click event. loadIcons must run after
 * the view is created, because its result handler uses llContainer and rvList, which initViews
 * assigns. A failed request or fewer than four icons hides the whole container. Each load replaces
 * the previous subscription, and onDestroy cancels the last one.
 */
package app.select.strategy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import icon.IconPlacement
import app.ext.setGone
import app.ext.setVisible
import app.base.arch.ApiResultException
import subscriber.ApiSubscriber
import app.presenter.HeadlessPresenter
import app.util2.BannerJumper
import com.nortevio.silver.R
import com.soltetec.newstar.module.select.selecthome.SelectTopIconAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

class SelectTopIconFragment(private val activity: FragmentActivity) : BaseFragment2<HeadlessPresenter<*, *>>() {
    private lateinit var rvList: RecyclerView

    private lateinit var llContainer: LinearLayout

    /**
     * Created on first access in initViews. Each click casts the tapped row to IconListInfo before
     * opening and tracking it.
     */
    private val adapter: SelectTopIconAdapter by lazy {
        SelectTopIconAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as IconListInfo
                openIconPage(item)
                trackIconClick(item, position)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_select_fase_icon, null, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    private fun initViews() {
        llContainer = rootView.findViewById(R.id.ll_container)
        rvList = rootView.findViewById(R.id.rv_list)
        // This two-row horizontal grid only holds until setIconList swaps in a vertical grid sized
        // to the data.
        rvList.layoutManager = GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false)
        rvList.adapter = adapter
    }

    private fun openIconPage(item: IconListInfo) {
        BannerJumper.openIconList(item, activity, "xuangu", "other")
    }

    private fun trackIconClick(item: IconListInfo, position: Int) {
        // rank is one-based, so the first icon reports 1.
        SensorsBaseEvent.onEvent("click_xuangu_icon", "title", item.name, "source", "xuangu",
            "rank", (position + 1).toString())
    }

    private fun setIconList(data: List<IconListInfo>) {
        // up to 5 icons fit one row; up to 8 use 4 columns, more use 5
        val spanSize = if (data.size <= 5) data.size else if (data.size <= 8) 4 else 5
        rvList.layoutManager = GridLayoutManager(getContext(), spanSize)
        adapter.setNewData(data)
    }

    private var subscription: Subscription? = null

    fun loadIcons() {
        // Cancelling the earlier request keeps a slow older response from overwriting the icons of
        // a newer one.
        subscription?.unsubscribe()
        subscription = HttpApiFactory.getNewStockApi().getIcons("com.example.app", IconPlacement.XG_ICON.value)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<IconListInfo>>>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    // On error the container is hidden rather than left showing stale or empty
                    // icons.
                    llContainer.setGone()
                }

                override fun onNext(result: Result<List<IconListInfo>>) {
                    val data = result.data
                    if (data != null && data.isNotEmpty() && data.size >= 4) {
                        llContainer.setVisible()
                        // At most ten icons are shown, which the five-column grid fits in two
                        // rows.
                        setIconList(data.take(10))
                    } else {
                        llContainer.setGone()
                    }
                }

            })

    }

    fun refreshIcons() {

    }

    fun releaseIcons() {
    }
}
