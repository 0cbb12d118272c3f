/*
 * Caches one activity banner per entry key (DK, RADAR, TJX, TJQ) and tracks how long the cached
 * banner is exposed on screen. The companion holds a soft-reference cache shared by all instances:
 * preloadAll and trackEvent load the first banner for an entry's BannerPosition, store it and
 * preload its image, while getBanner, getImageUrls and trackClick read it back. Each instance
 * keeps its own BannerExposureEndTracker, current entry index and last seen visibility.
 * switchLineType and show create or restart the tracker, bindScrollListener feeds visibility
 * changes, and onResume and onPause resume or pause exposure. Those four calls return early while
 * AppExtendStatus.isExtendStatusTwo() is false.
 */
package app.banner2

import android.view.View
import android.view.ViewTreeObserver
import app.banner3.BannerExposureEndTracker
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import app.promo.AppExtendStatus
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import com.nortevio.stock.chart.model.LineType
import com.bumptech.glide.Glide
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.sensorsdata.trackClickAd
import home.ExposureScrollListener
import java.lang.ref.SoftReference
import kotlin.jvm.internal.Ref
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BannerManager {

    companion object {

        /**
         * Values are SoftReferences, so the garbage collector may clear a banner under memory
         * pressure; get() then returns null, and readers treat that like a missing entry.
         */
        private val cache: MutableMap<String, SoftReference<BannerData>> = mutableMapOf()

        fun getBanner(index: String): BannerData? {
            return getCacheMap()[index]?.get()
        }

        fun getCacheMap(): MutableMap<String, SoftReference<BannerData>> {
            return cache
        }

        /**
         * Requests all four entries; banners reach the cache only through trackEvent's load
         * callback.
         */
        @JvmStatic
        fun preloadAll() {

            if (!AppExtendStatus.isExtendStatusTwo()) {
                return
            }

            //预加载所有页面banner 入口dk、ailD、tjx、tjq
            trackEvent("DK")

            trackEvent("RADAR")

            trackEvent("TJX")

            trackEvent("TJQ")
        }

        //预加载某一个入口的banner并缓存
        fun trackEvent(index: String) {

            // Unknown keys map to null, and the elvis return skips loading, so only DK, TJQ, TJX
            // and RADAR are ever cached; RADAR uses the AILD position.
            val bannerPosition = when (index) {

                "DK" -> BannerPosition.HXG_FUNCTION_DK

                "TJQ" -> BannerPosition.HXG_FUNCTION_TJQ

                "TJX" -> BannerPosition.HXG_FUNCTION_TJX

                "RADAR" -> BannerPosition.HXG_FUNCTION_AILD

                else -> null

            } ?: return

            BannerRepository.loadBannerList(ContentType2.ACTIVITY_TYPE.value, bannerPosition.value, {

                // Only the first banner of the returned list is kept; an empty list leaves any
                // earlier cache entry for this key in place, and a non-empty one overwrites it.
                val bannerData = it.firstOrNull()

                if (bannerData == null) {
                    return@loadBannerList
                }

                getCacheMap()[index] = SoftReference(bannerData)

                //加载图片
                Glide.with(NBApplication.instance())
                    .load(RefererGlideUrlFactory.createRefererUrl(bannerData.bangImageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .preload()
            })
        }

        /**
         * True when the entry maps to a stock category the user is not authorized for; unknown
         * keys give false. show and switchLineType start exposure only when this is true.
         */
        fun isRestricted(index: String): Boolean {

            val category = when (index) {
                "DK" -> StockCategory.QUOTATION_DK_STOCK

                "TJQ" -> StockCategory.TAI_JI_QU_STOCK

                "TJX" -> StockCategory.TAI_JI_XIAN_STOCK

                "RADAR" -> StockCategory.AI_RADAR_STOCK
                else -> null
            }

            return category != null && !UserPermissionManager.getInstance().hasStockAuthorized(category)
        }

        /**
         * Builds entry-to-imageUrl pairs from the cache as it stands, using an empty string when
         * imageUrl is null. An empty cache triggers preloadAll first; an entry whose soft
         * reference was cleared is left out and triggers preloadAll again, once per cleared entry.
         */
        fun getImageUrls(): Map<String, String> {

            val urls = mutableMapOf<String, String>()
            if (getCacheMap().isEmpty()) {
                preloadAll()
            }

            getCacheMap().forEach { entry ->
                val bannerData = entry.value.get()
                if (bannerData != null) {
                    urls[entry.key] = bannerData.imageUrl ?: ""
                } else {
                    //重新预加载一次。
                    preloadAll()
                }
            }
            return urls
        }
    }

    /**
     * Reports an ad click with the cached banner and its own position; nothing is sent when the
     * entry was never cached or has been reclaimed.
     */
    fun trackClick(index: String, source: String) {
        getCacheMap()[index]?.get()?.let { bannerData ->
            trackClickAd(bannerData, bannerData.position)
        }
    }

    /**
     * Tracker for the one banner this instance exposes; every call passes item 0 because it wraps
     * a one-item list.
     */
    private var presenter: BannerExposureEndTracker? = null

    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Last visibility computed by updateVisibility; it is null until the first check, so onResume
     * and onPause do nothing before then.
     */
    private var visible: Boolean? = null
    /**
     * Entry key last passed to switchLineType; show compares against it but never changes it.
     */
    var index: String? = null
        private set

    fun show(index: String) {

        if (!AppExtendStatus.isExtendStatusTwo()) {
            return
        }

        // Moving to another entry ends the old tracker's exposure, but that tracker stays assigned
        // until a cached banner replaces it below.
        if (index != this.index) {
            presenter?.endExposure(0)
        }

        if (!isRestricted(index)) {
            return
        }

        // Without a cached banner the previous tracker is kept; with one, a new tracker replaces
        // it and exposure starts at once.
        getBanner(index)?.let { bannerData ->
            if (index == this.index) {
                presenter?.endExposure(0)
            }
            presenter = BannerExposureEndTracker(listOf(bannerData), bannerData.position).apply {
                beginExposure(0)
            }
        }
    }

    fun onResume() {

        if (!AppExtendStatus.isExtendStatusTwo()) {
            return
        }

        if (visible == true) {
            presenter?.beginExposure(0)
        }
    }

    fun onPause() {

        if (!AppExtendStatus.isExtendStatusTwo()) {
            return
        }

        if (visible == true) {
            presenter?.endExposure(0)
        }
    }

    /**
     * Installs at most one scroll listener per instance; detaching rootView removes and clears it,
     * so a later call can bind again.
     */
    fun bindScrollListener(rootView: View?) {
        if (rootView == null) {
            return
        }
        if (scrollListener != null) {
            return
        }
        // Holds the latest computed visibility shared with the listener lambda.
        val viewVisible = Ref.ObjectRef<Boolean?>()
        viewVisible.element = false
        scrollListener = ViewTreeObserver.OnScrollChangedListener { updateVisibility(rootView, viewVisible) }
        rootView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
                scrollListener = null
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    private fun updateVisibility(view: View, viewVisible: Ref.ObjectRef<Boolean?>) {
        // Hidden views are skipped, so visible keeps its last value. Exposure changes only on a
        // transition: while visible is null, a first check returning true calls beginExposure and
        // one returning false still calls endExposure.
        if (view.isShown) {
            viewVisible.element = ExposureScrollListener.visibilityChecker.isViewShown(view)
            if (viewVisible.element != visible) {
                visible = viewVisible.element
                if (viewVisible.element == true) {
                    presenter?.beginExposure(0)
                } else {
                    presenter?.endExposure(0)
                }
            }
        }
    }

    fun switchLineType(lineType: LineType, index: String) {
        val previousIndex = this.index
        // The index is stored before the status check, so it follows the chosen entry even while
        // exposure is disabled.
        this.index = index

        if (!AppExtendStatus.isExtendStatusTwo()) {
            return
        }

        // A tracker of another entry is ended and dropped, not resumed.
        if (previousIndex != index) {
            presenter?.endExposure(0)
            presenter = null
        }

        // A line type that isKlineK1dType rejects pauses exposure but keeps the tracker for a
        // later resume.
        if (!LineType.isKlineK1dType(lineType)) {
            presenter?.endExposure(0)
            return
        }

        if (!isRestricted(index)) {
            return
        }

        // The existing tracker is resumed instead of rebuilt, so its banner data is not refreshed
        // from the cache.
        if (presenter != null) {
            presenter?.beginExposure(0)
            return
        }
        // With no cached banner nothing is exposed until a later call finds one.
        getBanner(index)?.let { bannerData ->
            presenter = BannerExposureEndTracker(listOf(bannerData), bannerData.position).apply {
                beginExposure(0)
            }
        }
    }

}
