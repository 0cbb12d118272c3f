/*
 * Draws dashed horizontal price lines with price labels on the right over a horizontal bar chart,
 * once setChipData has supplied a price window and four named prices. Each draw goes through
 * onDraw to drawPriceLines. That method clamps the positive prices into [minPrice, maxPrice],
 * orders them from highest to lowest, and maps each one to a y inside the viewport content rect.
 * It then places each label so it does not overlap the label above and still leaves room below.
 * The same PriceItem objects are reused between draws: clampPrices and drawPriceLines write
 * newPrice, top and bottom onto them, and each label's position depends on the top and bottom
 * stored on the item before it.
 */
package com.soltetec.vitrualanchor.logic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.vacharting.charts.HorizontalBarChart
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.data.Chip
import ext.dpToPx
import app.ext.orZero
import chart.style.formatOrDefault

class ChipDetailHorizontalBarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalBarChart(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch rect shared by every measureLabel call; its contents are only meaningful right after
     * a getTextBounds call.
     */
    private var textBounds = Rect()
    /**
     * Only read as a draw gate. It is assigned in the same setChipData call as priceItems, so a
     * non-null chip means priceItems is initialized.
     */
    private var chip: Chip? = null
    private var maxPrice: Float = 0f
    private var minPrice: Float = 0f
    /**
     * maxPrice minus minPrice, set only in setChipData; when it is zero, priceToY returns 0 for
     * every price.
     */
    private var priceRange: Float = 0f
    private lateinit var priceItems: List<PriceItem>

    init {
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This also protects the lateinit priceItems, which stays unset until setChipData runs.
        if (chip == null) {
            return
        }
        drawPriceLines(canvas)
    }

    /**
     * 将各价格约束在 [minPrice, maxPrice] 范围内，并按真实价格从高到低排序
     */
    private fun clampPrices(price: List<PriceItem>): List<PriceItem> {
        // Items with realPrice 0 or below are dropped and get no line, and newPrice is written
        // onto the caller's items. Example: with max 10 and min 8, realPrice 12 gets newPrice 10
        // and realPrice 7 gets newPrice 8. Ordering still uses realPrice.
        val priceLine = mutableListOf<PriceItem>()
        price.forEach {
            if (it.realPrice > 0) {
                it.newPrice = if (it.realPrice >= maxPrice) {
                    maxPrice
                } else if (it.realPrice <= minPrice) {
                    minPrice
                } else {
                    it.realPrice
                }
                priceLine.add(it)
            }
        }
        if (priceLine.size > 1) {
            priceLine.sortWith(compareBy { it.realPrice })
        }
        // The list is sorted ascending here, so reversing it puts the highest price first, and
        // drawPriceLines lays labels out top to bottom in that order.
        priceLine.reverse()
        return priceLine
    }

    private fun formatPrice(price: Float) =
        price.toDouble().formatOrDefault(2, "0.00")

    /**
     * Formats the number the same way drawText does; type 0 returns the label's pixel width and
     * any other type returns its height.
     */
    private fun measureLabel(number: Float, type: Int) =
        textPaint.getTextBounds(formatPrice(number), 0, formatPrice(number).length, textBounds).let {
            when(type) {
                0 -> textBounds.width()
                1 -> textBounds.height()
                else -> textBounds.height()
            }
        }

    /**
     * 把价格映射到控件上面的y点
     */
    private fun priceToY(price: Float, top: Float): Float {
        if (priceRange == 0f) {
            return 0f
        } else {
            val r = maxPrice - price
            if (r > 0) {
                // Example: maxPrice 10, minPrice 8, price 9 gives top + contentHeight * 0.5. Prices at or
                // above maxPrice map to top.
                return top + mViewPortHandler.contentHeight() * r / priceRange
            } else {
                return top
            }
        }
    }

    private fun initPaints() {
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 0.5.dpToPx().toFloat()
        // Dashes of 5 px drawn, 5 px gap.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = 14.dpToPx().toFloat()
        textPaint.typeface = Typeface.createFromAsset(context?.assets, "Barlow-Medium.ttf")
    }

    private fun drawPriceLines(canvas: Canvas?) {
        if (context == null) return
        if (priceItems == null || priceItems.isEmpty()) return
        val left = mViewPortHandler.getContentRect().left
        val right = mViewPortHandler.getContentRect().right
        val top = mViewPortHandler.getContentRect().top
        val bottom = mViewPortHandler.getContentRect().bottom

        val priceList = clampPrices(priceItems)
        if (priceList.isEmpty()) return

        // 文字宽度 -> 放最右边
        var textWidth = measureLabel(priceList.first().realPrice, 0)
        // Finds the widest label among all realPrices, so every line stops at the same x and the
        // labels share one column.
        priceList.forEach {
            val w = measureLabel(it.realPrice, 0)
            if (w >  textWidth) {
                textWidth = measureLabel(it.realPrice, 0)
            }
        }
        val size = priceList.size
        // One height is used for every label, measured from the top item's clamped price.
        val textHeight = measureLabel(priceList.first().newPrice, 1)

        priceList.forEachIndexed { index, priceItem ->
            val dx = right - 3 * textWidth / 4
            var dy = 0f

            val labelColor = priceItem.getLabelColor(context)
            textPaint.color = labelColor
            linePaint.color = labelColor

            val y = priceToY(priceItem.newPrice, top)
            canvas?.drawLine(left, y, right - textWidth, y, linePaint)

            // Checks that the space below y can still hold one label for each remaining item.
            // Example: 4 items, textHeight 20, bottom 300: index 1 needs y below 260, otherwise
            // its baseline becomes 300 - 2 * 20 = 260.
            if (bottom - y > textHeight * (size - index - 1)) {
                // still have remaining space
                if (index == 0) {
                    // first (top) price line
                    if (y - top >= textHeight / 2) {
                        // normally render with its original position
                        dy = y + textHeight / 2
                        canvas?.drawText(formatPrice(priceItem.realPrice), dx, dy, textPaint)
                        // top and bottom record the band this label occupies, which the next
                        // item's overlap test reads.
                        priceItem.top = y - textHeight / 2
                        priceItem.bottom = y + textHeight
                    } else {
                        // too close to the top edge: pin the label to the top of the chart
                        dy = top + textHeight / 2
                        canvas?.drawText(formatPrice(priceItem.realPrice), dx, dy, textPaint)
                        priceItem.top = top
                        priceItem.bottom = top + textHeight
                    }
                } else {
                    // second or later PriceItem
                    if ((y in priceList[index - 1].top..priceList[index - 1].bottom) || y < priceList[index - 1].top) {
                        // overlaps the label above => render directly below it
                        dy = priceList[index - 1].bottom + textHeight / 2
                        // Example: previous band 90..110, y 105, textHeight 20: the baseline is
                        // 120 and this item's band becomes 110..130.
                        canvas?.drawText(formatPrice(priceItem.realPrice), dx, dy, textPaint)
                        priceItem.top = priceList[index - 1].bottom
                        priceItem.bottom = priceList[index - 1].bottom + textHeight
                    } else {
                        // no overlap with the label above => render at original y
                        dy = y + textHeight / 2
                        canvas?.drawText(formatPrice(priceItem.realPrice), dx, dy, textPaint)
                        priceItem.top = y
                        priceItem.bottom = y + textHeight
                    }
                }
            } else {
                // should render at bottom edge
                dy = bottom - textHeight * (size - index - 1)
                // Labels drawn here keep their previous top and bottom. The last item's baseline
                // sits on bottom, and earlier items stack upward in steps of textHeight.
                canvas?.drawText(formatPrice(priceItem.realPrice), dx, dy, textPaint)
            }
        }
    }

    data class PriceItem(
        val realPrice: Float,
        val name: String,
        var newPrice: Float = 0f,
        var top: Float = 0f,
        var bottom: Float = 0f,
    ) {

        /**
         * Any name not listed gets the same color as "last".
         */
        fun getLabelColor(context: Context) = when(name) {
            "cost" -> ContextCompat.getColor(context, R.color.va_color_FFCC0D)
            "zl" -> ContextCompat.getColor(context, R.color.va_color_447EFF)
            "zc" -> ContextCompat.getColor(context, R.color.va_color_9F46F5)
            "last" -> ContextCompat.getColor(context, R.color.va_common_text_1)
            else -> ContextCompat.getColor(context, R.color.va_common_text_1)
        }
    }

    /**
     * Must run before any price lines are drawn. It replaces all four items with fresh PriceItems,
     * which discards the positions stored during earlier draws.
     */
    fun setChipData(
        chip: Chip,
        maxPrice: Float,
        minPrice: Float?,
        costPrice: Float,
        zcPrice: Float,
        zlPrice: Float,
        lastPrice: Float,
    ) {
        this.chip = chip
        this.maxPrice = maxPrice.orZero()
        this.minPrice = minPrice.orZero()
        val cost = costPrice.orZero()
        val zc = zcPrice.orZero()
        val zl = zlPrice.orZero()
        val last = lastPrice.orZero()
        // Computed once here from the stored bounds, which are assigned nowhere else.
        priceRange = this.maxPrice - this.minPrice
        // List order only matters for equal prices, because clampPrices reorders the items by
        // realPrice.
        priceItems = listOf(
            PriceItem(cost, "cost"),
            PriceItem(zl, "zl"),
            PriceItem(zc, "zc"),
            PriceItem(last, "last"),
        )
    }
}
