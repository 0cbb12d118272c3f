/*
 * Runs the comment tab of a live room: a scrolling comment list with pull-to-refresh for older
 * pages, an input fragment, like and gift animations, a Q&A panel, an ad strip, and share, report
 * and clock-in actions. LiveRoomPresenter does the loading and reports back through the
 * LiveRoomView callbacks below; callbacks that may arrive off the main thread are re-posted with
 * runOnUiThread and dropped once the fragment has no activity. onViewCreated fixes the setup
 * order: register for EventBus, find extra views, read the arguments into room and start the event
 * timer, create the adapter, then request the first page. Likes and gifts go into eventQueue,
 * which the one-second timer drains. onDestroyView undoes the registration, the queue and the
 * timer.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGACallback;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.base.support.widget.like.MagicFlyLinearLayout;
import com.soltetec.newstar.liveroom.CommentReportActivity;
import com.soltetec.newstar.liveroom.askandanswer.widget.AskAndAnswerRelativeLayout;
import com.soltetec.newstar.liveroom.livemain.FansRankFragment;
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment;
import com.soltetec.newstar.liveroom.livemain.MoreIconFragment;
import com.soltetec.newstar.liveroom.livemain.dialog.LiveReportDialog;
import com.soltetec.newstar.liveroom.support.widget.LivingRoomSVGAImageView;
import com.soltetec.newstar.liveroom.support.widget.gift.GiftTrackLivingTextView;
import com.soltetec.newstar.module.newlive.BaseLiveFragment;
import com.soltetec.newstar.module.newlive.support.MultiPictureDialog;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.widget.RefreshLottieHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.httpprovider.data.AskAndAnswerBean;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.FansInfo;
import com.sina.ggt.httpprovider.data.GiftInfo;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.gift.Gift;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerInfo;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo;
import com.sina.ggt.httpprovider.data.live.ClockInData;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import event.SearchCommentEvent;
import event.IconClickListener;
import event.InputCallback;
import event.QuoteEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.util.DateUtil;
import app.util.MmkvUtils;
import app.util.ScreenUtils;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.ext.ColorUtils;
import app.util.DensityUtils;
import app.ext.ViewExtKt;

import app.util2.BannerJumper;
import app.util2.LoginGuardKt;
import app.util2.PermissionChecker;

import app.dialog4.ClockInDialog;

import eventbus.EventBusHelper;

import rx.schedulers.Schedulers;

import app.live5.RoomActionListener;

import app.user.UserHelper;

import live.room.LiveRoomPresenter;
import live.room.LiveRoomView;
import live.room.TokenHolder;

import subscriber.ApiSubscriber;

import app.dialog8.UnreadMessagePopup;

import app.referer.RefererGlideUrlFactory;

import app.banner3.BannerPosition;

import app.live.ClickThrottle;

import app.webview.WebViewActivityUtil;

import app.gift.ShowGiftDialogEvent;

import common.AskAnswerItem;
import common.BooleanHolder;
import common.EnabledHolder;
import common.LiveCommentHolder;

import config.EnvConfig;

import app.text.StringUtils;
import app.support.PublisherKeyboardHelper;
import app.support.ViewerKeyboardHelper;

import app.live5.LiveRoomRepository;

import app.login.LoginCallback;
import app.login.LoginHelper;

import app.askanswer.AskAnswerCallback;

import app.room.video.ImageLoadedEvent;
import app.room.video.LandscapeSendMessageEvent;
import app.room.video.MainTeacherEvent;
import app.room.video.StockSearchEvent;
import app.room.video.TextHolder;
import app.room.video.VideoTouchEvent;

import app.ui.keyboard.InputEvent;

public class CommentsFragment extends BaseLiveFragment<LiveRoomPresenter> implements LiveRoomView, CommentAdapter.CommentActionListener, UnreadMessagePopup.UnreadPopupListener, InputCallback, LiveRoomMainGiftPackageFragment.SendGiftListener, IconClickListener, MoreIconFragment.IconClickListener, RoomActionListener {
    /**
     * Codes placed in eventQueue. Each timer tick maps 1 to a burst of small likes plus a thumb-up
     * request, 2 to a flight of the user's avatar, and 3 to a burst of small likes unless the
     * stored "open_special_effect" flag is set. They are boxed Integers and are compared with
     * equals.
     */
    public static final Integer TYPE_ZAN = 1;
    public static final Integer TYPE_BIG_ZAN = 2;
    public static final Integer TYPE_GIFT = 3;
    /**
     * Last banner passed to showBanner; onAdClick and getBanner read it.
     */
    public BannerData bannerData;
    public NewLiveRoom room;
    /**
     * Cleared by showComments when a non-empty page is added; isCommentForbidden returns it as is.
     */
    public boolean loaded;
    /**
     * Stays true until either the first ImageLoadedEvent triggers a scroll or four seconds pass
     * after showComments, so image loads cause at most one extra scroll to the bottom.
     */
    public boolean scrollOnImagePending = true;
    /**
     * Set by onFilterChanged; while true, onNewComment drops pushed comments that are not
     * teacher-view comments.
     */
    public boolean onlyTeacherView = false;
    /**
     * Passed to every presenter.loadComments call; onLoadPrevious sets it again before each
     * refresh.
     */
    public String loadDirection = "down";

    /**
     * Created in initRecycler, so anything that uses it must run after onViewCreated.
     */
    public CommentAdapter adapter;
    public String fromSource;
    /**
     * Built in initKeyboard and owns the input fragment. showFollowStatus, hideTip, showInputPopup
     * and onHandleBack use it without a null check, so they rely on initKeyboard having run.
     */
    public QuoteEvent keyboardHelper;
    /**
     * Created on the first showClockIn and reused afterwards.
     */
    public ClockInDialog clockInDialog;

    @BindView(R.id.rl_advertisement_layout)
    public RelativeLayout adLayout;
    @BindView(R.id.svg_gift_text)
    public LivingRoomSVGAImageView svgGift;
    @BindView(R.id.gift_chat_text_track)
    public GiftTrackLivingTextView giftChatTextTrack;
    @BindView(R.id.fl_live_keyboard_container)
    public FrameLayout liveKeyboardContainer;
    /**
     * Passed to the publisher or viewer keyboard helper built in onViewCreated.
     */
    @BindView(com.hyphenate.im.R.id.ll_root_container)
    public TouchLocationLinearLayout root;
    @BindView(R.id.tv_advertisement)
    public TextView tvAdvertisement;
    @BindView(R.id.rv_comments)
    public RecyclerView comments;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_ask)
    public View viewAskBg;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    /**
     * Popup from the latest showCommentPopup call; each call replaces it, and the copy, cancel and
     * report handlers dismiss whichever one is current.
     */
    public PopupWindow popupWindow;
    @BindView(R.id.tv_ad_label)
    public TextView tvAdLabel;
    @BindView(R.id.fly_layout)
    public MagicFlyLinearLayout flyLayout;
    @BindView(R.id.fl_zan)
    public RelativeLayout flZan;
    @BindView(R.id.rl_Ask_Quest)
    public AskAndAnswerRelativeLayout rlAskQuest;//直播间互动页面背景
    @BindView(R.id.zan)
    public ImageView zan;//点赞

    /**
     * Found by id in initViews instead of being bound; showFollowStatus shows it and hideTip hides
     * it.
     */
    public FrameLayout tipLayout;
    /**
     * Counts consecutive like taps so sendZan can add a big like on every second fast tap.
     */
    public int zanCount = 0;

    /**
     * Lets hideZanLayout and showZanLayout act only on a real change of state, so repeated calls
     * with the same visibility do nothing.
     */
    public boolean zanHidden = false;//记录点赞按钮隐藏状态
    public RecommendAuthor author;
    /**
     * The user's gift package. showGiftList replaces it, onGiftReceived merges into it, and
     * openGiftPackageDialog hands it to the package dialog.
     */
    public List<Gift> giftList = new ArrayList<>();
    public MagicFlyLinearLayout avatarFlyLayout;

    /**
     * A concurrent queue, so producers can add from any thread while the timer polls it on the
     * main thread. Only one entry is taken per second, so a burst of taps is played back spread
     * out over several seconds.
     */
    public ConcurrentLinkedQueue<Integer> eventQueue = new ConcurrentLinkedQueue<>();
    /**
     * Interval subscription from startTimer; startTimer replaces it and onDestroyView cancels it.
     */
    public rx.Subscription timerSubscription = null;

    /**
     * Unread-message popup, created lazily by showInputPopup; hideBanner dismisses it.
     */
    public UnreadMessagePopup inputPopup;


    @Override
    public void showBanner(BannerData banner) {
        // The ad layout becomes visible before the null check, so a null banner shows the layout
        // with its previous texts.
        adLayout.setVisibility(View.VISIBLE);
        bannerData = banner;
        String title, content;
        if (banner != null) {
            title = banner.title;
            content = banner.shareDescription;
            // Labels are cut to four characters: a title "ABCDEF" shows "ABCD", while titles of
            // four or fewer characters (or empty ones) are shown as they are.
            if (!StringUtils.isEmpty(title) && title.length() > 4) {
                tvAdLabel.setText(title.substring(0, 4));
            } else {
                tvAdLabel.setText(title);
            }
            if (StringUtils.isEmpty(content)) {
                tvAdvertisement.setText("");
            } else {
                tvAdvertisement.setText(content);
            }
        }
    }

    /**
     * When showDialog is true, the package dialog opens and nothing is merged. Otherwise the gift
     * is merged by gift code: if the list holds code A with 2 and 3 of A arrive, the entry becomes
     * 5. Because the loop does not break, every entry with that code is increased. An unknown code
     * is appended through addGiftToList. The received code is the receiver of equals, so it must
     * be non-null.
     */
    public void onGiftReceived(@NotNull GiftInfo giftInfo, Boolean showDialog) {
        if (showDialog) {
            openGiftPackageDialog("tc_gift");
            return;
        }
        if (giftList.size() == 0) {
            addGiftToList(giftInfo);
        } else {
            boolean isExistGift = false;
            for (int i = 0; i < giftList.size(); i++) {
                Gift gift = giftList.get(i);
                if (giftInfo.getGiftCode().equals(gift.getGiftCode())) {
                    gift.setGiftNumber(gift.getGiftNumber() + giftInfo.getGiftNumber());
                    isExistGift = true;
                }
            }
            if (!isExistGift) {
                addGiftToList(giftInfo);
            }
        }
    }

    /**
     * Builds a package entry under the current user's name and room token, with empty strings,
     * false and 0 for the other fields; it needs a logged-in user object from UserHelper.
     */
    public final void addGiftToList(@NotNull GiftInfo giftInfo) {
        Gift gift = new Gift(giftInfo.getGiftIcon(), UserHelper.getInstance().getUser().username, giftInfo.getGiftName(), giftInfo.getGiftCode(), giftInfo.getGiftNumber(), giftInfo.getGiftEffect(), "", "", false, false, 0, UserHelper.getInstance().getUser().roomToken);
        giftList.add(gift);
    }

    @Override
    public void showNewComment(NewLiveComment comment) {
        adapter.removeComment(comment);
    }

    @Override
    public void onPageHidden() {
        openGiftPackageDialog("tab_hudong");
    }

    /**
     * The three keys written here are the same keys initData reads back, so renaming one side
     * breaks argument loading.
     */
    public static CommentsFragment newInstance(RecommendAuthor recommendAuthor, NewLiveRoom liveData, String fromSource) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putParcelable("live_data", liveData);
        args.putString("live_from_source", fromSource);
        args.putParcelable("key_recommend_author", recommendAuthor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Q&A push callbacks below can arrive on any thread. Each one hops to the UI thread and,
     * there, shows its notification and/or reloads the Q&A list through loadAskAndAnswer.
     */
    @Override
    public void showProblemAdd(AskAndAnswerInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::reloadAfterAskTeacher);
        }
    }

    @Override
    public void showMention(AskAndAnswerInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.showAskQuestion(info));
        }
    }

    @Override
    public void showAsk(AskAndAnswerInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.showAskAnswer(info));
        }
    }

    @Override
    public void showQuestionAccepted(int count) {
        // Touches the panel directly without a runOnUiThread hop, so this callback has to be
        // delivered on the main thread.
        rlAskQuest.countUnread(count);
    }

    @Override
    public void showAskCount(AskAndAnswerInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::reloadAfterAskInfo);
        }
    }

    private void reloadAfterAskInfo() {
        loadAskAndAnswer();
    }

    @Override
    public void showOnTheList(AskAndAnswerInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> showAskDetail(info));
        }
    }


    @Override
    public void showThresholdUpdate() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::reloadAfterAskNotice);
        }
    }

    @Override
    public void hideBanner() {
        // Closes the unread-message popup and leaves the ad layout alone. It does nothing before
        // the popup has been created or while it is not showing.
        PopupWindow unreadPopup = this.inputPopup;
        if (unreadPopup == null) {
            return;
        }
        if (unreadPopup.isShowing()) {
            this.inputPopup.dismiss();
        }
    }

    @Override
    public void showBannerEmpty() {
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public View getBannerView() {
        return adLayout;
    }

    @Override
    public BannerData getBanner() {
        return bannerData;
    }

    @Override
    public boolean isCommentForbidden() {
        return loaded;
    }

    /**
     * A non-blank fan card is cached on the user object, and sendAskQuestion sends it with each
     * comment; a blank card keeps the earlier value.
     */
    @Override
    public void showFansInfo(FansInfo info) {
        if (info == null) {
            return;
        }
        if (!StringUtils.isEmpty(info.getFanCard())) {
            UserHelper.getInstance().getUser().fanCard = info.getFanCard();
        }
    }

    @Override
    public void showFollowStatus(Result<Boolean> followResult) {
        // Followed hides the tip. Not followed shows tipLayout only for a publisher, and only
        // while a keyboard helper exists.
        if (followResult.data) {
            hideTip();
        } else {
            if (getActivity() != null) {
                if (presenter.isPublisher(getActivity())) {
                    if (keyboardHelper != null)
                        tipLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Passes the follow state to the input; keyboardHelper is dereferenced here, so this
        // relies on initKeyboard having run first.
        keyboardHelper.setFollowed(followResult.data);
    }

    /**
     * The comment itself is not added to the list here. The method returns early when detached or
     * when the user has no room token; a comment whose room token differs from the user's only
     * queues a TYPE_GIFT animation.
     */
    @Override
    public void insertComment(NewLiveComment comment) {
        if (getActivity() == null) {
            return;
        }
        String currentRoomToken = UserHelper.getInstance().getUser().roomToken;
        if (StringUtils.isEmpty(currentRoomToken)) {
            return;

        }

        if (!currentRoomToken.equals(comment.getRoomToken())) {
            eventQueue.add(TYPE_GIFT);
        }


    }

    @Override
    public void appendComment(NewLiveComment comment) {
        if (getActivity() != null) {
            // Pushed comments are applied on the UI thread through onNewComment, which decides on
            // filtering and scrolling.
            getActivity().runOnUiThread(() -> onNewComment(comment));
        }
    }

    @Override
    public void showComments(List<NewLiveComment> list) {
        progressContent.showContent();
        // Taken before the page is added, so only the first non-empty page scrolls to the bottom.
        boolean wasEmpty = adapter.getItemCount() == 0;
        if (list != null && !list.isEmpty()) {
            adapter.addComments(list);
            loaded = false;
            if (wasEmpty) {
                scrollToBottomDelayed();
            }
            if (!list.isEmpty()) {
                // After each non-empty page the list moves back by 70dp, which also affects pages
                // prepended by pull-to-refresh.
                comments.scrollBy(0, DensityUtils.dp2px(-70.0f));
            }
        } else if (adapter.getItemCount() == 0) {
            // An empty page leaves existing comments in place; the empty state appears only when
            // the list holds nothing.
            progressContent.showEmpty();
        }
        // After four seconds image loads no longer trigger the one-off scroll in onImageLoaded.
        rx.Observable.timer(4L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                scrollOnImagePending = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_comments, container, false);
        // Binding must happen here because onViewCreated and initViews use the bound fields right
        // away.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs once, on first visibility: it opens the room message connection and the Q&A and
     * teacher-reply subscriptions, using the room read in initData.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        presenter.connectRoomMessages(room.getRoomId(), room.getPeriodNo());
        presenter.subscribeAskAndAnswer(room);
        presenter.subscribeTeacherReply(room);
    }

    /**
     * Runs on every return to visibility. The ad check runs only when opened from publisher_home,
     * follow status is fetched only for logged-in users, and Q&A is always reloaded.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if ("publisher_home".equals(fromSource)) {
            loadAdIfNeeded();
        }

        if (LoginGuardKt.isLoggedIn()) {
            presenter.loadFollowStatus(room.getRoomId());
        }
        loadAskAndAnswer();
    }

    @Override
    public void onUserInvisible() {
        // Stops the floating-like layout and has the presenter drop its Q&A work while the page is
        // off screen.
        super.onUserInvisible();
        flyLayout.release();
        presenter.disposeAllAsks();
    }

    /**
     * 请求广告
     */
    public final void loadAdIfNeeded() {
        //广告
        final long billTime = MmkvUtils.getLongOrDefault("comments_ad_file_name", "comments_ad_file_name_key", 0L);
        // A stored value of 0 means nothing was saved. A time saved yesterday fails isSameDay, so
        // the banner is requested again; a time saved today keeps the ad hidden for the rest of
        // the day.
        if (billTime == 0 || !DateUtil.isSameDay(billTime, System.currentTimeMillis())) {
            presenter.loadBanner(room.getRoomId());
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnreadBadge() {
        // Both activity and context are checked because showInputPopup needs a context to build
        // the popup.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        getActivity().runOnUiThread(this::showInputPopup);
    }

    private void showInputPopup() {
        if (inputPopup == null) {
            inputPopup = new UnreadMessagePopup(getContext());
            inputPopup.setListener(this);
        }
        // The popup is shown only when it is not already showing, the device is in portrait, and
        // the input is closed. The count below is refreshed on every call, whether or not the
        // popup is shown.
        if (!inputPopup.isShowing() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !keyboardHelper.isInputShowing()) {
            // Offsets are relative to the keyboard container: dx is half the screen width minus
            // 40dp and dy is minus 92dp. On a 1080px screen at density 3 that gives dx 420 and dy
            // -276, placing the popup above the container near its middle.
            float dx = (ScreenUtils.getScreenWidth(getContext()) * 1.0f) / 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getContext().getResources().getDisplayMetrics());
            float dy = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92f, getContext().getResources().getDisplayMetrics());
            inputPopup.showAsDropDown(liveKeyboardContainer, (int) dx, (int) dy);
        }
        int count = presenter.getUnreadCount();
        inputPopup.setUnreadCount(String.valueOf(count));
    }

    public void onAskSend(String message) {
        // Sending runs only for logged-in users; the guard takes a Kotlin function, so the helper
        // returns kotlin.Unit.
        LoginGuardKt.runIfLoggedIn(getActivity(), "publisher_hudong", () -> {
            return sendAskQuestion(message);
        });
    }

    @Override
    public void onClockInClicked() {
        LoginGuardKt.runIfLoggedIn(getActivity(), "publisher_hudong", () -> {
            return requestClockIn();
        });

        // The analytics event is outside the login guard, so it fires even when the clock-in
        // request does not.
        SensorsBaseEvent.onEvent("click_broadcast_daka", "source", "tab_hudong", "publisher_id",
                author == null ? "" : author.id, "room_id", room.getRoomId());
    }

    @Override
    public void onPortraitGiftSent(@NotNull Gift gift) {
        // Portrait gifts go to the presenter, which owns the gift and effect queues used by
        // playGift and playGiftEffect.
        presenter.addGift(gift);
    }

    @Override
    public void onLandscapeGiftSent(@NotNull Gift gift) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity() == null) {
            return;
        }
        // Reads the activity's requested orientation, not newConfig.
        int orientation = getActivity().getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Going to landscape closes the input and the unread popup.
            hideLiveInput();
            hideBanner();
        } else {
            if (keyboardHelper != null) {
                // Back in portrait, the draft saved by sendMessage in TokenHolder is put back into
                // the input.
                keyboardHelper.getInputFragment().setInputTextIfChanged(TokenHolder.getInstance().getToken(), true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView.
        EventBusHelper.register(this);
        initViews(view);
        initData();
        initRecycler();
        // 2147483647 is Integer.MAX_VALUE and, with an empty period, is the same bound
        // onLoadPrevious uses when the list is empty. Later pages pass the first item's sequence
        // number instead.
        presenter.loadComments(room.getRoomId(), 2147483647L, "", loadDirection);
        // The text track reads the presenter's gift queue directly, and playGift only tells it to
        // dispatch.
        giftChatTextTrack.setLinkedListMessage(presenter.getGiftQueue());
        presenter.loadFansInfo(room.getRoomId());//获取粉丝信息，获得粉丝卡号

        refreshLayout.setRefreshHeader(new RefreshLottieHeader(getContext(), "CommentsFragment"));
        refreshLayout.setEnableLoadMore(false);
        // Pull-down loads older comments; load-more is turned off, so new comments come only from
        // pushes.
        refreshLayout.setOnRefreshListener(this::onLoadPrevious);//刷新回调

        //初始化键盘相关
        initKeyboard();
        // Tapping the empty or error view only closes the input.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onEmptyClick() {
                hideLiveInput();
            }

            @Override
            public void onErrorClick() {
                hideLiveInput();
            }
        });
        if ("publisher_home".equals(fromSource)) {
            adLayout.setOnClickListener(this::onAdClick);
        }
        if ("publisher_home".equals(fromSource)) {
            new PublisherKeyboardHelper(getActivity(), root);
        } else {
            new ViewerKeyboardHelper(getActivity(), root);
        }
        // Ready the default like images before the first like plays.
        flyLayout.loadDefaultBitmaps();
    }

    /**
     * Closes the input on finger down and returns false, so the list still gets the touch for
     * scrolling.
     */
    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            hideLiveInput();
        }
        return false;
    }

    private void onLoadPrevious(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        loadDirection = "down";

        // With items present, the request is bounded by the first item's sequence number and
        // period so older comments are fetched; otherwise it repeats the initial request.
        if (adapter != null && adapter.getItemCount() > 0) {
            presenter.loadComments(room.getRoomId(), adapter.getFirstSequenceNo(),
                    adapter.getItem(0).getPeriodNo(), loadDirection);
        } else {
            presenter.loadComments(room.getRoomId(), 2147483647L, "", loadDirection);
        }
        // The spinner is stopped after a fixed two seconds, no matter when or whether the load
        // finishes.
        refreshLayout.postDelayed(this::finishRefreshing, 2000);
    }

    private void finishRefreshing() {
        refreshLayout.finishRefresh();
    }

    /**
     * 滑动到底部
     */
    private void scrollToBottom() {
        // The only caller, onImageLoaded, checks that the adapter has at least one item before
        // posting this.
        comments.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void playGift() {
        // Asks the gift text track to show the next item from the presenter's gift queue.
        giftChatTextTrack.dispatchOnUiThread();
    }


    public final void initData() {
        // Without arguments, room stays null and the room accesses below fail, so newInstance is
        // the expected way to create this fragment.
        if (getArguments() != null) {
            room = getArguments().getParcelable("live_data");
            fromSource = getArguments().getString("live_from_source");
            author = getArguments().getParcelable("key_recommend_author");
        }
        //问答埋点
        rlAskQuest.setTrackInfo(room.getRoomId(), room.getPeriodNo(), room.getTitle(), "tab_hudong");
        zan.setOnClickListener(this::onZanClick);
        presenter.loadAskAndAnswer(room.getRoomId(), room.getPeriodNo());
        // Started here so the like/gift queue is drained from view creation onward.
        startTimer();
    }

    public final void initKeyboard() {
        // The helper has input enabled and is bound to progressContent as its content view.
        keyboardHelper = new QuoteEvent.Builder().configure().setEnabled(true).build();
        keyboardHelper.bindContentView(progressContent);
        // The input fragment is added when none with this tag exists, otherwise it replaces the
        // restored one, so re-creation does not stack a second copy in the container.
        if (getChildFragmentManager().findFragmentByTag(EmotionTextInputCommentsFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Only this first-time transaction is put on the child back stack.
            transaction.replace(R.id.fl_live_keyboard_container, keyboardHelper.getInputFragment(), EmotionTextInputCommentsFragment.class.getSimpleName()).addToBackStack(null).commit();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_live_keyboard_container, keyboardHelper.getInputFragment(), EmotionTextInputCommentsFragment.class.getSimpleName()).commit();
        }
        // Callbacks are set after the transaction, so sends route to sendMessage/InputCallback
        // methods here and icon taps to the IconClickListener methods.
        keyboardHelper.setInputCallback(this);
        keyboardHelper.setIconClickListener(this);
    }

    /**
     * y is in window coordinates and is compared with the top of the input view. For example, with
     * the input top at 1500, a touch at 1200 hides the keyboard and returns true, while a touch at
     * 1600 returns false. y is unboxed, so it must be non-null when the input is showing.
     */
    public boolean hideKeyboardIfTouchedAbove(Float y) {
        boolean isIntercepted = false;
        if (keyboardHelper != null && keyboardHelper.isInputShowing()) {
            EmotionTextInputCommentsFragment currentInputFragment = keyboardHelper.getInputFragment();
            int[] l = new int[2];
            if (currentInputFragment.getView() != null) {
                currentInputFragment.getView().getLocationInWindow(l);
                if (y < l[1]) {
                    currentInputFragment.hideKeyboard();
                    isIntercepted = true;
                }
            }
        }
        return isIntercepted;
    }

    @Override
    public boolean onHandleBack() {
        // The first back press only closes the input; the next one goes to the base class.
        if (keyboardHelper.isInputShowing()) {
            hideLiveInput();
            return true;
        }
        return super.onHandleBack();
    }

    @Subscribe
    public void onLoginEvent(BooleanHolder event) {
        // After a login, fan info and follow status are reloaded, and the gift list is reloaded
        // only while the room is live. Q&A reloads for any event, including null or logout events.
        if (event != null && event.enabled) {
            presenter.loadFansInfo(room.getRoomId());//登录后重新获取粉丝信息
            presenter.loadFollowStatus(room.getRoomId());//重新获取关注信息
            if (room.isLiving()) {
                presenter.loadGiftList();
            }
        }
        loadAskAndAnswer();
    }

    public final void loadAskAndAnswer() {
        presenter.loadAskAndAnswer(room.getRoomId(), room.getPeriodNo());
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new CommentAdapter();
        adapter.setActionListener(this);
        comments.setAdapter(adapter);
        comments.setLayoutManager(layoutManager);
        // onScrolled adds nothing; only the idle state matters.
        comments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter != null && adapter.getItemCount() > 0) {
                    // When scrolling stops near the bottom of a non-empty list, the unread popup
                    // closes and the unread count is reset, as in scrollToLatest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isPlayingBack()) {
                            hideBanner();
                            presenter.resetUnread();
                        }
                    }
                }

            }
        });
        comments.setOnTouchListener(this::onRecyclerTouch);
    }

    public final boolean checkListAtBottom() {
        boolean isAtBottom = false;
        // -1 means no item is completely visible, which includes an empty list, and counts as
        // being at the bottom.
        if (comments.getLayoutManager() != null && ((LinearLayoutManager) comments.getLayoutManager()).findLastCompletelyVisibleItemPosition() == -1) {
            return true;
        }
        if (comments.getAdapter() != null) {
            int lastPosition = ((LinearLayoutManager) comments.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            int itemCount = comments.getAdapter().getItemCount();
            // With 50 items, a last fully visible position of 48 gives 2 (at bottom), while 47
            // gives 3 (not at bottom). One item past the last fully visible row is still treated
            // as bottom.
            isAtBottom = (itemCount - lastPosition) <= 2;
        }
        return isAtBottom;
    }

    public final void hideZanLayout() {
        if (zanHidden) {
            return;
        }
        if (adapter.getItemCount() >= 1) {
            scrollToBottomDelayed();
        }
        // The flag is set even when the layout is not hidden, which happens outside portrait; this
        // lets showZanLayout still restore it later.
        zanHidden = true;
        boolean isPortrait = getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (isPortrait) {
            flZan.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPlayingBack() {
        return checkListAtBottom();
    }

    public final void showZanLayout() {
        if (!zanHidden) {
            return;
        }
        // When detached, nothing changes and zanHidden stays true.
        if (getActivity() == null) {
            return;
        }
        zanHidden = false;
        boolean isPortrait = getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (isPortrait) {
            flZan.setVisibility(View.VISIBLE);
        }
        // Showing always jumps to the newest comment, even when the list is empty, in which case
        // scrollToLatest does nothing.
        scrollToBottomDelayed();
    }

    public final void scrollToBottomDelayed() {
        // The scroll is posted to the main looper so it runs after the current work, once items
        // just added to the adapter are counted.
        new Handler().post(this::scrollToLatest);
    }

    private void scrollToLatest() {
        int position = adapter.getItemCount() - 1;
        if (position < 0) {
            return;
        }
        // Reaching the newest comment counts as reading, so the unread popup is closed and the
        // count reset.
        comments.scrollToPosition(position);
        hideBanner();
        presenter.resetUnread();
    }

    private void onNewComment(NewLiveComment comment) {
        // In teacher-only mode, pushed comments that are not teacher-view comments are dropped
        // before they reach the adapter.
        if (onlyTeacherView && !comment.isTeacherViewComment()) {
            return;
        }
        adapter.addComment(comment);
        progressContent.showContent();
        // Auto-scroll happens only when the reader is already at the bottom or the comment is the
        // user's own, so reading older comments is not interrupted. getUsername must be non-null
        // here.
        if (checkListAtBottom() || UserHelper.getInstance().getUsername().equals(comment.getCreateUser())) {
            scrollToBottomDelayed();
        }
    }

    @Override
    public void onPopupClicked() {
        scrollToBottomDelayed();
    }

    @Override
    public void playGiftEffect() {
        // While one effect plays, new requests return here and wait for the onFinished callback to
        // pull the next one.
        if (svgGift.isAnimating()) {
            return;
        }
        // The gift view's onFinished() callback calls playGiftEffect again, so queued effects play
        // one after another. Once pollEffectGift returns null, the view is hidden.
        svgGift.post(this::refreshGiftAnimation);
    }

    private void refreshGiftAnimation() {
        // Takes one effect from the presenter's queue per call.
        Gift gift = presenter.pollEffectGift();
        if (gift != null) {
            svgGift.playGift(gift);
        } else {
            ViewExtKt.setInvisible(svgGift);
        }
    }

    @Override
    public void onFilterChanged(boolean isOnlyTeacher) {
        onlyTeacherView = isOnlyTeacher;
        ToastUtil.showToast((isOnlyTeacher) ? "已为您切换成只看老师" : "已为您切换成看所有内容");
        String publisherId = author == null ? "" : author.id;
        SensorsBaseEvent.onEvent("click_broadcast_hudong_botton", "publisher_id", publisherId, "room_id", room.getRoomId());
        // The list is cleared and the spinner shown before the presenter reloads, so comments from
        // the old mode do not mix with the new one.
        progressContent.showProgress();
        adapter.clearComments();
        presenter.switchOrder(room.getRoomId(), onlyTeacherView, room.getPeriodNo());
    }

    @Override
    public void onEffectChanged(boolean enabled) {
        // Only a toast and an analytics event happen here; the timer reads the effect preference
        // itself from storage.
        String event = (enabled) ? "broadcast_effect_on" : "broadcast_effect_off";
        ToastUtil.showToast((enabled) ? "已开启礼物特效" : "已关闭礼物特效");
        String author_id = (author == null) ? "" : author.id;
        SensorsBaseEvent.onEvent(event, "publisher_id", author_id, "room_id", room.getRoomId());
    }

    public void onZanVisibilityChanged(boolean isVisible) {
        // true hides the like layout and false restores it.
        if (isVisible) {
            hideZanLayout();
        } else {
            showZanLayout();
        }
    }

    @Override
    public void onTextClicked(RecyclerView.ViewHolder holder, String commentId, String text, String userName) {
        if (getActivity() != null) {
            // Passes the clicked text and the fixed video title string to the web view intent
            // builder.
            getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), text,
                    getActivity().getResources().getString(R.string.video_title_bar_text)));
        }
    }

    @Override
    public void openMedia(RecyclerView.ViewHolder holder, String commentId, String media, String userName,
                          ArrayList<String> originUrls) {
        FragmentActivity activity = getActivity();
        // Opens the gallery at the clicked picture, or at the first picture when it is not found.
        new MultiPictureDialog(activity).showPictures(originUrls, indexOfPicture(originUrls, media));
    }

    @Override
    public void onCommentPressed(String content, boolean allowReport, String reportUserName, String reportRoomNo,
                                 long reportSequenceNo, String commentCreateTime) {
        // Both branches pass allowReport through unchanged; in showCommentPopup, true hides the
        // report button.
        if (allowReport) {
            //不需要举报
            showCommentPopup(content, true, reportUserName, reportRoomNo, reportSequenceNo, commentCreateTime);
        } else {
            showCommentPopup(content, false, reportUserName, reportRoomNo, reportSequenceNo, commentCreateTime);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view resets the stored teacher-only flag to false.
        MmkvUtils.putBoolean2("mmkv_live_file", "filter_teacher_on", false);
        EventBusHelper.unregister(this);
        // Queued likes are dropped and the timer stopped, so no tick touches views after they are
        // destroyed.
        eventQueue.clear();
        unsubscribeSafely(timerSubscription);
    }

    @Override
    public void sendMessage(String message) {
        // Keeps the input text in TokenHolder; onConfigurationChanged restores it, and
        // sendAskQuestion clears it after sending.
        TokenHolder.getInstance().setToken(message);
    }

    @Override
    public void showTeacherReply(AskAndAnswerTeacherInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.showAskTeacherInfo(info));
        }
    }

    @Override
    public void showEmptyAsk() {
        ViewExtKt.setGone(rlAskQuest);
    }

    @Override
    public void prependComment(NewLiveComment comment) {
        // Older comments pushed here go out over EventBus as a LiveCommentHolder and are not added
        // to this list.
        EventBus.getDefault().post(new LiveCommentHolder(comment));
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void resumeLiveInput() {
    }

    @Override
    public void showLoadError() {
        ToastUtil.showToast("同问失败，请稍候重试～");
    }

    @Override
    public void showAskList(List<AskAndAnswerBean> lists) {
        // The panel is made visible before the list is set, because showEmptyAsk may have hidden
        // it.
        ViewExtKt.setVisible(rlAskQuest);
        rlAskQuest.setAnswerList(lists);
    }

    @Override
    public void onMoreClick() {
        SensorsBaseEvent.onEvent("click_publisher_hudong_more");
        MoreIconFragment.Companion.show(getChildFragmentManager(), this);
    }

    @Override
    public void onShareClick() {
        PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
        // Sharing starts only with storage permission; otherwise the checker requests it.
        if (permissionChecker.hasStoragePermission(getActivity())) {
            shareLive();
        } else {
            permissionChecker.requestStorageOrExit(getActivity());
        }
    }

    @Override
    public void onFansRankClick() {
        FansRankFragment.Companion.show(room.getRoomId(), getChildFragmentManager(), this);
        String author_id = (author == null) ? "" : author.id;
        SensorsBaseEvent.onEvent("click_fan_rankinglist", "source", "tab_hudong", "publisher_id", author_id,
                "room_id", room.getRoomId());
    }

    public void openPublisherHudong() {
        // Opening the package from the publisher page requires a login first.
        LoginGuardKt.runIfLoggedIn(getActivity(), "publisher_hudong", () -> {
            return openGiftPackageFromPublisher();
        });
    }

    @Override
    public void showClockIn(ClockInData clockInData) {
        // A single dialog is reused; it is shown first and then filled with the message and rank
        // text.
        if (clockInDialog == null) {
            clockInDialog = new ClockInDialog(getContext());
        }
        clockInDialog.show();
        clockInDialog.setFansValue(clockInData.getMsg());
        clockInDialog.setRankText(clockInData.getRankText());
        // A successful clock-in hides the tip and reloads fan info, so the cached fan card used
        // when sending is updated.
        hideTip();
        presenter.loadFansInfo(room.getRoomId());
    }

    @Override
    public void showClockInFailure(String msg) {
        // A failure shows a toast only when the message is non-empty; the tip is hidden in both
        // cases.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        hideTip();
    }

    @Override
    public void showGiftList(List<Gift> gifts) {
        // The list reference is replaced, and later onGiftReceived calls merge into this new list.
        giftList = gifts;
    }

    @Override
    public void onReportClick() {
        new LiveReportDialog(false, 1).show(getParentFragmentManager(), "LiveReportDialog");
    }

    @Override
    public void hideLiveInput() {
        if (keyboardHelper != null) {
            keyboardHelper.hideInput();
        }
    }

    public final void initViews(View view) {
        avatarFlyLayout = view.findViewById(R.id.avatar_fly_layout);
        tipLayout = view.findViewById(R.id.tip_click);

        final String headImage = UserHelper.getInstance().getUser().headImage;
        // The avatar is loaded as a 30dp bitmap through the referer URL factory and added when
        // ready. Without a head image, the default avatar resource is used instead.
        if (!StringUtils.isEmpty(headImage)) {
            ((com.bumptech.glide.RequestBuilder) Glide.with(this)
                    .asBitmap()
                    .load(RefererGlideUrlFactory.createRefererUrl(headImage))
                    .override(DensityUtils.dp2px(30), DensityUtils.dp2px(30)))
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            avatarFlyLayout.addBitmap(bitmap);
                        }
                    });
        } else {
            avatarFlyLayout.addBitmapResource(com.hyphenate.im.R.mipmap.icon_avatar_default);
        }
        svgGift.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }

            // Each finished effect chains to the next queued one through playGiftEffect.
            @Override
            public void onFinished() {
                Logger.debug("svgGift-end");
                playGiftEffect();
            }
        });

        viewAskBg.setOnClickListener(this::onAskShieldClick);
        // onLoadEnd posts EnabledHolder(true), reloads Q&A, turns off pull-to-refresh and shows
        // the shield view. onRetry posts false, disposes Q&A work, turns refresh back on and hides
        // the shield. Tapping the shield collapses the panel.
        rlAskQuest.setOnAskStateListener(new AskAnswerCallback() {
            @Override
            public void onLoadStart() {
                presenter.loadAskAndAnswer(room.getRoomId(), room.getPeriodNo());
            }

            @Override
            public void onLoadEnd() {
                EventBus.getDefault().post(new EnabledHolder(true));
                presenter.loadAskAndAnswer(room.getRoomId(), room.getPeriodNo());
                refreshLayout.setEnableRefresh(false);
                ViewExtKt.setVisible(viewAskBg);
            }

            @Override
            public void onRetry() {
                EventBus.getDefault().post(new EnabledHolder(false));
                presenter.disposeAllAsks();
                refreshLayout.setEnableRefresh(true);
                ViewExtKt.setGone(viewAskBg);
            }

            @Override
            public void onItemSelected(AskAndAnswerBean item, int index) {
                if (item == null) {
                    return;
                }
                // Asking requires a login, and the presenter gets the item id and list index only
                // after a successful login; cancel does nothing.
                LoginHelper.requireLoginForResult(requireActivity(), "other", new LoginCallback() {
                    @Override
                    public void onSuccess(Instrumentation.ActivityResult result) {
                        presenter.askQuestion(item.getId().toString(), index);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Subscribe
    public void showGiftDialogEvent(ShowGiftDialogEvent event) {
        // Delivered on the posting thread, since no threadMode is set.
        onGiftReceived(event.getGiftInfo(), event.getShowDialog());
    }

    public final void openGiftPackageDialog(String source) {
        // Uses the manager this fragment is attached to and does nothing when detached; the
        // current giftList and author id go with it.
        if (getFragmentManager() != null) {
            LiveRoomMainGiftPackageFragment.Companion.show(getFragmentManager(), giftList, room, this, getAuthorId(), source);
        }
    }

    private kotlin.Unit openGiftPackageFromPublisher() {
        openGiftPackageDialog("tab_hudong");
        return null;
    }

    public final void shareLive() {
        String title = StringUtils.isEmpty(room.getTitle()) ? "" : room.getTitle();
        String summary = ColorUtils.getString(requireContext(), com.hyphenate.im.R.string.comment_share_str);
        // The URL template is filled in order with the room id, the author id (empty without an
        // author) and the title (empty when null), so the template's placeholders must follow that
        // order.
        String url = String.format(EnvConfig.getUrl(PageType.TEX_LIVE_SHARE), room.getRoomId(), (author == null) ? "" : author.id, title);

        Share share = new Share(title + "-图文直播间",
                summary,
                url,
                EnvConfig.getUrl(PageType.LIVING_TEXT_SHARE_ICON));
        share.shareMiniProgram = false;
        ShareFragment.showShareWithImages(getChildFragmentManager(), share,
                EnvConfig.getUrl(PageType.LIVING_TEXT_SHARE_ICON),
                EnvConfig.getUrl(PageType.LIVING_TEXT_SHARE_SINA_ICON));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskAnswerTeacherReply(AskAnswerItem item) {
        AskAndAnswerBean askAndAnswerBean = item.getBean();
        String roomNo = askAndAnswerBean.getRoomno();
        String periodNo = askAndAnswerBean.getPeriodno();
        // Only replies for this exact room and period, both non-empty, mark the answer in the
        // panel.
        if (!StringUtils.isEmpty(roomNo) && roomNo.equals(room.getRoomId()) && !StringUtils.isEmpty(periodNo) && periodNo.equals(room.getPeriodNo())) {
            rlAskQuest.showReplayHint(askAndAnswerBean.getId());
        }
    }

    @Subscribe
    public void onCheckStockEventClicked(TextHolder e) {
        // The input's stock and typing events are only tracked; trackBroadcastEvent tags each of
        // them with type "normal".
        trackBroadcastEvent("broadcast_stock_choose");
    }

    @Subscribe
    public void onStockSeleted(SearchCommentEvent emoticonData) {
        trackBroadcastEvent("broadcast_stock_confirm");
    }

    public final void trackBroadcastEvent(String eventName) {
        String author_id = (author == null) ? "" : author.id;
        SensorsBaseEvent.onEvent(eventName, "publisher_id", author_id, "room_id", room.getRoomId(), "type", "normal");
    }

    @Subscribe
    public void onClickGoSearch(StockSearchEvent event) {
        trackBroadcastEvent("click_broadcast_stock_input");
    }

    @Subscribe
    public void onClickInput(InputEvent event) {
        trackBroadcastEvent("click_broadcast_input");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageLoaded(ImageLoadedEvent event) {
        // Acts only on the first image load while the flag is set and the list is non-empty; the
        // scroll waits 600ms after the image load.
        if (adapter != null && adapter.getItemCount() - 1 >= 0 && scrollOnImagePending) {
            scrollOnImagePending = false;
            new Handler().postDelayed(this::scrollToBottom, 600L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLandscapeSendMessage(LandscapeSendMessageEvent event) {
        if (!onlyTeacherView && adapter != null) {
            throw null;
        }
    }

    @Subscribe
    public void onTouchVideoEvent(VideoTouchEvent event) {
        // A touch on the video closes the comment input.
        hideLiveInput();
    }

    @Subscribe
    public void onMainTeacher(MainTeacherEvent event) {
    }

    public final void unsubscribeSafely(rx.Subscription subscription) {
        // A null or already cancelled subscription is a no-op, so this can be called repeatedly.
        if (subscription == null || subscription.isUnsubscribed()) {
            return;
        }
        subscription.unsubscribe();
    }

    public final void startTimer() {
        // Any earlier timer is cancelled first, so repeated calls never drain the queue twice per
        // second.
        unsubscribeSafely(timerSubscription);
        timerSubscription = rx.Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                // One entry per tick. For example, when isFastClick reports true from the second
                // of four taps on, sendZan queues like, like, big, like, like, big, which plays
                // out over six seconds.
                Integer type = eventQueue.poll();
                if (type != null) {
                    if (TYPE_ZAN.equals(type)) {
                        startFlyAnimations();
                        presenter.thumbUp(room);
                    } else if (TYPE_BIG_ZAN.equals(type)) {
                        avatarFlyLayout.startFlying();
                    } else if (TYPE_GIFT.equals(type)) {
                        boolean flag = MmkvUtils.getBoolean2("mmkv_live_file", "open_special_effect");
                        if (!flag) {
                            startFlyAnimations();
                        }
                    }
                }
            }
        });
    }

    public final void startFlyAnimations() {
        // Schedules five small likes, at 0, 200, 400, 600 and 800ms.
        for (int i = 0; i < 1000; i += 200) {
            flyLayout.postDelayed(this::startFlyAnimation, i);
        }
    }

    private void startFlyAnimation() {
        flyLayout.startFlying();
    }

    private void restoreWindowAlpha(WindowManager.LayoutParams params) {
        // Undoes the 0.5 dimming from showCommentPopup on the same window attributes.
        params.alpha = 1.0f;
        requireActivity().getWindow().setAttributes(params);
    }

    @SensorsDataInstrumented
    private void onAskShieldClick(View view) {
        rlAskQuest.collapsePanel("click_shield");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showAskTeacherInfo(AskAndAnswerTeacherInfo info) {
        rlAskQuest.handleTeacherInfo(info);
    }

    @SensorsDataInstrumented
    private void onAdClick(View view) {
        // This handler is set only for publisher_home. Tracking and navigation happen only when a
        // banner was received; the view click is tracked every time.
        if (bannerData != null) {
            BannerTrackEventKt.trackBannerClick(bannerData, "broadcast_ad_hudong", 0);
            BannerJumper.open(bannerData, getContext(), BannerPosition.BANNER_FBRZY_ZBS.value);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private kotlin.Unit sendAskQuestion(String content) {
        // The comment carries the cached fan card; afterwards the input closes and the saved draft
        // is cleared.
        presenter.sendComment(getContext(), room.getRoomId(), content, room.getPeriodNo(), UserHelper.getInstance().getUser().fanCard);
        hideLiveInput();
        TokenHolder.getInstance().clear();
        return null;
    }

    @SensorsDataInstrumented
    private void onZanClick(View view) {
        sendZan();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onHintClicked() {
        // Same as tapping the like button, without the view-click tracking.
        sendZan();
    }

    private void showAskDetail(AskAndAnswerInfo info) {
        rlAskQuest.showRankingNotification(info);
        //请求数据
        loadAskAndAnswer();
    }

    private void showAskQuestion(AskAndAnswerInfo askAndAnswerInfo) {
        rlAskQuest.showMentionedNotification(askAndAnswerInfo);
        //请求数据
        loadAskAndAnswer();
    }

    private void showAskAnswer(AskAndAnswerInfo info) {
        rlAskQuest.showAnswerNotification(info);
        //请求数据
        loadAskAndAnswer();
    }

    private void reloadAfterAskNotice() {
        loadAskAndAnswer();
    }

    private void reloadAfterAskTeacher() {
        loadAskAndAnswer();
    }

    private kotlin.Unit requestClockIn() {
        // The second argument is passed as the literal "0".
        presenter.clockIn(room.getRoomId(), "0");//点击打卡时候发送打卡请求
        return null;
    }

    public final void sendZan() {
        // The counter goes up on every tap; a fast tap on an even count adds a big like, and any
        // other tap resets the count to 1. Taps 2 and 4 of a fast run therefore add big likes,
        // while tap 3 resets.
        zanCount++;
        eventQueue.add(TYPE_ZAN);
        if (ClickThrottle.Companion.isFastClick() && zanCount % 2 == 0) {
            eventQueue.add(TYPE_BIG_ZAN);
        } else {
            zanCount = 1;
        }

        String author_id = (author == null) ? "" : author.id;
        SensorsBaseEvent.onEvent("click_broadcast_dianzan", "publisher_id", author_id, "room_id", room.getRoomId(), "type", "normal");
    }

    public final void hideTip() {
        // Needs keyboardHelper and tipLayout, so it must not run before initKeyboard and
        // initViews.
        keyboardHelper.hideTip();//隐藏tip
        tipLayout.setVisibility(View.GONE);
    }

    public boolean checkLogin() {
        if (UserHelper.getInstance().isLogin()) {
            return true;
        }
        openOtherLive();
        return false;
    }

    public final void showCommentPopup(String content, boolean allowReport, String reportUserName, String reportRoomNo, long reportSequenceNo, String commentCreateTime) {
        LayoutInflater cmiInflater = LayoutInflater.from(requireActivity());
        View popupView = cmiInflater.inflate(R.layout.popupwindow_viewpoint_detail_bottom, null);
        TextView copy = (TextView) popupView.findViewById(R.id.btn_copy);
        TextView report = (TextView) popupView.findViewById(R.id.btn_report);
        TextView cancel = (TextView) popupView.findViewById(R.id.btn_cancel);

        popupView.setOnClickListener(this::onCancelPopupClick);
        // true hides the report button and false shows it.
        if (allowReport) {
            report.setVisibility(View.GONE);
        } else {
            report.setVisibility(View.VISIBLE);
        }
        // The popup fills the screen with a transparent background, and taps on its root view
        // outside the buttons dismiss it.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        View rootView = comments;
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // The same attributes object is captured so the dismiss listener can restore full opacity.
        final WindowManager.LayoutParams layoutParams = requireActivity().getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        requireActivity().getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(layoutParams));
        copy.setOnClickListener(v -> onCopyClick(content, v));
        cancel.setOnClickListener(this::onCancelClick);
        report.setOnClickListener(v -> onReportClick(content, reportUserName, reportRoomNo, reportSequenceNo, commentCreateTime
                , v)
        );

    }

    @SensorsDataInstrumented
    private void onCancelPopupClick(View v) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCopyClick(String content, View v) {
        ClipboardManager cm = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the comment as plain text under the label "content".
        ClipData mClipData = ClipData.newPlainText("content", content);
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(getString(R.string.viewpoint_copy_success));
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReportClick(String content, String reportUserName, String reportRoomNo, long reportSequenceNo, String commentCreateTime
            , View v) {
        // Passes the comment's content, author, room, sequence number and creation time to the
        // report screen, along with the literal type argument 4.
        CommentReportActivity.Companion.start(requireActivity(), 4, content, reportUserName, reportRoomNo,
                reportSequenceNo, commentCreateTime);
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty string when no author was passed, matching the inline checks used for analytics.
     */
    public final String getAuthorId() {
        if (author == null) {
            return "";
        }
        return author.id;
    }

    /**
     * Returns the first matching index. For a list of "a","b","c", "b" gives 1; no match, an empty
     * url or a null list gives 0.
     */
    public final int indexOfPicture(ArrayList<String> pictures, String urlOrigin) {
        int result = 0;
        if (pictures == null) {
            return 0;
        }
        for (int i = 0; i < pictures.size(); i++) {
            if (!TextUtils.isEmpty(urlOrigin) && urlOrigin.equals(pictures.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public LiveRoomPresenter createPresenter() {
        // Each presenter gets a new repository and this fragment as its view.
        return new LiveRoomPresenter(new LiveRoomRepository(), this);
    }
}
