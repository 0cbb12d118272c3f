/*
 * Shows the home page row of up to five tool icons in a five-column grid, fetched from the network
 * once the view is created. loadIcons subscribes to the icon request, and its result decides
 * whether the container is shown, what visibilityCallback reports to the host, and which icons
 * updateIcons hands to the adapter. Clicks go from the adapter listener to onIconClicked, which
 * either toggles an expandable icon in place or opens its target, then records an analytics event.
 * loadIcons and onUnbind share the single subscription field, and initViews must run before
 * loadIcons because the subscriber writes to container, adapter and skeletonScreen.
 */
package home.elroto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.module.home.adapter.IconsBoxAdapter
import com.soltetec.newstar.module.home.widget.NoScrollGridLayoutManger
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper

import app.base.arch.ApiResultException
import skeleton.SkeletonScreen

import rx.Subscription

import ui.lifecycle.BaseFragment2

import app.presenter.HeadlessPresenter

import app.channel.ChannelUtils

import ext.gone
import ext.visible

import app.util2.BannerJumper
import app.util2.RemoteConfig

import icon.IconPlacement

import chart3.GridSpacingDecoration

import org.jetbrains.anko.dip

import subscriber.ApiSubscriber

class ToolsBoxFragment : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var toolsList: RecyclerView
    private lateinit var container: RelativeLayout
    private lateinit var adapter: IconsBoxAdapter

    private var subscription: Subscription? = null
    private var skeletonScreen: SkeletonScreen? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null //记录用于解绑
    /**
     * Invoked with false when the request fails, is not a success or yields fewer than five icons;
     * otherwise with the inverse of RemoteConfig.isHomeIconHidden.
     */
    var visibilityCallback: ((Boolean) -> Unit)? = null // 数据是否为空的回调

    /** 点击大金刚 */
    private fun onIconClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The click position indexes straight into the adapter data, so every item there must be
        // an IconListInfo.
        val iconListInfo = adapter.data[position] as IconListInfo
        handleIconClick(iconListInfo)
        // Tracking runs after the click is handled and uses the same adapter position.
        trackIconClick(iconListInfo, position)
    }

    fun updateIcons(icons: List<IconListInfo>, isHasData: Boolean = false) {
        adapter.setNewData(icons)
        // isHasData defaults to false, so a call that passes only icons sets showEmpty to false.
        adapter.showEmpty = isHasData
    }

    private fun initViews() {
        container = contentView.findViewById(R.id.ll_tool_box_container)
        // Every item click on this adapter is routed to onIconClicked.
        adapter = IconsBoxAdapter(R.layout.item_home_big_box_list, true).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    onIconClicked(adapter, view, position)
                }
            })
        }

        toolsList = contentView.findViewById(R.id.rv_tools_box_list)
        toolsList.layoutManager = NoScrollGridLayoutManger(context, 5)
        toolsList.adapter = adapter
        //取消item变更动画
        (toolsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        toolsList.layoutManager = GridLayoutManager(context, 5)
        // Removes the decoration recorded by an earlier call before adding a new one, so the
        // spacing is not applied twice to the same list.
        itemDecoration?.let { toolsList.removeItemDecoration(it) }
        // 8 dp converted to pixels, e.g. 16 px on a density-2 screen; context!! needs the fragment
        // to be attached, which holds when called from onViewCreated.
        val space = context!!.dip(8)
        itemDecoration = GridSpacingDecoration(space, 5)
        itemDecoration?.let { toolsList.addItemDecoration(it) }
        // Placeholder that stays over the list until onNext hides it after a successful load of at
        // least five icons.
        skeletonScreen = SkeletonScreen.bind(toolsList, R.layout.item_home_box_list_skeleton, 5)
    }

    override fun onViewCreated(contentView: View, savedStateInstance: Bundle?) {
        super.onViewCreated(contentView, savedStateInstance)

        initViews()

        // Runs after initViews because the response handlers touch container, adapter and
        // skeletonScreen.
        loadIcons()
    }

    private fun trackIconClick(iconListInfo: IconListInfo, position: Int) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_main_top_icon")
            .withParam("position", "main")
            .withParam("title", iconListInfo.name)
            .withParam("rank", (position + 1).toString())
            .track()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_home_tools_box_new, container, false)
    }

    override fun onUnbind() {
        // Cancelling here keeps a late response from touching views after the fragment is unbound.
        subscription?.unsubscribe()
        subscription = null
        super.onUnbind()
    }

    fun loadIcons() {
        // Cancels any earlier request so two responses cannot both fill the grid.
        subscription?.unsubscribe()
        subscription = HttpApiFactory.getNewStockApi()
            .getIcons("com.nortevio.silver", IconPlacement.HOME_DIN_ICON.location)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<IconListInfo>>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    // On error the whole row is hidden and the host is told there is nothing to
                    // show; the skeleton is left alone since its container is gone.
                    container.visibility = View.GONE
                    visibilityCallback?.invoke(false)
                }

                override fun onNext(t: Result<List<IconListInfo>>) {
                    if (t.isNewSuccess) {
                        when {
                            // Fewer than five icons hides the row: with four items the container
                            // is gone, while with seven only the first five are shown below.
                            t.data.isNullOrEmpty() || t.data.size < 5 -> {
                                container.visibility = View.GONE
                                visibilityCallback?.invoke(false)
                            }
                            else -> {
                                // The host's flag comes from the remote switch alone, independent
                                // of the channel rule that sets the container's visibility just
                                // below.
                                visibilityCallback?.invoke(!RemoteConfig.isHomeIconHidden(context))

                                when {
                                    // For these channels visibility follows isHomeIconEnabled; in
                                    // every other channel the row is shown.
                                    ChannelUtils.isChannel235Or275(context) -> {
                                        //该版本下由开关决定是否显示
                                        if (RemoteConfig.isHomeIconEnabled(context)) {
                                            container.visible()
                                        } else {
                                            container.gone()
                                        }
                                    }
                                    else -> {
                                        container.visible()
                                    }
                                }

                                // take(5) caps the grid at one five-column row.
                                updateIcons(t.data.take(5))
                                skeletonScreen?.hide()
                            }
                        }
                    } else {
                        container.visibility = View.GONE
                        visibilityCallback?.invoke(false)
                    }
                }

            })

    }


    /**
     * 处理大金刚点击逻辑
     */
    private fun handleIconClick(info: IconListInfo) {
        // An expandable icon flips its expand flag instead of navigating.
        if (info.showExpand()) {
            // Only index 4 is redrawn after the toggle, whichever item was clicked, and with
            // change animations off it refreshes without a crossfade.
            info.expand = !info.expand
            //更新第五个位置
            adapter.notifyItemChanged(4)
        } else {
            // Any other icon is opened through BannerJumper with fixed source tags for this home
            // placement.
            BannerJumper.openIconList(info, context, "main_icon", "shou_ye")
        }
    }

    fun clearState() {
    }

    fun releaseResources() {
    }
}
