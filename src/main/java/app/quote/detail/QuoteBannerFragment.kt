/*
 * Shows a rotating strip of banners on the quote page for one market code, and keeps it hidden for
 * the rest of the day once the user closes it. onViewCreated binds the flipper and the close
 * button, then loadBanners either hides the root or subscribes and adds one child view per banner,
 * auto-flipping only when there are two or more. Flipping and exposure tracking are paused and
 * resumed together by onResume, onPause and BannerTrackEvent posts on EventBus. The fragment
 * registers with EventBus in onResume and unregisters in onPause or on close. Banner and close
 * clicks store a link type and title in fields that close tracking later reads.
 */
package app.quote.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.quote.detail.widget.MyViewFlipper
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.GuideType
import com.sina.ggt.sensorsdata.BannerTrackEvent
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.trackBannerClick
import app.banner3.BannerExposureEndTracker
import subscriber.ApiSubscriber
import app.presenter.HeadlessPresenter
import app.referer.RefererGlideUrlFactory
import app.user.UserHelper
import app.util.DateUtil
import app.util.DpUtil
import app.util.MmkvUtils
import app.util2.BannerJumper
import app.util2.RemoteConfig
import app.util2.openLoginPage
import home.ExposureScrollListener
import home.feed.ProfitApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

/**
 * Description: 股票详情页面banner轮播图
 */
class QuoteBannerFragment(private var marketCode: String, source: String?, extra: String?) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private var exposureTracker: BannerExposureEndTracker? = null
    private lateinit var viewFlipper: MyViewFlipper
    private lateinit var adCloseView: ImageView
    private var inflater: LayoutInflater? = null
    private var banners: List<BannerData>? = null
    private var currentBanner: BannerData? = null
    private var subscription: Subscription? = null
    /**
     * Set by recordBannerData to one of 0, 1, 2 or 3 and sent as the "url" parameter in
     * trackElementClick.
     */
    private var linkType: Int = 0
    private var title: String = ""
    /**
     * Computed once, on first use; true only on the game channel with the stored
     * "simulate_game_time" flag set, and then addBannerView shows images instead of text.
     */
    private val simulateGame by lazy { RemoteConfig.isGameChannel(context) && MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "simulate_game_time", false) }

    private fun isSimulateGame(): Boolean {
        return simulateGame
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadBanners()
    }

    private fun loadBanners() {
        // A stored value of 0 means this market code was never closed; a close recorded earlier on
        // the same day hides the strip without requesting banners, while one from an earlier day
        // lets loading go ahead.
        val closeTimeStamp = MmkvUtils.getLongOrDefault("ad_quote_close_stock", marketCode, 0L)
        if (closeTimeStamp != 0L && DateUtil.isSameDay(closeTimeStamp, System.currentTimeMillis())) {
            rootView.visibility = View.GONE
            return
        }
        subscription = ProfitApi.getInstance().quoteBannerLoader.getBanners()
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<List<BannerData>>() {
                    override fun onNext(list: List<BannerData>?) {
                        // A null or empty result returns early and leaves the root visibility as
                        // it already was.
                        if (list.isNullOrEmpty()) {
                            return
                        }

                        rootView.visibility = View.VISIBLE
                        banners = list

                        list.forEach {
                            addBannerView(it)
                        }

                        // A single banner stays static; with more, the flipper changes every 10000
                        // ms, that is 10 seconds.
                        if (list.size != 1) {
                            //设置翻转间隔
                            viewFlipper.flipInterval = 10000
                            viewFlipper.setAutoStart(true)
                            //开始翻转
                            viewFlipper.startFlipping()
                        }

                        // The tracker is created on the first non-empty result, and the first
                        // shown banner starts its exposure at once.
                        exposeBanner(viewFlipper.currentIndex)
                        // setFlipping checks this count, so until a non-empty list arrives,
                        // onResume and track events leave the flipper alone.
                        viewFlipper.count = list.size
                    }

                })
    }

    /**
     * Does nothing for zero or one banner; the default true starts flipping and false stops it.
     */
    private fun setFlipping(flipping: Boolean = true) {
        if (viewFlipper.count > 1) {
            if (flipping) {
                viewFlipper.startFlipping()
            } else {
                viewFlipper.stopFlipping()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.inflater = inflater
        return inflater.inflate(R.layout.quote_ad_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the banner request if it is still pending when the fragment is destroyed.
        subscription?.unsubscribe()
    }

    private fun initViews() {
        viewFlipper = rootView.findViewById(R.id.view_flipper)
        // On each flip, the banner at index - 1 is treated as the one being left and its exposure
        // ends before the new one begins.
        viewFlipper.setOnNextChangeListener { index ->
            exposureTracker?.let {
                it.endExposure(index - 1)
                it.beginExposure(index)
            }
        }
        adCloseView = rootView.findViewById(R.id.iv_quote_ad_close)
        // Closing hides the strip and stops flipping, then unregisters so that BannerTrackEvent
        // can no longer restart it.
        adCloseView.setOnClickListener {
            rootView.visibility = View.GONE
            setFlipping(false)

            EventBus.getDefault().unregister(this@QuoteBannerFragment)
            //广告关闭记录日志
            if (currentBanner != null) {
                recordBannerData(currentBanner!!)
                exposureTracker?.let {
                    it.endExposure(viewFlipper.currentIndex)
                }
            }
            // The close time is stored per market code, and only when one is present, which is
            // what loadBanners checks on the next load.
            if (!TextUtils.isEmpty(marketCode)) {
                MmkvUtils.putLong2("ad_quote_close_stock", marketCode, System.currentTimeMillis())
                trackElementClick("close_textlink")
            }
        }

        viewFlipper.setOnClickListener {
            banners?.let {
                if (it.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                // Child views were added in list order, so the flipper index selects the matching
                // banner.
                val banner = it[viewFlipper.currentIndex]
                currentBanner = banner

                if (banner != null) {
                    //登录拦截
                    if (banner.needLogin == 1 && !UserHelper.getInstance().isLogin) {
                        openLoginPage(rootView.context, "stockpage_ad")
                        return@setOnClickListener
                    }
                    BannerJumper.open(banner, context, "quote_ad")
                    recordBannerData(banner)
                    trackBannerClick(banner, "stockpage", 0)
                    trackContestEntry()
                }
            }
        }
    }

    private fun addBannerView(data: BannerData) {
        if (isSimulateGame()) {
            data.imageUrl.let { urlString ->
                if (!urlString.isNullOrEmpty()) {
                    val imageView: ImageView = inflater!!.inflate(R.layout.quote_ad_img, null)
                        .findViewById(R.id.img_quote_ad_content)

                    // A width of -1 is MATCH_PARENT, and the height is fixed at 48dp.
                    viewFlipper.addView(imageView, -1, DpUtil.dpToPx(48f))
                    GlideRequestManagers.getRequestManager(context)
                        .load(RefererGlideUrlFactory.createRefererUrl(data.imageUrl))
                        .placeholder(R.mipmap.ic_login_avatar_default)
                        .error(R.mipmap.ic_login_avatar_default)
                        .into(imageView)
                } else {
                    // An image banner without a URL adds no view and hides the whole strip.
                    rootView.visibility = View.GONE
                }

            }
        } else {
            val textView: TextView = inflater!!.inflate(R.layout.quote_ad_textview, null)
                .findViewById(R.id.tv_quote_ad_content)

            textView.text = data.title
            viewFlipper.addView(textView)
        }
    }

    private fun recordBannerData(banner: BannerData) {
        // Example: an official-account-notify banner gets 3 and any other banner gets 1. A link
        // starting with "ytx" then overrides this to 2 if it contains "miniprogram", otherwise to
        // 0.
        linkType = if (banner.guideType == GuideType.OFFICIAL_ACCOUNT_NOTIFY.guideType) {
            3
        } else {
            1
        }

        if (!TextUtils.isEmpty(banner.link) && banner.link.startsWith("ytx")) {
            linkType = if (banner.link.contains("miniprogram")) 2 else 0
        }
        title = banner.title
    }

    private fun exposeBanner(index: Int) {

        // The tracker is built once around the first loaded list, and every later exposure call
        // goes through it.
        if (exposureTracker == null) {
            exposureTracker = BannerExposureEndTracker(banners!!, "stockpage")
        }

        exposureTracker?.let {
            it.beginExposure(index)
        }
    }

    private fun trackContestEntry() {
        // The contest entry event is sent only on the game channel.
        if (RemoteConfig.isGameChannel(context)) {
            SensorsBaseEvent.onEvent("enter_stock_contest",  "source", "stock_page_banner")
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens before the GONE check, so a hidden strip still receives events; the
        // subscriber then ignores them.
        EventBus.getDefault().register(this)
        if (rootView.visibility == View.GONE) {
            return
        }
        setFlipping()
        // Exposure resumes only if the root is actually on screen.
        if (ExposureScrollListener.visibilityChecker.isViewShown(rootView)) {
            exposureTracker?.let {
                it.beginExposure(viewFlipper.currentIndex)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        if (rootView.visibility == View.GONE) {
            return
        }
        setFlipping(false)
        if (ExposureScrollListener.visibilityChecker.isViewShown(rootView)) {
            exposureTracker?.let {
                it.endExposure(viewFlipper.currentIndex)
            }
        }
    }

    private fun trackElementClick(elementContent: String) {
        banners?.let {
            if (it.isNullOrEmpty()) {
                return
            }
            val banner = it[viewFlipper.currentIndex]
            // The event sends the linkType and title last stored by recordBannerData, with
            // "stockpage" as the position.
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent(elementContent)
                    .withParam("url", linkType)
                    .withParam("title", title)
                    .withParam("position", "stockpage")
                    .track()
        }
    }

    /**
     * Runs on the main thread and mirrors onResume and onPause: a visible event starts flipping
     * and exposure, a hidden one stops both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeBannerTrackEvent(trackEvent: BannerTrackEvent) {
        if (rootView.visibility == View.GONE) {
            return
        }
        setFlipping(trackEvent.visible)
        if (trackEvent.visible) {
            exposureTracker?.let {
                it.beginExposure(viewFlipper.currentIndex)
            }
        } else {
            exposureTracker?.let {
                it.endExposure(viewFlipper.currentIndex)
            }
        }
    }
}
