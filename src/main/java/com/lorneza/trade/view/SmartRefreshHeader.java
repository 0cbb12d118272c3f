/*
 * Draws a pull-to-refresh header for the SmartRefresh layout: an arrow image and a spinner image
 * that swap places, a status text, and a right-aligned "last updated" time. The refresh layout
 * drives it through onStateChanged, which starts the pull arrow and sets the prompt text;
 * onStartAnimator, which swaps to the spinning progress image; and onFinish, which stops it and
 * stamps the time on success. The last update time is kept in SharedPreferences under a key
 * specific to the host context's class. It is read once in the constructor and written again by
 * every setLastUpdateTime call.
 */
package com.lorneza.trade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.sina.ggt.skin.SkinManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmartRefreshHeader extends LinearLayoutCompat implements RefreshHeader {

  /**
   * SimpleDateFormat pattern, not plain text: the leading label is quoted-free CJK text, which the
   * formatter copies through unchanged, followed by the month-day hour:minute:second fields.
   */
  private static final String REFRESH_UPDATE_TIME = "最后更新时间：MM-dd HH:mm:ss";
  private static final String REFRESH_PULL_DOWN = "下拉刷新...";
  private static final String REFRESH_RELEASE = "释放刷新...";
  private static final String REFRESH_ING = "刷新中...";
  private static final String REFRESH_COMPLETE = "刷新完成";

  /**
   * Instance field rather than a constant because the constructor appends the host context's class
   * name, giving each screen class its own stored timestamp.
   */
  protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
  /**
   * A SimpleDateFormat instance is not thread-safe; it is only used from setLastUpdateTime, which
   * runs on the view's thread.
   */
  protected DateFormat mFormat = new SimpleDateFormat(REFRESH_UPDATE_TIME, Locale.CHINA);

  private ImageView mProgressView;
  private ImageView mPullingView;
  private TextView mPullDownText;
  private TextView mUpdateTimeText;
  private SharedPreferences mSharePref;

  public SmartRefreshHeader(Context context) {
    this(context, null);
  }

  public SmartRefreshHeader(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @SuppressLint("RestrictedApi")
  public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // The outer header is a bottom-aligned row holding one inner row, so the content sticks to the
    // bottom edge while the header is stretched open.
    setOrientation(HORIZONTAL);
    setGravity(Gravity.BOTTOM);
    LinearLayout layout = new LinearLayout(context);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    layout.setOrientation(HORIZONTAL);
    layout.setGravity(Gravity.CENTER_VERTICAL);
    addView(layout, layoutParams);

    mProgressView = new ImageView(context);
    mPullingView = new ImageView(context);

    DisplayMetrics mMetrics = getResources().getDisplayMetrics();
    // 20dp converted to pixels, for example 60px at density 3.0; used as the square size of both
    // images.
    int size = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mMetrics);
    LayoutParams lpLayout = new LayoutParams(size, size);

    mProgressView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fd_trade_anim_refreshing));
    mPullingView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fd_trade_anim_pulldown));

    // Both images share one LayoutParams and sit in the same slot; only one is visible at a time,
    // toggled by onStateChanged and onStartAnimator.
    layout.addView(mPullingView, lpLayout);
    layout.addView(mProgressView, lpLayout);

    mPullDownText = new TextView(context);
    mPullDownText.setTextColor(ContextCompat.getColor(context, R.color.actionbar_tab_text));
    mPullDownText.setTextSize(12);
    mPullDownText.setText(REFRESH_PULL_DOWN);

    mUpdateTimeText = new TextView(context);
    mUpdateTimeText.setGravity(Gravity.END);
    mUpdateTimeText.setTextColor(ContextCompat.getColor(context, R.color.actionbar_tab_text));
    mUpdateTimeText.setTextSize(12);

    LayoutParams lpText = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);

    int padding = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, mMetrics);
    lpText.leftMargin = padding;

    layout.addView(mPullDownText, lpText);
    // MATCH_PARENT width with END gravity pushes the update time to the far right of the row.
    layout.addView(mUpdateTimeText, new LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));

    // Raw pixel padding, not dp, so the visual inset shrinks on denser screens.
    setPadding(40, 20, 40, 20);
    setBackgroundColor(SkinManager.getInstance().getColor(R.color.ggt_trade_refresh_bg));
    KEY_LAST_UPDATE_TIME += context.getClass().getName();
    mSharePref = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
    // If nothing is stored yet, the current time is shown, and setLastUpdateTime immediately
    // persists it as the first stored value.
    setLastUpdateTime(new Date(mSharePref.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())));
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setPrimaryColors(int... colors) {
  }

  @Override
  public SpinnerStyle getSpinnerStyle() {
    // Tells the refresh layout to use its Scale spinner style for this header.
    return SpinnerStyle.Scale;
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
  }

  @Override
  public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
  }

  /**
   * Called when the refresh actually starts: hides the pull arrow, stops its animation, and shows
   * and starts the progress image if its drawable is Animatable.
   */
  @Override
  public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {
    if (mProgressView != null) {
      mProgressView.setVisibility(VISIBLE);
      Drawable drawable = mProgressView.getDrawable();
      if (drawable instanceof Animatable) {
        ((Animatable) drawable).start();
      }
    }
    if (mPullingView != null) {
      mPullingView.setVisibility(GONE);
      Drawable drawable = mPullingView.getDrawable();
      if (drawable instanceof Animatable) {
        ((Animatable) drawable).stop();
      }
    }
  }

  @Override
  public void onMoving(boolean isDragging, float percent, int offset, int headHeight, int extendHeight) {
  }

  @Override
  public void onReleased(RefreshLayout layout, int headHeight, int extendHeight) {
  }

  /**
   * Stops the progress animation but leaves the progress image visible; the next PullDownToRefresh
   * state swaps back to the arrow. A failed refresh keeps the previous text and time.
   */
  @Override
  public int onFinish(RefreshLayout layout, boolean success) {
    if (success) {
      mPullDownText.setText(REFRESH_COMPLETE);
      setLastUpdateTime(new Date());
    }
    if (mProgressView != null) {
      Drawable drawable = mProgressView.getDrawable();
      if (drawable instanceof Animatable) {
        ((Animatable) drawable).stop();
      }
    }
    // Returned to the refresh layout as the delay in milliseconds before the header closes, giving
    // the completed text time to be read.
    return 500;
  }

  @Override
  public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState,
      RefreshState newState) {
    switch (newState) {
      case None:
        // Back at rest: only the arrow's animation is stopped, and its visibility is left as it
        // was.
        Drawable drawable = mPullingView.getDrawable();
        if (drawable instanceof Animatable) {
          ((Animatable) drawable).stop();
        }
        break;
      case PullDownToRefresh:
        // Entering the pull phase always resets which image is showing, undoing the swap made by
        // onStartAnimator in the previous refresh.
        mPullingView.setVisibility(VISIBLE);
        mProgressView.setVisibility(GONE);
        drawable = mPullingView.getDrawable();
        if (drawable instanceof Animatable) {
          ((Animatable) drawable).start();
        }

        mPullDownText.setText(REFRESH_PULL_DOWN);
        break;
      case ReleaseToRefresh:
        mPullDownText.setText(REFRESH_RELEASE);
        break;
      case Refreshing:
        mPullDownText.setText(REFRESH_ING);
        break;
      default:
        break;
    }
  }

  /**
   * Updates the label and persists the millisecond time under the per-context key. apply() writes
   * asynchronously, and layout-editor previews skip the write.
   */
  public void setLastUpdateTime(Date date) {
    mUpdateTimeText.setText(mFormat.format(date));
    if (mSharePref != null && !isInEditMode()) {
      mSharePref.edit().putLong(KEY_LAST_UPDATE_TIME, date.getTime()).apply();
    }
  }
}
