/*
 * Shows the home page's icon area as a five-column grid: up to nine icons and then a trailing "全部"
 * entry that opens the icon editor. On construction, and again on refresh, login change or
 * reconnect, it shows a skeleton and loads one of two sources. A logged-in user's own list comes
 * through a coroutine request. Default icons come through an Rx subscription, and that path is
 * also the fallback when the user list succeeds with null data. Every load replaces the shared
 * adapter's data and re-appends "全部". Detaching cancels pending work and unregisters from
 * EventBus.
 */
package com.soltetec.newstar.module.home.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import app.base.arch.handleResource
import app.base.mvvm.BaseRepository
import app.base.recycler.BaseRecyclerAdapter
import eventbus.EventBusHelper
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import event.NetworkConnectEvent
import app.home2.getIconByType
import app.home2.handleItemClick
import icon.IconPlacement
import app.alnelor.AlneLorAdapter
import subscriber.ApiSubscriber
import skeleton.SkeletonScreen
import app.util2.isLoggedIn
import com.nortevio.silver.R
import com.soltetec.newstar.module.home.AlneLorEditActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import com.sina.ggt.httpprovider.data.home.AlneLorIconSyncRequest
import com.sina.ggt.sensorsdata.clickMainjingangIcon
import common.BooleanHolder
import home2.AlneLorDataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 首页关于icon的区域
 */
class AlneLorAreaView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Holds the logged-in list load; fetchKKList and fetchDefaultIcons both cancel it first, so an
     * older response cannot overwrite a newer choice of source.
     */
    private var fetchJob: Job? = null
    private var kkListJob: Job? = null
    private var eventJob: Job? = null
    /**
     * Holds the default-icon request; fetchIcons unsubscribes the previous one before starting, so
     * only the latest response fills the grid.
     */
    private var subscription: Subscription? = null
    private val newHomeApi by lazy {
        HttpApiFactory.getNewHomeApi()
    }
    /**
     * Shared by every loader and by the EventBus handlers; each of them calls setNewData and then
     * appends the "全部" item, so that item always ends the list they build.
     */
    private val kAdapter: BaseRecyclerAdapter<AlneLorDataItem> by lazy {
        BaseRecyclerAdapter<AlneLorDataItem>()
    }

    private var skeletonHelper: SkeletonScreen? = null

    init {
        adapter = kAdapter
        // With nine icons plus "全部", the ten cells fill exactly two rows of five.
        layoutManager = GridLayoutManager(context, 5)
        kAdapter.register(AlneLorDataItem::class.java, AlneLorAdapter { item, i ->
            onItemClick(context, item, i)
        })
        // Ten skeleton placeholders match the nine icons plus "全部"; both loaders hide the skeleton
        // once a result arrives.
        skeletonHelper = SkeletonScreen.bind(this, R.layout.recyclerview_item_kong_kim_skeleton, 10)
        if (isLoggedIn()) {
            fetchKKList()
        } else {
            fetchDefaultIcons()
        }
        EventBusHelper.register(this)

    }

    /**
     * The "kong_kim_more" positionType is how onItemClick and onNetworkConnectEvent recognise this
     * entry, so they depend on the same string.
     */
    private fun buildMoreItem(): AlneLorDataItem {
        val alneLorDataItem = AlneLorDataItem()
        alneLorDataItem.positionType = "kong_kim_more"
        alneLorDataItem.name = "全部"
        return alneLorDataItem
    }

    private fun fetchIcons(){
        subscription?.unsubscribe()
        subscription = HttpApiFactory.getNewStockApi().getIcons("com.nortevio.silver", IconPlacement.XG_ALL_DEFAULT_ICON.value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<MutableList<IconListInfo>>>() {
                    // On failure the grid keeps only "全部", so the user can still reach the editor.
                    override fun onFailure(e: ApiResultException?) {
                        super.onFailure(e)
                        setVisible()
                        skeletonHelper?.hide()
                        kAdapter.setNewData(null)
                        kAdapter.addData(buildMoreItem())
                    }
                    override fun onNext(result: Result<MutableList<IconListInfo>>) {
                        setVisible()
                        skeletonHelper?.hide()
                        if (result.isNewSuccess()) {
                            val data = result.data
                            if (!data.isNullOrEmpty()) {
                                val arrayList = ArrayList<AlneLorDataItem>()
                                data.forEach {
                                    val item = AlneLorDataItem().apply {
                                        id = it.id
                                        iconUrl = it.iconUrl
                                        name = it.name
                                        jumpType = it.jumpType
                                        content = it.content
                                        positionType = it.positionType
                                        isNeedLogin = it.isNeedLogin
                                        permissionList = it.permissionList
                                    }
                                    arrayList.add(item)
                                }
                                // Only the first nine are shown; for example, 12 icons from the
                                // server give 9 icons plus "全部", which makes 10 cells.
                                kAdapter.setNewData(arrayList.take(9).toMutableList())
                                kAdapter.addData(buildMoreItem())
                                // For a logged-in user, the ids of all fetched icons, not just the
                                // nine shown, are sent to the server; an id that is not a number
                                // is sent as 0 by toIntOrZero. The view does not use the reply.
                                if (isLoggedIn()) {
                                    arrayList.run {
                                        val idList = mutableListOf<Int>()
                                        forEach {
                                            idList.add(NumberUtils.toIntOrZero(it.id))
                                        }
                                        // Reassigned on every such load, so onDetachedFromWindow
                                        // cancels only the most recent sync.
                                        eventJob = CoroutineScope(Dispatchers.IO).launch {
                                            BaseRepository().request {
                                                newHomeApi.kongKongIconSync(AlneLorIconSyncRequest(idList))
                                            }
                                        }
                                    }
                                }
                                // Returning here skips the empty-state fallback below.
                                return
                            }
                        }
                        // Reached when the result is not a success or its data is null or empty.
                        kAdapter.showEmpty()
                        kAdapter.addData(buildMoreItem())
                    }
                })
    }

    /**
     * Cancels a pending user-list load so it cannot replace the default icons after they arrive.
     */
    private fun fetchDefaultIcons(){
        fetchJob?.cancel()
        fetchIcons()
    }

    /**
     * Positions are reported 1-based, so the first cell is tracked as "1".
     */
    private fun onItemClick(context: Context, item: AlneLorDataItem, position: Int) {
        if (item.positionType == "kong_kim_more") {
            val name = item.name
            val positionType = item.positionType
            clickMainjingangIcon(name ?: "", getIconByType(positionType ?: ""), (position + 1).toString(), "all")
            AlneLorEditActivity.start(context)
        } else {
            handleItemClick(context, item, "", "默认", (position + 1).toString())
        }
    }

    private fun fetchKKList() {
        fetchJob?.cancel()
        // Runs on Main, so the adapter updates inside handleResource happen on the UI thread.
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            val req = BaseRepository().request {
                newHomeApi.fetchHomeKKIconList()
            }
            // request() turns a cancellation into an error result, so a cancelled job stops here.
            if (!isActive) return@launch
            req.handleResource {
                onSuccess {
                    setVisible()

                    // A success with null data falls back to the default icons; those icons arrive
                    // later through the Rx subscription.
                    if (req.data == null) {
                        fetchIcons()
                    } else {
                        kAdapter.setNewData(req.data?.take(9)?.toMutableList())
                        kAdapter.addData(buildMoreItem())
                    }
                    skeletonHelper?.hide()
                }
                // Unlike the default-icon path, a failure here hides the whole area instead of
                // leaving "全部".
                onFailure {
                    setGone()
                }
            }
        }
    }

    /**
     * Uses the same source choice as the constructor, by current login state.
     */
    fun refreshList() {
        if (isLoggedIn()) {
            fetchKKList()
        } else {
            fetchDefaultIcons()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // All four handles are released here so that no callback updates a detached view.
        fetchJob?.cancel()
        kkListJob?.cancel()
        eventJob?.cancel()
        subscription?.unsubscribe()
        EventBusHelper.unregister(this)
    }

    /**
     * Without a thread mode, EventBus delivers this on the posting thread. The holder's items are
     * shown as given, with no nine-item limit, followed by "全部".
     */
    @Subscribe
    fun onEventBus(holder: AlneLorDataHolder?) {
        if (holder == null) {
            return
        }
        kAdapter.setNewData(holder.items.toMutableList())
        kAdapter.addData(buildMoreItem())
    }

    /**
     * Any posted BooleanHolder reaches this handler: enabled loads the user's list, otherwise the
     * default icons load.
     */
    @Subscribe
    fun onLoginEvent(event: BooleanHolder) {
        if (event.enabled) {
            fetchKKList()
        } else {
            fetchDefaultIcons()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // A reconnect refetches only when no icons are loaded yet (the "全部" entry alone does not
        // count), so icons already shown are left alone.
        if (kAdapter.data?.all { it.positionType == "kong_kim_more" } != false) {
            if (isLoggedIn()) {
                fetchKKList()
            } else {
                fetchDefaultIcons()
            }
        }
    }
}
