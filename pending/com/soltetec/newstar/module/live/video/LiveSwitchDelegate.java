/*
 * Runs a strip of filter tabs: the children of llContainer act as tabs. Clicks on all, A and H
 * select index 0, 1 or 2 and record a click event with the chosen label. selectTab restyles every
 * child, with the chosen one in white on the selected background and the rest in the unselected
 * colour, then notifies the listener. tabCount is read from the container at view creation, so the
 * loop covers every child the layout holds.
 */
package com.soltetec.newstar.module.live.video;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltetec.newstar.R;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

public class LiveSwitchDelegate extends com.nortevio.mvp.framework.delegate.ViewDelegate {
  /**
   * Index of the currently styled tab; as an int field it starts at 0.
   */
  private int selectedIndex;
  private int unselectedTextColor;
  private int tabCount;
  private OnTabSelectListener tabListener;
  @BindView(R.id.ll_container) LinearLayout llContainer;
  private boolean allTracked;

  @Nullable
  @Override
  protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.delegate_live_switch, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Read once here and applied by selectTab to every unselected child.
    unselectedTextColor = getContext().getResources().getColor(R.color.ggt_optional_setting_title);
    // selectTab casts each of these children to TextView.
    tabCount = llContainer.getChildCount();
    selectTab(0);
    allTracked = false;
  }

  public interface OnTabSelectListener {
    void onSelect();
  }

  @OnClick(R.id.tv_all)
  public void onClickAll() {
    selectTab(0);
    // The "all" click is tracked only while allTracked is false.
    if (!allTracked) {
      trackSelectPoint("全部");
    }
  }

  @OnClick(R.id.tv_a)
  public void onClickA() {
    selectTab(1);
    trackSelectPoint("A股");
  }

  @OnClick(R.id.tv_h)
  public void onClickH() {
    selectTab(2);
    trackSelectPoint("H股");
  }

  private void trackSelectPoint(String point) {
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withTitle("直播室")
            .withElementContent("点击观点筛选按钮")
            .withParam("selectPoint", point)
            .track();
  }

  private void selectTab(int index) {
    // Selecting the index that is already current returns at once, with no restyle and no listener
    // call.
    if (selectedIndex == index) {
      return;
    }
    for (int i = 0; i < tabCount; i++) {
      TextView textView = (TextView) llContainer.getChildAt(i);
      if (index == i) {
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.bg_live_tab_selected);
      } else {
        textView.setTextColor(unselectedTextColor);
        textView.setBackgroundResource(R.drawable.bg_live_tab_unselected);
      }
    }
    selectedIndex = index;
    // The listener is notified only when one has been set.
    if (tabListener != null) {
      tabListener.onSelect();
    }
  }
}
