/*
 * Shows the fund box icons in a horizontally scrolling two-row grid with a custom scroll
 * indicator, and routes icon taps. setServerData hides the view when there is no data; otherwise
 * it shows the view and passes the list to FundBoxAdapter, which sizes the cells. A scroll
 * listener moves the indicator thumb in proportion to the scroll position. Taps pass through an
 * optional login step before being dispatched according to the icon's content.
 */
package com.soltetec.newstar.module.fund.box

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.databinding.LayoutFundBoxViewBinding
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.sensorsdata.clickFundBoxIconEvent
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.navigation.NavigationHelper
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil

// 基金宝
class FundBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBindingDelegate =
        ViewGroupViewBindingDelegate(LayoutFundBoxViewBinding::class.java)
    private val mViewBinding: LayoutFundBoxViewBinding by viewBindingDelegate

    /**
     * Built lazily on first access, which comes from initRecycler during init, with the click
     * listener already wired in.
     */
    private val mAdapter: FundBoxAdapter by lazy {
        FundBoxAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(context,adapter, view, position)
            }
        }
    }

    init {
        initRecycler()
    }

    fun setServerData(list: List<IconListInfo>?) {
        if (list.isNullOrEmpty()) {
            setGone()
            return
        }
        setVisible()
        // The indicator track appears only beyond eight icons, the point where the adapter narrows
        // cells to 4.5 per screen and the list can scroll.
        mViewBinding.fundBoxIndicatorBg.setVisibleWhen(list.size > 8)
        mAdapter.setIconData(context, list)
    }

    private fun initRecycler() {
        mViewBinding.fundBoxList.apply {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    var range: Int
                    // The scroll fraction is the offset over the scrollable length, and it is 0
                    // when nothing can scroll. For example, a range of 2400, an extent of 1080 and
                    // an offset of 660 give 660 / 1320 = 0.5.
                    val sliderDistance = computeHorizontalScrollRange().let {
                        range = if (it > 0) it else 0
                        val offset = computeHorizontalScrollOffset()
                        val scrollable = range - computeHorizontalScrollExtent()
                        if (scrollable > 0) 1.0f * offset / scrollable else 0f
                    }

                    // The thumb can travel the track width minus its own width. A 40 px track and
                    // a 20 px thumb at fraction 0.5 shift the thumb by 10 px.
                    val scrollDistance =
                        mViewBinding.fundBoxIndicatorBg.width - mViewBinding.fundBoxIndicatorSelect.width
                    mViewBinding.fundBoxIndicatorSelect.translationX = scrollDistance * sliderDistance
                }
            })
        }
    }

    private fun onItemClick(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val iconData = adapter.getItem(position) as IconListInfo
        if (iconData.content.isNullOrEmpty()) {
            return
        }
        if (iconData.needLogin()){
            // The login flow needs an Activity context. The click is replayed with the same icon
            // and position only after a successful login.
            LoginHelper.requireLoginForResult(context as Activity, "other", buildLoginCallback {
                setLoginOkCallback { handleIconClick(iconData, position) }
            })
            return
        }
        handleIconClick(iconData, position)
    }

    private fun handleIconClick(item: IconListInfo, position: Int) {
        // Content starting with ytx goes to in-app navigation. Other content is treated as a URL,
        // and open-account URLs are opened through the permission-aware path.
        if (item.content.startsWith("ytx")) {
            NavigationHelper.navigate(context, item.content, "other")
        } else {
            if (WebViewActivityUtil.isOpenAccountUrl(item.content)) {
                WebViewActivityUtil.openUrlWithPermission(
                    context,
                    item.content
                )
            } else
                context.startActivity(
                    WebViewActivityUtil.buildPlainUrlIntent(
                        context,
                        item.content
                    )
                )
        }

        // The event records a 1-based position, and an empty name when the icon has none.
        clickFundBoxIconEvent(item.name ?: "", (position + 1).toString())
    }
}
