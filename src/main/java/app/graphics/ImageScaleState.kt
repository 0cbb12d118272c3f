/*
 * Computes the scale factors and top-left offset at which a bitmap is drawn inside a view for a
 * given ImageView.ScaleType, and keeps them in mutable public fields. applyScaleType resets the
 * state and then fills in only the fields that the chosen scale type needs. Callers read
 * offsetWidth, offsetHeight, scaleWidth and scaleHeight after it returns. If any dimension is
 * zero, the call returns before reset, so the values from the previous call stay in place.
 */
package app.graphics

import android.widget.ImageView

class ImageScaleState() {
    /**
     * Offsets are in view units and give where the scaled bitmap's top-left corner lands; they go
     * negative when the scaled image overflows the view.
     */
    var offsetWidth = 0f
    var offsetHeight = 0f
    var scaleWidth = 1f
    var scaleHeight = 1f
    var isWidthFit = false //True if stretch to fit in width.

    fun applyScaleType(viewWidth:Float,viewHeight:Float,bitmapWidth:Float,bitmapHeight:Float, scaleType:ImageView.ScaleType){
        // Guards the ratios below against division by zero.
        if (viewWidth==0F ||viewHeight==0F ||bitmapHeight==0F ||bitmapWidth==0F)
            return

        //Re-initialize.
        reset()
        //Image Horizontal center.
        var widthOffset = (viewWidth - bitmapWidth) / 2
        //Image Vertical Center.
        var heightOffset = (viewHeight - bitmapHeight) / 2
        //Image is wider than View.
        var isImageWider = bitmapWidth / bitmapHeight > viewWidth / viewHeight
        //Scale to image height.
        val imageScaleFactor = viewHeight / bitmapHeight
        //Scale to image width.
        val widthScaleFactor = viewWidth / bitmapWidth

        // Whether the image counts as wider compares aspect ratios, e.g. a 200x100 bitmap in a
        // 100x100 view gives 2 > 1, so it is wider.
        when(scaleType){
            ImageView.ScaleType.CENTER ->{
                offsetWidth = widthOffset
                offsetHeight = heightOffset;
            }
            // Scales so the image covers the view. For a 200x100 bitmap in a 100x100 view the
            // factor is 1, and widthOffset = (100 - 200) / 2 = -50, which trims 50 units from each
            // side.
            ImageView.ScaleType.CENTER_CROP ->{
                if (isImageWider) {
                    isWidthFit = false
                    scaleHeight = imageScaleFactor
                    scaleWidth = imageScaleFactor
                    widthOffset = (viewWidth - bitmapWidth * imageScaleFactor) / 2
                    offsetWidth = widthOffset
                } else {
                    isWidthFit = true
                    scaleHeight = widthScaleFactor
                    scaleWidth = widthScaleFactor
                    heightOffset = (viewHeight - bitmapHeight * widthScaleFactor) / 2
                    offsetHeight = heightOffset
                }
            }
            // The image is left unscaled and centred only when it is strictly smaller than the
            // view on both axes. Otherwise it is shrunk exactly as FIT_CENTER does.
            ImageView.ScaleType.CENTER_INSIDE -> {
                //View is enough to put image.
                if (bitmapWidth < viewWidth && bitmapHeight < viewHeight) {
                    offsetWidth = widthOffset
                    offsetHeight = heightOffset
                } else if (isImageWider) {
                    isWidthFit = true
                    scaleHeight = widthScaleFactor
                    scaleWidth = widthScaleFactor
                    heightOffset = (viewHeight - bitmapHeight * widthScaleFactor) / 2
                    offsetHeight = heightOffset
                } else {
                    isWidthFit = false
                    scaleHeight = imageScaleFactor
                    scaleWidth = imageScaleFactor
                    widthOffset = (viewWidth - bitmapWidth * imageScaleFactor) / 2
                    offsetWidth = widthOffset
                }
            }
            // For a 200x100 bitmap in a 100x200 view, the image is wider (2 > 0.5), so the factor
            // is 100 / 200 = 0.5 and heightOffset = (200 - 50) / 2 = 75.
            ImageView.ScaleType.FIT_CENTER -> {
                if (isImageWider) {
                    isWidthFit = true
                    scaleHeight = widthScaleFactor
                    scaleWidth = widthScaleFactor
                    heightOffset = (viewHeight - bitmapHeight * widthScaleFactor) / 2
                    offsetHeight = heightOffset
                } else {
                    isWidthFit = false
                    scaleHeight = imageScaleFactor
                    scaleWidth = imageScaleFactor
                    widthOffset = (viewWidth - bitmapWidth * imageScaleFactor) / 2
                    offsetWidth = widthOffset
                }
            }
            // The offsets keep their zero values from reset, so the fitted image is pinned to the
            // top-left.
            ImageView.ScaleType.FIT_START -> {
                if (isImageWider) {
                    isWidthFit = true
                    scaleHeight = widthScaleFactor
                    scaleWidth = widthScaleFactor
                } else {
                    isWidthFit = false
                    scaleHeight = imageScaleFactor
                    scaleWidth = imageScaleFactor
                }
            }
            // The offset takes all of the leftover space rather than half of it, which aligns the
            // image to the bottom or right edge.
            ImageView.ScaleType.FIT_END -> {
                if (isImageWider) {
                    isWidthFit = true
                    scaleHeight = widthScaleFactor
                    scaleWidth = widthScaleFactor
                    offsetHeight = viewHeight - bitmapHeight * widthScaleFactor
                } else {
                    isWidthFit = false
                    scaleHeight = imageScaleFactor
                    scaleWidth = imageScaleFactor
                    offsetWidth = viewWidth - bitmapWidth * imageScaleFactor
                }
            }
            // Each axis gets its own factor, so the image is stretched to fill the view exactly.
            // isWidthFit is true when the width factor is the larger one.
            ImageView.ScaleType.FIT_XY -> {
                val maxFactor = Math.max(widthScaleFactor, imageScaleFactor)
                isWidthFit = widthScaleFactor > imageScaleFactor
                scaleWidth = widthScaleFactor
                scaleHeight = imageScaleFactor
            }
            else ->{
                isWidthFit = true
                scaleHeight = widthScaleFactor
                scaleWidth = widthScaleFactor
            }
        }
    }

    /**
     * Restores the identity state. applyScaleType calls it first so that fields its chosen branch
     * does not set cannot carry over from a previous call.
     */
    fun reset(){
        offsetWidth = 0f
        offsetHeight = 0f
        scaleWidth = 1f
        scaleHeight = 1f
        isWidthFit = false
    }
}
