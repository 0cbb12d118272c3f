/*
 * Adapter for a list where each item shows up to two hot stocks stacked as a top and a bottom
 * slot. setData replaces the whole list, sets each stock's checked state from the default optional
 * group and rebinds everything. updateStock merges live quote data into the matching stocks and
 * sends payload 0x101 to every position, so the holders only refresh the price text and the check
 * button. Clicks on a stock and on its add button go back to the caller through the two
 * constructor callbacks.
 */
package welmevan

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.orDashes
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.optional2.OptionalStocks
import format.NumberFormatUtils
import quote.StockColorUtils
import app.util2.StockUtils
import app.util2.stockChangeColor
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.databinding.WelmeVanRecommendItemBinding
import com.soltetec.newstar.databinding.IncWelmeVanRecommendBinding
import com.sina.ggt.httpprovider.data.HotOptionalStock
import com.sina.ggt.httpprovider.data.home.HotOptionalStockWrap

class WelmeVanRecommendAdapter2(
    onWelmeVanItemClickListener: (HotOptionalStock, List<Stock>?) -> Unit,
    onAddCustomClickListener: (HotOptionalStock, Int) -> Unit
) :
    RecyclerView.Adapter<WelmeVanRecommendAdapter2.WelmeVanViewHolder>() {
    private val onWelmeVanClickListener: (HotOptionalStock, List<Stock>?) -> Unit = onWelmeVanItemClickListener
    private val onAddCustomClickListener: (HotOptionalStock, Int) -> Unit = onAddCustomClickListener
    /**
     * The wrap objects stored here are the caller's own objects. updateStock and setData change
     * their stocks in place rather than replacing them.
     */
    private val dataList: ArrayList<HotOptionalStockWrap> = ArrayList()

    /**
     * Kept only so it can be handed unchanged to the item-click callback.
     */
    private var stockList: List<Stock>? = null

    companion object {}

    override fun getItemCount() = dataList.size

    /**
     * A symbol can match the top slot, the bottom slot or both, in any number of wraps, and every
     * match is updated. Items that do not match keep their old quote.
     */
    fun updateStock(stock: Stock) {
        for (data in dataList) {
            if (stock.symbol == data.topItem?.symbol) {
                data.topItem?.statistics = stock.statistics
                data.topItem?.dynaQuotation = stock.dynaQuotation
                data.topItem?.isItemChecked = OptionalStocks.isInDefaultGroup(stock)
            }
            if (stock.symbol == data.bottomItem?.symbol) {
                data.bottomItem?.statistics = stock.statistics
                data.bottomItem?.dynaQuotation = stock.dynaQuotation
                data.bottomItem?.isItemChecked = OptionalStocks.isInDefaultGroup(stock)
            }
        }
        // Every position is refreshed with the payload, even when nothing matched. The payload
        // makes RecyclerView use the partial updatePayload path instead of a full bind.
        for (i in dataList.indices) {
            notifyItemChanged(i, 0x101)
        }
    }

    /**
     * This overload is the only place binding happens. An empty payload list means a full bind,
     * and anything else means a price and check-state refresh only.
     */
    override fun onBindViewHolder(holder: WelmeVanViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            holder.bind(dataList[position], stockList, itemCount, position)
        } else {
            holder.updatePayload(dataList[position], payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelmeVanViewHolder {
        val binding: WelmeVanRecommendItemBinding = WelmeVanRecommendItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WelmeVanViewHolder(binding, onWelmeVanClickListener, onAddCustomClickListener)
    }

    /**
     * Left empty because the payload overload above handles every bind.
     */
    override fun onBindViewHolder(holder: WelmeVanViewHolder, position: Int) {
        // do nothing
    }

    /**
     * stockList is stored before notifyDataSetChanged so the rebind passes the new list to the
     * click listeners.
     */
    fun setData(dataList: List<HotOptionalStockWrap>, stockList: List<Stock>?) {
        this.stockList = stockList
        this.dataList.clear()
        this.dataList.addAll(dataList)
        for (data in this.dataList) {
            // A Kotlin safe-call assignment skips its right side when the receiver is null. So
            // `!!` only runs on slots that are not null.
            data.bottomItem?.isItemChecked = OptionalStocks.isInDefaultGroup(data.bottomItem!!)
            data.topItem?.isItemChecked = OptionalStocks.isInDefaultGroup(data.topItem!!)
        }
        notifyDataSetChanged()
    }

    class WelmeVanViewHolder(
        private val binding: WelmeVanRecommendItemBinding,
        private var onWelmeVanItemClickListener: (HotOptionalStock, List<Stock>?) -> Unit,
        private var onAddCustomClickListener: (HotOptionalStock, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The screen width is read once, when the holder is created, and reused for every layout
         * calculation.
         */
        private val screenWidth = DensityUtils.getScreenWidth(binding.root.context)

        /**
         * Layout params are set first, using adapterPosition and itemCount. The click listeners
         * capture this bind's wrap, and a later bind replaces them.
         */
        fun bind(
            hotOptionalStockWrap: HotOptionalStockWrap, stockList: List<Stock>?, itemCount: Int, position: Int
        ) {
            updateLayoutParams(itemCount)
            bindClickListeners(hotOptionalStockWrap, stockList)
            updateDivider(hotOptionalStockWrap)
            bindStockItem(binding.welmeVanItemTop, hotOptionalStockWrap.topItem, position)
            bindStockItem(binding.welmeVanItemBottom, hotOptionalStockWrap.bottomItem, position)
        }

        private fun bindClickListeners(hotOptionalStockWrap: HotOptionalStockWrap, stockList: List<Stock>?) {
            // Nothing happens when the top slot is null, or when its name, symbol and market are
            // all empty.
            binding.welmeVanItemTop.vClickView.setOnClickListener {
                hotOptionalStockWrap.topItem?.let {
                    // Ignore items without any identifying data
                    if (TextUtils.isEmpty(it.name) && TextUtils.isEmpty(it.symbol) && TextUtils.isEmpty(it.market)) {
                        return@setOnClickListener
                    }
                    onWelmeVanItemClickListener.invoke(it, stockList)
                }
            }
            binding.welmeVanItemBottom.vClickView.setOnClickListener {
                hotOptionalStockWrap.bottomItem?.let {
                    if (TextUtils.isEmpty(it.name) && TextUtils.isEmpty(it.symbol) && TextUtils.isEmpty(it.market)) {
                        return@setOnClickListener
                    }
                    onWelmeVanItemClickListener.invoke(it, stockList)
                }
            }
        }

        /**
         * The divider is hidden only when there is no bottom stock.
         */
        private fun updateDivider(hotOptionalStockWrap: HotOptionalStockWrap) {
            if (hotOptionalStockWrap.bottomItem == null) {
                binding.hotDivider.setGone()
            } else {
                binding.hotDivider.setVisible()
            }
        }

        /**
         * Only the first payload is checked, and any value other than 0x101 is ignored. Names,
         * codes and listeners are left as they are.
         */
        fun updatePayload(hotOptionalStockWrap: HotOptionalStockWrap, payload: List<Any>) {
            if (payload.firstOrNull() == 0x101) {
                hotOptionalStockWrap.topItem?.let {
                    bindPriceText(binding.welmeVanItemTop.tvStockValueAndRate, it)
                    binding.welmeVanItemTop.tvCheckButton.isSelected = it.isItemChecked
                }
                hotOptionalStockWrap.bottomItem?.let {
                    bindPriceText(binding.welmeVanItemBottom.tvStockValueAndRate, it)
                    binding.welmeVanItemBottom.tvCheckButton.isSelected = it.isItemChecked
                }
            }
        }

        private fun bindStockItem(
            chlItem: IncWelmeVanRecommendBinding,
            stock: HotOptionalStock?,
            position: Int
        ) {
            // A missing stock hides only the check button. The name, code, description and price
            // views are not touched.
            if (stock == null) {
                chlItem.tvCheckButton.setGone()
                return
            }

            bindPriceText(chlItem.tvStockValueAndRate, stock)

            chlItem.tvStockName.text = stock.name.orDashes()
            chlItem.tvStockCode.text = stock.symbol.orDashes()
            chlItem.tvStockDesc.text = stock.type

            chlItem.tvCheckButton.setVisible()
            chlItem.tvCheckButton.isSelected = stock.isItemChecked
            // The button can only add a stock. Once isItemChecked is true, further clicks do
            // nothing. The button is shown as selected before the callback runs, and the callback
            // gets the position captured at bind time.
            chlItem.tvCheckButton.setDebouncedClick {
                if ((stock.name.isNullOrEmpty() && stock.symbol.isNullOrEmpty() && stock.market.isNullOrEmpty())) {
                    return@setDebouncedClick
                }
                if (!stock.isItemChecked) {
                    chlItem.tvCheckButton.isSelected = true
                    onAddCustomClickListener.invoke(stock, position)
                    stock.isItemChecked = true
                }
            }
        }

        /**
         * With one item, the card fills the screen except for 15dp on each side. Example: a 1080px
         * screen where 15dp equals 45px gives a width of 990px. With more items, the width is
         * 87.2% of the screen minus 25dp, so the next card peeks in. Using the same numbers: 1080
         * - 138.24 - 30 - 45 = 866.76, which truncates to 866px.
         */
        fun updateLayoutParams(itemCount: Int) {
            val root = binding.root
            val layoutParams = root.layoutParams as RecyclerView.LayoutParams
            if (itemCount == 1) {
                layoutParams.width = screenWidth - DensityUtils.dpToPx(15) - DensityUtils.dpToPx(15)
                layoutParams.leftMargin = DensityUtils.dpToPx(15)
                layoutParams.rightMargin = DensityUtils.dpToPx(15)
            } else {
                layoutParams.width =
                    (screenWidth - screenWidth * 0.128f - DensityUtils.dpToPx(10) - DensityUtils.dpToPx(15)).toInt()
                layoutParams.leftMargin = DensityUtils.dpToPx(5)
                layoutParams.rightMargin = DensityUtils.dpToPx(5)

                // Each inner card gets 5dp on both sides. The first card widens its left margin to
                // 15dp and the last card widens its right margin to 15dp. These two cases never
                // overlap because itemCount is at least 2 here.
                when (adapterPosition) {
                    0 -> {
                        layoutParams.leftMargin = DensityUtils.dpToPx(15)
                    }

                    itemCount - 1 -> {
                        layoutParams.rightMargin = DensityUtils.dpToPx(15)
                    }
                }
            }
            // The params are assigned back to the view so the new size and margins take effect.
            root.layoutParams = layoutParams
        }

        private fun bindPriceText(view: DinMediumCompatTextView, stock: HotOptionalStock) {
            // Falls back to 0.0 when there is no quotation, then formats the price to 2 decimals.
            // The result is joined with StockUtils' price text and colored by the stock's change
            // rate.
            val quotationPrice = NumberFormatUtils.formatPrice(stock.dynaQuotation?.lastPrice ?: 0.0, false, 2)
            val priceText = StockUtils.getPriceText(stock, view.context)
            view.text = "$quotationPrice $priceText"
            view.setTextColor(stockChangeColor(view.context, StockColorUtils.getChangeRate(stock)))
        }
    }

}
