/*
 * Shows a single contact-assistant banner. A load fetches the activity banner list for the slot
 * picked from the assistant_position attribute and keeps the first entry. It then shows the view,
 * adds a room or author id to the entry's position and installs a click handler. Exposure goes
 * through a BannerExposureEndTracker and counts only while data is loaded, the view is shown and
 * visibleToUser is true.
 */
package com.soltetec.newstar.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import drawable.GradientDrawableBuilder
import app.banner3.BannerExposureEndTracker
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import ext.dp
import app.ext.orDefault
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.router.AppServiceRouter
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.databinding.PublisherContactAssistantLayoutBinding
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.sensorsdata.IVisibility
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.trackClickAd

class ContactAssistantView(
    val mContext: Context, attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs), IVisibility {

    /**
     * Chosen once in init from the position attribute and used as the banner slot for every load.
     * A missing attribute falls to the HXG_LXZL_KC slot.
     */
    private var source: String? = ""
    private var position: String? = ""
    /**
     * Set by the first successful load. Until then, exposure calls and setShow do nothing, and
     * while it is set further loads are skipped.
     */
    private var bannerData: BannerData? = null
    private var exposureTracker: BannerExposureEndTracker? = null
    private var visibleToUser = true
    private val mViewBinding by ViewGroupViewBindingDelegate(PublisherContactAssistantLayoutBinding::class.java)

    init {
        mContext.obtainStyledAttributes(attrs, R.styleable.ContactAssistantView).run {
            position = getString(R.styleable.ContactAssistantView_assistant_position)
            source = when (position) {
                "1" -> BannerPosition.HXG_LXZL_WZ.value
                "2" -> BannerPosition.HXG_LXZL_FBRZY.value
                else -> BannerPosition.HXG_LXZL_KC.value
            }
            recycle()
        }

        mViewBinding.root.background = GradientDrawableBuilder(mContext).apply {
            setSolidColor(ContextCompat.getColor(mContext, R.color.transparent_30))
            setRadius(14.dp)
        }.build()
    }

    /**
     * Returns early once a banner is held, so only the first success applies. A failed load leaves
     * bannerData null, so loading can be tried again. An empty list calls neither callback and
     * leaves visibility unchanged. The source parameter is not used for the request; it only
     * reaches the click event.
     */
    private fun loadBanner(authorId: String, rooId: String, source: String, exposeOnLoad: Boolean, loadResult: ((Boolean) -> Unit)?) {
        if (bannerData != null) {
            return
        }
        BannerRepository.loadBannerList(ContentType2.ACTIVITY_TYPE.value, this.source.orEmpty(), { list ->
            list.firstOrNull()?.let { data ->
                bannerData = data
                loadResult?.invoke(true)
                mViewBinding.root.setVisible()
                // Example: with assistant_position "1", a position "abc" and room id "12" become
                // "abc_12". Otherwise the author id is added instead.
                val bannerPosition = if (position == "1") {
                    "${data.position}_${rooId}"
                } else {
                    "${data.position}_${authorId}"
                }
                // Because data.position is overwritten, the click tracking later reports the value
                // with the id added as well.
                data.position = bannerPosition
                exposureTracker = BannerExposureEndTracker(list, bannerPosition)
                if (exposeOnLoad) {
                    startExposure()
                }
                mViewBinding.text.text = data.title.orDefault(AssistantTitle)
                mViewBinding.root.setDebouncedClick(ClickAdListener(data, this@ContactAssistantView, authorId, source, bannerPosition))
            }
        }, {
            mViewBinding.root.setGone()
            loadResult?.invoke(false)
        })
    }


    /**
     * loadResult true成功加载
     */
    @JvmOverloads
    fun loadBannerForAuthor(authorId: String, source: String, loadResult: ((Boolean) -> Unit)? = null) {
        // Does not begin exposure on load. Exposure starts only on a later startExposure,
        // onUserVisible or setVisibleToUser(true).
        loadBanner(authorId, "", source, false, loadResult)
    }

    /**
     * loadResult true成功加载
     */
    @JvmOverloads
    fun loadBanner(authorId: String, rooId: String = "", source: String, loadResult: ((Boolean) -> Unit)? = null) {
        loadBanner(authorId, rooId, source, true, loadResult)
    }

    /**
     * Replaces the rounded translucent background set in init with a square one of colour 0, and
     * hides the icon.
     */
    fun applyStyle() {
        with(mViewBinding) {
            image.setGone()
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            root.background = GradientDrawableBuilder(mContext).apply {
                setRadius(0.dp)
                setSolidColor(0)
            }.build()
        }
    }

    override fun onUserInvisible() {
        handleInvisible()

    }

    override fun onUserVisible() {
        startExposure()
    }


    fun showYellowIcon() {
        mViewBinding.image.setImageResource(R.mipmap.ic_contact_assistant_yellow)
    }

    /**
     * Has no effect until a banner has loaded.
     */
    fun setShow(show: Boolean = true) {
        bannerData?.let {
            mViewBinding.root.setVisibleWhen(show)
        }
    }

    private class ClickAdListener(
        val data: BannerData,
        private val view: ContactAssistantView,
        private val authorId: String,
        private val sourceName: String,
        private val bannerPosition: String
    ) : (View) -> Unit {
        /**
         * Tracks the ad click, sends the click_contact_assistant event, then opens the banner
         * using the position with the id added.
         */
        override fun invoke(clickedView: View) {
            trackClickAd(data, data.position)
            view.sendClickEvent(authorId, sourceName)
            AppServiceRouter.getAppService().openBanner(data, view.mContext, bannerPosition)
        }

    }

    /**
     * Runs the debounced handler once a banner has loaded; before that, this class has installed
     * no handler on the root.
     */
    fun clickRoot() {
        mViewBinding.root.performClick()
    }

    private fun sendClickEvent(teacherId: String?, source: String?) {
        SensorsBaseEvent.onEvent(
            "click_contact_assistant", mapOf(
                "teacher_id" to teacherId,
                "source" to source
            )
        )
    }

    /**
     * Uses the same three conditions as startExposure, so each end matches an earlier begin.
     */
    fun handleInvisible() {
        if (bannerData != null && isShown && visibleToUser) {
            exposureTracker?.endExposure(0)
        }
    }

    object AssistantTitle : () -> String {
        override fun invoke(): String = "联系助理"
    }

    fun startExposure() {
        if (bannerData != null && isShown && visibleToUser) {
            exposureTracker?.beginExposure(0)
        }
    }

    /**
     * Ignores a value equal to the current one. When hiding, the flag is cleared first, so the end
     * check is written inline without visibleToUser; calling handleInvisible here would never end
     * the exposure.
     */
    fun setVisibleToUser(isVisibleToUser: Boolean) {
        if (visibleToUser == isVisibleToUser) {
            return
        }
        visibleToUser = isVisibleToUser
        if (visibleToUser) {
            startExposure()
        } else {
            if (bannerData != null && isShown) {
                exposureTracker?.endExposure(0)
            }
        }
    }
}
