/*
 * Shows the points-exchange catalogue as one vertical scroll of sections, each filled from one
 * list of an IntegralConvert that the presenter loads, and keeps a separate tab bar in step
 * through EventBus. onViewCreated shows the loading state and wires the adapters and the scroll
 * listener in initView. loadData then registers on the bus and asks the presenter for the list,
 * and the answer comes back through showConvertList, onError or onDataLoaded. showConvertList
 * rebuilds the shared IntegralCenterFragment.titles list, whose order both the scroll listener and
 * scrollPos depend on. Exchange results come back over the bus and either reload the whole list or
 * patch one item.
 */
package com.soltetec.newstar.module.integral.convert

import app.analytics.welfare.trackPersonalityIdentityClick
import app.analytics.welfare.trackQualityStockListClick
import app.analytics.welfare.trackStudioPropsClick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.nortevio.silver.R as SilverR
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.integral.IntegralCenterFragment
import com.soltetec.newstar.module.integral.data.CenterChangeTabEvent
import com.soltetec.newstar.module.integral.data.ScrollChangeTabEvent
import com.soltetec.newstar.module.integral.data.TabTitleEvent
import com.soltetec.newstar.module.integral.data.TitleType
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.InsufficientPointsEvent
import com.sina.ggt.httpprovider.data.integral.IntegralConvert
import com.sina.ggt.httpprovider.data.integral.IntegralEvent
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import app.widget3.LeftSpacingDecoration
import app.widget3.SpacingItemDecoration
import app.data.IntegralGoodEvent
import ext.gone
import androidx.core.view.isVisible
import ext.visible
import app.integral.IntegralConvertPresenter
import app.integral.IntegralConvertView
import kotlinx.android.synthetic.main.fragment_integral_convert.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.webview.WebViewActivityUtil

class IntegralConvertFragment : NBBaseFragment<IntegralConvertPresenter>(), IntegralConvertView {

    /**
     * Holds the last list passed to showConvertList, and updateItem edits its items in place. It
     * stays null until the first successful load, and until then updateItem changes nothing.
     */
    private var convert: IntegralConvert? = null

    /**
     * Each click is tracked first. The confirm dialog opens only while fragmentManager is
     * non-null, so a detached fragment records the click and shows nothing.
     */
    private val giftAdapter by lazy {
        IntegralConvertGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val good = data[position]
                trackStudioPropsClick(position, good.goodsName)
                fragmentManager?.let {
                    ConvertDialogFragment.show(it, good)
                }
            }
        }
    }

    /**
     * A convertible stock list opens the confirm dialog. Any other opens the stock page built from
     * stockPageNewsId. Tracking sits inside the fragmentManager check, and indexOf gives -1 if the
     * clicked item is no longer in data.
     */
    private val stockAdapter by lazy {
        IntegralQualityStockAdapter().apply {
            qualityStockListener = {
                fragmentManager?.let { manager ->
                    trackQualityStockListClick(data.indexOf(it), it.goodsName)
                    if (it.enableConvert()) {
                        ConvertDialogFragment.show(manager, it)
                    } else {
                        context?.let { c ->
                            c.startActivity(
                                WebViewActivityUtil.buildStockPageInfoIntent(
                                    c,
                                    it.stockPageNewsId
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Behaves like stockAdapter but is filled from practicalIndexList, and its clicks are tracked
     * with the same stock-list event.
     */
    private val zbAdapter by lazy {
        IntegralQualityStockAdapter().apply {
            qualityStockListener = {
                fragmentManager?.let { manager ->
                    trackQualityStockListClick(data.indexOf(it), it.goodsName)
                    if (it.enableConvert()) {
                        ConvertDialogFragment.show(manager, it)
                    } else {
                        context?.let { c ->
                            c.startActivity(
                                WebViewActivityUtil.buildStockPageInfoIntent(
                                    c,
                                    it.stockPageNewsId
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag goods skip the dialog and go straight to presenter.convertGoods. A click on a good that
     * cannot be converted is only tracked.
     */
    private val tagAdapter by lazy {
        IntegralConvertGiftAdapter(false).apply {
            setOnItemClickListener { _, _, position ->
                val good = data[position]
                trackPersonalityIdentityClick(position, good.goodsName)
                if (good.enableConvert()) {
                    presenter.convertGoods(good.goodsNo, good.goodsType)
                }
            }
        }
    }

    /**
     * Tag of the section now at the top of the scroll, starting at the hot section. The scroll
     * listener and scrollPos write it, and scrollPos reads it to ignore a tab event for the
     * section already shown. It becomes "" when the scroll listener matches no section.
     */
    var currentTag: String = TitleType.TYPE_HOT.tag

    fun initView() {
        rv_electronic_card.card = true
        rv_electronic_card.initView()
        rv_gifts_convert.initView()
        rv_gift.adapter = giftAdapter
        rv_stocks.adapter = stockAdapter
        rv_zb.adapter = zbAdapter
        rv_tags.adapter = tagAdapter

        rv_gift.addItemDecoration(SpacingItemDecoration(false))
        rv_stocks.addItemDecoration(LeftSpacingDecoration())
        rv_zb.addItemDecoration(LeftSpacingDecoration())
        rv_tags.addItemDecoration(SpacingItemDecoration(false))

        // Retry from the error state reruns loadData, which re-registers if needed and requests
        // the list again. A tap on the empty state does nothing.
        pc_convert_content.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onRetryClick() {
                loadData()
            }

            override fun onEmptyClick() {

            }

        })

        // Keeps the selected tab in step with the section scrolled to the top
        nsv.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (nsv.scrollY + nsv.height >= nsv.getChildAt(0).height) {
                EventBus.getDefault()
                    .post(ScrollChangeTabEvent(IntegralCenterFragment.titles.size - 1))
                return@setOnScrollChangeListener
            }
            // Sections are tested top to bottom and each match overwrites mTag, so the last
            // visible section whose top is at or above scrollY wins. Example: hot top 0,
            // electronic card top 400, gifts top 1200 and scrollY 900 give TYPE_EL.
            var mTag = ""
            rv_hot_convert.takeIf {
                scrollY >= it.top && it.isVisible
            }?.let {
                mTag = TitleType.TYPE_HOT.tag
            }
            rv_electronic_card.takeIf {
                scrollY >= it.top && it.isVisible
            }?.let {
                mTag = TitleType.TYPE_EL.tag
            }
            rv_gifts_convert.takeIf {
                scrollY >= it.top && it.isVisible
            }?.let {
                mTag = TitleType.TYPE_CHOOSE.tag
            }
            mtv_zb.takeIf {
                scrollY >= it.top && it.isVisible
            }?.let {
                mTag = TitleType.TYPE_ZB.tag
            }
            mtv_stocks.takeIf {
                scrollY >= it.top && it.isVisible
            }?.let {
                mTag = TitleType.TYPE_STOCK.tag
            }

            // No test exists for the TYPE_TAG section, so its tab can only be chosen through the
            // bottom-of-scroll rule above.
            mtv_gift.takeIf {
                scrollY >= it.top && it.isVisible
            }?.let {
                mTag = TitleType.TYPE_LIVE.tag
            }
            currentTag = mTag

            // Turns the tag into its index in titles, which lists only the sections that had data,
            // in showConvertList's order. Example: titles [HOT, STOCK] with mTag STOCK gives 1. An
            // unmatched or empty tag posts nothing.
            var position = -1
            IntegralCenterFragment.titles.forEachIndexed { i: Int, titleType: TitleType ->
                if (mTag == titleType.tag) {
                    position = i
                }
            }
            if (position == -1) {
                return@setOnScrollChangeListener
            }
            EventBus.getDefault().post(ScrollChangeTabEvent(position))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(SilverR.layout.fragment_integral_convert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays until the presenter calls showConvertList, onError or
        // onDataLoaded.
        pc_convert_content.showLoading()
        initView()
        loadData()
    }

    override fun createPresenter(): IntegralConvertPresenter {
        return IntegralConvertPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering also happens in onDestroyView, so no events reach a destroyed view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The isRegistered guard matters because EventBus throws if one subscriber registers twice,
     * and retry calls this method again. Registering here rather than at creation pairs with the
     * unregister in onDestroyView.
     */
    fun loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter.loadConvertList()
    }

    /**
     * requireContext throws if the fragment is no longer attached when this callback arrives.
     */
    override fun onConvertLimitReached() {
        EventBus.getDefault().post(InsufficientPointsEvent(requireContext()))
    }

    /**
     * Shows the empty state with the under-development text instead of any content.
     */
    override fun onDataLoaded() {
        pc_convert_content.setEmptyText(getString(SilverR.string.developing_function))
        pc_convert_content.showEmpty()
    }

    override fun onError() {
        pc_convert_content.showError()
    }

    /**
     * Runs on the posting thread, the EventBus default, and may be triggered by this fragment's
     * own onConvertSuccess. Each listed goods type causes a full reload, and all other types are
     * ignored.
     */
    @Subscribe
    fun convertSuccess(integralEvent: IntegralEvent) {
        when (integralEvent.integralGood.goodsType) {
            GoodsType.WIDGET.type,
            GoodsType.LIVING_GIFT.type,
            GoodsType.TAG.type,
            GoodsType.STOCK_PAGE.type,
            GoodsType.RIGHTS.type,
            GoodsType.ENTITY.type,
            GoodsType.VIRTUAL_CARD_COUPON.type -> {
                presenter.loadConvertList()
            }

            else -> {

            }
        }
    }

    /**
     * Patches a single item in place instead of reloading. Which sections react is decided in
     * updateItem.
     */
    @Subscribe
    fun forSuccessful(forSuccessfulEvent: IntegralGoodEvent) {
        updateItem(forSuccessfulEvent.goodsType, forSuccessfulEvent.integralData)
    }

    /**
     * Each non-empty list adds a tab name and its TitleType in the same fixed order: hot,
     * electronic card, choose, index, stock, live, tag. So tabTitles[i] and titles[i] always name
     * the same section. nameTitle is written onto the TitleType value itself, so the latest load's
     * name is what every holder of that value sees.
     */
    override fun showConvertList(integralConvert: IntegralConvert) {
        pc_convert_content.showContent()

        convert = integralConvert

        val tabTitles = mutableListOf<String>()
        // Cleared first because titles is shared, and a reload would otherwise append the same
        // sections again.
        IntegralCenterFragment.titles.clear()
        // These are shown without checking, but rv_stocks is hidden again below when the stock
        // list is empty. The hot section is given its data even when the list is empty.
        rv_gifts_convert.visible()
        rv_electronic_card.visible()
        bottom_hint.visible()
        rv_stocks.visible()
        rv_hot_convert.setData(
            integralConvert.topGoodsName,
            integralConvert.topGoodsList
        )

        if (integralConvert.topGoodsList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.topGoodsName ?: "")
            IntegralCenterFragment.titles.add(TitleType.TYPE_HOT.also {
                it.nameTitle = integralConvert.topGoodsName ?: ""
            })
        }

        if (integralConvert.dzkgGoodsList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.dzkgGoodsName ?: "")
            IntegralCenterFragment.titles.add(TitleType.TYPE_EL.also {
                it.nameTitle = integralConvert.dzkgGoodsName
            })
        }

        if (integralConvert.permissionGoodsList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.permissionGoodsName ?: "")
            IntegralCenterFragment.titles.add(TitleType.TYPE_CHOOSE.also {
                it.nameTitle = integralConvert.permissionGoodsName ?: ""
            })
        }

        if (integralConvert.practicalIndexList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.practicalIndexName)
            IntegralCenterFragment.titles.add(TitleType.TYPE_ZB.also {
                it.nameTitle = integralConvert.practicalIndexName
            })
        }

        if (integralConvert.stockGoodsList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.stockGoodsName ?: "")
            IntegralCenterFragment.titles.add(TitleType.TYPE_STOCK.also {
                it.nameTitle = integralConvert.stockGoodsName
            })
        }

        if (integralConvert.liveGoodsList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.liveGoodsName ?: "")
            IntegralCenterFragment.titles.add(TitleType.TYPE_LIVE.also {
                it.nameTitle = integralConvert.liveGoodsName
            })
        }

        if (integralConvert.labelGoodsList.isNullOrEmpty()) {

        } else {
            tabTitles.add(integralConvert.labelGoodsName ?: "")
            IntegralCenterFragment.titles.add(TitleType.TYPE_TAG.also {
                it.nameTitle = integralConvert.labelGoodsName
            })
        }

        // Posted only after titles is filled, so a receiver that reads titles sees the same
        // sections as the names in the event.
        EventBus.getDefault().post(TabTitleEvent(tabTitles.toTypedArray()))


        rv_electronic_card.showItems(
            integralConvert.dzkgGoodsName,
            integralConvert.dzkgGoodsList
        )
        rv_gifts_convert.showItems(
            integralConvert.permissionGoodsName,
            integralConvert.permissionGoodsList
        )

        // Each section hides its header and list together when its list is null or empty, so the
        // scroll listener's isVisible tests skip it.
        if (integralConvert.liveGoodsList.isNullOrEmpty()) {
            mtv_gift.gone()
            rv_gift.gone()
        } else {
            mtv_gift.visible()
            rv_gift.visible()
            mtv_gift.text = integralConvert.liveGoodsName
            giftAdapter.setNewData(integralConvert.liveGoodsList)
        }

        if (integralConvert.stockGoodsList.isNullOrEmpty()) {
            mtv_stocks.gone()
            rv_stocks.gone()
        } else {
            mtv_stocks.visible()
            rv_stocks.visible()
            mtv_stocks.text = integralConvert.stockGoodsName
            stockAdapter.setNewData(integralConvert.stockGoodsList)
        }

        if (integralConvert.practicalIndexList.isNullOrEmpty()) {
            mtv_zb.gone()
            rv_zb.gone()
        } else {
            mtv_zb.visible()
            rv_zb.visible()
            mtv_zb.text = integralConvert.practicalIndexName
            zbAdapter.setNewData(integralConvert.practicalIndexList)
        }

        if (integralConvert.labelGoodsList.isNullOrEmpty()) {
            mtv_tags.gone()
            rv_tags.gone()
        } else {
            mtv_tags.visible()
            rv_tags.visible()
            // The tags header takes a fixed string resource, not labelGoodsName.
            mtv_tags.text = getString(SilverR.string.personality_hanged)
            tagAdapter.setNewData(integralConvert.labelGoodsList)
        }
    }

    /**
     * The flag is true only for WIDGET goods. The posted event also reaches this fragment's
     * convertSuccess, which reloads the list.
     */
    override fun onConvertSuccess(integralGood: IntegralGood) {
        EventBus.getDefault().post(
            IntegralEvent(
                integralGood,
                GoodsType.WIDGET.type == integralGood.goodsType
            )
        )
    }

    /**
     * Main-thread delivery is needed because scrollTo touches views. The else branch covers
     * TYPE_TAG and any unknown tag by scrolling to the live-gift header. Each target is the same
     * view the scroll listener tests for that tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollPos(event: CenterChangeTabEvent) {
        if (currentTag == event.position) {
            return
        }
        currentTag = event.position
        nsv.scrollTo(
            0,
            when (event.position) {
                TitleType.TYPE_HOT.tag -> {
                    rv_hot_convert.top
                }
                TitleType.TYPE_EL.tag -> {
                    rv_electronic_card.top
                }
                TitleType.TYPE_CHOOSE.tag -> {
                    rv_gifts_convert.top
                }
                TitleType.TYPE_ZB.tag -> {
                    mtv_zb.top
                }
                TitleType.TYPE_STOCK.tag -> {
                    mtv_stocks.top
                }
                TitleType.TYPE_LIVE.tag -> {
                    mtv_gift.top
                }
                else -> {
                    mtv_gift.top
                }
            }
        )
    }

    /**
     * goodsType is matched against literal section names, and only the first two branches change
     * anything. If convert is null, both loops do nothing.
     */
    fun updateItem(goodsType: String, integralData: IntegralGood) {
        when (goodsType) {
            "热门兑换" -> {
                // Every hot item with a matching stockPageNewsId gets status 0. The hot section is
                // redrawn only if at least one item matched.
                var updated = false
                convert?.topGoodsList?.forEach { integralGood ->
                    if (integralGood.stockPageNewsId == integralData.stockPageNewsId) {
                        integralGood.status = 0
                        updated = true
                    }
                }
                if (updated) {
                    rv_hot_convert.setData(
                        convert?.topGoodsName,
                        convert?.topGoodsList
                    )
                }
            }
            "优质股单" -> {
                // Because stockAdapter was given this same list by setNewData, list indices match
                // adapter positions. The last match wins, and position keeps its default 0 only
                // when target stays null, in which case it is unused.
                var position = 0
                var target: IntegralGood? = null
                convert?.stockGoodsList?.forEachIndexed { index, integralGood ->
                    if (integralGood.stockPageNewsId == integralData.stockPageNewsId) {
                        position = index
                        target = integralGood
                    }
                }
                target?.let {
                    stockAdapter.setData(position, it)
                }

            }
            "精选礼品" -> {

            }
            "个性挂件" -> {

            }
            "直播间道具" -> {

            }
            else -> {}
        }
    }

    /**
     * Unregistering here stops events once the views are gone. loadData registers again when the
     * next view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
