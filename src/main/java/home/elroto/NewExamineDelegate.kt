/*
 * Shows a home-page card with three stock picks, two promotional banner slots and an entry that
 * opens a detail screen or a login flow. loadData fires two independent Rx requests, one for the
 * stock pool and one that zips two banner positions into a single list. Both deliver on the main
 * thread into the view binding and the shared bannerList field. Each banner slot tracks exposure
 * with its own tracker, and the image's contentDescription holds its last seen visibility so begin
 * and end events fire only on change. The host drives resumeRefresh and releaseResources, and
 * permission or promotion events re-render the button text.
 */
package home.elroto

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.banner3.BannerExposureEndTracker
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import app.base.arch.ApiResultException
import app.data.PromotionEvent
import app.data.UserPermissionChangedEvent
import eventbus.EventBusHelper
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.imageloader.loadUrl
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.presenter.HeadlessPresenter
import subscriber.ApiSubscriber
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util.MmkvUtils
import app.util2.RemoteConfig
import app.util2.StockNavigator
import app.util2.BannerJumper
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.soltetec.newstar.databinding.DelegateHomeNewExamineBinding
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.home.adapter.NewExamineStockAdapter
import com.soltetec.newstar.module.home.renrinex.RenriNexDetailActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.home.ExamineInfo
import com.sina.ggt.httpprovider.data.home.ExamineStockInfo
import com.sina.ggt.sensorsdata.trackClickAd
import home.ExposureScrollListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import ui.lifecycle.BaseFragment2

class NewExamineDelegate : BaseFragment2<HeadlessPresenter<*, *>>() {
    /**
     * Set in onCreateView and never cleared here; bindView and the ?. calls skip all work while it
     * is null.
     */
    private var binding: DelegateHomeNewExamineBinding? = null
    private var quoteSubscription: Subscription? = null
    private var bannerSubscription: Subscription? = null
    private var tickSubscription: Subscription? = null
    private val bannerList = ArrayList<BannerData>()
    private var adOneHolder: BannerExposureEndTracker? = null  // 第一个广告位的曝光跟踪器
    private var adTwoHolder: BannerExposureEndTracker? = null  // 第二个广告位的曝光跟踪器
    /**
     * Latest server update time from the stock response, compared with the value persisted under
     * updateTimeKey to decide whether the update badge shows.
     */
    private var updateTime: Long? = 0
    private val updateTimeKey = "NEWEXAMINEDELEGATE_UPDATE_TIME"
    /**
     * The adapter is attached to stockList on first access, so that access must come after
     * onCreateView: bindView silently skips the attach while binding is null, and the lazy block
     * never runs again.
     */
    private val adapter by lazy {
        NewExamineStockAdapter().also { adapter ->
            bindView { adapter.bindToRecyclerView(stockList) }
        }
    }

    private fun bindViewContent() {
        bindView {
            bindAdText()
            GlideRequestManagers.getRequestManager(context).load(R.mipmap.ic_new_examine_teacher).into(teacherImage)
            // Three empty items act as placeholders so the list has its full height before
            // loadData returns.
            adapter.setNewData(listOf(ExamineStockInfo(), ExamineStockInfo(), ExamineStockInfo()))
            // Touch-down on the list opens the detail or login flow without storing the update
            // time, so the badge stays; returning false lets the list still handle the gesture.
            stockList.setOnTouchListener { _, event ->
                if(event.action == MotionEvent.ACTION_DOWN){
                    handleRefresh(true)
                }
                return@setOnTouchListener false
            }
        }
    }

    /**
     * Runs block against the current binding only when the view exists, so callbacks arriving
     * while it is null do nothing.
     */
    private fun bindView(block: DelegateHomeNewExamineBinding.() -> Unit) {
        val binding = this.binding
        if (binding != null) {
            block(binding)
        }
    }

    private fun createBannerHolder(
        imageView: ImageView?,
        bannerData: BannerData?,
        initVisibility: Boolean
    ): BannerExposureEndTracker? {
        // With null bannerData no tracker is made and null is returned, which the later begin and
        // end calls tolerate through ?.
        val holder = bannerData?.let {
            BannerExposureEndTracker(listOf(it), bannerData.position)
        }
        // Fires begin or end only if the image is already recorded as visible; see
        // reportAdExposure.
        reportAdExposure(imageView, holder, initVisibility)
        return holder
    }

    private fun updateAdExposure(imageView: ImageView?, holder: BannerExposureEndTracker?) {
        // Returns early when the slot has no image view.
        val currentVisibility = ExposureScrollListener.visibilityChecker.isViewShown(imageView ?: return)
        // contentDescription 记录上次的可见状态，状态未变则不重复上报
        if (currentVisibility.toString() == imageView.contentDescription) return

        // Stored as "true" or "false" so the next call can compare against it.
        imageView.contentDescription = currentVisibility.toString()
        if (currentVisibility) {
            holder?.beginExposure(0)
        } else {
            holder?.endExposure(0)
        }
    }

    private fun reportAdExposure(imageView: ImageView?, holder: BannerExposureEndTracker?, currentVisibility: Boolean) {
        // Acts only when the view is on screen and the last state recorded by updateAdExposure was
        // visible; a fresh image whose contentDescription was never set reports nothing until
        // updateAdExposure first marks it "true".
        if (imageView == null || !imageView.isShown || imageView.contentDescription != "true") return
        if (currentVisibility) {
            holder?.beginExposure(0)
        } else {
            holder?.endExposure(0)
        }
    }
    /**
     * Re-run on every permission or promotion event to re-wire the click handlers and refresh the
     * button text, because hasPermission is read once per call.
     */
    fun bindAdText() {
        val hasPermission = hasPermission()
        bindView {
            adOneImage.setDebouncedClick {
                // Clicks read the field list filled from mergeBanners' result, so slot one maps to index 0
                // and slot two to index 1.
                if (bannerList.isEmpty()) {
                    return@setDebouncedClick
                }
                trackClickAd(bannerList[0], bannerList[0].position)
                BannerJumper.open(bannerList[0], context, bannerList[0].position)
            }
            adTwoImage.setDebouncedClick {
                if (bannerList.size > 1) {
                    trackClickAd(bannerList[1], bannerList[1].position)
                    BannerJumper.open(bannerList[1], context, bannerList[1].position)
                }
            }
            contentLayout.setDebouncedClick {
                handleRefresh()
            }
            teacherImage.setDebouncedClick {
                handleRefresh()
            }
            val renriNexName = RemoteConfig.getRenriNexName(context)
            binding?.jsText?.text = if (!hasPermission) {
                "0元解锁 $renriNexName"
            } else {
                "立即查看 $renriNexName"
            }
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        EventBusHelper.register(this)
        bindViewContent()
    }

    fun loadData() {
        //股票
        quoteSubscription?.unsubscribeQuietly()
        // Requests page 1 with 3 items of the pool sorted by highPct descending; the previous
        // request is cancelled first so an older response cannot overwrite a newer one.
        quoteSubscription = HttpApiFactory.getQuoteListApiNew().getPoolList(
            System.currentTimeMillis(),
            1,
            3,
            "tjq",
            "highPct",
            "desc"
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<ExamineInfo>>() {
                override fun onNext(result: Result<ExamineInfo>) {
                    // A failed or empty response hides the whole card, the same as an API error.
                    if (!result.isNewSuccess || result.data == null) {
                        binding?.contentLayout?.setGone()
                        return
                    }
                    binding?.contentLayout?.setVisible()
                    val list = mutableListOf<ExamineStockInfo>()
                    val listData = result.data!!.list!!
                    val size = listData.size
                    // 第二条数据排在第一位
                    if (size > 1) {
                        list.add(listData[1])
                        list.add(listData[0])
                    } else if (size == 1) {
                        list.add(listData[0])
                    }
                    if (size > 2) {
                        list.add(listData[2])
                    }

                    updateTime = result.data.updateTime
                    // The badge shows only when a positive update time differs from the persisted
                    // one; for example, stored 100 and new 200 shows it, and handleRefresh later
                    // storing 200 hides it.
                    binding?.updateImage?.setVisibleWhen(MmkvUtils.getLong2(updateTimeKey, "updateTime") != NumberUtils.toLongOrZero(updateTime) && NumberUtils.toLongOrZero(updateTime) > 0)

                    adapter.setNewData(list)
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    binding?.contentLayout?.setGone()
                }
            })

        //广告位
        bannerSubscription?.unsubscribeQuietly()
        // zip waits for one result from each position and passes both to mergeBanners, so both
        // fetches must emit before any slot updates.
        this.bannerSubscription = Observable.zip(
            BannerRepository.fetchBannersRx(
                ContentType2.ACTIVITY_TYPE.value,
                BannerPosition.BANNER_LINGGU_MEIRI.value
            ),
            BannerRepository.fetchBannersRx(
                ContentType2.ACTIVITY_TYPE.value,
                BannerPosition.BANNER_LING_ZHANFA.value
            )
        ) { banner1, banner2 ->
            mergeBanners(banner1, banner2)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<BannerData>>() {
                override fun onNext(bannerList: List<BannerData>) {
                    // Replaces the shared list the click handlers read, so clicks from now on use
                    // the new banners.
                    this@NewExamineDelegate.bannerList.clear()
                    this@NewExamineDelegate.bannerList.addAll(bannerList)
                    bindView {
                        // Two or more banners fill both slots with the first two.
                        when (bannerList.size) {
                            0 -> {
                                adOneImage.setGone()
                                adTwoImage.setGone()
                            }

                            1 -> {
                                adOneImage.setVisible()
                                // Invisible rather than gone keeps slot two's space in the layout.
                                adTwoImage.setInvisible()
                                adOneImage.loadUrl(bannerList[0].imageUrl)
                                // A new tracker is made on every load; with initVisibility true it
                                // begins exposure only if the image was already marked visible.
                                adOneHolder = createBannerHolder(adOneImage, bannerList[0], true)
                            }

                            else -> {
                                adOneImage.setVisible()
                                adTwoImage.setVisible()
                                adOneImage.loadUrl(bannerList[0].imageUrl)
                                adTwoImage.loadUrl(bannerList[1].imageUrl)
                                adOneHolder = createBannerHolder(adOneImage, bannerList[0], true)
                                adTwoHolder = createBannerHolder(adTwoImage, bannerList[1], true)
                            }
                        }
                    }
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    binding?.adOneImage?.setGone()
                    binding?.adTwoImage?.setGone()
                }
            })
    }

    /**
     * Builds a new list in order: all banners of the first position, then those of the
     * second.
     */
    private fun mergeBanners(result1: Result<*>?, result2: Result<*>?): List<BannerData> {
        val bannerList = ArrayList<BannerData>()
        result1?.data?.let {
            for (banner in it as List<BannerData>) {
                bannerList.add(banner)
            }
        }
        result2?.data?.let {
            for (banner in it as List<BannerData>) {
                bannerList.add(banner)
            }
        }
        return bannerList
    }

    /**
     * Does nothing on null or on a subscription that is already unsubscribed.
     */
    private fun Subscription?.unsubscribeQuietly() {
        if (this != null && !this.isUnsubscribed) {
            this.unsubscribe()
        }
    }

    /**
     * True if the user holds the HXG_TJQGC stock authorization or StockNavigator.isSameJobUser
     * returns true for this context; it picks both the button label and the path handleRefresh
     * takes.
     */
    private fun hasPermission() = UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.HXG_TJQGC) || StockNavigator.isSameJobUser(context)

    /**
     * Delivered on the main thread because it touches views; registration happens in
     * onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPromotionEvent(event: PromotionEvent) {
        bindAdText()
        // Redraws rows so they can reflect the changed state.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPermissionChangeEvent(event: UserPermissionChangedEvent) {
        bindAdText()
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Inflated against container without attaching; the returned root is added by the fragment
        // framework.
        val binding = DelegateHomeNewExamineBinding.inflate(LayoutInflater.from(container.context), container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        EventBusHelper.unregister(this)
    }

    /**
     * Counterpart of resumeRefresh: closes exposure, cancels in-flight requests and stops the scan
     * animation.
     */
    fun releaseResources() {
        // Ends exposure for images still marked visible, before the trackers are ended directly
        // below.
        reportAdExposure(binding?.adOneImage, adOneHolder, false)
        reportAdExposure(binding?.adTwoImage, adTwoHolder, false)
        // Ends exposure on every existing tracker, whatever its image's recorded state.
        adOneHolder?.endExposure(0)
        adTwoHolder?.endExposure(0)
        quoteSubscription?.unsubscribeQuietly()
        bannerSubscription?.unsubscribeQuietly()
        tickSubscription?.unsubscribe()
        binding?.scanView?.stopScan()
    }

    /**
     * Reloads data and permissions and restarts the scan animation that releaseResources stopped.
     */
    fun resumeRefresh() {
        refreshData()
        binding?.scanView?.startScan()
    }

    /**
     * Call when scrolling or visibility may have changed; each slot reports only when its shown
     * state flipped.
     */
    fun refreshAdExposure() {
        updateAdExposure(binding?.adOneImage, adOneHolder)
        updateAdExposure(binding?.adTwoImage, adTwoHolder)
    }

    fun refreshData() {
        loadData()
        UserPermissionManager.getInstance().refreshPermissions()
    }

    /**
     * Only an explicit or default false persists the current update time and re-evaluates the
     * badge; true and null skip that step, and every call then navigates.
     */
    private fun handleRefresh(isTouch: Boolean? = false) {
        if (isTouch == false) {
            MmkvUtils.putLong2(updateTimeKey, "updateTime", NumberUtils.toLongOrZero(updateTime))
            binding?.updateImage?.setVisibleWhen(MmkvUtils.getLong2(updateTimeKey, "updateTime") != NumberUtils.toLongOrZero(updateTime) && NumberUtils.toLongOrZero(updateTime) > 0)
        }
        if (hasPermission()) {
            RenriNexDetailActivity.start(context, "shouye")
        } else {
            // Requires context to be an Activity here and a CommonBaseActivity in the callback;
            // after login, openWithPrivilegeCheck checks the HXG_TJQGC category before opening.
            LoginHelper.requireLoginForResult(context as Activity, "other", buildLoginCallback {
                setLoginOkCallback {
                    StockNavigator.openWithPrivilegeCheck(
                        context as CommonBaseActivity<*>,
                        6,
                        "sy_top_guchi",
                        StockCategory.HXG_TJQGC
                    )
                }
            })
        }
    }
}
