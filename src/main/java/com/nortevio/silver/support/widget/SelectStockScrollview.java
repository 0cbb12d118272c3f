/*
 * Scrolls a LinearLayout whose first child is a header and whose last child is a stock list,
 * sizing the list so it fills the viewport once the header has scrolled off. It never intercepts
 * touches itself. As a nested scroll parent, it takes upward scrolls and flings from the list
 * until it has scrolled by the header's measured height, and after that the list scrolls.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SelectStockScrollview extends NestedScrollView {
  private View stockListView;
  private View headerView;

  public SelectStockScrollview(Context context) {
    super(context);
  }

  public SelectStockScrollview(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectStockScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The last child of the content layout is taken as the list on every measure pass, and the
    // view's single child must be a LinearLayout.
    stockListView = ((LinearLayout) getChildAt(0)).getChildAt(((LinearLayout) getChildAt(0)).getChildCount() - 1);
    if (stockListView != null) {
      adjustLayoutSize(widthMeasureSpec, heightMeasureSpec);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * The list gets the full available width and the available height minus the declared heights of
   * the children between header and list. Example: with 1000 px available and middle children of
   * 48 and 52, the list gets 900. Those heights are read from LayoutParams, so they need fixed
   * pixel sizes.
   */
  private void adjustLayoutSize(int widthMeasureSpec, int heightMeasureSpec) {
    int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
    stockListView.getLayoutParams().width = layoutWidth;

    int height = 0;
    LinearLayout layout = (LinearLayout) getChildAt(0);
    for (int i = 1; i < layout.getChildCount() - 1; i++) {
      View childAt = layout.getChildAt(i);
      height += (childAt.getLayoutParams().height);
    }
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    stockListView.getLayoutParams().height = heightSize - height;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    headerView = ((LinearLayout) getChildAt(0)).getChildAt(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    int y = getScrollY();
    if(y < getScrollLimit()) {
      fling((int) velocityY);
      return true;
    }
    return false;
  }

  @Override
  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    int y = getScrollY();
    if(y < getScrollLimit()) {
      Log.d("SelectStockScrollview", "onNestedPreScroll     scrollY: " + y + " dy" + dy);
      int consumedY;
      // Only upward content scrolling (dy > 0) is taken here, and downward drags go to the list
      // first. Example: with limit 200, scrollY 50 and dy 30, this view scrolls to 80 and reports
      // 30 consumed.
      if (dy > 0) {
        consumedY = dy;
        scrollBy(0, consumedY);
        dy = consumedY;
      } else {
        consumedY = 0;
      }

      // At scrollY one short of the limit the consumed amount is not reported, so the child also
      // applies that dy.
      if (y != (getScrollLimit() - 1)) {
        consumed[1] = consumedY;
      }
    }
    super.onNestedPreScroll(target, dx, dy, consumed);
  }

  /**
   * The limit is the header's measured height, read from headerView, which onFinishInflate
   * assigns.
   */
  private int getScrollLimit() {
    return headerView.getMeasuredHeight();
  }
}
