/*
 * Shows a stock's name, code and date in three TextViews inflated from R.layout.va_view_stock_info
 * into this layout. initViews runs once from init and caches the views, and setInfo fills them.
 */
package com.soltetec.vitrualanchor.logic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.vitrualanchor.R

class StockInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var dateView: TextView? = null
    private var nameView: TextView? = null
    private var codeView: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.va_view_stock_info, this, true)
        dateView = findViewById(R.id.tv_date)
        nameView = findViewById(R.id.tv_name)
        codeView = findViewById(R.id.tv_code)
    }

    /**
     * 设置个股名称、代码、日期
     */
    fun setInfo(name: String?, code: String?, date: String?) {
        // A null value shows "--" rather than clearing the old text.
        nameView?.text = name ?: "--"
        codeView?.text = code ?: "--"
        dateView?.text = date ?: "--"
    }

}
