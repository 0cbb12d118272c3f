/*
 * A ConstraintLayout that shows a title bar above a list of recommended funds. When the view is
 * created, the adapter from AdapterProvider is installed and filled with mock products. The title
 * bar gets its explanation text from RemoteConfig and a MoreClickAction for its "more" button.
 * Later, setProducts swaps in up to three real products, or hides the whole view when there are
 * none.
 */
package com.soltetec.newstar.module.fund.recommend

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setGone
import app.ext.setVisible
import app.util2.RemoteConfig
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.databinding.LayoutFundRecommendViewBinding
import com.sina.ggt.httpprovider.data.fund.Product
import fund.createMockProducts

class FundRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding by ViewGroupViewBindingDelegate(LayoutFundRecommendViewBinding::class.java)

    /**
     * The context here is the View's own context. The adapter is first created when init touches
     * it on the next lines.
     */
    private val mAdapter by lazy(AdapterProvider(context))

    init {
        mViewBinding.recommendList.layoutManager = LinearLayoutManager(context)
        mViewBinding.recommendList.adapter = mAdapter
        // The mock products stay visible until setProducts is called.
        mAdapter.setNewData(createMockProducts())
        mViewBinding.titleBar.setExplainText(RemoteConfig.getTjjjConfig(context))
        mViewBinding.titleBar.setRightPicMoreAction(MoreClickAction(context))
    }

    fun setProducts(products: List<Product>?) {
        if (products.isNullOrEmpty()) {
            setGone()
        } else {
            setVisible()
            // Given five products, only the first three are shown.
            mAdapter.setNewData(products.take(3))
        }
    }
}
