/*
 * Page indicator that draws one bitmap per page, a selected image for the current page and a
 * normal image for the others, laid out left to right with fixed spacing. setBitmaps loads the two
 * images and setBounds gives their target sizes. Both then run scaleBitmaps, which resizes the
 * images and records their widths and heights. Those recorded sizes drive both onMeasure and the x
 * and y positions in onDraw. The page count and current position come from BaseIndicatorView.
 */
package com.soltetec.newstar.base.support.widget.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.base.support.widget.indicator.base.BaseIndicatorView
import kotlin.math.max

@NBSInstrumented
class DrawableIndicator @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseIndicatorView(context!!, attrs, defStyleAttr) {
    private var selectedBitmap: Bitmap? = null
    private var normalBitmap: Bitmap? = null
    private var spacing = 0
    var selectedWidth = 0
    var selectedHeight = 0
    var normalWidth = 0
    var normalHeight = 0
    /**
     * Target sizes: left and top are the normal image's width and height, right and bottom the
     * selected image's; null leaves the images at their loaded size.
     */
    private var bounds: Bounds? = null
    /**
     * Cleared when an image had to be rasterized from a drawable, which sends that image through
     * the scaled-copy path in scaleBitmaps.
     */
    var normalResizable = true
    var selectedResizable = true


    private fun drawIndicator(canvas: Canvas, x: Int, y: Int, bitmap: Bitmap?) {
        bitmap?.let {
            canvas.drawBitmap(it, x.toFloat(), y.toFloat(), null)
        }

    }

    /**
     * Rasterizes the drawable at its intrinsic size into a new ARGB_8888 bitmap; returns null when
     * the resource yields no drawable.
     */
    private fun loadDrawableBitmap(context: Context, resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }

    /**
     * A mutable, resizable bitmap has its width and height set directly; otherwise a scaled copy
     * replaces it. For example, a 20x10 selected image with right 40 and bottom 20 gets factors 2
     * and 2 and becomes 40x20. Sizes are read back afterwards, so they match the image even when
     * bounds is null.
     */
    private fun scaleBitmaps() {
        if (selectedBitmap != null) {
            bounds?.let {
                if (selectedBitmap!!.isMutable && selectedResizable) {
                    selectedBitmap!!.width = it.right
                    selectedBitmap!!.height = it.bottom
                } else {
                    val width = selectedBitmap!!.width
                    val height = selectedBitmap!!.height
                    val scaleWidth = it.right.toFloat() / width.toFloat()
                    val scaleHeight = it.bottom.toFloat() / height.toFloat()
                    val matrix = Matrix()
                    matrix.postScale(scaleWidth, scaleHeight)
                    selectedBitmap = Bitmap.createBitmap(selectedBitmap!!, 0, 0, width, height, matrix, true)
                }
            }
            selectedWidth = selectedBitmap!!.width
            selectedHeight = selectedBitmap!!.height
        }
        if (normalBitmap != null) {
            bounds?.let {
                if (normalBitmap!!.isMutable && normalResizable) {
                    normalBitmap!!.width = it.left
                    normalBitmap!!.height = it.top
                } else {
                    val width = normalBitmap!!.width
                    val height = normalBitmap!!.height
                    val scaleWidth = it.left.toFloat() / width.toFloat()
                    val scaleHeight = it.top.toFloat() / height.toFloat()
                    val matrix = Matrix()
                    matrix.postScale(scaleWidth, scaleHeight)
                    normalBitmap =
                        Bitmap.createBitmap(normalBitmap!!, 0, 0, width, height, matrix, true)
                }
            }
            normalWidth = normalBitmap!!.width
            normalHeight = normalBitmap!!.height
        }
    }


    fun setBitmaps(normalResId: Int, selectedResId: Int): DrawableIndicator {
        // decodeResource returns null for resources it cannot decode as bitmap files; those fall
        // back to loadDrawableBitmap.
        normalBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, normalResId)
        selectedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, selectedResId)
        if (normalBitmap == null) {
            normalBitmap = loadDrawableBitmap(context, normalResId)
            normalResizable = false
        }
        if (selectedBitmap == null) {
            selectedBitmap = loadDrawableBitmap(context, selectedResId)
            selectedResizable = false
        }
        // Scaling uses whatever bounds are already set, so setBounds may be called before or after
        // this.
        scaleBitmaps()
        postInvalidate()
        return this
    }

    fun setSpacing(spacing: Int): DrawableIndicator {
        // Negative spacing is ignored and the previous value kept.
        if (spacing >= 0) {
            this.spacing = spacing
            postInvalidate()
        }
        return this
    }


    fun setBounds(left: Int, top: Int, right: Int, bottom: Int): DrawableIndicator {
        bounds = Bounds(left, top, right, bottom)
        scaleBitmaps()
        postInvalidate()
        return this
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn for a single page or before both images exist.
        if (mPageSize > 1 && selectedBitmap != null && normalBitmap != null) {
            for (i in 1..mPageSize) {
                // The current position is shifted down by one, clamped at zero and wrapped by the
                // page count to pick the selected slot.
                val postion = if (mCurrentPosition - 1 < 0) 0 else mCurrentPosition - 1
                val selectedPos = postion % mPageSize
                val drawable: Bitmap?
                val x: Int
                val y: Int
                val index = i - 1
                when {
                    index < selectedPos -> {
                        drawable = normalBitmap
                        x = index * (normalWidth + spacing)
                        // Each image is centered vertically within the measured height.
                        y = measuredHeight / 2 - normalHeight / 2
                    }
                    index == selectedPos -> {
                        drawable = selectedBitmap
                        x = index * (normalWidth + spacing)
                        y = measuredHeight / 2 - selectedHeight / 2
                    }
                    else -> {
                        drawable = normalBitmap
                        // Slots after the selected one start past the wider selected image: with
                        // normal width 10, selected width 20 and spacing 5, slots 0, 1 and 2 (slot
                        // 1 selected) land at x 0, 15 and 40.
                        x = selectedWidth + spacing * index + (index - 1) * normalWidth
                        y = measuredHeight / 2 - normalHeight / 2
                    }
                }
                drawIndicator(canvas, x, y, drawable)
            }

        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height fits the taller image. The width is one selected slot plus a normal slot and
        // spacing for each other page, so 3 pages with widths 10 and 20 and spacing 5 give 50,
        // where onDraw's last slot ends.
        val h: Int = max(selectedHeight, normalHeight)
        val w = selectedWidth + (normalWidth + spacing) * (mPageSize - 1)
        setMeasuredDimension(w, h)
    }


    /**
     * Holds the target sizes in the order described on the bounds field.
     */
    class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
}
