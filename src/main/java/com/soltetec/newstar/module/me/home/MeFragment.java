/*
 * Builds the personal center screen: the header with the user's name, avatar and labels, the
 * follow and optional counters, banners, service icons, the simulate-trading card and a grid of
 * click targets. The fragment hands an ActivityPresenter itself as the HomeView, asks it for data
 * on first and later visibility and on resume, and the show/hide callbacks below write the results
 * into the bound views. EventBus events for login changes, kicks, messages and list changes
 * trigger partial refreshes through the same helpers. The simulate card's state also passes
 * through two MMKV flags that setRefreshEnabled, setLoadMoreEnabled and showJoinGameSuccess write
 * and handleSimulateClick reads. Scrolling fades in the title bar, and the top layout is offset by
 * the status bar height because the status bar is made translucent.
 */
package com.soltetec.newstar.module.me.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.navigation.NavigationHelper;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nortevio.silver.R;
import com.example.lorrorix.my.ActivityTradeViewModel;
import com.example.lorrorix.my.MySimulateActivity;
import com.lorneza.data.Stock;
import com.hyphenate.chat.EMClient;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.provider.framework.Resource;
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.base.support.widget.DinBoldTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.UserSessionManager;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.me.eldavio.HistoricalEldaVioActivity;
import com.soltetec.newstar.module.me.myFocus.MyFocusListActivity;
import com.soltetec.newstar.module.me.setting.SettingActivity;
import com.soltetec.newstar.module.me.userinfo.UserInfoActivity;
import com.soltetec.newstar.module.message.MessageCenterActivity;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.IconListInfo;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.integral.IntegralLabel;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;
import com.sina.ggt.httpprovider.data.simulateStock.StockTradeInfoMe;
import com.sina.ggt.httpprovider.data.simulateStock.UserGameInfoMe;
import com.sina.ggt.httpprovider.data.lorrorix.IxreVikLevel;
import com.sina.ggt.httpprovider.data.user.UserSign;
import com.sina.ggt.sensorsdata.MeSensorsMangerKt;
import com.sina.ggt.sensorsdata.MyOptionalEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import activity.ActivityPresenter;
import activity.ActivityRepository;
import activity.HomeView;

import app.adapter.BannerAdapter;
import app.analytics.welfare.WelfareEventTrackerKt;
import app.banner3.BannerPosition;
import app.channel.ChannelUtils;
import app.contract.ContractListUtil;
import app.dialog7.LogoutDialog;
import app.util.DensityUtils;
import app.ext.ViewExtKt;
import app.login.LoginCallback;
import app.login.LoginHelper;
import app.message3.MessageListEvent;
import app.message3.SystemMessageEvent;
import app.news2.KickEvent;
import app.optional.OptionalPlaceholder;
import app.optional.StockListRepository;
import app.reddot.RedDotManager;
import app.referer.RefererGlideUrlFactory;
import app.share.SharePreviewKt;
import app.simulate.share.ShareUtilsKt;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util2.BannerJumper;
import app.util2.LoginGuardKt;
import app.util2.PermissionChecker;
import app.util2.RemoteConfig;
import app.webview.WebViewActivityUtil;

import common.BooleanHolder;
import common.PositionHolder;
import common.TextCountHolder;

import config.EnvConfig;

import image.glide.ImageLoadKt;

import java.math.BigDecimal;
import java.util.List;

import app.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import schedulers.RxSchedulers;

import kotlin.Unit;

import subscriber.ApiSubscriber;

import app.dialog5.LoadingDialog;

public class MeFragment extends NBLazyFragment<ActivityPresenter> implements HomeView {

    /**
     * Key for the boolean argument that newInstance writes and onViewCreated reads back; when it
     * is absent, showBackArrow stays false.
     */
    public static String ARG_SHOW_BACK_ARROW = "is_show_back_arrow";

    @BindView(R.id.nsv_root_view)
    public NestedScrollView scrollView;
    @BindView(R.id.rl_title_bar_top)
    public ConstraintLayout rlTitleBarTop;
    @BindView(R.id.iv_back_top)
    public ImageView ivBackTop;
    @BindView(R.id.tv_personal_center)
    public MediumBoldTextView tvPersonalCenter;
    @BindView(R.id.iv_message_top)
    public ImageView ivMessageTop;
    @BindView(R.id.iv_message_dot)
    public View ivMessageDot;
    @BindView(R.id.iv_setting_top)
    public ImageView ivSettingTop;
    @BindView(R.id.rl_head_login)
    public ConstraintLayout rlHeadLogin;
    @BindView(R.id.iv_tag)
    public ImageView ivTag;
    @BindView(com.hyphenate.im.R.id.tv_user_name)
    public TextView tvUserName;
    /**
     * tvLabel1 and tvLabel2 are not bound by annotation; initViews looks them up by id, so they
     * stay null until the view exists, and showIntegralLabels depends on that lookup having run.
     */
    public TextView tvLabel1;
    public TextView tvLabel2;
    @BindView(R.id.ll_label_layout)
    public LinearLayout llLabelLayout;
    @BindView(R.id.iv_top_bg)
    public ImageView ivTopBg;
    @BindView(R.id.tv_information_num)
    public TextView tvInformationNum;
    @BindView(R.id.tv_information_title)
    public MediumBoldTextView tvInformationTitle;
    @BindView(R.id.rl_online_reference)
    public View onlineConsultationView;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.tv_optional_title)
    public MediumBoldTextView tvOptionalTitle;
    @BindView(R.id.tv_focus_title)
    public MediumBoldTextView tvFocusTitle;
    @BindView(R.id.tv_optional_num)
    public TextView tvOptionalNum;
    @BindView(R.id.tv_focus_num)
    public TextView tvFocusNum;
    @BindView(R.id.ad_view_page)
    public SwipeLoopViewPager viewPager;
    @BindView(R.id.page_indicator)
    public CirclePageIndicatorCustom pageIndicatorCustom;
    @BindView(R.id.cl_ad_banner_container)
    public CardView banner_layout;
    @BindView(R.id.tv_name_simulate)
    public TextView tvNameSimulate;
    @BindView(R.id.my_service)
    public RecyclerView my_service;
    @BindView(R.id.civ_head_portrait)
    public CircleImageView circleImageView;
    @BindView(R.id.stock_open_an_account)
    public AppCompatImageView open_account;
    @BindView(R.id.welfare_center)
    public AppCompatImageView welfare_center;
    /**
     * tvSignIn and rlSignLayout are also filled by initViews. rlSignLayout's selected state
     * follows sign status: true when logged out or after showSignSuccess, false after
     * showSignInfo, and the sign click event is only tracked while it is true.
     */
    public TextView tvSignIn;
    public RelativeLayout rlSignLayout;
    @BindView(R.id.stationary_entry)
    public ConstraintLayout stationary_entry_layout;
    /**
     * Created lazily by finishRefresh on first use and dismissed by hideLoading; null means no
     * dialog has been created yet, which hideLoading tolerates.
     */
    public LoadingDialog loadingDialog;
    @BindView(R.id.main_function_placeholder_figure_layout)
    public ConstraintLayout main_function_placeholder_figure_layout;
    @BindView(R.id.main_function_layout)
    public ConstraintLayout main_function_layout;
    @BindView(R.id.my_service_layout)
    public ConstraintLayout my_service_layout;
    @BindView(R.id.historical_footprints_layout)
    public ConstraintLayout historical_footprints_layout;
    @BindView(R.id.my_activity_center_layout)
    public LinearLayout activity_center_layout;
    @BindView(R.id.my_activity_center)
    public RecyclerView activity_center;
    /**
     * Copied from the arguments in onViewCreated before initViews uses it to show or hide the back
     * arrow.
     */
    public boolean showBackArrow = false;
    /**
     * Written by onTitleBarScroll whenever the page leaves or returns to the top, so onUserVisible
     * can restore matching status bar icon darkness when the page is shown again.
     */
    public boolean titleBarScrolled = false;
    @BindView(R.id.rl_assets)
    public RelativeLayout rlAssets;
    @BindView(R.id.rl_unregister_trade)
    public RelativeLayout rlUnregisterTrade;
    @BindView(R.id.rl_simulate)
    public RelativeLayout rlSimulate;
    @BindView(R.id.tv_all_assets)
    public DinBoldTextView tvAllAssets;
    @BindView(R.id.tv_today_record)
    public DinBoldTextView tvTodayRecord;
    @BindView(R.id.tv_leader_board)
    public TextView tvLeaderBoard;
    @BindView(R.id.tv_receive_money)
    public TextView tvReceiveMoney;
    @BindView(R.id.tv_competition_simulation)
    public TextView tvCompetitionSimulation;
    /**
     * Built in initViews around viewPager; onUserVisible, onUserInvisible and showTopBanners call
     * into it, so initViews must have run before the page first becomes visible.
     */
    public BannerAdapter bannerAdapter;

    //service list item
    public MyServiceAdapter serviceAdapter = new MyServiceAdapter();
    public MyActivityCenterAdapter activityCenterAdapter = new MyActivityCenterAdapter();
    /**
     * Takes the looper of the thread that constructs the fragment; it is used only to delay
     * feedbackRunnable, and onDestroy removes that pending post.
     */
    public Handler handler = new Handler();

    /**
     * Its trade level LiveData is observed in initViews and refreshed in onUserVisible with the
     * activity id taken from remote config.
     */
    public ActivityTradeViewModel tradeViewModel = new ActivityTradeViewModel();

    @BindView(R.id.ll_simulate_all)
    public LinearLayout llSimulateAll;

    /**
     * Stores showBackArrow in the arguments Bundle rather than a field so the value is restored
     * with the fragment; onViewCreated reads it.
     */
    public static MeFragment newInstance(boolean showBackArrow) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BACK_ARROW, showBackArrow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter gets this fragment as its HomeView, so its loads reach the screen only through
     * the overridden callbacks in this class.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(new ActivityRepository(),this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me_new, container, false);
        // Binding has to come first: every @BindView field is null until it runs, and initViews
        // uses them right after.
        ButterKnife.bind(this, rootView);
        // EventBus throws when an already registered subscriber registers again, and the view can
        // be recreated while the fragment lives on; the check keeps a single registration, which
        // onDestroy removes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * One-time loads. Sign, welfare and marquee requests go out only when logged in. With the
     * open-account feature off, the activity center and top banner are hidden and icons load with
     * false; with it on, channels 211/214 without the new check hide the activity center and icon
     * placeholder and load nothing more, while every other case loads banners and icons with true.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        refreshUserInfo();
        if (LoginGuardKt.isLoggedIn()) {
            presenter.loadSignStatus();
            presenter.loadWelfareInfo();
            presenter.loadMarqueeText();
        }
        if (RemoteConfig.isOpenAccountPermitted(getContext())) {
            if (ChannelUtils.isChannel211Or214(requireContext()) && !RemoteConfig.isHuaWeiCheckNew(requireContext())) {
                activity_center_layout.setVisibility(View.GONE);
                main_function_placeholder_figure_layout.setVisibility(View.GONE);
            } else {
                presenter.loadHomeBanners();
                presenter.loadServiceIcons(true);
            }

        } else {
            activity_center_layout.setVisibility(View.GONE);
            banner_layout.setVisibility(View.GONE);
            presenter.loadServiceIcons(false);
        }
    }

    /**
     * Shows the nickname and label row when logged in, otherwise the login/register prompt with
     * labels hidden; the avatar is reloaded either way from the current user, so a logout also
     * resets the picture.
     */
    public final void refreshUserInfo() {
        if (UserHelper.getInstance().isLogin()) {
            tvUserName.setText(UserHelper.getInstance().getUser().nickname);
            llLabelLayout.setVisibility(View.VISIBLE);
        } else {
            tvUserName.setText("登录/注册");
            llLabelLayout.setVisibility(View.GONE);
        }
        loadAvatar(UserHelper.getInstance().getUser());
    }

    /**
     * Resets the three simulate figures to a dash placeholder; bindTradeInfo overwrites them when
     * trade data arrives.
     */
    @Override
    public void showEmptyView() {
        tvAllAssets.setText("- -");
        tvTodayRecord.setText("- -");
        tvLeaderBoard .setText("- -");
    }

    /**
     * Sends the simulation entry event with source "mine" and the account type that was opened.
     */
    public final void trackSimulationEntry(String type) {
        SensorsBaseEvent.onEvent("enter_mysimulation",
                "source", "mine",
                "type", type);
    }

    /**
     * Logged-out users go to login. Logged-in users open the contest account only when the MMKV
     * flag "has_apply_game" is set and the channel is a game channel; otherwise the ordinary
     * simulate account opens. For example, a registered user on a non-game channel still lands on
     * the ordinary account. The contest entry event is sent after either start call.
     */
    public final void handleSimulateClick() {
        if (UserHelper.getInstance().isLogin()) {
            boolean hasApplyGame = MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "has_apply_game", false);
            if (hasApplyGame && RemoteConfig.isGameChannel(getActivity())) {
                if (getActivity() == null) return;
                MySimulateActivity.start(getActivity(), "type_simulate_game");
                trackSimulationEntry("contest_trading_account");
            } else {
                MySimulateActivity.start(getActivity(), "type_simulate_trade");
                trackSimulationEntry("simulation_trading_account");
            }
            ShareUtilsKt.trackEvent("enter_stock_contest", "source", "mine");
        } else {
            LoginGuardKt.openLoginPage(getActivity(), "mine");
        }
    }

    /**
     * EventBus delivers each BooleanHolder to every subscriber method of that type, so
     * onMeViewRefreshEvent runs for the same posts; here only the logout button follows the flag.
     */
    @Subscribe
    public void loginSuccess(BooleanHolder event){
        if(event.enabled){
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转炒股大赛
     */
    private void handleRenteNoClick() {
        // Uses requireActivity, so it must run while the fragment is attached; jumpToContest
        // reaches it through a delayed post.
        MySimulateActivity.start(requireActivity(), "type_simulate_game");
        trackSimulationEntry("contest_trading_account");
    }

    /**
     * true stores the "simulate_game_time" flag and, on a game channel, asks the presenter for
     * join status; false, or true on any other channel, hides both simulate entries.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            //mmkv是否有模拟大赛时间
            MmkvUtils.putBoolean2("mmkv_file_name_game", "simulate_game_time", true);
        }
        if (enabled && RemoteConfig.isGameChannel(getActivity())) {
            presenter.checkJoinStatus(getActivity());
        } else {
            // Posted through rlSimulate's queue so the visibility change runs on the UI thread in
            // a later pass rather than inline.
            rlSimulate.post(() -> hideSimulateEntries());
        }
    }

    /**
     * true saves "has_apply_game" for handleSimulateClick, retitles the card as the contest
     * account, shows the assets block and requests the user's game info; false restores the plain
     * title and shows the unregistered entry instead of assets.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            //mmkv是否报名模拟大赛
            MmkvUtils.putBoolean2("mmkv_file_name_game", "has_apply_game", true);
            tvNameSimulate.post(() -> {
                tvNameSimulate.setText("大赛模拟交易");
                rlUnregisterTrade.setVisibility(View.GONE);
                rlAssets.setVisibility(View.VISIBLE);
                // The game info request is made inside the posted block, so it is issued only
                // after the card has switched to the assets layout.
                presenter.loadUserGameInfo(getActivity());
            });
        } else {
            tvNameSimulate.post(()->{
                tvNameSimulate.setText("模拟交易");
                rlUnregisterTrade.setVisibility(View.VISIBLE);
                rlAssets.setVisibility(View.GONE);
            });

        }
    }

    /**
     * Caps the list at eight, exactly two rows of the four-column grid set up in initViews; for
     * example eleven icons show the first eight. subList returns a view of the incoming list, not
     * a copy.
     */
    public void setServiceItems(List<IconListInfo> serviceItems) {
        if (serviceItems.size() > 8) {
            serviceItems = serviceItems.subList(0, 8);
        }
        serviceAdapter.setNewData(serviceItems);
    }

    /**
     * 大赛渠道时检查模拟大赛状态
     */
    public final void handleRenteNoAssets() {
        // Called from onResume and onMeViewRefreshEvent; outside a game channel nothing is
        // requested.
        boolean gameChannel = RemoteConfig.isGameChannel(getActivity());
        if (gameChannel) {
            presenter.loadGameTime(getActivity());
        }
    }

    /**
     * The dot is shown when either the chat unread count or the red-dot count is above zero and
     * hidden only when both are zero; for example 0 unread and 2 red dots still shows it.
     */
    public final void handleMessageDotDisplay() {
        int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int redDotCount = RedDotManager.getRedDotCount();
        if (unreadCount > 0) {
            ivMessageDot.setVisibility(View.VISIBLE);
        } else if (redDotCount > 0) {
            ivMessageDot.setVisibility(View.VISIBLE);
        } else {
            ivMessageDot.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume: the optional count is recomputed, the focus count and contest assets
     * are requested, red dots are requested and the message dot redrawn from the counts available
     * right now.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshOptionalNum();
        presenter.loadFocusNum();
        //在onResume中进行大赛模拟资产账户的调用
        handleRenteNoAssets();
        RedDotManager.requestRedDot(true);
        // The counts are read synchronously here; later changes reach the dot through the
        // SystemMessageEvent and MessageListEvent handlers below.
        handleMessageDotDisplay();
    }

    /**
     * MAIN thread mode makes the dot update run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessageEvent(SystemMessageEvent event) {
        handleMessageDotDisplay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMMessageEvent(MessageListEvent event) {
        handleMessageDotDisplay();
    }

    /**
     * One handler for every listed id; an id without a case falls through to default and does
     * nothing. Several entries hand a method reference and the source "mine" to
     * LoginGuardKt.runIfLoggedIn, and the helper methods below are written in the shape it
     * expects.
     */
    @OnClick({R.id.iv_back_top, R.id.rl_sign_layout,
            R.id.rl_feedback, R.id.tv_focus_title, R.id.tv_focus_num, R.id.tv_optional_title,
            R.id.tv_receive_money, R.id.tv_optional_num,
            R.id.welfare_center_layout, R.id.stock_open_an_account_layout,
            R.id.rl_head_login,
            R.id.tv_collect, R.id.tv_read,
            R.id.tv_competition_simulation,
            R.id.rl_simulate,
            R.id.rl_unregister_trade,
            R.id.rl_invent_friend,
            R.id.tv_logout,
            R.id.civ_head_portrait,
            com.hyphenate.im.R.id.tv_user_name,
            R.id.rl_online_reference,
            R.id.tv_like,
            R.id.iv_setting_top,
            R.id.iv_message_top,
            R.id.setting,
            2131301496
    })
    public void functionItemClick(View view) {
        switch (view.getId()) {
            case R.id.rl_online_reference:
                SensorsBaseEvent.onEvent("click_mine_zixun");
                startActivity(WebViewActivityUtil.buildOnlineChatIntent(requireContext()));
                break;
            case R.id.iv_back_top:
                // Finishes the host activity; the arrow is only visible when showBackArrow was
                // requested through newInstance.
                getActivity().finish();
                break;
            case R.id.iv_message_top:
                getActivity().startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.iv_setting_top:
            case R.id.setting:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                SensorsBaseEvent.onEvent("click_mine_shezhi");
                break;
            case R.id.rl_feedback:
                SensorsBaseEvent.onEvent("click_mine_yijianfankui");
                // Feedback, like invite below, first goes through a storage permission request
                // with the follow-up action passed as the callback.
                PermissionChecker.INSTANCE.requestStorageOrShowDialog(requireActivity(), this::openFeedbackWithLogin);
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_feed_back_new")
                        .track();
                break;
            case R.id.tv_like:
                // The history page opens on tab 1 for likes, 0 for collections and 2 for reading,
                // as the three cases pass to openEldaVio.
                openEldaVio(1);
                SensorsBaseEvent.onEvent("click_lishizuji", "title", "dianzan");
                break;
            case R.id.tv_collect:
                openEldaVio(0);
                SensorsBaseEvent.onEvent("click_lishizuji", "title", "shoucang");
                break;
            case R.id.tv_read:
                openEldaVio(2);
                SensorsBaseEvent.onEvent("click_lishizuji", "title", "yuedu");
                break;
            case R.id.tv_competition_simulation:
            case R.id.rl_simulate:
                handleSimulateClick();
                break;
            case R.id.rl_unregister_trade:
            case R.id.tv_receive_money:
                handleTradeAccountClick();
                break;
            case R.id.civ_head_portrait:
            case com.hyphenate.im.R.id.tv_user_name:
                LoginGuardKt.runIfLoggedIn(getContext(), "mine", this::openUserInfo);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.rl_invent_friend:
                SensorsBaseEvent.onEvent("click_mine_yaoqinghaoyou");
                PermissionChecker.INSTANCE.requestStorageOrShowDialog(requireActivity(), this::inviteFriendWithLogin);
                break;
            case R.id.tv_optional_num:
            case R.id.tv_optional_title:
                SensorsBaseEvent.onEvent("click_mine_zixuan");
                MyOptionalEventKt.trackEnterMyOptional("myselectpage");
                // PositionHolder(-1) is posted before MainActivity starts, and the activity is
                // opened on the optional tab with child tab 0.
                EventBus.getDefault().post(new PositionHolder(-1));
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("selected_tab", MainActivity.OPTIONAL_TAB_INDEX);
                intent.putExtra("selected_child_tab", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_focus_title:
            case R.id.tv_focus_num:
                SensorsBaseEvent.onEvent("click_mine_guanzhu");
                LoginGuardKt.runIfLoggedIn(getContext(), "mine", this::openMyFocusList);
                break;
            case R.id.welfare_center_layout:
                SensorsBaseEvent.onEvent("click_mine_fulizhongxing");
                LoginGuardKt.runIfLoggedIn(getActivity(), "mine", this::openIntegralCenter);
                break;
            case R.id.rl_sign_layout:
                // The sign event is recorded only while the layout is selected, which is the
                // logged-out state or after showSignSuccess.
                if (rlSignLayout.isSelected()) {
                    WelfareEventTrackerKt.trackSignClick("grzx");
                }
                LoginGuardKt.runIfLoggedIn(getContext(), "mine", this::openSignIn);
                break;
            case R.id.stock_open_an_account_layout:
                //点击开户，发送神策事件
                SensorsBaseEvent.onEvent("click_mine_kaihu");
                LoginGuardKt.runIfLoggedIn(getActivity(), "mine", this::openAccountHall);
                break;
            case R.id.rl_head_login:
                // A logged-in tap on the header does nothing here; the avatar and name have their
                // own case above.
                if (!LoginGuardKt.isLoggedIn()) {
                    LoginGuardKt.openLoginPage(getActivity(), "mine");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shaped as a Kotlin function returning Unit so it can be passed as a method reference; the
     * value returned is null, as in the wrappers below.
     */
    private Unit openFeedbackWithLogin() {
        openFeedback();
        return null;
    }

    private Unit openUserInfo() {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
        SensorsBaseEvent.onEvent("click_mine_touxiang");
        return null;
    }

    /**
     * Passed to LogoutDialog by showLogoutDialog; it only asks the presenter to log out.
     */
    private Unit logout() {
        presenter.logout();
        return null;
    }

    private Unit inviteFriendWithLogin() {
        inviteFriend();
        return null;
    }

    private Unit openSignIn() {
        startActivity(WebViewActivityUtil.buildSignInIntent(getContext()));
        return null;
    }

    private Unit openIntegralCenter() {
        startActivity(new Intent(getActivity(), IntegralCenterActivity.class));
        return null;
    }

    private Unit openMyFocusList() {
        getActivity().startActivity(MyFocusListActivity.Companion.createIntent(getActivity()));
        return null;
    }

    private Unit openAccountHall() {
        // Opens the account hall page URL from EnvConfig with the hall title and source "other".
        NavigationHelper.navigate(getActivity(), EnvConfig.getPageUrl(PageType.ACCOUNT_HALL), "开户大厅", "other");
        return null;
    }

    /**
     * The feedback SDK is initialised on each open, then the activity opens and the delayed status
     * bar styling for it is scheduled.
     */
    public final void openFeedback() {
        AppInitializer.getInstance().initFeedback();
        FeedbackAPI.openFeedbackActivity();
        scheduleFeedback();
    }

    /**
     * Requires login with a result callback; on success the history page opens on the given tab
     * index, while cancelling does nothing.
     */
    public final void openEldaVio(int index) {
        LoginHelper.requireLoginForResult(getActivity(), "mine", new LoginCallback() {
            @Override
            public void onSuccess(Instrumentation.ActivityResult activityResult) {
                Intent intent = new Intent(getActivity(), HistoricalEldaVioActivity.class);
                intent.putExtra("index", index);
                getActivity().startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void openMyProfile() {
        LoginHelper.requireLoginForResult(requireActivity(), "other", new LoginCallback() {
            @Override
            public void onSuccess(Instrumentation.ActivityResult activityResult) {
                // The MY_DATA page URL is a format string filled with the user's token.
                String url = String.format(EnvConfig.getPageUrl(PageType.MY_DATA),
                        UserHelper.getInstance().getToken());
                startActivity(WebViewActivityUtil.buildUrlIntent(requireActivity(), url));
            }

            @Override
            public void onCancel() {

            }
        });
        // These events fire on every tap, whether or not login later succeeds, because they sit
        // outside the callback.
        SensorsBaseEvent.onEvent("click_mine_myprofile_list");
        MeSensorsMangerKt.clickMineMyProfileIcon();
    }

    /**
     * Hides both the unregistered entry and the assets block, leaving neither simulate state on
     * screen.
     */
    private void hideSimulateEntries() {
        rlUnregisterTrade.setVisibility(View.GONE);
        rlAssets.setVisibility(View.GONE);
    }

    @Override
    public void showUserGameInfo(UserGameInfoMe stockInfo) {
        bindTradeInfo(stockInfo);
    }

    /**
     * Null trade info leaves all three figures as they were, so they keep earlier values or the
     * dash placeholder. The day profit sign picks the color: positive red, negative green, zero
     * grey; for example -12.5 compares below zero and turns green.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTradeInfo(UserGameInfoMe stockInfo) {
        StockTradeInfoMe stockTradeInfo = stockInfo.getStockTradeInfo();
        Resources resources = getResources();
        if (stockTradeInfo != null) {
            BigDecimal allAssets = BigDecimal.valueOf(stockTradeInfo.getTotalAsset());
            BigDecimal todayRecord = BigDecimal.valueOf(stockTradeInfo.getDayProfit());
            tvAllAssets.setText(ShareUtilsKt.formatPrice(allAssets));
            tvTodayRecord.setText(ShareUtilsKt.formatPrice(todayRecord));

            if (todayRecord.compareTo(BigDecimal.ZERO) > 0) {
                tvTodayRecord.setTextColor(resources.getColor(com.hyphenate.im.R.color.color_E63535));
            } else if (todayRecord.compareTo(BigDecimal.ZERO) < 0) {
                tvTodayRecord.setTextColor(resources.getColor(R.color.color_02AC48));
            } else {
                tvTodayRecord.setTextColor(resources.getColor(R.color.color_989494));
            }
            tvLeaderBoard .setText(stockTradeInfo.getDayRankText());
        }
    }

    /**
     * Runs each time the page becomes visible. With open account off, entries, activity center and
     * banner are hidden and the footprints block gets 20dp top padding; restricted channels hide
     * entries and activity center; others show entries, load both banner sets and drop the top
     * padding.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        refreshUserInfo();
        StatusBarUtils.setTranslucent(requireActivity());
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
        // Icon darkness is restored from titleBarScrolled so returning to a scrolled page keeps
        // dark icons on the white title bar.
        StatusBarUtils.setStatusBarDark(titleBarScrolled, getActivity());
        if (!RemoteConfig.isOpenAccountPermitted(getContext())) {
            stationary_entry_layout.setVisibility(View.GONE);
            activity_center_layout.setVisibility(View.GONE);
            banner_layout.setVisibility(View.GONE);
            historical_footprints_layout.setPadding(DensityUtils.dp(30), DensityUtils.dp(20), DensityUtils.dp(30), 0);
        } else if (ChannelUtils.isChannel211Or214(requireContext()) && !RemoteConfig.isHuaWeiCheckNew(requireContext())) {
            stationary_entry_layout.setVisibility(View.GONE);
            activity_center_layout.setVisibility(View.GONE);
        } else {
            stationary_entry_layout.setVisibility(View.VISIBLE);
            presenter.loadHomeBanners();
            presenter.loadMineBanners();
            historical_footprints_layout.setPadding(DensityUtils.dp(30), 0, DensityUtils.dp(30), 0);
        }

        refreshOptionalNum();
        if (LoginGuardKt.isLoggedIn()) {
            presenter.loadSignStatus();
            presenter.loadWelfareInfo();
            presenter.loadMarqueeText();
            tvUserName.setText(UserHelper.getInstance().getUser().nickname);
        } else {
            // Logged out: the sign prompt text is shown and the layout selected, so a tap still
            // records the sign event before login.
            tvSignIn.setText(getContext().getString(R.string.sign_info));
            rlSignLayout.setSelected(true);
        }
        // Needs bannerAdapter from initViews; onUserInvisible stops the auto play again.
        bannerAdapter.startAutoPlay();

        tradeViewModel.userTradeInfo(RemoteConfig.getTradeActivityId(requireContext()));
    }

    /**
     * Stops auto play and reports the banner that was on screen when the page was hidden.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        bannerAdapter.stopAutoPlay();
        bannerAdapter.reportCurrentBanner();
    }

    /**
     * Arguments are read before initViews because initViews uses showBackArrow to set the back
     * arrow's visibility.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        presenter.initShare(getContext());
        if (getArguments() != null) {
            showBackArrow = getArguments().getBoolean(ARG_SHOW_BACK_ARROW, false);
        }
        initViews(rootView);
    }

    /**
     * Each top element is pushed down by the status bar height because onUserVisible makes the
     * status bar translucent and content draws beneath it. For example, with a 72 px status bar
     * the title bar becomes dp(44)+72 tall and the header sits dp(44)+72 below the top, just under
     * it.
     */
    public final void initViews(View rootView) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams rlTitleBarTopParams = (RelativeLayout.LayoutParams) rlTitleBarTop.getLayoutParams();
        rlTitleBarTopParams.height = DensityUtils.dp(44) + statusBarHeight;
        rlTitleBarTop.setLayoutParams(rlTitleBarTopParams);

        ConstraintLayout.LayoutParams backArrowParams = (ConstraintLayout.LayoutParams) ivBackTop.getLayoutParams();
        backArrowParams.topMargin = DensityUtils.dp(10) + statusBarHeight;
        ivBackTop.setLayoutParams(backArrowParams);

        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) tvPersonalCenter.getLayoutParams();
        titleParams.topMargin = statusBarHeight;
        tvPersonalCenter.setLayoutParams(titleParams);

        ConstraintLayout.LayoutParams headLoginParams = (ConstraintLayout.LayoutParams) rlHeadLogin.getLayoutParams();
        headLoginParams.topMargin = DensityUtils.dp(44) + statusBarHeight;
        rlHeadLogin.setLayoutParams(headLoginParams);

        ConstraintLayout.LayoutParams topBgParams = (ConstraintLayout.LayoutParams) ivTopBg.getLayoutParams();
        topBgParams.height = DensityUtils.dp(204) + statusBarHeight;
        ivTopBg.setLayoutParams(topBgParams);

        ViewExtKt.setVisibleWhen(ivBackTop, showBackArrow);
        tvLabel1 = rootView.findViewById(R.id.tv_label1);
        tvLabel2 = rootView.findViewById(R.id.tv_label2);
        tvSignIn = rootView.findViewById(R.id.tv_sign_in);
        rlSignLayout = rootView.findViewById(R.id.rl_sign_layout);
        // Four columns for services, capped at eight by setServiceItems; three columns for the
        // activity center, capped at three by showBanners.
        my_service.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        my_service.setAdapter(serviceAdapter);
        activity_center.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        activity_center.setAdapter(activityCenterAdapter);
        // Initial logout button state comes from login; afterwards loginSuccess and dismissDialog
        // change it.
        tvLogout.setVisibility(UserHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        bannerAdapter = new BannerAdapter(viewPager, "");
        bannerAdapter.setPageType("me");
        viewPager.setAdapter(bannerAdapter);
        pageIndicatorCustom.setViewPager(viewPager);
        bannerAdapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerData banner) {
                // Banners linking to the guess up/down route get their link replaced by the
                // configured page URL formatted with the token; this writes to the banner object
                // itself.
                if (banner.getLink().contains("#/guessUpDown")) {
                    String url = EnvConfig.getPageUrl(PageType.FL_GUESS_UP_DOWN);
                    banner.setLink(String.format(url, UserHelper.getInstance().getToken()));
                }
                // position_type is the banner's sort value sent as a string.
                SensorsBaseEvent.onEvent("click_mine_banner", "position_type", String.valueOf(banner.sort));
                BannerJumper.openBanner(banner, getContext(), BannerPosition.BANNER_MINE_BANNER.value, "");
            }
        });

        // The cast picks the NestedScrollView listener type for the method reference
        // onTitleBarScroll.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onTitleBarScroll);

        setupTopBgLayout();
        ViewExtKt.setDebouncedClick(tvInformationNum, this::onInformationNumClick);
        ViewExtKt.setDebouncedClick(tvInformationTitle, this::onInformationTitleClick);

        // If observing throws, the tag is hidden rather than left in its layout default.
        try {
            tradeViewModel.getTradeLevelLiveData().observe(getViewLifecycleOwner(), resource -> updateTagIcon(resource));
        } catch (Exception e) {
            e.printStackTrace();
            ViewExtKt.setVisibleWhen(ivTag, false);
        }

    }

    private Unit onInformationNumClick(View view) {
        openMyProfile();
        return null;
    }

    private Unit onInformationTitleClick(View view) {
        openMyProfile();
        return null;
    }

    /**
     * The tag shows only for a new success with data and a non-empty title URL, and is hidden
     * otherwise; the image load is still issued whenever data exists, even if the tag was just
     * hidden.
     */
    private void updateTagIcon(Resource data) {
        if (data.isNewSuccess() && data.getData() != null) {
            ViewExtKt.setVisibleWhen(ivTag,
                    !StringUtils.isEmpty(((IxreVikLevel) data.getData()).getTitleUrl()));
            ImageLoadKt.loadImageWithFallback(ivTag, ((IxreVikLevel) data.getData()).getTitleUrl(), false, null);
        } else {
            ViewExtKt.setVisibleWhen(ivTag, false);
        }
    }

    /**
     * alpha is the scrolled share of the title bar height, tripled for opacity. Example: height
     * 200 px, scrollY 40 gives 0.2, and background alpha min(255, 0.2*255*3) = 153; from about
     * scrollY 67 it is fully opaque. Any scroll above zero switches icons, back arrow and status
     * bar to dark; only the very top reverts them.
     */
    private void onTitleBarScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //根据滑动距离修改title的背景和字体颜色
        float alpha = Math.min(scrollY, rlTitleBarTop.getHeight()) * 1.0f / rlTitleBarTop.getHeight();
        // The background is reset to white on every call so the alpha that follows is applied to a
        // white drawable.
        rlTitleBarTop.setBackgroundColor(getResources().getColor(com.hyphenate.im.R.color.white));
        rlTitleBarTop.getBackground().setAlpha((int) Math.min(0xFF, alpha * 0xFF * 3));
        // The title text fades in with the same alpha over a dark grey of 0x21 in each channel.
        tvPersonalCenter.setTextColor(Color.argb((int) Math.min(0xFF, alpha * 0xFF * 3), 0x21, 0x21, 0x21));
        //根据透明度修改图标亮色
        if (alpha > 0) {
            titleBarScrolled = true;
            ivMessageTop.setSelected(true);
            ivSettingTop.setSelected(true);
            ivBackTop.setImageDrawable(getContext().getDrawable(R.mipmap.arrow_left_black));
            StatusBarUtils.setStatusBarDark(true, getActivity());
        } else {
            titleBarScrolled = false;
            ivMessageTop.setSelected(false);
            ivSettingTop.setSelected(false);
            ivBackTop.setImageDrawable(getContext().getDrawable(R.mipmap.arrow_left_white));
            StatusBarUtils.setStatusBarDark(false, getActivity());
        }
    }

    @Override
    public void showMessage(String messageNum) {
        // onMeViewRefreshEvent resets this count to "0" when the refresh event carries false.
        tvInformationNum.setText(messageNum);
    }

    /**
     * Only the first two labels are used. An empty list hides both labels but leaves the row's
     * visibility as it was; tvLabel2 is written only when at least two labels arrive.
     */
    @Override
    public void showIntegralLabels(List<IntegralLabel> labels) {
        if (labels.size() > 0) {
            llLabelLayout.setVisibility(View.VISIBLE);
            tvLabel1.setText(labels.get(0).getName());
            tvLabel1.setVisibility(View.VISIBLE);
            if (labels.size() >= 2) {
                tvLabel2.setText(labels.get(1).getName());
                tvLabel2.setVisibility(View.VISIBLE);
            }
        } else {
            tvLabel1.setVisibility(View.GONE);
            tvLabel2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPoints(Integer points) {
        // The value lands in tvFocusNum, shown as "--" when null.
        if (points == null) {
            tvFocusNum.setText("--");
        } else {
            tvFocusNum.setText(String.valueOf(points));
        }
    }

    /**
     * Shown as already signed; deselecting the layout stops the sign click event from being
     * recorded.
     */
    @Override
    public void showSignInfo(UserSign data) {
        tvSignIn.setText("已签到");
        rlSignLayout.setSelected(false);
    }

    /**
     * Shows the points earned, for example an integral of 5 gives "签到+5", and selects the layout
     * again.
     */
    @Override
    public void showSignSuccess(UserSign userSign) {
        tvSignIn.setText("签到+" + userSign.getIntegral());
        rlSignLayout.setSelected(true);
    }

    /**
     * Keeps at most five banners, then shows the card and restarts auto play with the new set.
     */
    @Override
    public void showTopBanners(List<BannerData> banners) {
        if (banners.size() >= 5) {
            banners = banners.subList(0, 5);
        }
        banner_layout.setVisibility(View.VISIBLE);
        bannerAdapter.setBanners(banners);
        bannerAdapter.startAutoPlay();
    }

    @Override
    public void showBanners(List<BannerData> data) {
        // The activity center is shown and holds at most three items, one row of the three-column
        // grid.
        activity_center_layout.setVisibility(View.VISIBLE);
        if (data.size() > 3) {
            data = data.subList(0, 3);
        }
        activityCenterAdapter.setNewData(data);
    }

    @Override
    public void showJoinGameSuccess(JoinGameSuccess joinGameSuccess) {
        // Recording the registration means handleSimulateClick opens the contest account on later
        // taps without another join.
        MmkvUtils.putBoolean2("mmkv_file_name_game", "has_apply_game", true);
        ToastUtil.showToast("领取成功，前去参加炒股大赛吧~");
        jumpToContest();
    }

    /**
     * 领取成功后延迟跳转大赛模拟交易
     */
    public final void jumpToContest() {
        if (getActivity() == null) return;
        // The game page opens 20 ms later via the simulate view's queue. handleRenteNoClick uses
        // requireActivity, which throws if the fragment has detached by then.
        rlSimulate.postDelayed(this::handleRenteNoClick, 20);
    }

    @Override
    public void showIcons(List<IconListInfo> data) {
        // The placeholder is swapped for the real section; on channels 211/214 the service list is
        // shown only when the new check passes.
        main_function_placeholder_figure_layout.setVisibility(View.GONE);
        main_function_layout.setVisibility(View.VISIBLE);

        if (ChannelUtils.isChannel211Or214(requireContext())) {
            if(RemoteConfig.isHuaWeiCheckNew(requireContext())){
                my_service_layout.setVisibility(View.VISIBLE);
            }else{
                my_service_layout.setVisibility(View.GONE);
            }
        } else {
            my_service_layout.setVisibility(View.VISIBLE);
        }
        setServiceItems(data);
    }

    @Override
    public void hideRefresh() {
        // Same swap as showIcons, but the service section is hidden, so no service list shows.
        main_function_placeholder_figure_layout.setVisibility(View.GONE);
        main_function_layout.setVisibility(View.VISIBLE);
        my_service_layout.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        banner_layout.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        activity_center_layout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Shows the claim-failed toast text.
        ToastUtil.showToast("领取失败");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and shown only if it isn't already showing, so repeated calls
     * never stack dialogs.
     */
    @Override
    public void finishRefresh() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showToast(int msgId){
        ToastUtil.showToast(getResources().getString(msgId));
    }

    @Override
    public void dismissDialog() {
        // Hides the logout button and clears the session through UserSessionManager.
        tvLogout.setVisibility(View.GONE);
        UserSessionManager.logout2(getContext());
    }

    public final void refreshOptionalNum() {
        // Queries the all-market list on an IO thread and handles it on the main thread, so the
        // counter update below runs on the UI thread.
        new StockListRepository()
                .queryStockList(OptionalManager.MarketType.ALL.label)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Stock>>() {
                    @Override
                    public void onNext(List<Stock> stockList) {
                        if (stockList != null && !stockList.isEmpty()) {
                            // Walks backwards so each removal only shifts entries already checked.
                            // Example: 5 stocks with 2 on excluded exchanges shows "3"; a null or
                            // emptied list shows "0".
                            for (int i = stockList.size() - 1; i >= 0; i--) {
                                if (ContractListUtil.isExchangeExcluded(stockList.get(i).exchange)) {
                                    stockList.remove(stockList.get(i));
                                }
                            }
                        }

                        if (stockList == null || stockList.size() == 0) {
                            tvOptionalNum.setText("0");
                        } else {
                            tvOptionalNum.setText(String.valueOf(stockList.size()));
                        }
                    }
                });
    }

    /**
     * 按顶部背景图的实际高度等比调整头部与关注、自选各元素的边距
     */
    public final void setupTopBgLayout() {
        // The listener removes itself on its first call, so the margins are adjusted once, after
        // ivTopBg has been measured.
        ivTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivTopBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) rlHeadLogin.getLayoutParams();
                ConstraintLayout.LayoutParams focusParams = (ConstraintLayout.LayoutParams) tvFocusTitle.getLayoutParams();
                ConstraintLayout.LayoutParams optionalParams = (ConstraintLayout.LayoutParams) tvOptionalTitle.getLayoutParams();
                ConstraintLayout.LayoutParams focusNumParams = (ConstraintLayout.LayoutParams) tvFocusNum.getLayoutParams();
                ConstraintLayout.LayoutParams optionalNumParams = (ConstraintLayout.LayoutParams) tvOptionalNum.getLayoutParams();
                // ratio compares the measured background height with a 250dp baseline. Example
                // with dp(1)=3 px and a 72 px status bar: (612+72)/750 ≈ 0.912, so the dp(35)=105
                // px header margin becomes 95 px.
                float ratio = 1.0f * ivTopBg.getMeasuredHeight() / DensityUtils.dp(250);

                int headerParams_bottomMargin = (int) (DensityUtils.dp(35) * ratio);
                // A zero measured height gives ratio 0; only the header margin falls back to
                // dp(35), while the four top margins become 0.
                if (headerParams_bottomMargin == 0) {
                    //按比例算出为0时使用默认值
                    headerParams_bottomMargin = DensityUtils.dp(35);
                }
                headerParams.bottomMargin = headerParams_bottomMargin;
                focusParams.topMargin = (int) (DensityUtils.dp(13) * ratio);
                optionalParams.topMargin = (int) (DensityUtils.dp(13) * ratio);
                focusNumParams.topMargin = (int) (DensityUtils.dp(10) * ratio);
                optionalNumParams.topMargin = (int) (DensityUtils.dp(10) * ratio);

                rlHeadLogin.setLayoutParams(headerParams);
                tvFocusTitle.setLayoutParams(focusParams);
                tvOptionalTitle.setLayoutParams(optionalParams);
                tvFocusNum.setLayoutParams(focusNumParams);
                tvOptionalNum.setLayoutParams(optionalNumParams);
            }
        });
    }

    //打开反馈页面后延迟设置其状态栏样式
    public final void scheduleFeedback() {
        // Waits 600 ms; the runnable is kept in a field so onDestroy can cancel it.
        handler.postDelayed(feedbackRunnable, 600);
    }

    public Runnable feedbackRunnable = () -> applyFeedbackStatusBar();

    /**
     * Static, so it holds no fragment reference; it styles the activity the feedback API exposes
     * and skips when that is null.
     */
    public static void applyFeedbackStatusBar() {
        Activity activity = FeedbackAPI.activity;
        if (activity != null) {
            StatusBarUtils.setStatusBarMode(true, false, activity);
        }
    }

    public final void showLogoutDialog(){
        // The dialog receives logout as its callback; the exit event is recorded when the dialog
        // is shown.
        new LogoutDialog(getContext(),this::logout).show();
        SensorsBaseEvent.onEvent("click_mine_exit", "source", "mine");
    }

    public final void inviteFriend(){
        SharePreviewKt.showInvitePreview(requireActivity());
        SensorsBaseEvent.onEvent("mine_invitation");
    }

    /**
     * Same event type as loginSuccess. true reloads sign status, focus count, welfare and marquee;
     * false scrolls to the top and resets the three counters to "0". Both refresh the header and
     * the contest assets.
     */
    @Subscribe
    public void onMeViewRefreshEvent(BooleanHolder event) {
        refreshUserInfo();
        if (!event.enabled && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        if (event.enabled) {
            presenter.loadSignStatus();
            presenter.loadFocusNum();
            presenter.loadWelfareInfo();
            presenter.loadMarqueeText();
        } else {
            tvFocusNum.setText("0");
            tvInformationNum.setText("0");
            tvOptionalNum.setText("0");
        }
        handleRenteNoAssets();
    }

    @Subscribe
    public void onKickEvent(KickEvent event) {
        // After a kick the header falls back through refreshUserInfo to whatever login state
        // UserHelper now reports.
        refreshUserInfo();
    }

    @Subscribe
    public void onConcernChangedEvent(TextCountHolder event) {
        // A follow change only re-requests the focus count.
        presenter.loadFocusNum();
    }

    @Subscribe
    public void onOptionalChanged(OptionalPlaceholder event) {
        // An optional list change recounts the list, applying the same exchange exclusion.
        refreshOptionalNum();
    }

    /**
     * Unregisters from EventBus and cancels pending feedback styling so neither touches the
     * fragment after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(feedbackRunnable);
        }
    }

    public final void loadAvatar(User user) {
        GlideRequestManagers
                .getRequestManager(this)
                .load(user == null ? "" : RefererGlideUrlFactory.createRefererUrl(user.headImage))
                .placeholder(com.hyphenate.im.R.mipmap.icon_avatar_default)
                .error(com.hyphenate.im.R.mipmap.icon_avatar_default)
                .into(circleImageView);
    }

    /**
     * 已登录则报名模拟大赛，未登录则去登录
     */
    public final void handleTradeAccountClick() {
        // Logged in asks the presenter to join the contest; logged out opens login, unless the
        // fragment is detached.
        if (UserHelper.getInstance().isLogin()) {
            presenter.joinGame(getActivity());
        } else {
            if (getActivity() == null) return;
            LoginGuardKt.openLoginPage(getActivity(), "mine");
        }
    }
}
