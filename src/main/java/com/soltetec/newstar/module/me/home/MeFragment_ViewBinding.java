/*
 * Connects a MeFragment to the views in its inflated layout, using ButterKnife's runtime helpers.
 * The constructor finds each view by resource id and writes it into a fragment field. For
 * clickable views it also keeps a reference here and installs a debouncing listener that forwards
 * the click to the fragment's functionItemClick. unbind reverses both steps and may run only once
 * per instance. Construction must finish before the fragment reads its view fields. unbind must
 * run before those views are dropped, so no listener keeps the fragment reachable.
 */
package com.soltetec.newstar.module.me.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object as an Unbinder and
 * release every binding through that single interface call.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared at the start of unbind, and
   * the null check there relies on it.
   */
  public MeFragment target;

  /**
   * Each view field in this group holds a view that got a click listener. unbind needs the
   * reference to detach the listener, because for some of these views the fragment holds no field
   * at all.
   */
  public View viewHeadPortrait;

  public View viewOnlineReference;

  public View viewFocusNum;

  public View viewOptionalNum;

  public View viewSimulate;

  public View viewUserName;

  public View viewUnregisterTrade;

  public View viewReceiveMoney;

  public View viewCompetitionSimulation;

  public View viewBackTop;

  public View viewMessageTop;

  public View viewSettingTop;

  public View viewHeadLogin;

  public View viewFocusTitle;

  public View viewOptionalTitle;

  /**
   * Last of the views that are both stored in a fragment field and clickable. The fields after it
   * belong to views that are bound only for their click listener.
   */
  public View viewLogout;

  /**
   * From this field through viewSetting, the views are kept only here. Dropping one of these
   * fields would leave unbind unable to remove that view's listener.
   */
  public View viewInventFriend;

  public View viewFeedback;

  public View viewSignLayout;

  public View viewCollect;

  public View viewComment;

  public View viewLike;

  public View viewRead;

  public View viewWelfareCenterLayout;

  public View viewStockOpenAnAccountLayout;

  public View viewSetting;

  /**
   * Binds every view in a fixed sequence over the given root. ButterKnife's findRequiredView
   * throws an IllegalStateException when an id is absent from source. castView throws when the
   * found view is not of the requested class. In both cases the quoted description string names
   * the field or method in the message. A layout change that removes or retypes any of these ids
   * therefore fails here, not later in the fragment.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // This is the pattern used for each clickable field. Look up the view once, cast it into the
    // fragment field, remember it for unbind, then attach the listener. The uncast view reference
    // is reused for all three steps.
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'circleImageView' and method 'functionItemClick'");
    target.circleImageView = Utils.castView(view, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
    viewHeadPortrait = view;
    // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all its instances.
    // After one click is handled, further clicks on any debounced view are ignored until a
    // re-enable posted to the main thread runs. A quick double tap on two of these views therefore
    // fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler with the clicked view.
        // functionItemClick must tell the targets apart by the view's id, so a new clickable id
        // needs a matching branch there.
        target.functionItemClick(v);
      }
    });
    // Views bound with findRequiredViewAsType only fill a fragment field. They get no listener and
    // no entry in the view fields above, and unbind clears only the fragment field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_root_view, "field 'scrollView'", NestedScrollView.class);
    // No cast is requested here, so onlineConsultationView receives a plain View whatever layout
    // class backs the rl_online_reference id.
    view = Utils.findRequiredView(source, R.id.rl_online_reference, "field 'onlineConsultationView' and method 'functionItemClick'");
    target.onlineConsultationView = view;
    viewOnlineReference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.rlTitleBarTop = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_top, "field 'rlTitleBarTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_focus_num, "field 'tvFocusNum' and method 'functionItemClick'");
    target.tvFocusNum = Utils.castView(view, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    viewFocusNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_optional_num, "field 'tvOptionalNum' and method 'functionItemClick'");
    target.tvOptionalNum = Utils.castView(view, R.id.tv_optional_num, "field 'tvOptionalNum'", TextView.class);
    viewOptionalNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.tvInformationNum = Utils.findRequiredViewAsType(source, R.id.tv_information_num, "field 'tvInformationNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_simulate, "field 'rlSimulate' and method 'functionItemClick'");
    target.rlSimulate = Utils.castView(view, R.id.rl_simulate, "field 'rlSimulate'", RelativeLayout.class);
    viewSimulate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    // This id is read from com.hyphenate.im.R rather than the app's own R class. The lookup still
    // happens in source, so the layout inflated for this fragment must contain a view with that
    // id.
    view = Utils.findRequiredView(source, com.hyphenate.im.R.id.tv_user_name, "field 'tvUserName' and method 'functionItemClick'");
    target.tvUserName = Utils.castView(view, com.hyphenate.im.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_center, "field 'tvPersonalCenter'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unregister_trade, "field 'rlUnregisterTrade' and method 'functionItemClick'");
    target.rlUnregisterTrade = Utils.castView(view, R.id.rl_unregister_trade, "field 'rlUnregisterTrade'", RelativeLayout.class);
    viewUnregisterTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.llSimulateAll = Utils.findRequiredViewAsType(source, R.id.ll_simulate_all, "field 'llSimulateAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_money, "field 'tvReceiveMoney' and method 'functionItemClick'");
    target.tvReceiveMoney = Utils.castView(view, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    viewReceiveMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.tvAllAssets = Utils.findRequiredViewAsType(source, R.id.tv_all_assets, "field 'tvAllAssets'", DinBoldTextView.class);
    target.tvTodayRecord = Utils.findRequiredViewAsType(source, R.id.tv_today_record, "field 'tvTodayRecord'", DinBoldTextView.class);
    target.tvLeaderBoard = Utils.findRequiredViewAsType(source, R.id.tv_leader_board, "field 'tvLeaderBoard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_competition_simulation, "field 'tvCompetitionSimulation' and method 'functionItemClick'");
    target.tvCompetitionSimulation = Utils.castView(view, R.id.tv_competition_simulation, "field 'tvCompetitionSimulation'", TextView.class);
    viewCompetitionSimulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.rlAssets = Utils.findRequiredViewAsType(source, R.id.rl_assets, "field 'rlAssets'", RelativeLayout.class);
    target.tvNameSimulate = Utils.findRequiredViewAsType(source, R.id.tv_name_simulate, "field 'tvNameSimulate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'functionItemClick'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'ivMessageTop' and method 'functionItemClick'");
    target.ivMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'ivMessageTop'", ImageView.class);
    viewMessageTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_top, "field 'ivSettingTop' and method 'functionItemClick'");
    target.ivSettingTop = Utils.castView(view, R.id.iv_setting_top, "field 'ivSettingTop'", ImageView.class);
    viewSettingTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    // Bound without a type, so ivMessageDot is a plain View. The fragment can only use View
    // methods on it unless it casts.
    target.ivMessageDot = Utils.findRequiredView(source, R.id.iv_message_dot, "field 'ivMessageDot'");
    view = Utils.findRequiredView(source, R.id.rl_head_login, "field 'rlHeadLogin' and method 'functionItemClick'");
    target.rlHeadLogin = Utils.castView(view, R.id.rl_head_login, "field 'rlHeadLogin'", ConstraintLayout.class);
    viewHeadLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus_title, "field 'tvFocusTitle' and method 'functionItemClick'");
    target.tvFocusTitle = Utils.castView(view, R.id.tv_focus_title, "field 'tvFocusTitle'", MediumBoldTextView.class);
    viewFocusTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_optional_title, "field 'tvOptionalTitle' and method 'functionItemClick'");
    target.tvOptionalTitle = Utils.castView(view, R.id.tv_optional_title, "field 'tvOptionalTitle'", MediumBoldTextView.class);
    viewOptionalTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    target.tvInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_information_title, "field 'tvInformationTitle'", MediumBoldTextView.class);
    target.llLabelLayout = Utils.findRequiredViewAsType(source, R.id.ll_label_layout, "field 'llLabelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'functionItemClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    // welfare_center and open_account are not clickable. Clicks for those areas come from the
    // separate welfare_center_layout and stock_open_an_account_layout ids bound further down.
    target.welfare_center = Utils.findRequiredViewAsType(source, R.id.welfare_center, "field 'welfare_center'", AppCompatImageView.class);
    target.open_account = Utils.findRequiredViewAsType(source, R.id.stock_open_an_account, "field 'open_account'", AppCompatImageView.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.cl_ad_banner_container, "field 'banner_layout'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ad_view_page, "field 'viewPager'", SwipeLoopViewPager.class);
    target.pageIndicatorCustom = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicatorCustom'", CirclePageIndicatorCustom.class);
    target.my_service_layout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'my_service_layout'", ConstraintLayout.class);
    target.my_service = Utils.findRequiredViewAsType(source, R.id.my_service, "field 'my_service'", RecyclerView.class);
    target.activity_center_layout = Utils.findRequiredViewAsType(source, R.id.my_activity_center_layout, "field 'activity_center_layout'", LinearLayout.class);
    target.activity_center = Utils.findRequiredViewAsType(source, R.id.my_activity_center, "field 'activity_center'", RecyclerView.class);
    target.stationary_entry_layout = Utils.findRequiredViewAsType(source, R.id.stationary_entry, "field 'stationary_entry_layout'", ConstraintLayout.class);
    target.historical_footprints_layout = Utils.findRequiredViewAsType(source, R.id.historical_footprints_layout, "field 'historical_footprints_layout'", ConstraintLayout.class);
    target.main_function_layout = Utils.findRequiredViewAsType(source, R.id.main_function_layout, "field 'main_function_layout'", ConstraintLayout.class);
    target.main_function_placeholder_figure_layout = Utils.findRequiredViewAsType(source, R.id.main_function_placeholder_figure_layout, "field 'main_function_placeholder_figure_layout'", ConstraintLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // The description mentions only the method, because the fragment has no field for this view.
    // The reference lives only in viewInventFriend, which is how unbind later reaches it.
    view = Utils.findRequiredView(source, R.id.rl_invent_friend, "method 'functionItemClick'");
    viewInventFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'functionItemClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_layout, "method 'functionItemClick'");
    viewSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'functionItemClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'functionItemClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'functionItemClick'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'functionItemClick'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    // This container id is distinct from welfare_center bound above. The handler receives this
    // layout view, not the image inside it, so functionItemClick must check for
    // welfare_center_layout.
    view = Utils.findRequiredView(source, R.id.welfare_center_layout, "method 'functionItemClick'");
    viewWelfareCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stock_open_an_account_layout, "method 'functionItemClick'");
    viewStockOpenAnAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
    // Final binding. After this point every id named above has been checked present, and every
    // listener forwards to functionItemClick.
    view = Utils.findRequiredView(source, R.id.setting, "method 'functionItemClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.functionItemClick(v);
      }
    });
  }

  /**
   * Releases the fragment's view fields and detaches every click listener this object installed.
   * It is meant to be called once, when the fragment's view is being torn down.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws. Callers must not unbind twice or unbind
    // an instance whose state has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so a repeat call is rejected even though the rest of this
    // method runs on the local copy.
    this.target = null;

    // Nulling the fragment fields stops the fragment from holding views after the layout is gone.
    // Any later access to these fields in the fragment will see null, so fragment code must not
    // touch them after unbind.
    target.circleImageView = null;
    target.scrollView = null;
    target.onlineConsultationView = null;
    target.rlTitleBarTop = null;
    target.tvFocusNum = null;
    target.tvOptionalNum = null;
    target.tvInformationNum = null;
    target.rlSimulate = null;
    target.tvUserName = null;
    target.tvPersonalCenter = null;
    target.rlUnregisterTrade = null;
    target.llSimulateAll = null;
    target.tvReceiveMoney = null;
    target.tvAllAssets = null;
    target.tvTodayRecord = null;
    target.tvLeaderBoard = null;
    target.tvCompetitionSimulation = null;
    target.rlAssets = null;
    target.tvNameSimulate = null;
    target.ivBackTop = null;
    target.ivMessageTop = null;
    target.ivSettingTop = null;
    target.ivMessageDot = null;
    target.rlHeadLogin = null;
    target.ivTopBg = null;
    target.tvFocusTitle = null;
    target.tvOptionalTitle = null;
    target.tvInformationTitle = null;
    target.llLabelLayout = null;
    target.tvLogout = null;
    target.welfare_center = null;
    target.open_account = null;
    target.banner_layout = null;
    target.viewPager = null;
    target.pageIndicatorCustom = null;
    target.my_service_layout = null;
    target.my_service = null;
    target.activity_center_layout = null;
    target.activity_center = null;
    target.stationary_entry_layout = null;
    target.historical_footprints_layout = null;
    target.main_function_layout = null;
    target.main_function_placeholder_figure_layout = null;
    target.ivTag = null;

    // Each listener is an anonymous class that captured the target parameter. Leaving it set would
    // keep the fragment reachable from any view that outlives this binding, so the listener is
    // removed before the reference is cleared.
    viewHeadPortrait.setOnClickListener(null);
    viewHeadPortrait = null;
    viewOnlineReference.setOnClickListener(null);
    viewOnlineReference = null;
    viewFocusNum.setOnClickListener(null);
    viewFocusNum = null;
    viewOptionalNum.setOnClickListener(null);
    viewOptionalNum = null;
    viewSimulate.setOnClickListener(null);
    viewSimulate = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewUnregisterTrade.setOnClickListener(null);
    viewUnregisterTrade = null;
    viewReceiveMoney.setOnClickListener(null);
    viewReceiveMoney = null;
    viewCompetitionSimulation.setOnClickListener(null);
    viewCompetitionSimulation = null;
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
    viewMessageTop.setOnClickListener(null);
    viewMessageTop = null;
    viewSettingTop.setOnClickListener(null);
    viewSettingTop = null;
    viewHeadLogin.setOnClickListener(null);
    viewHeadLogin = null;
    viewFocusTitle.setOnClickListener(null);
    viewFocusTitle = null;
    viewOptionalTitle.setOnClickListener(null);
    viewOptionalTitle = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    // These views have no fragment field, so this is the only place their listeners are removed. A
    // clickable id added to the constructor needs a matching pair of lines here.
    viewInventFriend.setOnClickListener(null);
    viewInventFriend = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSignLayout.setOnClickListener(null);
    viewSignLayout = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
    viewWelfareCenterLayout.setOnClickListener(null);
    viewWelfareCenterLayout = null;
    viewStockOpenAnAccountLayout.setOnClickListener(null);
    viewStockOpenAnAccountLayout = null;
    // After this line the object holds no views and no target. It cannot be bound again, and a new
    // binding instance is needed for a new view hierarchy.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
