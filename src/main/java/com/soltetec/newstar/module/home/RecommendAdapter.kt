/*
 * Binds a mixed home recommendation list into rows, using each item's view type in convert to pick
 * one of three news or quote layouts. Quote rows show a stock's name, a market icon, labels picked
 * by originSource, a summary from buildNewsSummary and a price line from bindStockValue. When a
 * StockEvent arrives, updateStockItem copies the new Stock into every matching row and notifies it
 * with the STockUpdate payload. That payload sends the row through convertPayloads, which redraws
 * only the price text instead of the whole row. Rows are reported to ExposureTracker on attach and
 * detach, but only for view types it lists.
 */
package com.soltetec.newstar.module.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.adapter.quickadapter.BaseMultiItemQuickAdapterExt
import com.soltetec.newstar.base.databinding.LayoutMoreImageItemBinding
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.base.support.widget.DynamicAdapter
import com.soltetec.newstar.databinding.LayoutNewsMoreImageBinding
import com.soltetec.newstar.databinding.LayoutNewsOneImageBinding
import com.soltetec.newstar.databinding.LayoutQuoteStockBinding
import com.soltetec.newstar.module.quote.stockchange.StockChangeActivity
import com.sina.ggt.httpprovider.data.home.HomeQuoteNews
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import app.news2.StockEvent
import app.util.DensityUtils
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import format.NumberFormatUtils
import quote.StockColorUtils
import home.ExposureTracker
import image.glide.loadRoundedImage
import java.util.Locale
import org.jetbrains.anko.bottomPadding
import app.util2.StockUtils
import app.util2.stockChangeColor
import app.util.DateFormatter
import util.formatDisplayTime

class RecommendAdapter(fragment: Fragment) :
    BaseMultiItemQuickAdapterExt<RecommendMultiItem, BaseViewHolder>(
    ) {

    /**
     * Bottom padding for the title of a video row that has no cover image; 5 * 5 makes it 25 dp.
     */
    val itemSpacing: Int = DensityUtils.dp2px(5 * 5)

    /**
     * One params object shared by every thumbnail in multi-image rows; bindMoreImageNews resizes
     * it on each bind before the images are created.
     */
    private var imageLayoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Called when a row of view type 104 is bound; when it is null, nothing happens.
     */
    var retryAction: (() -> Unit)? = null

    /**
     * Maps each view type to its layout; convert dispatches on the same numbers.
     */
    init {
        addItemType(32, R.layout.layout_news_more_image)
        addItemType(31, R.layout.layout_news_one_image)
        addItemType(2, R.layout.layout_quote_stock)
        addItemType(20, R.layout.layout_empty_holder)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendMultiItem) {
        when (holder.itemViewType) {
            32 -> {
                bindMoreImageNews(holder, item)
            }
            31 -> {
                bindOneImageNews(holder, item)
            }
            2 -> {
                bindQuoteStock(holder, item)
            }
            // Binding a 104 row fills no views; it only fires retryAction.
            104 -> {
                retryAction?.invoke()
            }
        }

    }

    /**
     * Partial rebind. For quote rows, if the last payload is the STockUpdate code, only the price
     * text is redrawn from the item's current stock; other payloads and view types change nothing
     * here.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: RecommendMultiItem?, payloads: MutableList<Any>) {
        when (holder.itemViewType) {
            2 -> {
                val binding= LayoutQuoteStockBinding.bind(holder.itemView)
                (payloads.lastOrNull() as? Int)?.let {
                    if (STockUpdate == it){
                        bindStockValue(binding.tvStockValueAndRate,item?.optionalStock?.stock)
                    }
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindQuoteStock(helper: BaseViewHolder, item: RecommendMultiItem) {
        val binding = LayoutQuoteStockBinding.bind(helper.itemView)
        item.optionalStock?.let { stockInfo ->
            binding.tvContent.text = buildNewsSummary(stockInfo)
            // Only "sh" and "sz" are told apart, case-insensitively; a null or any other market
            // gets the sh icon.
            when (stockInfo.newsContent?.market?.lowercase()){
                "sh" -> binding.tvStockMarket.setImageResource(R.drawable.stock_sh)
                "sz" -> binding.tvStockMarket.setImageResource(R.drawable.stock_sz)
                else -> binding.tvStockMarket.setImageResource(R.drawable.stock_sh)
            }

            binding.tvStockName.text = "${stockInfo.newsContent?.name ?:""}"
           //隐藏所有的button 标签
            hideViews(binding.tvQuoteYd, binding.tvQuoteFxqbz, binding.tvNewsType, binding.tvFromSource, binding.tvUpdateTime)

            // Labels are hidden first so a recycled holder never keeps another item's labels; then
            // each originSource turns on its own set. Example: source 1 shows the content type and
            // publishing site, 2 or 3 show only the content type, and any value outside 1 to 5
            // leaves all five views hidden.
            when (stockInfo.originSource) {
                4 -> {
                    binding.tvQuoteYd.setVisible()
                    binding.tvUpdateTime.setVisible()
                }
                1, 2, 3 -> {
                    binding.tvNewsType.setTextOrHide(stockInfo.contentType)
                    if (stockInfo.originSource == 1) {
                        binding.tvFromSource.setTextOrHide(stockInfo.newsContent?.publishSite)
                    }
                    binding.tvUpdateTime.setVisible()
                }
                5 -> {
                    binding.tvQuoteFxqbz.setVisible()
                    binding.tvUpdateTime.setVisible()
                }
            }
            // Sources 1 to 3 report taps on ctlNewsRoot as child clicks to the adapter's listener;
            // any other source removes the root's own listener.
            when (stockInfo.originSource) {
                1 -> {
                    helper.addOnClickListener(R.id.ctlNewsRoot)
                }
                2 -> {
                    helper.addOnClickListener(R.id.ctlNewsRoot)
                }
                3 -> {
                    helper.addOnClickListener(R.id.ctlNewsRoot)
                }
                else -> binding.getRoot().setOnClickListener(null)
            }
        }
        binding.tvContent.setReadColor(item.optionalStock?.isRead)
        // A null publish date is passed on as zero.
        binding.tvUpdateTime.text = item.optionalStock?.publishDate.orZero().formatDisplayTime()
        bindStockValue(binding.tvStockValueAndRate,item.optionalStock?.stock)

        binding.tvQuoteYd.setDebouncedClick {
            StockChangeActivity.start(binding.root.context, 1, "")
        }
        // These two child views report taps through the adapter's child click listener for every
        // quote row, whatever its source.
        helper.addOnClickListener(R.id.llStockPanel)
        helper.addOnClickListener(R.id.tvQuoteFxqbz)

    }

    /**
     * Writes the last price and StockUtils' price text, separated by a space, and colors them by
     * StockColorUtils' change value. A null stock returns at once, so the view keeps whatever it
     * showed before; a null quotation or price is shown as 0.0 formatted to two decimals.
     */
    fun bindStockValue(tvStockValueAndRate: DinMediumCompatTextView, stock: Stock?){
        if (stock == null) return
        val dynaQuotation = stock.dynaQuotation
        tvStockValueAndRate.text = "${NumberFormatUtils.formatNumber(dynaQuotation?.lastPrice ?: 0.0, false, 2)} ${
            StockUtils.getPriceText(
                stock, tvStockValueAndRate.context
            )
        }"
        tvStockValueAndRate.setTextColor(
            stockChangeColor(
                tvStockValueAndRate.context, StockColorUtils.getChange(stock)
            )
        )
    }

    /**
     * Events of type 7 and events without a stock are ignored. The market is lower-cased before
     * matching, so a row matches only when its stored symbol equals the event's and its stored
     * market is already lower case; for example, an event for market "SH" matches rows holding
     * "sh". Every matching row is updated, not only the first.
     */
    fun updateStockItem(event: StockEvent) {
        val stock = event.stock ?: return
        if (event.type == 7) {
            return
        }
        val symbol = stock.symbol
        val market = stock.market.lowercase(Locale.CHINA)
        data.forEachIndexed { index, quoteItem ->
            quoteItem.optionalStock?.let { stockInfo ->
                if (stockInfo.newsContent?.symbol == symbol && stockInfo.newsContent?.market == market) {
                    stockInfo.stock = event.stock
                    // The payload routes the row through convertPayloads, which redraws only the
                    // price.
                    notifyItemChanged(index, STockUpdate)
                }
            }
        }
    }

    /**
     * @description 如果Content为空，则隐藏TextView，否则显示并赋值
     */
    fun TextView.setTextOrHide(content: String?) {
        // Null and empty strings both hide the view.
        if (TextUtils.isEmpty(content)) {
            this.setGone()
        } else {
            this.text = content.orEmpty()
            this.setVisible()
        }
    }

    /**
     * @description 隐藏所有的视图
     */
    fun hideViews(vararg views: View) {
        views.forEach { view ->
            view.setGone()
        }
    }


    /**
     * Builds the summary text by originSource. Sources 1 to 3 give the plain content, and 5 gives
     * the name, a full-width colon, then the content, for example "A：B". Source 4 gives the
     * formatted time, a space, the name and a fixed label, followed by changeType, a space and the
     * content in one color chosen by typeDirection. Any other source returns an empty builder.
     */
    fun buildNewsSummary(homeQuoteNews: HomeQuoteNews): SpannableStringBuilder {
        val content = ""
        val builder = SpannableStringBuilder(content)
        when (homeQuoteNews.originSource) {
            1, 2, 3 -> {
                val appendString = homeQuoteNews.newsContent?.content ?: ""
                builder.append(appendString)
            }
            5 -> {
                builder.append("${homeQuoteNews.newsContent?.name ?: ""}：")
                val appendString = homeQuoteNews.newsContent?.content ?: ""
                builder.append(appendString)
            }
            4 -> {
                val indicatorTypeText = DateFormatter.formatTimeOrDashes(
                    homeQuoteNews.publishDate.orZero()
                )

                val text = " " + (homeQuoteNews.newsContent?.name ?: "")
                builder.append(indicatorTypeText + text + "异动：")

                val indicatorNameText = homeQuoteNews.newsContent?.typeDirection
                // "up" and "down" each get their own color; null or any other value falls back to
                // a third.
                val deltaColor = when {
                    indicatorNameText == "up" -> Color.parseColor("#F23737")
                    indicatorNameText == "down" -> {
                        Color.parseColor("#00B365")
                    }
                    else -> Color.parseColor("#333333")
                }
                var valueText = (homeQuoteNews.newsContent?.changeType ?: "") + " "
                valueText += homeQuoteNews.newsContent?.content ?: ""

                val spannedString = SpannableString(valueText)
                // The span covers only valueText, so the time, name and label before it keep the
                // view's own color.
                spannedString.setSpan(
                    ForegroundColorSpan(deltaColor),
                    0,
                    spannedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(spannedString)
            }
        }

        return builder
    }


    fun bindOneImageNews(helper: BaseViewHolder, item: RecommendMultiItem) {
        val binding = LayoutNewsOneImageBinding.bind(helper.itemView)
        //重置播放标识
        binding.videoLabel.setGone()
        // Video items use their videoImage as the cover; others use the first entry of
        // appImageUrlList. With no picture the image is hidden and the title is capped at two
        // lines; with a picture the title takes two to three lines beside it.
        if (item.news?.attributes != null && item.news?.attributes?.isVideo() == true) {
            if (TextUtils.isEmpty(item.news?.attributes?.videoImage)) {
                // Only a video without a cover adds itemSpacing below the title; every other
                // branch sets it back to zero.
                binding.tvNewsTitle.bottomPadding = itemSpacing
                binding.tvNewsTitle.maxLines = 2
                binding.newsImage.setGone()
                // -1 clears the minimum line count left over from a picture branch.
                binding.tvNewsTitle.minLines = -1
            } else {
                binding.tvNewsTitle.bottomPadding = 0
                binding.videoLabel.setVisible()
                binding.newsImage.setVisible()
                binding.newsImage.loadRoundedImage(
                    url = item.news?.attributes?.videoImage,
                    cornerRadius = 4,
                    placeholder = R.drawable.glide_gray_bg_corner_four
                )
                binding.tvNewsTitle.minLines = 2
                binding.tvNewsTitle.maxLines = 3
            }
        } else {
            if (item.news?.appImageUrlList.isNullOrEmpty()) {
                binding.tvNewsTitle.bottomPadding = 0
                binding.newsImage.setGone()
                binding.tvNewsTitle.minLines = -1
                binding.tvNewsTitle.maxLines = 2
            } else {
                binding.tvNewsTitle.bottomPadding = 0
                binding.newsImage.setVisible()
                binding.newsImage.loadRoundedImage(
                    url = item.news?.appImageUrlList?.get(0),
                    cornerRadius = 4,
                    placeholder = R.drawable.glide_gray_bg_corner_four
                )
                binding.tvNewsTitle.minLines = 2
                binding.tvNewsTitle.maxLines = 3
            }
        }
        binding.tvNewsTitle.text = item.news?.title ?: ""
        binding.tvNewsTitle.setReadColor(item.news?.isRead)
        // The source view is hidden when the source is null or empty, but its text is still set.
        if (TextUtils.isEmpty(item.news?.source.orEmpty())) {
            binding.tvFromSource.setGone()
        } else {
            binding.tvFromSource.setVisible()
        }
        binding.tvFromSource.text = item.news?.source ?: ""
        binding.tvShowTime.text = item.news?.showTime.orZero().formatDisplayTime()
        helper.addOnClickListener(R.id.ctlNewsOneImage)
    }

    /**
     * Fills a multi-image row with title, read color, source and time as in single-image rows. It
     * then sets a new DynamicAdapter that creates one rounded thumbnail for each URL in
     * appImageUrlList; an empty or null list gives none.
     */
    fun bindMoreImageNews(helper: BaseViewHolder, item: RecommendMultiItem) {
        val binding = LayoutNewsMoreImageBinding.bind(helper.itemView)
        binding.newsTitleText.text = item.news?.title ?: ""
        binding.newsTitleText.setReadColor(item.news?.isRead)
        binding.fromSourceText.text = item.news?.source.orEmpty()
        if (TextUtils.isEmpty(item.news?.source.orEmpty())) {
            binding.fromSourceText.setGone()
        } else {
            binding.fromSourceText.setVisible()
        }
        binding.showTimeText.text = item.news?.showTime.orZero().formatDisplayTime()
        val size  = binding.root.context.resources.displayMetrics.widthPixels - DensityUtils.dp2px(24)
        // Each thumbnail gets a third of the screen width less 24 dp, minus its 3 dp margins on
        // both sides. Example: if the screen is 1080 px and dp2px gives 72 for 24 and 18 for 6,
        // the width is 1008 / 3 − 18 = 318 px and the height is 318 × 25 / 37 ≈ 214 after
        // truncation.
        imageLayoutParams.width = (size / 3) - DensityUtils.dp2px(3 * 2)
        //根据宽高比37:25得到高的值
        imageLayoutParams.height = (imageLayoutParams.width * (25 / 37f)).toInt()
        imageLayoutParams.leftMargin = DensityUtils.dp2px(3)
        imageLayoutParams.topMargin = DensityUtils.dp2px(10)
        imageLayoutParams.rightMargin = DensityUtils.dp2px(3)
        binding.dynamicLinearLayout.setAdapter(
            object : DynamicAdapter<String>(item.news?.appImageUrlList.orEmpty()) {
                override fun getView(parent: ViewGroup, position: Int, item: String?): View {
                    val bind = LayoutMoreImageItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    bind.image.loadRoundedImage(
                        url = item,
                        cornerRadius = 4,
                        placeholder = R.drawable.glide_gray_bg_corner_four
                    )
                    // Every image receives the same params instance, so all thumbnails in all rows
                    // share the size computed last.
                    bind.image.layoutParams = imageLayoutParams
                    return bind.root
                }

            })

        helper.addOnClickListener(R.id.ctlNewsMoreLayout)
    }

    /**
     * Only view types that appear as keys in ExposureTracker.getPageNames are tracked; others pass
     * through.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (ExposureTracker.getPageNames().containsKey(holder.itemViewType)) {
            ExposureTracker.trackView(
                holder.itemViewType,
                holder.itemView
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (ExposureTracker.getPageNames().containsKey(holder.itemViewType)) {
            // Untracking is by view type only, not by the view.
            ExposureTracker.untrackView(holder.itemViewType)
        }
    }

    /**
     * Read items get text_666; false and null both get text_333.
     */
    fun TextView.setReadColor(isRead: Boolean?) {
        if (isRead == true) {
            this.setTextColor(ContextCompat.getColor(this.context, R.color.text_666))
        } else {
            this.setTextColor(ContextCompat.getColor(this.context, R.color.text_333))
        }
    }

    companion object{
        /**
         * Payload code sent by updateStockItem and checked in convertPayloads; the two must match
         * for a price-only refresh.
         */
        private const val STockUpdate=513
    }
}
