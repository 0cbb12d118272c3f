/*
 * Popup showing a grid of recommended stocks. The layout is set at construction, and onViewCreated
 * attaches the lazily built adapter to the RecyclerView. showWithStocks shows the popup at the
 * given coordinates and then fills the adapter. The adapter's callback dismisses the popup.
 */
package com.soltetec.vitrualanchor.recommend

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.data.VaOptionalData
import ext.dpToPx
import razerdp.basepopup.BasePopupWindow
import app.widget4.GridSpacingItemDecoration

class RecommendPopup(context: Context) : BasePopupWindow(context) {
	/**
	 * Saved on each showWithStocks call; this class does not read it back.
	 */
	private var stockList: List<VaOptionalData>? = null

	/**
	 * The callback passed in dismisses this popup.
	 */
	val stockAdapter by lazy { VaRmdStockAdapter { dismiss() } }

	fun updateStocks(stocks: List<VaOptionalData>?) {
		stockAdapter.setNewData(stocks)
	}

	fun showWithStocks(anchorViewX: Int, anchorViewY: Int, stocks: List<VaOptionalData>) {
		stockList = stocks
		super.showPopupWindow(anchorViewX, anchorViewY)
		stockAdapter.setNewData(stocks)
	}

	init {
		setContentView(R.layout.va_dialog_recommend_popup)
		setBlurBackgroundEnable(false)
		setBackground(R.color.transparent)
	}

	override fun onViewCreated(contentView: View) {
		super.onViewCreated(contentView)
		contentView.findViewById<RecyclerView?>(R.id.rv_list)?.also {
			it.adapter = stockAdapter
			// Three columns with 18dp spacing, matching the stock grid in RecommendView.
			it.addItemDecoration(GridSpacingItemDecoration(3, 18f.dpToPx(), false))
		}
	}

}
