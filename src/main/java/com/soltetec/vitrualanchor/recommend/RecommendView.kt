/*
 * Compound view that inflates the recommendation layout into itself. It holds an icon grid with
 * two columns, a stock grid with three columns, and a title that names the stock. bindData shows
 * or hides the icon group and fills icons only once, but always refreshes the stock list and
 * title. The close button and the stock adapter's callback both hide the whole view with GONE.
 */
package com.soltetec.vitrualanchor.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.data.VaOptionalData
import ext.dpToPx
import app.ext.setTextColorSpan
import app.ext.setVisibleWhen
import quabedex.AnchorFeatureGate
import app.widget4.GridSpacingItemDecoration

class RecommendView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	lateinit var titleView: TextView
	lateinit var iconRecycler: RecyclerView
	lateinit var iconGroup: View
	lateinit var stockRecycler: RecyclerView

	private val iconAdapter by lazy { VaRmdIconAdapter() }

	private val stockAdapter by lazy { VaRmdStockAdapter { visibility = View.GONE } }


	fun updateStocks(stocks: List<VaOptionalData>?) {
		stockAdapter.setNewData(stocks)
	}

	init {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.va_view_recomend, this, true)
		// !! throws if the layout lacks any of these ids.
		titleView = view.findViewById(R.id.tvTitle)!!
		iconRecycler = view.findViewById(R.id.rcvIcon)!!
		iconGroup = view.findViewById(R.id.iconGroup)!!
		stockRecycler = view.findViewById(R.id.rcvRmdStock)!!

		val ivClose = view.findViewById<View?>(R.id.ivClose)
		ivClose?.setOnClickListener {
			visibility = GONE
		}
		val statusBarHeight = AnchorFeatureGate.getStatusBarHeight(context)
		// When the gate is on, the close button's top margin becomes the status bar height, so it
		// sits below the status bar. Its bottom margin is copied from this view's own margin
		// params, or 0 when it has none. ivClose!! throws here if the close view is missing, and
		// its params must be ConstraintLayout params.
		if (AnchorFeatureGate.isEnabled()) {
			val innerLayoutParams = ivClose!!.layoutParams as ConstraintLayout.LayoutParams
			innerLayoutParams.setMargins(
				innerLayoutParams.marginStart,
				statusBarHeight,
				innerLayoutParams.marginEnd,
				(layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
			)
			ivClose.layoutParams = innerLayoutParams
		}


		iconRecycler.addItemDecoration(GridSpacingItemDecoration(2, 16f.dpToPx(), false))
		iconRecycler.adapter = iconAdapter
		stockRecycler.addItemDecoration(GridSpacingItemDecoration(3, 18f.dpToPx(), false))
		stockRecycler.adapter = stockAdapter
	}


	fun bindData(icons: List<Any>?, stock: Stock?, stocks: List<VaOptionalData>?) {
		// Null or empty icons only hide the group; any icons already in the adapter stay.
		if (icons.isNullOrEmpty()) {
			iconGroup.setVisibleWhen(false)
		} else {
			iconGroup.setVisibleWhen(true)
			// Once icons are loaded later calls keep the first icons and stock, but the stock
			// list and title below still update.
			if (iconAdapter.itemCount == 0) {
				iconAdapter.setStockData(icons, stock)
			}
		}
		updateStocks(stocks)

		// A null stock gives an empty name, so the title is just the prefix.
		val stockName = stock?.name ?: ""
		titleView.text = "了解更多${stockName}相关内容"
		// The prefix 了解更多 is four characters, so the stock name starts at index 4.
		titleView.setTextColorSpan("#FFB300", 4, stockName.length)

	}
}
