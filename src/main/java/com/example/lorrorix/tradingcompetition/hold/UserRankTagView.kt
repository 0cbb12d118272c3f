/*
 * A small view showing a name label beside a rank value, both filled through setTagTexts.
 */
package com.example.lorrorix.tradingcompetition.hold

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewGroupViewBindingDelegate
import com.example.lorrorix.databinding.UserRankTagViewBinding

class UserRankTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val mViewBind: UserRankTagViewBinding by ViewGroupViewBindingDelegate(UserRankTagViewBinding::class.java)

    init {
        // inflate the layout eagerly
        mViewBind
    }

    fun setTagTexts(
        name: String?,
        rank: String?,
    ) {
        // Both texts are set exactly as given, with no fallback applied here, so a null argument
        // leaves that text view empty.
        mViewBind.tvName.text = name
        mViewBind.tvRank.text = rank
    }
}
