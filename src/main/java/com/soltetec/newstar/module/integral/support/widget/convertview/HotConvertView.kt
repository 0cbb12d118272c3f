/*
 * Shows a titled two-column grid of at most two goods and handles taps on them. The binding and
 * the adapter are both created lazily by small initializer classes. The init block calls initView,
 * whose first read of the binding inflates the layout into this view; it then hides the view, sets
 * the default title and attaches the adapter. setData later decides whether the view is visible
 * and feeds the adapter. The adapter's click listener tracks each tap, then opens a web page,
 * shows a toast or opens a dialog.
 */
package com.soltetec.newstar.module.integral.support.widget.convertview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.welfare.trackChangeGoodsClick
import app.ext.setGone
import app.ext.setVisible
import app.util.ToastUtil
import app.webview.WebViewActivityUtil
import app.widget3.SpacingItemDecoration
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutHotConvertViewBinding
import com.soltetec.newstar.module.integral.inkind.KindConvertDialogFragment
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.IntegralGood

/**
 * 火热兑
 */

class HotConvertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above init so the delegate already exists when initView first reads it. The layout
     * is inflated and attached to this view on that first access.
     */
    private val viewBinding: LayoutHotConvertViewBinding by lazy(HotConvertBindingInitializer(context, this))
    private val adapter: HotConvertAdapter by lazy(HotConvertAdapterInitializer(context))
    private var goods: MutableList<IntegralGood> = mutableListOf()

    init {
        initView()
    }




    private class HotConvertAdapterInitializer (private val context: Context) : () -> HotConvertAdapter {
        override fun invoke(): HotConvertAdapter {
            return HotConvertAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val good = data[position]
                    trackChangeGoodsClick(position, good.goodsName)
                    //先判断一下字段强兑这种商品类型
                    if (!good.enableConvert() && good.goodsType == GoodsType.STOCK_PAGE.type) {
                        with(context) {
                            startActivity(WebViewActivityUtil.buildStockPageInfoIntent(this, good.stockPageNewsId))
                        }
                    } else {
                        // Status 0 means the item is sold out for today, as the toast says. Any
                        // other status opens the conversion dialog, but only when the context is a
                        // FragmentActivity; otherwise the tap does nothing more.
                        if (good.status == 0) {
                            ToastUtil.showToast("今日已售罄，明日再来")
                        } else  {
                            (context as? FragmentActivity)?.also {
                                KindConvertDialogFragment.show(it.supportFragmentManager, good)
                            }
                        }
                    }
                }
            }
        }
    }


    private class HotConvertBindingInitializer(private val context: Context, private val parent: HotConvertView) : () -> LayoutHotConvertViewBinding {
        override fun invoke(): LayoutHotConvertViewBinding = LayoutHotConvertViewBinding.inflate(LayoutInflater.from(context), parent, true)
    }

    fun setupRecycler() {
        viewBinding.convertList.layoutManager = GridLayoutManager(context, 2)
        viewBinding.convertList.addItemDecoration(SpacingItemDecoration(true, true))
        viewBinding.convertList.adapter = adapter

    }

    fun setTitle(title: String?) {
        viewBinding.convertTitle.text = title
    }


    fun initView() {
        setGone()
        setTitle(context.getString(R.string.hot_convert_title))
        setupRecycler()
    }

    fun setData(title: String?, list: List<IntegralGood>?) {
        // Fewer than two goods hide the whole view. For example, 5 goods keep items 0 and 1, and
        // exactly 2 goods keep both.
        if (list.isNullOrEmpty() || list.size <= 1) {
            setGone()
            return
        }
            setVisible()
        setTitle(title)
        // goods is cleared and refilled on every call, so data from earlier calls never builds up.
        goods.clear()
        goods.addAll(if (list.size > 2) {
            list.subList(0, 2)
        } else {
            list
        })
        adapter.setNewData(goods)
    }
}
