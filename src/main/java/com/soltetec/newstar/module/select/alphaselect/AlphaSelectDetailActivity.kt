/*
 * Hosts `AlphaSelectDetailFragment` under a title bar that starts transparent. The header
 * background fades in as the page scrolls. `rateType` and `type` arrive as intent extras, normally
 * set by `createIntent`. They choose the title and are passed on to the fragment. The fragment
 * container is sized once to the scroll view's height after layout. `bindRenriNex` fills in the
 * pool name, the strategy description and the label chips.
 */
package com.soltetec.newstar.module.select.alphaselect

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.arch.BaseMvpPresenter
import app.rx.convert.ObservableConverter
import app.util.StatusBarUtils
import app.util2.FragmentUtils.replaceFragment
import tools.setBackgroundAlpha
import tools.setupBackgroundColor
import com.nortevio.silver.R
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.data.ElroToPool
import kotlinx.android.synthetic.main.activity_alpha_select_detail.*
import mvp.BaseView

class AlphaSelectDetailActivity : NBBaseActivity<BaseMvpPresenter<ObservableConverter, BaseView>>(), BaseView {

    @JvmField
    var rateType = ""
    @JvmField
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras fall back to an empty `rateType` and to type 0, which gets the "策略选股"
        // title.
        rateType = intent.getStringExtra(RATE_TYPE) ?: ""
        type = intent.getIntExtra(TYPE, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alpha_select_detail)
        initView()
    }

    fun initView() {
        initTitleBar()
        // The fragment gets the same `rateType` and `type` that the activity read from the intent.
        replaceFragment(
            supportFragmentManager, R.id.fl_list_container,
            AlphaSelectDetailFragment.newInstance(rateType, type)
        )
        // Layout passes that report a height of 0 are skipped. At the first nonzero height, the
        // container takes exactly that height and the listener removes itself, so the resize runs
        // only once.
        scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = scroll_view.height
                if (height != 0) {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                    )
                    fl_list_container.layoutParams = params
                    scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * The app bar is given the brand blue, but `setBackgroundAlpha` ties its visibility to
     * `scrollY` against the search header height. Together with the transparent title bar and
     * status bar, this fades the header in as the user scrolls.
     */
    fun initTitleBar() {
        StatusBarUtils.setTransparent(this)
        val fromColor = resources.getColor(android.R.color.transparent)
        val toColor = resources.getColor(R.color.common_brand_blue)
        val from = findViewById<NestedScrollView>(R.id.scroll_view)
        val to = findViewById<AppBarLayout>(R.id.app_bar_layout)
        val maxHeightDimens = resources.getDimensionPixelSize(R.dimen.common_search_header_height).toFloat()
        titleBar.getTvTitle().setTextColor(Color.WHITE)
        // 1 为 AI 选股
        if(type == 1){
            titleBar.getTvTitle().text = "AI选股"
        } else{
            titleBar.getTvTitle().text = "策略选股"
        }
        titleBar.setTitleBarBgColor(fromColor)
        setStatusBarColor2(fromColor)
        setupBackgroundColor(to, toColor)
        from.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            setBackgroundAlpha(to, scrollY, maxHeightDimens)
        })
    }

    fun bindRenriNex(data: ElroToPool) {
        tv_pool_name?.text = data.renriNexName
        // The description is always prefixed with "策略说明：".
        tv_pool_desc?.text = "策略说明：" + data.strategyDesc
        // Any existing labels are cleared before the new labels are appended.
        if (ll_label_container.childCount > 0) {
            ll_label_container.removeAllViews()
        }
        // Each label gets its own inflated TextView, and an empty label shows as "--". A null or
        // empty list leaves the container empty.
        if (data.labels.isNullOrEmpty().not()) {
            data.labels.forEach { label ->
                val inflate = layoutInflater.inflate(
                    R.layout.layout_ai_select_stock_label_item,
                    ll_label_container, false
                )
                val tv = inflate as TextView
                tv.text = if (TextUtils.isEmpty(label)) "--" else label
                ll_label_container.addView(tv)
            }
        }
    }

    companion object {
        const val RATE_TYPE = "RATE_TYPE"
        const val TYPE = "TYPE"

        /**
         * Pairs with `onCreate`, which reads these same two keys.
         */
        fun createIntent(context: Context, rateType: String, type: Int): Intent {
            return Intent(context, AlphaSelectDetailActivity::class.java).apply {
                putExtra(RATE_TYPE, rateType)
                putExtra(TYPE, type)
            }
        }
    }
}
