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

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_root_view, "field 'scrollView'", NestedScrollView.class);
    target.rlTitleBarTop = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_top, "field 'rlTitleBarTop'", ConstraintLayout.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_center, "field 'tvPersonalCenter'", MediumBoldTextView.class);
    target.ivMessageTop = Utils.findRequiredViewAsType(source, R.id.iv_message_top, "field 'ivMessageTop'", ImageView.class);
    target.ivMessageDot = Utils.findRequiredView(source, R.id.iv_message_dot, "field 'ivMessageDot'");
    target.ivSettingTop = Utils.findRequiredViewAsType(source, R.id.iv_setting_top, "field 'ivSettingTop'", ImageView.class);
    target.rlHeadLogin = Utils.findRequiredViewAsType(source, R.id.rl_head_login, "field 'rlHeadLogin'", ConstraintLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llLabelLayout = Utils.findRequiredViewAsType(source, R.id.ll_label_layout, "field 'llLabelLayout'", LinearLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvInformationNum = Utils.findRequiredViewAsType(source, R.id.tv_information_num, "field 'tvInformationNum'", TextView.class);
    target.tvInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_information_title, "field 'tvInformationTitle'", MediumBoldTextView.class);
    target.onlineConsultationView = Utils.findRequiredView(source, R.id.rl_online_reference, "field 'onlineConsultationView'");
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvOptionalTitle = Utils.findRequiredViewAsType(source, R.id.tv_optional_title, "field 'tvOptionalTitle'", MediumBoldTextView.class);
    target.tvFocusTitle = Utils.findRequiredViewAsType(source, R.id.tv_focus_title, "field 'tvFocusTitle'", MediumBoldTextView.class);
    target.tvOptionalNum = Utils.findRequiredViewAsType(source, R.id.tv_optional_num, "field 'tvOptionalNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ad_view_page, "field 'viewPager'", SwipeLoopViewPager.class);
    target.pageIndicatorCustom = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicatorCustom'", CirclePageIndicatorCustom.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.cl_ad_banner_container, "field 'banner_layout'", CardView.class);
    target.tvNameSimulate = Utils.findRequiredViewAsType(source, R.id.tv_name_simulate, "field 'tvNameSimulate'", TextView.class);
    target.my_service = Utils.findRequiredViewAsType(source, R.id.my_service, "field 'my_service'", RecyclerView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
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
    target.rlUnregisterTrade = Utils.findRequiredViewAsType(source, R.id.rl_unregister_trade, "field 'rlUnregisterTrade'", RelativeLayout.class);
    target.rlSimulate = Utils.findRequiredViewAsType(source, R.id.rl_simulate, "field 'rlSimulate'", RelativeLayout.class);
    target.tvAllAssets = Utils.findRequiredViewAsType(source, R.id.tv_all_assets, "field 'tvAllAssets'", DinBoldTextView.class);
    target.tvTodayRecord = Utils.findRequiredViewAsType(source, R.id.tv_today_record, "field 'tvTodayRecord'", DinBoldTextView.class);
    target.tvLeaderBoard = Utils.findRequiredViewAsType(source, R.id.tv_leader_board, "field 'tvLeaderBoard'", TextView.class);
    target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    target.tvCompetitionSimulation = Utils.findRequiredViewAsType(source, R.id.tv_competition_simulation, "field 'tvCompetitionSimulation'", TextView.class);
    target.llSimulateAll = Utils.findRequiredViewAsType(source, R.id.ll_simulate_all, "field 'llSimulateAll'", LinearLayout.class);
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
  }
}
