/*
 * Fills the view with a diagonal gradient from a tinted corner to white, and can sweep that
 * gradient sideways by moving the shader's local matrix. Each measure rebuilds the shader and
 * parks it out of view. A one-second ValueAnimator then slides it from the left edge to one width
 * right, on each startAnimation call or, when autoRun is set, once after the first layout. onDraw
 * paints the bounds with the shaded paint.
 */
package com.soltetec.newstar.module.contact.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 渐变色
 *
 */

public class GradientView extends View {

    private Shader shader;
    private Matrix matrix;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float translateX = 0;
    private float translateY = 0;
    private ValueAnimator animator;
    private Paint paint;
    private Rect bounds;
    private boolean autoRun = false;
    private boolean gradientColor; //为true时使用colors[0]，否则使用colors[1]

    private int[] colors = {0xFFFFE8E8, 0xFFE8FFEE };


    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bounds = new Rect();
        paint = new Paint();
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Maps the animated value 0..1 to 0..viewWidth; for example, value 0.5 at width
                // 200 moves the gradient 100 px right, while the vertical shift stays at
                // viewHeight.
                translateX = value * viewWidth;
                // matrix and shader stay null until a measure with positive width, so an update
                // before that only invalidates.
                if (matrix != null) {
                    matrix.setTranslate(translateX, viewHeight);
                }
                if (shader != null) {
                    shader.setLocalMatrix(matrix);
                }
                invalidate();
                Log.d("onAnimationUpdate", "onAnimationUpdate: mTranslateX: " + translateX + " mTranslateY: " + translateY);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the auto start happens on the first
                // layout only.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (autoRun && animator != null) {
                    animator.start();
                }
            }
        });
    }


    private void updateShader(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        if (viewWidth > 0) {
            // The gradient runs from the bottom-right corner (tint) to the top-left corner
            // (white); CLAMP extends both end colours beyond that segment.
            shader = new LinearGradient(viewWidth, viewHeight, 0, 0, new int[] {gradientColor ? colors[0] : colors[1] , 0xFFFFFFFF}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            matrix = new Matrix();
            // An offset of (2w, h) puts every point of the view past the white end, so before any
            // animation the view draws plain white.
            matrix.setTranslate(2 * viewWidth, viewHeight);
            shader.setLocalMatrix(matrix);
            bounds.set(0, 0, w, h);
        }
    }


    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            // cancel stops at the current value without resetting the matrix, and invalidate
            // redraws with that last offset.
            animator.cancel();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(bounds, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updateShader(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void setGradientColor(boolean gradientColor) {
        this.gradientColor = gradientColor;
        // The new layout pass reaches onMeasure, which rebuilds the shader with the newly chosen
        // colour.
        requestLayout();
    }

}
