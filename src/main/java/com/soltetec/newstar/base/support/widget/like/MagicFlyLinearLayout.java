/*
 * Draws floating like-icons over this LinearLayout's children. Each startFlying call runs
 * FlyRunnable, which picks one of the registered bitmaps, builds an evaluator from
 * FlyEvaluatorFactory and starts a ValueAnimator over FlyItem values. On each frame
 * FlyUpdateListener stores the current FlyItem in flyItems under its own hashCode and requests a
 * redraw, and dispatchDraw paints every stored item above the children. FlyEndListener, created
 * with the same key, drops the item when its animation ends or is cancelled. A flight needs a
 * measured size and at least one bitmap, and release cancels all running animators.
 */
package com.soltetec.newstar.base.support.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.base.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import wg.AbnormalPlatePresenter;
import wg.FlyEvaluatorFactory;
import wg.FlyItem;

/**
 * 直播间点赞控件
 */
@NBSInstrumented
public class MagicFlyLinearLayout extends LinearLayout {

  /** 飞行高度范围 */
  public int measuredHeight;
  /** 飞行宽度范围 */
  public int measuredWidth;
  /** 飞行缓存 */
  public SparseArray<FlyItem> flyItems = new SparseArray<>();
  /** 图像资源 */
  public List<Bitmap> bitmaps = new ArrayList<>();
  public Random random = new Random();
  public Rect srcRect;
  public Rect destRect;
  public Paint paint;

  /**
   * Result of the latest makeCircleBitmap call; release recycles only this one.
   */
  public Bitmap circleBitmap;

  /**
   * Passed unchanged to FlyEvaluatorFactory.create; read from flyAnimatorType with default 0.
   */
  public int animatorType;
  public FlyRunnable flyRunnable;
  public WeakReference<FlyRunnable> flyRunnableRef;
  /**
   * Holds only the most recently started flight; runningAnimators tracks all of them so release
   * can cancel each.
   */
  public ValueAnimator animator;
  /**
   * Flight length in milliseconds, from flyDuration, default 4000.
   */
  public int duration;
  private final List<ValueAnimator> runningAnimators = new ArrayList<>();

  public MagicFlyLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MagicFlyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Children are drawn first so the flying icons appear on top of them.
    super.dispatchDraw(canvas);
    for (int i = 0; i < flyItems.size(); i++) {
      FlyItem flyItem = flyItems.valueAt(i);
      if (flyItem == null) {
        continue;
      }

      srcRect.left = 0;
      srcRect.top = 0;
      srcRect.right = flyItem.bitmap.getWidth();
      srcRect.bottom = flyItem.bitmap.getHeight();

      // The destination is the item's position plus its bitmap size times scale: a 40x40 bitmap at
      // (10, 20) with scale 1.5 fills (10, 20)-(70, 80), and the int casts truncate fractions.
      destRect.left = (int) flyItem.position.x;
      destRect.top = (int) flyItem.position.y;
      destRect.right = destRect.left + (int) (flyItem.scale * flyItem.bitmap.getWidth());
      destRect.bottom = destRect.top + (int) (flyItem.scale * flyItem.bitmap.getHeight());

      // The shared paint carries each item's alpha, so it is set again before every draw.
      paint.setAlpha(flyItem.alpha);
      canvas.drawBitmap(flyItem.bitmap, srcRect, destRect, paint);
    }
  }

  /**
   * Adds the decoded resource as it is, without the circular crop that addBitmap applies.
   */
  public void addBitmapResource(int id) {
    Bitmap bitmap =
        NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), id);
    bitmaps.add(bitmap);
  }

  /**
   * Crops the bitmap to a circle before adding it; see makeCircleBitmap.
   */
  public void addBitmap(Bitmap bitmap) {
    Bitmap b = makeCircleBitmap(bitmap);
    bitmaps.add(b);
  }

  public void loadDefaultBitmaps() {
    addBitmapResource(R.mipmap.ic_live_room_like01);
    addBitmapResource(R.mipmap.ic_live_room_like02);
    addBitmapResource(R.mipmap.ic_live_room_like03);
    addBitmapResource(R.mipmap.ic_live_room_like04);
    addBitmapResource(R.mipmap.ic_live_room_like05);
  }

  public void release() {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
    // Iterates over a copy because cancelling fires onAnimationEnd, which removes the animator
    // from runningAnimators while the loop is still walking it.
    for (ValueAnimator running : new ArrayList<>(runningAnimators)) {
      running.cancel();
    }
    runningAnimators.clear();
    removeCallbacks(flyRunnable);
    if (circleBitmap != null) {
      circleBitmap.recycle();
      circleBitmap = null;
    }
  }

  /**
   * Draws the top-left min(width, height) square of the source as a filled circle, because the
   * shader is not shifted: a 120x80 bitmap yields an 80x80 image of its left 80 pixels with radius
   * 40. wh / 2 is integer division, so a side of 81 gives radius 40.
   */
  public Bitmap makeCircleBitmap(Bitmap bitmap) {
    int wh = Math.min(bitmap.getWidth(), bitmap.getHeight());
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    circleBitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(circleBitmap);
    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    float f = wh / 2;
    canvas.drawCircle(f, f, f, paint);
    return circleBitmap;
  }

  /**
   * Only stops future flights from choosing a bitmap; items already in flyItems keep drawing until
   * their animators end.
   */
  public void clearBitmaps() {
    bitmaps.clear();
    postInvalidate();
  }

  public void startFlying() {
    // The runnable is created once and kept in the flyRunnable field, which keeps the weak
    // reference resolvable.
    if (flyRunnable == null) {
      flyRunnable = new FlyRunnable();
      flyRunnableRef = new WeakReference<>(flyRunnable);
    }
    // Returns only when both sizes are 0 or less, as before the first measure; otherwise run
    // executes on the calling thread and starts one flight per call.
    if (measuredHeight <= 0 && measuredWidth <= 0) {
      return;
    }
    if (flyRunnableRef.get() != null) {
      flyRunnableRef.get().run();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Cached as the flight area handed to FlyEvaluatorFactory.
    measuredHeight = getMeasuredHeight();
    measuredWidth = getMeasuredWidth();
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.MagicFlyLinearLayout);
    animatorType = a.getInt(R.styleable.MagicFlyLinearLayout_flyAnimatorType, 0);
    duration = a.getInt(R.styleable.MagicFlyLinearLayout_flyDuration, 4000);
    a.recycle();
    // These drawing objects are reused by dispatchDraw for every item on every frame.
    srcRect = new Rect();
    destRect = new Rect();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
  }

  public class FlyRunnable implements Runnable {

    @Override
    public void run() {
      // With no registered bitmaps there is nothing to fly, so the call does nothing.
      if (bitmaps.size() == 0) {
        return;
      }

      // With a single bitmap index 0 is used directly; otherwise the pick is uniform in [0, size).
      int index =
          (bitmaps.size() == 1 || random == null) ? 0 : random.nextInt(bitmaps.size());
      AbnormalPlatePresenter evaluator =
          FlyEvaluatorFactory.create(
              animatorType, measuredWidth, measuredHeight, bitmaps.get(index));
      // The evaluator supplies the start and end FlyItem and interpolates between them;
      // DecelerateInterpolator makes icons slow down toward the end.
      animator = ValueAnimator.ofObject(evaluator, evaluator.getStartValue(), evaluator.getEndValue());
      animator.setDuration(duration);
      animator.setInterpolator(new DecelerateInterpolator());
      // A fresh listener per flight gives each flight its own flyItems key: the listener's
      // hashCode is the key the update listener writes and the end listener removes.
      FlyUpdateListener flyAnimatorUpdateListener = new FlyUpdateListener();
      animator.addUpdateListener(flyAnimatorUpdateListener);
      animator.addListener(new FlyEndListener(flyAnimatorUpdateListener.hashCode()));
      runningAnimators.add(animator);
      animator.start();
    }
  }

  public class FlyEndListener extends AnimatorListenerAdapter {

    /**
     * Same value that FlyUpdateListener.hashCode returns, so both listeners address one flyItems
     * entry.
     */
    public int flyKey;

    public FlyEndListener(int key) {
      this.flyKey = key;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
      flyItems.remove(flyKey);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      flyItems.remove(flyKey);
      runningAnimators.remove(animation);
    }
  }

  public class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
      FlyItem flyItem = (FlyItem) animator.getAnimatedValue();
      // Overwrites the same entry on each frame, so one flight occupies one slot; postInvalidate
      // allows the request from any thread.
      flyItems.put(hashCode(), flyItem);
      postInvalidate();
    }
  }
}
