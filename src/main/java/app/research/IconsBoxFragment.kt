/*
 * Loads the icons configured for the quotes icon placement and shows at most four of them in a
 * single grid row. Tapping an icon opens it and records a tracking event. initViews connects the
 * adapter and its click listener to views found in contentView. loadIcons, also reached through
 * refreshIcons, fetches the list, switches the container's visibility and passes the icons to
 * showIcons. The subscription field holds the latest request, so a new load or cancelIconRequest
 * can stop it.
 */
package app.research

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import icon.IconPlacement
import subscriber.ApiSubscriber
import app.presenter.HeadlessPresenter
import app.util2.BannerJumper
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.module.home.adapter.IconsBoxAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

class IconsBoxFragment(val activity: FragmentActivity): BaseFragment2<HeadlessPresenter<*, *>>() {
    lateinit var iconsAdapter: IconsBoxAdapter
    var subscription: Subscription? = null
    lateinit var recyclerView: RecyclerView
    lateinit var container: LinearLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_quote_sub_report, null, false)
    }

    fun initViews(view: View) {
        container = contentView.findViewById(R.id.ll_container)
        iconsAdapter = IconsBoxAdapter(R.layout.item_hq_box_list).apply {
            setOnItemClickListener { adapter, view, position ->
                onIconClick(adapter, view, position)
            }
        }
        recyclerView = contentView.findViewById(R.id.rv_list)
        recyclerView.adapter = iconsAdapter
    }

    private fun onIconClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the adapter holding IconListInfo items, which is what showIcons puts
        // into it.
        val icon = adapter.data[position] as IconListInfo
        openIconDetail(icon)
        // Tracking runs after the jump is started and receives the zero-based position, which it
        // turns into the rank.
        trackIconClick(position, icon)
    }

    fun openIconDetail(icon: IconListInfo) {
        BannerJumper.openIconList(icon, activity, "other", "hang_qing")
    }

    fun cancelIconRequest() {
        subscription?.unsubscribe()
    }

    fun refreshIcons() {
        loadIcons()
    }

    fun showIcons(icons: List<IconListInfo>) {
        // The span count equals the number of icons, so each icon gets its own column in one row;
        // for example, three icons give three equal columns. loadIcons never passes an empty list
        // here, which matters because a grid layout needs at least one span.
        val layoutManager = GridLayoutManager(context, icons.size)
        recyclerView.layoutManager = layoutManager
        iconsAdapter.setNewData(icons)
    }

    fun trackIconClick(position: Int, icon: IconListInfo) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_icon")
            .withParam("position", "market_hushen")
            .withParam("rank", (position + 1).toString())
            .withParam("title", icon.name)
            .track()
    }

    fun loadIcons() {
        subscription?.unsubscribe()
        subscription = HttpApiFactory.getNewStockApi().getIcons("com.nortevio.silver", IconPlacement.HQ_ICON.location)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<MutableList<IconListInfo>>>() {
                // A failed request hides the whole container after the base subscriber's own error
                // handling has run.
                override fun onError(error: ApiResultException?) {
                    super.onError(error)
                    container.visibility = View.GONE
                }

                override fun onNext(it: Result<MutableList<IconListInfo>>) {
                    val data = it.data
                    if (data.isNullOrEmpty()) {
                        container.visibility = View.GONE
                    } else {
                        container.visibility = View.VISIBLE
                        // At most four icons are shown in one row
                        if (data.size > 4) {
                            // subList gives the first four items, so six icons show the first
                            // four; lists of four or fewer are shown whole.
                            showIcons(data.subList(0, 4))
                        } else {
                            showIcons(data)
                        }
                    }
                }
            })
    }
}
