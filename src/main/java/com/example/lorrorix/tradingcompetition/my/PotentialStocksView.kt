/*
 * A ConstraintLayout whose content comes from PotentialStocksViewBinding through a view-binding
 * delegate; the init block reads the delegate once so the binding exists from construction.
 */
package com.example.lorrorix.tradingcompetition.my

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.lorrorix.databinding.PotentialStocksViewBinding
import app.viewbinding.ViewGroupViewBindingDelegate

class PotentialStocksView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBind by ViewGroupViewBindingDelegate(PotentialStocksViewBinding::class.java)

    init {
        // reading the delegate creates the binding for this view
        mViewBind
    }

}
