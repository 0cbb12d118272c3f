/*
 * Builds the app's background drawables. Each builder-based method gets a fresh
 * ShapeDrawableBuilder from createBuilder, sets fill, stroke and corners, then calls build, so
 * calls share no state. Corner values go to the builder unchanged. The gradient methods skip the
 * builder and make a GradientDrawable directly, turning the dp radius into px through
 * DensityUtils.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.ext.ColorUtils
import app.ui.shape.ShapeDrawableBuilder
import com.soltetec.newstar.base.R
import gradient.GradientStyle

/**
 * 统一管理应用中所有 Drawable 的创建
 */
object DrawableFactory {

    /**
     * 品牌色 Drawable（带圆角）
     * @param cornerRadius 圆角半径
     */
    @JvmStatic
    fun createBrandDrawable(context: Context, cornerRadius: Float): Drawable {
        // The corner radius goes to the builder as given, and the fill is the common_brand color
        // resource.
        return createBuilder(context)
            .setSolidColorRes(R.color.common_brand)
            .setCornerRadius(cornerRadius)
            .build()
    }

    /**
     * 白色背景 + 品牌色边框的按钮 Drawable
     * @param cornerRadius 圆角半径
     */
    @JvmStatic
    fun createStrokedDrawable(context: Context, cornerRadius: Float): Drawable {
        // A 1f stroke in common_brand around a white fill.
        return createBuilder(context)
            .setSolidColorRes(R.color.white)
            .setStrokeWidth(1f)
            .setStrokeColorRes(R.color.common_brand)
            .setCornerRadius(cornerRadius)
            .build()
    }

    /**
     * 纯色圆角 Drawable
     * @param cornerRadius 圆角半径，默认 2
     * @param colorRes 背景颜色
     */
    @JvmStatic
    fun createCodeAccountDrawable(context: Context, cornerRadius: Int = 2, colorRes: Int): Drawable {
        // cornerRadius has a default but sits before the required colorRes, so Kotlin callers must
        // name colorRes to skip it; without @JvmOverloads, Java passes both. colorRes goes to
        // setSolidColor, not to setSolidColorRes as in createRoundedDrawable.
        return createBuilder(context)
            .setSolidColor(colorRes)
            .setCornerRadius(cornerRadius.toFloat())
            .build()
    }

    /**
     * 纯色圆角 Drawable（颜色资源）
     */
    @JvmStatic
    fun createRoundedDrawable(context: Context, cornerRadius: Int, colorRes: Int): Drawable {
        return createBuilder(context)
            .setSolidColorRes(colorRes)
            .setCornerRadius(cornerRadius.toFloat())
            .build()
    }

    /**
     * 指定角圆角 Drawable（仅右上角和左下角有圆角）
     * @param cornerRadius 圆角半径
     * @param colorRes 背景颜色资源ID
     */
    fun createCornerDrawable(context: Context, cornerRadius: Int, colorRes: Int): Drawable {
        // Every corner is set explicitly: top-right and bottom-left get cornerRadius, and the
        // other two get 0.
        return createBuilder(context)
            .setCornerRadiusBottomLeft(cornerRadius.toFloat())
            .setCornerRadiusTopLeft(0f)
            .setCornerRadiusBottomRight(0f)
            .setCornerRadiusTopRight(cornerRadius.toFloat())
            .setSolidColorRes(colorRes)
            .build()
    }

    /**
     * 描边 Drawable（除左下角外均有圆角）
     * @param colorRes 边框颜色资源ID
     * @param cornerRadius 圆角半径
     * @param strokeWidth 边框宽度
     */
    fun createPartialCornerDrawable(
        context: Context,
        colorRes: Int,
        cornerRadius: Int,
        strokeWidth: Float
    ): Drawable {
        // Only a stroke is set here, with no solid fill, and every corner except bottom-left is
        // rounded.
        return createBuilder(context)
            .setCornerRadiusBottomLeft(0f)
            .setCornerRadiusTopLeft(cornerRadius.toFloat())
            .setCornerRadiusBottomRight(cornerRadius.toFloat())
            .setCornerRadiusTopRight(cornerRadius.toFloat())
            .setStrokeWidth(strokeWidth)
            .setStrokeColorRes(colorRes)
            .build()
    }

    /**
     * 顶部圆角 Drawable
     * @param cornerRadius 圆角半径
     * @param colorRes 背景颜色资源ID
     */
    fun createTopCornerDrawable(context: Context, cornerRadius: Int, colorRes: Int): Drawable {
        return createBuilder(context)
            .setCornerRadiusBottomLeft(0f)
            .setCornerRadiusTopLeft(cornerRadius.toFloat())
            .setCornerRadiusBottomRight(0f)
            .setCornerRadiusTopRight(cornerRadius.toFloat())
            .setSolidColorRes(colorRes)
            .build()
    }

    /**
     * 带边框的统一样式 Drawable
     * @param cornerRadius 圆角半径，默认 2
     * @param colorRes 背景颜色资源ID
     * @param strokeWidth 边框宽度，默认 0.5
     * @param strokeColorRes 边框颜色资源ID
     */
    fun createBorderedDrawable(
        context: Context,
        cornerRadius: Int = 2,
        colorRes: Int,
        strokeWidth: Float = 0.5f,
        strokeColorRes: Int
    ): Drawable {
        // The defaults for cornerRadius and strokeWidth sit before required parameters, so callers
        // must name the later ones. Ripple is turned off for this shape.
        return createBuilder(context)
            .setStrokeWidth(strokeWidth)
            .setStrokeColorRes(strokeColorRes)
            .setSolidColorRes(colorRes)
            .setCornerRadius(cornerRadius.toFloat())
            .setRippleEnabled(false)
            .build()
    }

    /**
     * 描边 Drawable（支持动态颜色）
     * @param cornerRadius 圆角半径
     * @param colorRes 背景颜色
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     */
    fun createOutlinedDrawable(
        context: Context,
        cornerRadius: Int,
        colorRes: Int,
        strokeWidth: Float,
        strokeColor: Int
    ): Drawable {
        // strokeColor and colorRes go to setStrokeColor and setSolidColor rather than the Res
        // setters, for colors chosen at runtime.
        return createBuilder(context)
            .setStrokeWidth(strokeWidth)
            .setStrokeColor(strokeColor)
            .setSolidColor(colorRes)
            .setCornerRadius(cornerRadius.toFloat())
            .setRippleEnabled(false)
            .build()
    }

    /**
     * 分割线 Drawable
     * @param cornerRadius 圆角半径
     */
    @JvmStatic
    fun createDividerDrawable(context: Context, cornerRadius: Float): Drawable {
        // The fill is fixed to the divider_F5F5F5 color resource; only the radius varies.
        return createBuilder(context)
            .setSolidColorRes(R.color.divider_F5F5F5)
            .setCornerRadius(cornerRadius)
            .build()
    }

    /**
     * 创建 [ShapeDrawableBuilder] 实例
     * 用于自定义 Drawable 样式
     */
    @JvmStatic
    fun createBuilder(context: Context): ShapeDrawableBuilder {
        // Returns a new builder on each call, and callers may chain more setters before build.
        return ShapeDrawableBuilder(context)
    }

    /**
     * 创建品牌渐变色 Drawable
     * 颜色从 common_brand_primary 到 common_brand_light
     * @param cornerRadius 圆角（dp）
     * @return 渐变 Drawable
     */
    @JvmStatic
    fun createBrandGradient(context: Context, cornerRadius: Float): Drawable {
        // Both colors are resolved now with the given context. With the default orientation, the
        // gradient runs left to right from common_brand_primary to common_brand_light.
        val colors = intArrayOf(
            ColorUtils.getColor(context, R.color.common_brand_primary),
            ColorUtils.getColor(context, R.color.common_brand_light)
        )
        return createGradientDrawable(cornerRadius, colors)
    }

    /**
     * 渐变背景 Drawable
     * @param cornerRadius 圆角半径（dp）
     * @param colors 颜色数组
     * @param orientation 渐变方向，默认水平
     */
    fun createGradientDrawable(
        cornerRadius: Float,
        colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): Drawable {
        // setUseLevel(false) keeps the drawable level from scaling the gradient. The type comes
        // from the ordinal of GradientStyle.LINEAR, so that enum's constant order decides the
        // value. The radius is in dp: 4f at density 3 gives (4 × 3 + 0.5) truncated, which is 12
        // px.
        return GradientDrawable(orientation, colors).apply {
            setUseLevel(false)
            gradientType = GradientStyle.LINEAR.ordinal
            setCornerRadius(DensityUtils.dpToPx(cornerRadius).toFloat())
        }
    }
}
