// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.me.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.base.support.widget.DinBoldTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view7f090505;

  private View view7f09056b;

  private View view7f0905ac;

  private View view7f090971;

  private View view7f0911f1;

  private View view7f090996;

  private View view7f090f85;

  private View view7f090fff;

  private View view7f090ec1;

  private View view7f090ffd;

  private View view7f090ec0;

  private View view7f0901d6;

  private View view7f0909c9;

  private View view7f0909b5;

  private View view7f091086;

  private View view7f091478;

  private View view7f0909af;

  private View view7f090960;

  private View view7f0912f2;

  private View view7f090ae3;

  private View view7f090e1a;

  private View view7f09107d;

  private View view7f090979;

  private View view7f090f67;

  private View view7f090a5b;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_root_view, "field 'scrollView'", NestedScrollView.class);
    target.rlTitleBarTop = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_top, "field 'rlTitleBarTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'functionItemClick'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_center, "field 'tvPersonalCenter'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'ivMessageTop' and method 'functionItemClick'");
    target.ivMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'ivMessageTop'", ImageView.class);
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.ivMessageDot = Utils.findRequiredView(source, R.id.iv_message_dot, "field 'ivMessageDot'");
    view = Utils.findRequiredView(source, R.id.iv_setting_top, "field 'ivSettingTop' and method 'functionItemClick'");
    target.ivSettingTop = Utils.castView(view, R.id.iv_setting_top, "field 'ivSettingTop'", ImageView.class);
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_login, "field 'rlHeadLogin' and method 'functionItemClick'");
    target.rlHeadLogin = Utils.castView(view, R.id.rl_head_login, "field 'rlHeadLogin'", ConstraintLayout.class);
    view7f090971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    view = Utils.findRequiredView(source, com.hyphenate.im.R.id.tv_user_name, "field 'tvUserName' and method 'functionItemClick'");
    target.tvUserName = Utils.castView(view, com.hyphenate.im.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view7f0911f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.llLabelLayout = Utils.findRequiredViewAsType(source, R.id.ll_label_layout, "field 'llLabelLayout'", LinearLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvInformationNum = Utils.findRequiredViewAsType(source, R.id.tv_information_num, "field 'tvInformationNum'", TextView.class);
    target.tvInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_information_title, "field 'tvInformationTitle'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_online_reference, "field 'onlineConsultationView' and method 'functionItemClick'");
    target.onlineConsultationView = view;
    view7f090996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'functionItemClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view7f090f85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_optional_title, "field 'tvOptionalTitle' and method 'functionItemClick'");
    target.tvOptionalTitle = Utils.castView(view, R.id.tv_optional_title, "field 'tvOptionalTitle'", MediumBoldTextView.class);
    view7f090fff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus_title, "field 'tvFocusTitle' and method 'functionItemClick'");
    target.tvFocusTitle = Utils.castView(view, R.id.tv_focus_title, "field 'tvFocusTitle'", MediumBoldTextView.class);
    view7f090ec1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_optional_num, "field 'tvOptionalNum' and method 'functionItemClick'");
    target.tvOptionalNum = Utils.castView(view, R.id.tv_optional_num, "field 'tvOptionalNum'", TextView.class);
    view7f090ffd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus_num, "field 'tvFocusNum' and method 'functionItemClick'");
    target.tvFocusNum = Utils.castView(view, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    view7f090ec0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ad_view_page, "field 'viewPager'", SwipeLoopViewPager.class);
    target.pageIndicatorCustom = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicatorCustom'", CirclePageIndicatorCustom.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.cl_ad_banner_container, "field 'banner_layout'", CardView.class);
    target.tvNameSimulate = Utils.findRequiredViewAsType(source, R.id.tv_name_simulate, "field 'tvNameSimulate'", TextView.class);
    target.my_service = Utils.findRequiredViewAsType(source, R.id.my_service, "field 'my_service'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'circleImageView' and method 'functionItemClick'");
    target.circleImageView = Utils.castView(view, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.open_account = Utils.findRequiredViewAsType(source, R.id.stock_open_an_account, "field 'open_account'", AppCompatImageView.class);
    target.welfare_center = Utils.findRequiredViewAsType(source, R.id.welfare_center, "field 'welfare_center'", AppCompatImageView.class);
    target.stationary_entry_layout = Utils.findRequiredViewAsType(source, R.id.stationary_entry, "field 'stationary_entry_layout'", ConstraintLayout.class);
    target.main_function_placeholder_figure_layout = Utils.findRequiredViewAsType(source, R.id.main_function_placeholder_figure_layout, "field 'main_function_placeholder_figure_layout'", ConstraintLayout.class);
    target.main_function_layout = Utils.findRequiredViewAsType(source, R.id.main_function_layout, "field 'main_function_layout'", ConstraintLayout.class);
    target.my_service_layout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'my_service_layout'", ConstraintLayout.class);
    target.historical_footprints_layout = Utils.findRequiredViewAsType(source, R.id.historical_footprints_layout, "field 'historical_footprints_layout'", ConstraintLayout.class);
    target.activity_center_layout = Utils.findRequiredViewAsType(source, R.id.my_activity_center_layout, "field 'activity_center_layout'", LinearLayout.class);
    target.activity_center = Utils.findRequiredViewAsType(source, R.id.my_activity_center, "field 'activity_center'", RecyclerView.class);
    target.rlAssets = Utils.findRequiredViewAsType(source, R.id.rl_assets, "field 'rlAssets'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_unregister_trade, "field 'rlUnregisterTrade' and method 'functionItemClick'");
    target.rlUnregisterTrade = Utils.castView(view, R.id.rl_unregister_trade, "field 'rlUnregisterTrade'", RelativeLayout.class);
    view7f0909c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_simulate, "field 'rlSimulate' and method 'functionItemClick'");
    target.rlSimulate = Utils.castView(view, R.id.rl_simulate, "field 'rlSimulate'", RelativeLayout.class);
    view7f0909b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.tvAllAssets = Utils.findRequiredViewAsType(source, R.id.tv_all_assets, "field 'tvAllAssets'", DinBoldTextView.class);
    target.tvTodayRecord = Utils.findRequiredViewAsType(source, R.id.tv_today_record, "field 'tvTodayRecord'", DinBoldTextView.class);
    target.tvLeaderBoard = Utils.findRequiredViewAsType(source, R.id.tv_leader_board, "field 'tvLeaderBoard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_money, "field 'tvReceiveMoney' and method 'functionItemClick'");
    target.tvReceiveMoney = Utils.castView(view, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    view7f091086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_competition_simulation, "field 'tvCompetitionSimulation' and method 'functionItemClick'");
    target.tvCompetitionSimulation = Utils.castView(view, R.id.tv_competition_simulation, "field 'tvCompetitionSimulation'", TextView.class);
    view7f091478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    target.llSimulateAll = Utils.findRequiredViewAsType(source, R.id.ll_simulate_all, "field 'llSimulateAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sign_layout, "method 'functionItemClick'");
    view7f0909af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'functionItemClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_center_layout, "method 'functionItemClick'");
    view7f0912f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stock_open_an_account_layout, "method 'functionItemClick'");
    view7f090ae3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'functionItemClick'");
    view7f090e1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'functionItemClick'");
    view7f09107d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invent_friend, "method 'functionItemClick'");
    view7f090979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'functionItemClick'");
    view7f090f67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'functionItemClick'");
    view7f090a5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.rlTitleBarTop = null;
    target.ivBackTop = null;
    target.tvPersonalCenter = null;
    target.ivMessageTop = null;
    target.ivMessageDot = null;
    target.ivSettingTop = null;
    target.rlHeadLogin = null;
    target.ivTag = null;
    target.tvUserName = null;
    target.llLabelLayout = null;
    target.ivTopBg = null;
    target.tvInformationNum = null;
    target.tvInformationTitle = null;
    target.onlineConsultationView = null;
    target.tvLogout = null;
    target.tvOptionalTitle = null;
    target.tvFocusTitle = null;
    target.tvOptionalNum = null;
    target.tvFocusNum = null;
    target.viewPager = null;
    target.pageIndicatorCustom = null;
    target.banner_layout = null;
    target.tvNameSimulate = null;
    target.my_service = null;
    target.circleImageView = null;
    target.open_account = null;
    target.welfare_center = null;
    target.stationary_entry_layout = null;
    target.main_function_placeholder_figure_layout = null;
    target.main_function_layout = null;
    target.my_service_layout = null;
    target.historical_footprints_layout = null;
    target.activity_center_layout = null;
    target.activity_center = null;
    target.rlAssets = null;
    target.rlUnregisterTrade = null;
    target.rlSimulate = null;
    target.tvAllAssets = null;
    target.tvTodayRecord = null;
    target.tvLeaderBoard = null;
    target.tvReceiveMoney = null;
    target.tvCompetitionSimulation = null;
    target.llSimulateAll = null;

    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f090971.setOnClickListener(null);
    view7f090971 = null;
    view7f0911f1.setOnClickListener(null);
    view7f0911f1 = null;
    view7f090996.setOnClickListener(null);
    view7f090996 = null;
    view7f090f85.setOnClickListener(null);
    view7f090f85 = null;
    view7f090fff.setOnClickListener(null);
    view7f090fff = null;
    view7f090ec1.setOnClickListener(null);
    view7f090ec1 = null;
    view7f090ffd.setOnClickListener(null);
    view7f090ffd = null;
    view7f090ec0.setOnClickListener(null);
    view7f090ec0 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0909c9.setOnClickListener(null);
    view7f0909c9 = null;
    view7f0909b5.setOnClickListener(null);
    view7f0909b5 = null;
    view7f091086.setOnClickListener(null);
    view7f091086 = null;
    view7f091478.setOnClickListener(null);
    view7f091478 = null;
    view7f0909af.setOnClickListener(null);
    view7f0909af = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f0912f2.setOnClickListener(null);
    view7f0912f2 = null;
    view7f090ae3.setOnClickListener(null);
    view7f090ae3 = null;
    view7f090e1a.setOnClickListener(null);
    view7f090e1a = null;
    view7f09107d.setOnClickListener(null);
    view7f09107d = null;
    view7f090979.setOnClickListener(null);
    view7f090979 = null;
    view7f090f67.setOnClickListener(null);
    view7f090f67 = null;
    view7f090a5b.setOnClickListener(null);
    view7f090a5b = null;
  }
}
