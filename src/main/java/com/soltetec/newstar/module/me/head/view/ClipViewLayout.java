/*
 * Lets the user place an image under a fixed square window, drawn as a circle, and cut that square
 * out. setImageSrc waits for a size, decodes a down-sampled bitmap and sets matrix so the image
 * just covers the window. Drags and pinches change matrix, and every change passes through
 * applyMatrix, which pulls the image back over the window and hands the matrix to the child
 * ImageView. dispatchDraw paints the mask over the image, and clip() maps the window back to
 * bitmap pixels.
 */
package com.soltetec.newstar.module.me.head.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Avatar crop area: shows an image that can be moved and pinch-zoomed under a centred circular
 * window (outside dimmed); clip() returns the square part of the image under the window.
 */
public class ClipViewLayout extends FrameLayout {
    /**
     * Zoom limit relative to minScale: the scale stays between minScale and four times minScale.
     */
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    /**
     * Maps bitmap pixels to view coordinates; dragging, pinching and clip() all use it, and it is
     * only ever scaled equally on both axes and translated.
     */
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final float horizontalPadding;
    private Bitmap bitmap;
    private float minScale = 1f;
    /**
     * Last pointer position, so each move applies only the distance since the previous event.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // The factor is clamped so the scale lands on the limit: minScale 0.5, current
                // 1.9, factor 1.1 would give 2.09, so the factor becomes 2.0 / 1.9.
                if (current * factor < minScale) factor = minScale / current;
                if (current * factor > minScale * MAX_SCALE) factor = minScale * MAX_SCALE / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** Loads the image (down-sampled to the view size) and fits it to cover the crop window. */
    public void setImageSrc(final Uri uri) {
        if (uri == null) return;
        // Before the first layout the size is 0, so the call posts itself again until the view has
        // been measured.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setImageSrc(uri);
                }
            });
            return;
        }
        // The larger view side bounds the down-sampling; a failed decode leaves bitmap null, so
        // touches fall through and clip() returns null.
        bitmap = decode(uri, Math.max(getWidth(), getHeight()));
        if (bitmap == null) return;
        imageView.setImageBitmap(bitmap);
        updateClipRect();
        // The larger ratio makes both sides cover the window: a 300px window and a 600x400 bitmap
        // give max(0.5, 0.75) = 0.75, so the image shows at 450x300.
        minScale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(clipRect.centerX() - bitmap.getWidth() * minScale / 2f,
                clipRect.centerY() - bitmap.getHeight() * minScale / 2f);
        applyMatrix();
    }

    /** The part of the image under the crop window, or null without an image. */
    public Bitmap clip() {
        if (bitmap == null) return null;
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return null;
        RectF src = new RectF(clipRect);
        inverse.mapRect(src);
        // The window is mapped to bitmap pixels and clamped to the bitmap to absorb rounding; at
        // scale 0.75 a 300px window gives a 400x400 crop.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(src.height()));
        if (width <= 0 || height <= 0) return null;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                // Updated even while scaling, so the first drag after a pinch starts from where
                // the finger is.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the pointer at index 0 lifts, the other finger is at index 1; taking its
                // position avoids a jump when dragging goes on.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = clipRect.width() / 2f;
        maskPath.reset();
        // With EVEN_ODD the circle inside the rectangle stays unfilled, so only the area outside
        // it is dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(clipRect.centerX(), clipRect.centerY(), radius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(clipRect.centerX(), clipRect.centerY(), radius, borderPaint);
    }

    private void updateClipRect() {
        // 30dp is kept on each side: a 1080x1920 view at density 3 gives side min(900, 1920) =
        // 900, left 90 and top 510.
        float side = Math.min(getWidth() - 2 * horizontalPadding, getHeight());
        if (side < 0) side = 0;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        clipRect.set(left, top, left + side, top + side);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X alone is enough because the scale is always the same on both axes.
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the crop window covered by the image, then shows the matrix. */
    private void applyMatrix() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // If an image edge has moved inside the window, it is shifted back: a left edge at 100
        // with the window's left at 90 gives dx -10.
        if (bounds.left > clipRect.left) dx = clipRect.left - bounds.left;
        else if (bounds.right < clipRect.right) dx = clipRect.right - bounds.right;
        if (bounds.top > clipRect.top) dy = clipRect.top - bounds.top;
        else if (bounds.bottom < clipRect.bottom) dy = clipRect.bottom - bounds.bottom;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
        invalidate();
    }

    private Bitmap decode(Uri uri, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions; that stream is used up, so a second one is
        // opened for the real decode.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        // Doubles inSampleSize while both halved sides still reach maxSide: 8000x6000 with maxSide
        // 1920 stops at 2, which decodes 4000x3000.
        while (options.outWidth / (sample * 2) >= maxSide && options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
