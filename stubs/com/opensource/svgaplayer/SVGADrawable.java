// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGADrawable holds a movie and its
// dynamic images. Like the stand-in player it draws no vector content: it shows one still image,
// the dynamic image whose key the movie has (else any dynamic image, else the movie's largest
// image), scaled into its bounds. SVGAImageView plays the movie of an SVGADrawable it holds.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Map;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    private Bitmap stillImage() {
        Map<String, Bitmap> dynamic = dynamicItem != null ? dynamicItem.getDynamicImages() : null;
        Map<String, Bitmap> images = videoItem != null ? videoItem.getImages() : null;
        if (dynamic != null && !dynamic.isEmpty()) {
            if (images != null) {
                for (Map.Entry<String, Bitmap> e : dynamic.entrySet()) {
                    if (images.containsKey(e.getKey())) {
                        return e.getValue();
                    }
                }
            }
            return dynamic.values().iterator().next();
        }
        Bitmap best = null;
        if (images != null) {
            for (Bitmap bitmap : images.values()) {
                if (bitmap != null && (best == null
                        || (long) bitmap.getWidth() * bitmap.getHeight() > (long) best.getWidth() * best.getHeight())) {
                    best = bitmap;
                }
            }
        }
        return best;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = stillImage();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
