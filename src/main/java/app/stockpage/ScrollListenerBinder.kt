/*
 * Static helpers for the stock page. One wires a scroll view so that visibility changes of the
 * given views are posted as banner tracking events on the default EventBus, while every scroll
 * change is passed on to a caller block. The others attach banner or news fragments to a host
 * fragment's view.
 */
package app.stockpage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.quote.detail.DeliverNewsFragment
import app.quote.detail.NewsDeliverFragment
import app.quote.detail.QuoteBannerFragment
import com.soltetec.newstar.support.widget.FixedNestedScrollView
import com.sina.ggt.sensorsdata.BannerTrackEvent
import home.ExposureScrollListener
import home.VisibilityListener
import org.greenrobot.eventbus.EventBus

class ScrollListenerBinder {

    companion object {

        @JvmStatic
        fun bindScrollListener(
            scrollView: FixedNestedScrollView,
            views: Array<View>,
            block: (v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit
        ) {
            //滑动监听, 曝光图片
            scrollView.setOnChangeListener(
                ExposureScrollListener(views.toList() to object :
                    VisibilityListener {
                    override fun onVisibilityChanged(view: View, isInScreen: Boolean) {
                        // The event carries only the visibility flag, not which view changed, so
                        // subscribers cannot tell the views apart.
                        EventBus.getDefault().post(BannerTrackEvent(isInScreen))
                    }

                    override fun onScrollChange(
                        view: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int,
                    ) {
                        // Scroll values are forwarded unchanged, so the caller sees the same
                        // offsets the scroll view reported.
                        block.invoke(view, scrollX, scrollY, oldScrollX, oldScrollY)
                    }
                })
            )
        }

        //大盘资讯 图片介绍
        fun showMarketPopup(fragment: Fragment, view: View, marketCode: String, title: String?, jumpId: String?) {
            QuoteBannerFragment(marketCode, title, jumpId).bindToFragment(fragment, view)
        }

        //个股资讯 弹窗图片介绍
        fun showFentaLia(fragment: Fragment, view: View, stockCode: String, jumpId: String?, marketCode: String) {
            // This fragment gets the host fragment's child FragmentManager, unlike the banner
            // helper, which passes no manager.
            NewsDeliverFragment(fragment.childFragmentManager, stockCode, jumpId, marketCode).bindToFragment(fragment, view)
        }

        //个股资讯 弹窗图片介绍
        fun showStockDialog(fragment: Fragment, activity: FragmentActivity, view: View, stockCode: String) {
            // Unlike showFentaLia, this one builds its fragment from the activity while binding
            // to the fragment's view.
            DeliverNewsFragment(activity, stockCode).bindToFragment(fragment, view)
        }
    }
}
