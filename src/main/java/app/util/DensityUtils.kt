package app.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/** Convert dp to pixel depending on device density. */
object DensityUtils {

    /**
     * Set by init; until then the system display metrics are used. Both give the same density on
     * a phone, the context's metrics follow a changed display size.
     */
    private var metrics: DisplayMetrics? = null

    private val displayMetrics: DisplayMetrics
        get() = metrics ?: Resources.getSystem().displayMetrics

    @JvmStatic
    fun init(context: Context) {
        metrics = context.applicationContext.resources.displayMetrics
    }

    @JvmStatic
    val density: Float
        get() = displayMetrics.density

    @JvmStatic
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds to nearest, so 10dp at density 2.75 gives 28.
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Double): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /** Same rounding as dpToPx. */
    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Double): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /** Unrounded, for sizes kept as float (decoration offsets, radii). */
    @JvmStatic
    fun dp2pxFloat(dp: Int): Float = dp * density

    @JvmStatic
    fun dip2px(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dip2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    /** dp value given in dp, result in px, like dp; used for radii. */
    @JvmStatic
    fun toDp(dp: Int): Int = dpToPx(dp.toFloat())

    /** A size in dp as px, e.g. a text size for AbsoluteSizeSpan. */
    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** Rounds to nearest, so 216px at density 3 gives 72. */
    @JvmStatic
    fun pxToDp(px: Int): Int = pxToDp(px.toFloat())

    @JvmStatic
    fun pxToDp(px: Float): Int = (px / density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(px: Int): Int = pxToDp(px.toFloat())

    /** Unrounded, for tab widths given in dp. */
    @JvmStatic
    fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** Width and height in px, in that order. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        return intArrayOf(getScreenWidth(context), getScreenHeight(context))
    }

    /** The whole screen width; callers take their own margins off it. */
    @JvmStatic
    fun availableWidth(context: Context): Int = getScreenWidth(context)

    /** From the system dimension; 0 when the system has none. */
    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(): Int = systemDimension("navigation_bar_height")

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    // Shared sizes in px. Each is a fixed dp value converted with the current density.

    /** Margin between cards and around inline images: 10dp. */
    @JvmStatic
    fun defaultMargin(): Int = dp2px(10)

    /** Top margin of a row that is reset in code: 10dp. */
    @JvmStatic
    fun defaultTopMargin(): Int = dp2px(10)

    /** Inner padding of small badges and labels: 4dp. */
    @JvmStatic
    fun defaultPadding(): Int = dp2px(4)

    /** Default gap between a chart and its axis labels: 10dp. */
    @JvmStatic
    fun defaultSpacing(): Int = dp2px(10)

    /** Height of an embedded column strip: 110dp. */
    @JvmStatic
    fun defaultHeight(): Int = dp2px(110)

    /** Guide tip offsets: 10dp to the left, 10dp down. */
    @JvmStatic
    fun defaultOffsetX(): Int = dp2px(-10)

    @JvmStatic
    fun defaultOffsetY(): Int = dp2px(10)

    /** Page side margin: 15dp. */
    @JvmStatic
    fun pageMargin(): Int = dp2px(15)

    @JvmStatic
    fun getMarginNormal(): Int = dp2px(15)

    @JvmStatic
    fun getMarginSmall(): Int = dp2px(8)

    /** Top margin of the first list row: 10dp. */
    @JvmStatic
    fun getTopMarginPx(): Int = dp2px(10)

    @JvmStatic
    fun headerPadding(): Int = dp2px(15)

    @JvmStatic
    fun topPadding(): Int = dp2px(15)

    @JvmStatic
    fun articleTopPadding(): Int = dp2px(15)

    /** Card width reduction and end margin of a selected banner card: 20dp and 10dp. */
    @JvmStatic
    fun widthOffset(): Int = dp2px(20)

    @JvmStatic
    fun marginEnd(): Int = dp2px(10)

    /** Bounds of a 12dp square compound icon. */
    @JvmStatic
    fun boundsLeft(): Int = 0

    @JvmStatic
    fun boundsBottom(): Int = dp2px(12)

    /** Chart label spacing: 8dp, 4dp, 4dp, 2dp and 1dp between stacked glyphs. */
    @JvmStatic
    fun mediumSpacing(): Int = dp2px(8)

    @JvmStatic
    fun smallSpacing(): Int = dp2px(4)

    @JvmStatic
    fun labelMargin(): Int = dp2px(4)

    @JvmStatic
    fun labelPadding(): Int = dp2px(2)

    @JvmStatic
    fun charSpacing(): Int = dp2px(1)

    /** Padding kept around a text inside a bubble: 4dp. */
    @JvmStatic
    fun getTextPadding(): Int = dp2px(4)

    /** Chart text sizes in px: 10dp. */
    @JvmStatic
    fun textSize(): Float = 10 * density

    @JvmStatic
    fun textSizeDefault(): Float = 10 * density

    @JvmStatic
    fun getDefaultTextSize(): Float = 10 * density
}
