/*
 * Groups three plain holders whose fields carry layout ids and are filled by the matching
 * _ViewBinding classes; the holders have no logic or listeners. The fields are package-private so
 * that those bindings, in the same package, can assign and clear them.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.silver.R;

public class HomeViewHolder {
  public static class ItemTitleViewHolder {
    @BindView(R.id.tv_title) TextView titleView;
  }

  /**
   * The two container fields are typed View, not TextView, so their bindings skip the type check.
   */
  public static class WelmeVanViewHolder {
    @BindView(R.id.tv_up_percent) TextView totalPercentView;
    @BindView(R.id.tv_select_time) TextView selectTimeView;

    @BindView(R.id.tv_name) TextView nameView;
    @BindView(R.id.tv_code) TextView codeView;
    @BindView(R.id.tv_price) TextView priceView;
    @BindView(R.id.tv_quote_up_percent) TextView quoteUpPercentView;
    @BindView(R.id.tv_look_more) TextView lookmoreView;
    @BindView(R.id.ll_quote_total_container) View quoteTotalview;
    @BindView(R.id.ll_quote_container) View quoteview;
  }

  public static class ResearchReportViewHolder {
    @BindView(R.id.tv_title) TextView titleView;
    @BindView(R.id.tv_name) TextView nameView;
    @BindView(R.id.tv_time) TextView timeView;
  }


}
