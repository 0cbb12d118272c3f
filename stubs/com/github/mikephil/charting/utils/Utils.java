// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): drawing helpers.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * Static text, angle, rounding and dp helpers; init stores the display metrics used for dp
 * conversion.
 */
public final class Utils {
    public static final float FDEG2RAD = (float) (Math.PI / 180.0);
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);
    private static DisplayMetrics sMetrics;
    private static final Rect sRect = new Rect();

    private Utils() {
    }

    public static void init(Context context) {
        sMetrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        return sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Without init this stub uses the system metrics; MPAndroidChart logs an error and returns dp
     * unchanged.
     */
    public static float convertDpToPixel(float dp) {
        return dp * metrics().density;
    }

    /**
     * Null text gives 0 here and in calcTextHeight; MPAndroidChart has no null check and throws.
     */
    public static int calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        if (text == null) return 0;
        paint.getTextBounds(text, 0, text.length(), sRect);
        return sRect.height();
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Number of decimals needed to show steps of the given size. */
    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (Float.isInfinite(i) || i == 0f) return 0;
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }

    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    public static double nextUp(double d) {
        return d == Double.POSITIVE_INFINITY ? d : Math.nextUp(d);
    }

    public static float getNormalizedAngle(float angle) {
        while (angle < 0f) angle += 360f;
        return angle % 360f;
    }

    public static MPPointF getPosition(MPPointF center, float dist, float angle) {
        MPPointF p = MPPointF.getInstance(0, 0);
        getPosition(center, dist, angle, p);
        return p;
    }

    public static void getPosition(MPPointF center, float dist, float angle, MPPointF out) {
        out.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        out.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }

    /** Draws text so that the anchor point (0..1 of its width/height) lies at x/y. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align old = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = paint.getFontMetrics(null);
        paint.getTextBounds(text, 0, text.length(), sRect);
        float w = sRect.width();
        float drawX = -sRect.left;
        float drawY = -paint.getFontMetrics().ascent;
        // Rotated text turns about x/y with the anchor applied to the unrotated text;
        // MPAndroidChart turns it about its own centre and anchors the rotated bounds.
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, drawX - w * anchor.x, drawY - lineHeight * anchor.y, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawX - w * anchor.x, y + drawY - lineHeight * anchor.y, paint);
        }
        paint.setTextAlign(old);
    }

    /** Draws the drawable with the given size centred on (x, y). */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        int saveId = canvas.save();
        canvas.translate(x - width / 2f, y - height / 2f);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
