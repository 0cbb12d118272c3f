/*
 * A ConstraintLayout that lists DealOrder records in a RecyclerView wrapped in a ProgressContent,
 * which switches between progress, empty, error and content states. It opens in the progress state
 * when built. Callers then pass data to setData, which chooses the empty or content state. Taps on
 * the error state go to errorClick.
 */
package com.example.lorrorix.hold.userhold

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.lorrorix.R
import com.example.lorrorix.databinding.UserHoldRecordViewBinding
import com.example.lorrorix.queryorder.deal.QueryDealAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 *
 * @description : 用户持仓记录列表View
 */
class UserHoldRecordView constructor(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private val mViewBind by ViewGroupViewBindingDelegate(UserHoldRecordViewBinding::class.java)

    /**
     * Created lazily, but first touched in init, where it is bound to recyclerView.
     */
    private val mAdapter by lazy {
        QueryDealAdapter(R.layout.item_query_deal_adjust)
    }

    /**
     * Set by the host; it runs only from the error state's click, and while null the tap does
     * nothing.
     */
    var errorClick: (() -> Unit)? = null

    init {
        mViewBind.run {
            recyclerView.adapter = mAdapter
            progressContent.showProgress()

            progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onEmptyClick() {

                }

                override fun onErrorClick() {
                    errorClick?.invoke()
                }
            })
        }
    }

    /**
     *  设置数据
     */
    fun setData(list: List<DealOrder>?) {
        // A null list and an empty list both show the empty state, and the adapter keeps its old
        // rows.
        if (list.isNullOrEmpty()) {
            mViewBind.progressContent.setEmptyText("暂无调仓")
            mViewBind.progressContent.showEmpty()
        } else {
            mViewBind.progressContent.showContent()
            mAdapter.setNewData(list)
        }

    }
}
