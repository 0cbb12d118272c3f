/*
 * Lets an image view be dragged inside its parent while keeping it between a header band and a
 * bottom-tab band on screen, and, when attachToEdge is set, slides it to the nearer side edge on
 * release. Every touch goes through dispatchTouchEvent to onTouchEvent. ACTION_DOWN records the
 * starting raw point and the parent's size and window top, ACTION_MOVE moves and clamps the view
 * by the finger's offset, and ACTION_UP snaps it. A movement of 2 pixels or more marks the gesture
 * as a drag, which suppresses the normal click handling.
 */
package com.soltetec.newstar.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.soltetec.newstar.base.R;

import app.util.ScreenUtils;
import app.util.ScreenUtil;

/**
 * 悬浮窗实现
 */
public class BigLiveDragFloatView extends AppCompatImageView {

  public float startX, startY;
  public boolean isDrag = false;//false-点击事件   true-拖动事件
  public int parentWidth =0;//父布局的宽
  public int parentHeight =0;//父布局的高
  public int parentTop = 0; //父布局距离顶部的高度

  public int headerHeight =0;//标题的高度
  /**
   * Screen y past which the view's top is pulled back: screen height minus the bottom tab height.
   */
  public int maxY = 0;//距离底部的最小值
  public boolean attachToEdge;
  public boolean draggable;
  /**
   * Reused by getLocationOnScreen on every move instead of allocating a new array.
   */
  public int[] location = new int[2];
  public BigLiveDragFloatView(Context context) {
    this(context, null);
  }

  public BigLiveDragFloatView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BigLiveDragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context,attrs);
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragFloatView);
    attachToEdge = a.getBoolean(R.styleable.DragFloatView_customIsAttach, true);
    draggable = a.getBoolean(R.styleable.DragFloatView_customIsDrag, true);
    a.recycle();
    headerHeight = getResources().getDimensionPixelSize(R.dimen.common_search_header_height);
    final int bottomTabHeight = getResources().getDimensionPixelSize(R.dimen.common_bottom_tab_height);
    maxY = ScreenUtils.getScreenHeight(context) - bottomTabHeight;
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The view takes every event whatever onTouchEvent returns; on ACTION_DOWN the parent is told
    // not to intercept the rest of the gesture.
    if(ev.getAction() == MotionEvent.ACTION_DOWN){
      getParent().requestDisallowInterceptTouchEvent(true); //通知父控件不拦截
    }
    onTouchEvent(ev);
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (draggable) {
      float moveX = event.getRawX();
      float moveY = event.getRawY();
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          isDrag = false;
          startX = moveX;
          startY = moveY;
          ViewGroup viewGroup = (ViewGroup) getParent();
          if (viewGroup != null) {
            final int[] loc = new int[2];
            viewGroup.getLocationInWindow(loc);
            parentHeight = viewGroup.getMeasuredHeight();
            parentWidth = viewGroup.getMeasuredWidth();
            parentTop = loc[1];
          }
        }
        break;
        case MotionEvent.ACTION_MOVE: {
          //滑动到顶部、底部时处理
          getLocationOnScreen(location);
          // Outside the allowed band the view is nudged back and the move is skipped: with
          // headerHeight 100 and a screen top of 80, the view moves down by 20.
          if(location[1] < headerHeight){
            setY(getY() + headerHeight - location[1]);
            break;
          }

          if (location[1] > maxY) {
            setY(getY() - (location[1] - maxY));
            break;
          }

          // Points outside the parent are dropped without updating startX/startY, so the next
          // accepted move applies the whole offset from the last accepted point.
          if(moveX < 0 || moveX > parentWidth) break;
          if(moveY < parentTop || moveY > (parentHeight + parentTop)) break;

          float offsetX = moveX - startX;
          float offsetY = moveY - startY;
          // Once set, isDrag stays true until the next ACTION_DOWN.
          if (!isDrag) {// 判断是否移动了viewgroup
            double distance = Math.sqrt(offsetX * offsetX
                    + offsetY * offsetY);
            if (distance < 2) {
              isDrag = false;// 没有移动
            } else {
              isDrag = true;// 移动了
            }
          }

          float x = getX();
          float y = getY();

          x += offsetX;
          y += offsetY;

          float newX = x;
          float newY = y;

          // The local maxY shadows the field and clamps the view within the parent: with
          // parentWidth 1080 and a width of 200, x is held to 0..880.
          float maxX = parentWidth - getWidth();
          float maxY = parentHeight - getHeight();

          if (x < 0) {
            newX = 0;
          } else if (x > maxX) {
            newX = maxX;
          }

          if (y < 0) {
            newY = 0;
          } else if (y > maxY) {
            newY = maxY;
          }

          setX(newX);
          setY(newY);

          startX = moveX;
          startY = moveY;
        }
        break;
        case MotionEvent.ACTION_UP: {
          if (attachToEdge && isDrag){
            float halfWidth = parentWidth / 2;
            // startX is the last accepted raw x; comparing it with half the parent width picks the
            // nearer side, and the view ends 10 dp from that edge after 500 ms.
            if(startX <= halfWidth){
                animate()
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(500)
                        .x(ScreenUtil.dpToPx(getContext(),10))
                        .start();
            }else{
              animate()
                      .setInterpolator(new LinearInterpolator())
                      .setDuration(500)
                      .x(parentWidth - getWidth() - ScreenUtil.dpToPx(getContext(),10))
                      .start();
            }
          }

        }
        break;
        default:
          break;
      }
    }

    // When draggable is false, isDrag stays false, so super handles clicks and presses.
    if (isDrag) {// 如果是移动事件直接返回消耗掉，不进行子view的分发。
      return true;
    }
    return super.onTouchEvent(event);
  }

}
