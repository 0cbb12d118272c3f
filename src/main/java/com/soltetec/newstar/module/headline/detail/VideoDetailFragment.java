/*
 * Shows the detail page for one video, either a recommended news video (when the launching intent
 * carries a news id) or a viewpoint post's video, with an author header, a follow button, a like
 * count, a paged comment list and a comment input. onViewCreated reads the ids from the activity's
 * intent and requests the detail. Its callback binds the header and player, starts playback
 * (fetching a play URL first when needed), and on the news path reads the viewpoint id from the
 * detail so that comments and likes can be loaded for it. Fields such as pageIndex, currentSortBy,
 * comments, liked and supportCount are shared between network callbacks, click handlers and the
 * scroll listener. EventBus events for follow changes, login changes and full-screen exit trigger
 * reloads or layout changes, and onDestroyView releases the subscriptions, the live-status
 * subscription and the EventBus registration.
 */
package com.soltetec.newstar.module.headline.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.mvp.frameworks.LazyFragment;
import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.CommentStatusView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.liveroom.CommentReportActivity;
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView;
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView;
import com.soltetec.newstar.support.utils.KeyboardUtil;
import com.soltetec.newstar.support.widget.DefKeyBoard;
import com.soltetec.newstar.support.widget.LikeBottomStatusView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.RecommendColumn;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.RecommendVideoUrl;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo;
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment;
import com.sina.ggt.httpprovider.data.viewpoint.ReviewCeator;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointMediaInfo;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.arch.ApiResultException;
import app.base.arch.ResultObserver;

import app.viewpoint.ViewpointPresenter;
import app.viewpoint.ViewpointView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.util.ElapsedTime;
import util.NumberFormatter;
import app.util.ToastUtil;
import app.util.CommentViewHelper;
import app.util.DateFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.cache.HeadlineRecommendRouter;

import app.ext.ViewExtKt;

import app.util2.LoginGuardKt;
import app.util2.TextSpanUtils;
import app.util2.DeviceInfo2;

import app.dialog7.PushPermissionDialog;

import kotlin.Unit;

import subscriber.ApiSubscriber;

import common.TextCountHolder;
import common.BooleanHolder;

import rx.Subscription;
import com.uber.autodispose.AutoDispose;
import player.PlayerConfig;
import app.liveroom.player.LivePlayerManager;
import app.media.AvatarSvgaLoader;
import app.data.ExitFullScreenEvent;
import app.util.ScreenUtils;
import app.user.UserHelper;
import app.headline.list.NewsRepository;
import recommend.share.VideoDetailUrls;
import recommend.share.RecommendShareHelper;
import com.bumptech.glide.request.target.ImageViewTarget;
/**
 * Serves as the single click listener for the bottom bar, the sort tabs and the dimmed background.
 * It is also the ViewpointView that the presenter calls back with like counts and random comment
 * suggestions.
 */
public class VideoDetailFragment extends LazyFragment<ViewpointPresenter> implements View.OnClickListener, ViewpointView {

    @BindView(R.id.rl_container)
    ProxyPlayerContainer videoContainer;

    @BindView(R.id.video_view)
    ProxyPlayerView mPlayerView;

    @BindView(R.id.iv_back_landscape)
    ImageView ivBack;

    @BindView(R.id.bottom_tools_layout)
    FrameLayout bottomToolsLayout;

    @BindView(com.hyphenate.im.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView courseTitle;

    /**
     * Not bound by ButterKnife; onCreateView looks it up by R.id.iv_share, and bindListeners
     * routes its clicks through onClick.
     */
    private TextView shareButton;

    @BindView(R.id.rl_author_layout)
    RelativeLayout rlAuthorLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_focus)
    ConcernView tvFocus;
    @BindView(R.id.civ_avatar)
    CircleImageView circleImageView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_focus_count)
    TextView tvFocusCount;
    @BindView(R.id.svgaAvatar)
    SVGAImageView svgaAvatar;

    /**
     * Set only by loadVideoDetails on the news path. While it is null, bindAuthorInfo,
     * bindPlayerView and onShareClick fall back to viewPointInfo, and the analytics in
     * trackVideoPageEvent are skipped.
     */
    private RecommendInfo recommendInfo;

    /**
     * Handle for the live-status subscription. It is replaced in subscribeLivingStatus and
     * released in onDestroyView.
     */
    private CommonSubscription livingSubscription;
    /**
     * Comes from the intent extra. When it is non-empty it selects the news path over
     * viewPointNewsId in onViewCreated and onVideoPlayStart.
     */
    private String newsId;
    /**
     * The URL most recently handed to the player by playNewsVideo. trackVideoPageEvent sends
     * nothing while it is null.
     */
    private String videoUrl;

    /**
     * Filled by showRandomComments after presenter.loadRandomComments. fillDraftText passes it to
     * the presenter, so it stays null until that callback arrives.
     */
    private List<KeyRandomComment> randomComments;
    private DefKeyBoard keyboard;
    private ImageView randomCommentIcon;
    private TextView editButton;
    private CommentStatusView commentStatusView;
    private LikeBottomStatusView likeStatusView;
    private ConstraintLayout bottomContainer;
    private Subscription sendSubscription;
    private Subscription commentListSubscription;
    private RecyclerView commentList;
    private CommentAdapter commentAdapter;
    private ProgressContent progressContent;
    private TextView commentCountView;
    private TextView sortView;
    private TextView sortLatestView;
    private TextView sortHotView;
    private View translateBackground;
    private NestedScrollView scrollView;

    private String source;
    /**
     * Builds up across random-comment taps: each call to buildKeyText receives the previous draft
     * and its result is stored back here.
     */
    private String draftText = "";
    /**
     * Like state of the viewpoint itself, not of individual comments. It is set from
     * loadViewPointDetail and from the presenter callbacks, and requestLikeAction reads it to
     * decide between like and unlike.
     */
    private boolean liked;
    private Subscription unlikeSubscription;
    private Subscription likeSubscription;
    private long supportCount = 0;

    /**
     * 1-based page number for the comment list. It is reset to 1 by sort changes, retries and sent
     * comments, and advanced by onScrollChanged when the scroll view reaches its end.
     */
    private int pageIndex = 1;
    private String viewPointNewsId;
    private List<ViewPointComments> comments = new ArrayList<>();
    /**
     * Drives only the sort toggle's label and which key onSortToggleClick requests. The separate
     * sort tabs in onClick do not change it.
     */
    private boolean sortByLatest = true;
    /**
     * The last sort key passed to loadCommentList; onScrollChanged reuses it so that the next page
     * keeps the same order.
     */
    private String currentSortBy = "createTime";
    /**
     * Stays true until the first non-empty page arrives, so the sort tab colours are set only once
     * by a response.
     */
    private boolean firstPage = true;
    /**
     * Taken from the intent. While it is true, a first-page response scrolls to the comments;
     * scrollCommentsToBottom then clears it, so later first-page reloads stay where they are.
     */
    private boolean fromComment;

    /**
     * Records which way toggleCommentScroll jumps next. scrollCommentsToBottom also sets it to
     * false.
     */
    private boolean atTop = true;
    private boolean hasMore = false;
    private long pageStartTime = 0;
    /**
     * Set by enterFullScreen and cleared by exitFullScreen. onDetach and onExitBackEvent read it.
     */
    private boolean fullScreen;
    /**
     * Height restored by exitFullScreen, read from the video_height_portrait dimension in
     * onViewCreated.
     */
    private int portraitVideoHeight = 0;

    /**
     * Id of the comment being answered. sendComment uses it as the reply id only while replyMode
     * is true.
     */
    private String reviewId = "";
    private boolean replyMode = false;
    /**
     * Id and type ("1" for a column, "0" for an author) of the entity shown in the header. Follow
     * responses reuse them, and onConcernChangedEvent compares event text against authorId.
     */
    private String authorId;
    private String authorType;
    /**
     * Total number of comments as reported by the most recent list response. It is shown in the
     * comment counters and set to 0 when the list is empty.
     */
    private long totalCount = 0;

    private ViewPointInfo viewPointInfo;

    /**
     * The most recently shown comment popup; every popup button handler dismisses this instance.
     */
    private PopupWindow popupWindow;
    // true while a follow action waits for the user to log in
    private boolean pendingLogin = false;
    /**
     * Kept so that a new detail request can dispose of the previous one before it starts.
     */
    private Disposable videoDetailDisposable;

    /**
     * Takes no arguments; the ids are read later from the host activity's intent in onViewCreated.
     */
    public static VideoDetailFragment newInstance() {
        return new VideoDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_detail, container, false);
        ButterKnife.bind(this, root);
        // Paired with the unregister in onDestroyView. The @Subscribe handlers below receive
        // events only between these two calls.
        EventBus.getDefault().register(this);

        // Start of the stay time that trackVideoPageEvent reports when the view is destroyed.
        pageStartTime = System.currentTimeMillis();
        keyboard = root.findViewById(R.id.ek_bar);

        randomCommentIcon = root.findViewById(R.id.iv_put_random_comment);
        randomCommentIcon.setOnClickListener(this);
        editButton = root.findViewById(R.id.edit);
        commentStatusView = root.findViewById(R.id.image_comment);
        likeStatusView = root.findViewById(com.hyphenate.im.R.id.tv_like_count);
        bottomContainer = root.findViewById(R.id.bottom_container);
        commentCountView = root.findViewById(R.id.comment_count);
        sortView = root.findViewById(R.id.sort);
        progressContent = root.findViewById(R.id.pc_progress_content);
        scrollView = root.findViewById(R.id.nested_scroll_view);
        commentList = root.findViewById(R.id.rv_comment_list);
        shareButton = root.findViewById(R.id.iv_share);
        translateBackground = root.findViewById(R.id.bg_translate);
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The second constructor argument is passed as 0; the adapter receives the list later
        // through setComments.
        commentAdapter = new CommentAdapter(getActivity(), 0);
        commentList.setAdapter(commentAdapter);
        // Hands the keyboard the views it works with, namely itself, the edit button and the
        // bottom bar.
        keyboard.setTargetViews(keyboard, editButton, bottomContainer);
        sortLatestView = root.findViewById(R.id.sort_latest);
        sortHotView = root.findViewById(R.id.sort_hot);
        // Must run after every view above has been looked up, because it attaches listeners to
        // them.
        bindListeners();
        initCommentInput();
        // Starts listening for live-status messages before any detail has loaded; onMessage
        // ignores messages until recommendInfo is set.
        subscribeLivingStatus();
        return root;
    }

    /**
     * Jumps by the scroll view's own measured height rather than to its content end, and marks the
     * counter as not at the top. Clearing fromComment afterwards stops later first-page loads,
     * such as the one after sending a comment, from scrolling again.
     */
    private void scrollCommentsToBottom() {
        atTop = false;
        commentStatusView.updateCommentCount(false, totalCount);
        this.scrollView.scrollTo(0, scrollView.getMeasuredHeight());
        fromComment = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback through the shared player manager whenever the fragment leaves the
        // foreground.
        LivePlayerManager.INSTANCE.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels every outstanding comment, like and send request and the live-status
        // subscription, so that no callback touches views after they are gone.
        super.onDestroyView();
        unsubscribeQuietly(sendSubscription);
        unsubscribeQuietly(commentListSubscription);
        unsubscribeQuietly(unlikeSubscription);
        unsubscribeQuietly(likeSubscription);
        NewStareConnectionApi.unSub(livingSubscription);
        // Releases the player only when this view is the one the manager is currently playing.
        LivePlayerManager.INSTANCE.releaseIfCurrent(mPlayerView);
        EventBus.getDefault().unregister(this);
        // Sends the exit event with a stay time measured from pageStartTime; it is skipped unless
        // recommendInfo, its author and videoUrl are all set.
        trackVideoPageEvent("exit_videopage", true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // In full screen the player is not released here.
        if (fullScreen) {
            return;
        }
        LivePlayerManager.INSTANCE.releaseIfCurrent(mPlayerView);
    }

    /**
     * When newsId is set but recommendInfo or its author is missing, no event is sent. On the
     * viewpoint path only the position parameter is sent.
     */
    private void reportPlayVideoEvent() {
        if (!TextUtils.isEmpty(newsId)) {
            if (null != recommendInfo) {
                RecommendAuthor author = recommendInfo.author;
                if (author != null) {
                    SensorsBaseEvent.onEvent("play_video", "position", "other", "publisher_id", author.id, "news_id", newsId);
                }
            }
        } else {
            SensorsBaseEvent.onEvent("play_video", "position", "other");
        }
    }

    /**
     * Returns early unless recommendInfo, its author and videoUrl are all set. On the viewpoint
     * path recommendInfo stays null, so nothing is tracked there. Example: playNewsVideo sets
     * videoUrl and then sends enter_videopage without a stay time, and onDestroyView later sends
     * exit_videopage with the elapsed time.
     */
    private void trackVideoPageEvent(String elementContent, boolean trackStayTime) {
        if (recommendInfo == null) {
            return;
        }
        RecommendAuthor author = null;
        if (recommendInfo.author != null) {
            author = recommendInfo.author;
        }
        if (author == null || videoUrl == null) {
            return;
        }
        SensorsDataHelper.SensorsDataBuilder dataBuilder = new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(elementContent)
                .withParam("news_id", recommendInfo.newsId)
                .withParam("title", recommendInfo.title)
                .withParam("url", videoUrl)
                .withParam("source", source)
                .withParam("publisher_id", recommendInfo.author.id)
                .withParam("publisher_name", recommendInfo.author.name);
        if (trackStayTime) {
            dataBuilder.withParam("staytime", ElapsedTime.formatElapsed(pageStartTime));
        }
        dataBuilder.track();
    }

    @Override
    public ViewpointPresenter createPresenter() {
        return new ViewpointPresenter(this);
    }

    /**
     * Safe to call with null or with an already finished subscription; it unsubscribes only while
     * the subscription is still active.
     */
    private void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDimension returns a float in pixels, which is truncated to int here.
        portraitVideoHeight = (int) this.getResources().getDimension(R.dimen.video_height_portrait);
        PlayerConfig.getInstance().init();

        // If the fragment has no activity yet, nothing loads at all.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            newsId = intent.getStringExtra("video_detail_news_id");
            viewPointNewsId = intent.getStringExtra("view_point_detail_news_id");
            fromComment = intent.getBooleanExtra("key_is_from_comment", false);
            source = intent.getStringExtra("source");
            if (TextUtils.isEmpty(source)) {
                source = "other";
            }
            // Puts the placeholder cover in place before any detail arrives.
            setCoverImage("");
            // A news id wins over a viewpoint id when the intent carries both.
            if (!TextUtils.isEmpty(newsId)) {
                loadVideoDetails(false);
            } else if (!TextUtils.isEmpty(viewPointNewsId)) {
                loadViewPointDetail(false);
            }
            // Uses the viewpoint id from the intent. On the news path the detail callback loads
            // the list again once it knows the viewpoint id.
            loadCommentList(viewPointNewsId, "createTime", pageIndex);
            presenter.loadRandomComments(getActivity());
        }
    }

    /**
     * Stretches the player container to fill its parent and hides the back button and the bottom
     * tools. The fullScreen flag then stops onDetach from releasing the player.
     */
    private void enterFullScreen() {
        LivePlayerManager.INSTANCE.keepScreenOn(getActivity());

        ivBack.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoContainer.setLayoutParams(layoutParams);

        bottomToolsLayout.setVisibility(View.GONE);
        fullScreen = true;
    }

    /**
     * Restores the portrait height from the dimension resource. This can differ from the 16:9
     * height that initView set when the detail loaded.
     */
    private void exitFullScreen() {
        LivePlayerManager.INSTANCE.allowScreenOff(getActivity());

        ivBack.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = portraitVideoHeight;
        videoContainer.setLayoutParams(layoutParams);

        // If something other than mPlayerView now occupies the container, the container is emptied
        // and the player view is put back.
        if (videoContainer.getChildAt(0) != mPlayerView) {
            videoContainer.removeAllViews();
            videoContainer.addView(mPlayerView);
        }

        bottomToolsLayout.setVisibility(View.VISIBLE);
        fullScreen = false;
    }

    /**
     * Two passes resolve the URL. If the URL has not been loaded yet and videoSource is not "1",
     * loadVideoUrl fetches it, marks it loaded and calls back here, so the second pass plays. With
     * videoSource "1" the stored articleVideo is played directly, and an empty articleVideo leaves
     * playUrl as "".
     */
    public void playNewsVideo() {
        if (recommendInfo == null || recommendInfo.attribute == null) {
            return;
        }
        if (!recommendInfo.isLoadedVideoUrl) {
            if (!"1".equals(recommendInfo.attribute.videoSource)) {
                loadVideoUrl();
                return;
            }
        }
        String playUrl = "";
        if (!TextUtils.isEmpty(recommendInfo.attribute.articleVideo)) {
            playUrl = recommendInfo.attribute.articleVideo;
        }
        // Stored for trackVideoPageEvent, which otherwise sends nothing.
        videoUrl = playUrl;
        trackVideoPageEvent("enter_videopage", false);
        LivePlayerManager.INSTANCE.playVideo(mPlayerView, playUrl);
        reportVideoView();
    }

    /**
     * Mirrors playNewsVideo but with the opposite check: an articleSource of "1" means the address
     * must be fetched first. loadViewPointMediaUrl marks the media as loaded and calls back, so
     * the second pass plays media.address.
     */
    public void playViewPointVideo() {
        if (viewPointInfo == null
                || viewPointInfo.newsBean == null
                || viewPointInfo.newsBean.medias == null
                || viewPointInfo.newsBean.medias.size() <= 0
                || viewPointInfo.newsBean.medias.get(0) == null) {
            return;
        }
        ViewPointMediaInfo viewPointMediaInfo = viewPointInfo.newsBean.medias.get(0);
        if (!viewPointMediaInfo.isLoadedVideoUrl) {
            if (viewPointMediaInfo.articleSource.equals("1")) {
                loadViewPointMediaUrl(viewPointMediaInfo.newsCode, viewPointMediaInfo.videoType);
                return;
            }
        }
        String playUrl = viewPointMediaInfo.address;
        LivePlayerManager.INSTANCE.playVideo(mPlayerView, playUrl);
        reportViewPointHit();
    }

    /**
     * Reports a view of the news item. The response is ignored.
     */
    private void reportVideoView() {
        new NewsRepository().getHitCount2(getActivity(), recommendInfo.newsId).subscribe(new ApiSubscriber<Result>() {
            @Override
            public void onNext(Result result) {
            }
        });
    }

    /**
     * Sends the user token only when logged in, otherwise null, and ignores the response.
     */
    private void reportViewPointHit() {
        HttpApiFactory.getNewVideoApi().getViewPointHitCount(
                viewPointInfo.id, UserHelper.getInstance().isLogin() ? UserHelper.getInstance().getToken() : null, DeviceInfo2.getLegacyVersion())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {

                    }
                });
    }

    /**
     * Does nothing unless the player's cover view is a CustomVodCoverView. A gray placeholder and
     * a default video image cover loading and load failures.
     */
    private void setCoverImage(String url) {
        if (mPlayerView.getCoverView() != null && mPlayerView.getCoverView() instanceof CustomVodCoverView) {
            ((CustomVodCoverView) mPlayerView.getCoverView())
                    .loadCover(url, com.hyphenate.im.R.drawable.glide_gray_bg_corner, com.hyphenate.im.R.drawable.ic_video_default_bg);
        }
    }

    /**
     * Fetches the play URL for the news item.
     */
    private void loadVideoUrl() {
        NewsRepository newsRepository = new NewsRepository();
        newsRepository
                .getRecommendVideoUrl(recommendInfo.newsId)
                .subscribe(new ApiSubscriber<Result<RecommendVideoUrl>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(Result<RecommendVideoUrl> result) {
                        // The flag is set before the result is checked, so even a failed lookup is
                        // not retried: the next playNewsVideo plays whatever articleVideo holds.
                        recommendInfo.isLoadedVideoUrl = true;
                        if (result == null || !result.isNewSuccess()) {
                            return;
                        }
                        if (result.data == null) {
                            return;
                        }
                        recommendInfo.attribute.articleVideo = result.data.url;
                        playNewsVideo();
                    }
                });
    }

    /**
     * Used both for the first load and for refreshes after follow or login events. Disposing of
     * the previous request keeps overlapping refreshes from binding twice. AutoDispose ties the
     * request to this fragment's lifecycle, so no callback arrives after the fragment is
     * destroyed.
     */
    private void loadVideoDetails(boolean isRefresh) {
        if (videoDetailDisposable != null) {
            videoDetailDisposable.dispose();
        }
        videoDetailDisposable = HttpApiFactory.getNewStockApiV2().getVideoDetails(UserHelper.getInstance().getToken(), newsId, DeviceInfo2.getPackageName(),
                        String.valueOf(DeviceInfo2.getLegacyVersion()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(new ResultObserver<Result<RecommendInfo>>() {

                    @Override
                    public void onNext(@NotNull Result<RecommendInfo> result) {
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            recommendInfo = result.data;
                            // A refresh only rebinds the header, such as the follower count and
                            // the follow state; the player and the comments stay untouched.
                            if (isRefresh) {
                                bindAuthorInfo();
                            } else {
                                bindAuthorInfo();
                                updateVideoContainerSize();
                                bindPlayerView();
                                initView();
                                // Adds the recommendation list exactly once, because the only
                                // non-refresh call comes from onViewCreated.
                                getChildFragmentManager().beginTransaction().add(R.id.fl_recommend_container, VideoRecommendFragment.newInstance(recommendInfo.newsId)).commitAllowingStateLoss();
                                playNewsVideo();
                                if (recommendInfo.attribute != null) {
                                    viewPointNewsId = recommendInfo.attribute.circleNewsId;
                                }
                                // true here means the viewpoint response only updates the like
                                // state and does not rebind the header or the player from
                                // viewPointInfo.
                                loadViewPointDetail(true);
                                // Reloads comments now that viewPointNewsId holds the circle news
                                // id from the detail's attribute.
                                loadCommentList(viewPointNewsId, "createTime", pageIndex);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });


    }

    /**
     * On the viewpoint path (isRefresh false) this response drives everything: the header, the
     * player, the recommendation list and playback. The header comes from viewPointInfo because
     * recommendInfo is null there. On both paths the like state is taken from newsBean whenever it
     * is present.
     */
    private void loadViewPointDetail(boolean isRefresh) {
        HttpApiFactory.getNewStockApi().getViewPointDetail(viewPointNewsId, UserHelper.getInstance().getToken(), 0, DeviceInfo2.getProductId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<ViewPointInfo>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(Result<ViewPointInfo> result) {
                        if (result == null || !result.isNewSuccess()) {
                            return;
                        }
                        if (result.data == null) {
                            return;
                        }
                        viewPointInfo = result.data;
                        if (!isRefresh) {
                            bindAuthorInfo();
                            updateVideoContainerSize();
                            bindPlayerView();
                            initView();
                            if (viewPointInfo != null
                                    && viewPointInfo.newsBean != null
                                    && viewPointInfo.newsBean.medias != null
                                    && viewPointInfo.newsBean.medias.size() > 0
                                    && viewPointInfo.newsBean.medias.get(0) != null) {
                                ViewPointMediaInfo viewPointMediaInfo = viewPointInfo.newsBean.medias.get(0);
                                // The recommendation list is keyed by the first media's source,
                                // whereas the news path uses the news id.
                                getChildFragmentManager().beginTransaction().add(R.id.fl_recommend_container, VideoRecommendFragment.newInstance(viewPointMediaInfo.source)).commitAllowingStateLoss();
                            }
                            playViewPointVideo();
                        }

                        if (result.data.newsBean != null) {
                            // Any non-zero isSupport counts as liked.
                            liked = result.data.newsBean.isSupport != 0;
                            supportCount = result.data.supportCount;
                            updateLikeStatus(liked);
                        }
                    }
                });
    }

    /**
     * Fetches the play address for the first media of the viewpoint.
     */
    private void loadViewPointMediaUrl(String newsCode, String videoType) {
        HttpApiFactory.getNewVideoApi()
                .getViewPointMediaUrl(newsCode, videoType)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<RecommendVideoUrl>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(Result<RecommendVideoUrl> result) {
                        if (result == null || !result.isNewSuccess()) {
                            return;
                        }
                        if (result.data == null) {
                            return;
                        }
                        // The viewpoint may have changed or lost its media while the request was
                        // in flight, so the same checks as in playViewPointVideo run again before
                        // the result is stored.
                        if (viewPointInfo == null
                                || viewPointInfo.newsBean == null
                                || viewPointInfo.newsBean.medias == null
                                || viewPointInfo.newsBean.medias.size() <= 0
                                || viewPointInfo.newsBean.medias.get(0) == null) {
                            return;
                        }
                        ViewPointMediaInfo viewPointMediaInfo = viewPointInfo.newsBean.medias.get(0);
                        // Marking the media as loaded makes the following playViewPointVideo play
                        // this address instead of fetching again.
                        viewPointMediaInfo.isLoadedVideoUrl = true;
                        viewPointMediaInfo.address = result.data.url;
                        viewPointInfo.newsBean.medias.set(0, viewPointMediaInfo);
                        playViewPointVideo();
                    }
                });
    }

    /**
     * Cancelling the previous request first means only the latest sort or page response is
     * applied. A first page (pageIndex 1) replaces the list, and exactly 20 items mark more as
     * available. Later pages are appended, and hasMore is true only for a full page. Example: a
     * page of 20 at pageIndex 2 sets hasMore to true; 7 items at pageIndex 3 set it to false. An
     * empty response with comments already shown keeps the list.
     */
    private void loadCommentList(String newsId, String sortBy, final int page) {
        currentSortBy = sortBy;
        unsubscribeQuietly(commentListSubscription);
        String token = UserHelper.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            // A missing token is sent as an empty string rather than null.
            token = "";
        }
        commentListSubscription = HttpApiFactory.getNewStockApi().getViewPointDetailCommentList(
                DeviceInfo2.getPackageName(),
                newsId,
                sortBy,
                page,
                20,
                token
        )
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<List<ViewPointComments>>>() {
                    // Wraps the outer method so that it can be posted as a method reference below.
                    private void scrollToBottom() {
                        scrollCommentsToBottom();
                    }

                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        progressContent.showError();
                    }

                    @Override
                    public void onNext(Result<List<ViewPointComments>> result) {
                        progressContent.showContent();
                        if (result != null) {
                            totalCount = result.totalCount;
                            if (result.data != null && result.data.size() != 0) {
                                if (firstPage) {
                                    CommentViewHelper.setSortTabColors(sortLatestView, sortHotView, true);
                                    firstPage = false;
                                }
                                // Checks the pageIndex field, not the page argument; every caller
                                // passes pageIndex, so the two agree.
                                if (pageIndex == 1) {
                                    comments = result.data;
                                    if (result.data.size() == 20) {
                                        hasMore = true;
                                    }
                                } else {
                                    if (result.data.size() < 20) {
                                        hasMore = false;
                                    } else {
                                        hasMore = true;
                                    }
                                    comments.addAll(result.data);
                                }
                                commentAdapter.setComments(comments, hasMore);
                                totalCount = result.totalCount;
                            } else if (comments.size() == 0) {
                                // With no items and nothing shown yet, the count is forced to 0
                                // and the empty view appears.
                                totalCount = 0;
                                progressContent.showEmpty();
                            }
                        }

                        // Runs even when the result is null, so the counter and the sort enabling
                        // always reflect the current totalCount.
                        commentCountView.setText(NumberFormatter.formatCommentCount(totalCount));
                        CommentViewHelper.setSortEnabled(sortLatestView, sortHotView, totalCount);
                        if (page == 1) {
                            commentStatusView.updateCommentCount(true, totalCount);
                            // 评论区点击的过来要直接滚到底部
                            if (fromComment) {
                                // The scroll runs one second after the first page has been handed
                                // to the adapter.
                                commentList.postDelayed(this::scrollToBottom, 1000);
                            }
                        }
                    }
                });
    }

    /**
     * Empty text is ignored. Texts of up to 200 characters are sent, as a reply to reviewId in
     * reply mode and as a top-level comment (empty reply id) otherwise. Example: a 201-character
     * text only shows the word-limit toast, and the analytics event has already been sent at that
     * point.
     */
    private void initCommentInput() {
        KeyboardUtil.initEmoticonsEditText(
                getActivity(),
                keyboard,
                (String text) -> {
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    SensorsBaseEvent.onEvent("send_comment", "type", "video");
                    if (text.length() <= 200) {
                        if (replyMode) {
                            sendComment(reviewId, text);
                        } else {
                            sendComment("", text);
                        }

                    } else {
                        ToastUtil.showToast(getResources().getString(com.hyphenate.im.R.string.word_limit));
                    }
                });
        // Tapping the random-comment key in the keyboard appends a suggested phrase to the draft.
        keyboard.setOnKeyRandomCommentListener(this::onRandomCommentClick);
    }

    private void onRandomCommentClick(View v) {
        fillDraftText();
    }

    /**
     * The presenter builds the new draft from the suggestions and the current draft. Storing the
     * result means the next tap builds on it.
     */
    private void fillDraftText() {
        draftText = presenter.buildKeyText(randomComments, draftText);
        keyboard.setRandomEtChatTxt(draftText);
    }

    /**
     * Cancels any send still in flight. The comment limit and muted results only show a toast. Any
     * other result shows the server message, or a fallback if that is empty, and reloads the first
     * page sorted by createTime.
     */
    private void sendComment(String replyId, String text) {
        unsubscribeQuietly(sendSubscription);
        sendSubscription = HttpApiFactory.getNewStockApi().publisherComment(
                UserHelper.getInstance().getToken(),
                replyId,
                viewPointNewsId,
                text
        ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.isCommentLimit()) {
                            ToastUtil.showToast(getResources().getString(com.hyphenate.im.R.string.comment_limit_remind));
                        } else if (result.isMuted()) {
                            ToastUtil.showToast(getResources().getString(com.hyphenate.im.R.string.comment_is_muted));
                        } else {
                            ToastUtil.showToast(TextUtils.isEmpty(result.message) ? getResources().getString(com.hyphenate.im.R.string.system_updating) : result.message);
                            pageIndex = 1;
                            loadCommentList(viewPointNewsId, "createTime", pageIndex);
                        }
                    }
                });
    }

    /**
     * News path: sets the title and "relative time · play count", then shows the header only when
     * the author's status is 1. A column is preferred when displayColumn() is true; otherwise the
     * author is used. Either choice sets authorId and authorType for following. A status other
     * than 0 or 1 leaves the header visibility as it was. Viewpoint path: the header is hidden and
     * the title and time come from the first media and from createTime.
     */
    private void bindAuthorInfo() {
        String name = "--";
        String picUrl = "";
        String code = "";
        if (null != recommendInfo) {
            RecommendAuthor author = recommendInfo.author;
            courseTitle.setText(recommendInfo.title);
            tvTime.setText(String.format("%s · %s", DateFormatter.formatRelativeSpaced(recommendInfo.showTime),
                    getString(R.string.video_play_times, NumberFormatter.formatCount(recommendInfo.hitCount))));
            if (author != null && author.status == 1) {
                rlAuthorLayout.setVisibility(View.VISIBLE);
                if (recommendInfo.displayColumn()) {
                    RecommendColumn column = recommendInfo.columnBeans.get(0);
                    // The code doubles as authorId, so follow events for this column refresh the
                    // header.
                    authorId = code = column.code;
                    picUrl = column.image;
                    name = column.name;
                    authorType = "1";
                    updateFocusView(column.concernCount, column.isConcern,
                            code, "1");
                } else if (recommendInfo.author != null && recommendInfo.author.status == 1) {
                    authorId = code = author.id;
                    picUrl = author.logo;
                    name = author.name;
                    authorType = "0";
                    updateFocusView(author.concernCount, author.isConcern,
                            code, "0");
                    // Only the author branch switches to the live avatar; a column always keeps
                    // the static image.
                    updateAuthorAvatar();
                } else {
                    rlAuthorLayout.setVisibility(View.GONE);
                }

                if (rlAuthorLayout.getVisibility() == View.VISIBLE) {
                    tvName.setText(TextUtils.isEmpty(name) ? "--" : name);
                    // An empty picture URL loads the default avatar through the error drawable.
                    // The custom target sets the drawable directly on the CircleImageView.
                    Glide.with(getActivity()).asDrawable().load(TextUtils.isEmpty(picUrl) ? "" : picUrl)
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(R.mipmap.ic_login_avatar_default)
                                    .error(R.mipmap.ic_login_avatar_default))

                            .into(new ImageViewTarget<Drawable>(circleImageView) {
                                @Override
                                public void setResource(Drawable drawable) {
                                    circleImageView.setImageDrawable(drawable);
                                }
                            });
                }

            } else if (author == null || author.status == 0) {
                rlAuthorLayout.setVisibility(View.GONE);
            }
        } else {
            rlAuthorLayout.setVisibility(View.GONE);
            ViewPointMediaInfo info = null;
            if (viewPointInfo != null
                    && viewPointInfo.newsBean != null
                    && viewPointInfo.newsBean.medias != null
                    && viewPointInfo.newsBean.medias.size() > 0) {
                info = viewPointInfo.newsBean.medias.get(0);
            }
            courseTitle.setText(info != null ? info.title : "--");
            tvTime.setText(DateFormatter.formatRelativeSpaced(viewPointInfo.createTime));
        }

    }

    /**
     * Picks the cover and video name from recommendInfo on the news path, or from the first
     * media's head image and title otherwise. It then sets the play listener, hides the title bar,
     * sets a black background and wires up the controller. The play analytics event is also sent
     * here, before any playback starts.
     */
    private void bindPlayerView() {
        reportPlayVideoEvent();
        String url = "";
        if (null != recommendInfo) {
            if (recommendInfo.attribute != null) {
                url = recommendInfo.attribute.bgImageUrl;
            }
            mPlayerView.setVideoName(recommendInfo.title);
        } else if (viewPointInfo != null
                && viewPointInfo.newsBean != null
                && viewPointInfo.newsBean.medias != null
                && viewPointInfo.newsBean.medias.size() > 0
                && viewPointInfo.newsBean.medias.get(0) != null
                && viewPointInfo.newsBean.medias.get(0).content != null) {
            if (viewPointInfo.newsBean.medias.get(0).content.headImage != null) {
                url = viewPointInfo.newsBean.medias.get(0).content.headImage;
            }
            mPlayerView.setVideoName(viewPointInfo.newsBean.medias.get(0).title);
        }
        setCoverImage(url);
        // The play button on the cover is enabled; its tap reaches onVideoPlayStart through the
        // play listener set below.
        mPlayerView.getCoverView().setCanShowPlayBtn(true);
        mPlayerView.setPlayListener(VideoDetailFragment.this::onVideoPlayStart);
        mPlayerView.showTitleBar(false);
        mPlayerView.getmTXCloudVideoView().setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black));
        bindPlayerController();
    }

    /**
     * Connects the controller's full-screen callbacks to the layout changes in this fragment. It
     * does nothing when the controller is not the custom type.
     */
    private void bindPlayerController() {
        CustomPlayerControllerView controllerView = getPlayerControllerView();
        if (null != controllerView) {
            controllerView.setTitle(mPlayerView.getVideoName());
            controllerView.setOnPlateStateChangeListener(
                    new CustomPlayerControllerView.ControllerListener() {
                        @Override
                        public void onEnterFullScreen() {
                            enterFullScreen();
                        }

                        @Override
                        public void onExitFullScreen() {
                            // The title bar is hidden again when leaving full screen, matching
                            // bindPlayerView.
                            mPlayerView.showTitleBar(false);
                            exitFullScreen();
                        }

                        @Override
                        public void onVisibilityChanged(boolean show) {
                        }

                        @Override
                        public void onPlayStateChanged2(boolean playing) {
                        }
                    });
        }
    }

    /**
     * Returns null when the player view, its control view or the custom controller type is
     * missing, so every caller null-checks the result.
     */
    private CustomPlayerControllerView getPlayerControllerView() {
        if (mPlayerView == null) {
            return null;
        }
        if (mPlayerView.getControlView() == null) {
            return null;
        }
        if (!(mPlayerView.getControlView() instanceof CustomPlayerControllerView)) {
            return null;
        }
        return (CustomPlayerControllerView) mPlayerView.getControlView();
    }

    private void openAuthorPage() {
        // Opens the page of the recommendation, passing the screen and page names as sources.
        HeadlineRecommendRouter.openRecommendation(requireContext(), recommendInfo, "shipin_page", "videodetail");
    }

    /**
     * Acts only while the player is idle or released, such as on the first tap of the cover. It
     * then replays the same URL resolution as the initial load, news id first, and reports the
     * play event again.
     */
    private void onVideoPlayStart() {
        if (!mPlayerView.isIdleOrReleased()) {
            return;
        }

        if (!TextUtils.isEmpty(newsId)) {
            playNewsVideo();
        } else if (!TextUtils.isEmpty(viewPointNewsId)) {
            playViewPointVideo();
        }
        reportPlayVideoEvent();
    }

    /**
     * Called after updateVideoContainerSize in both detail callbacks, so its integer-division
     * height wins. Example: a 1080-pixel-wide screen gives 1080 / 16 = 67 and 67 * 9 = 603, not
     * the 607 set just before.
     */
    private void initView() {
        ivBack.setOnClickListener(this::onBackClick);

        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(getContext()) / 16 * 9;
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Wires the bottom bar, the keyboard state and the comment adapter actions. When the keyboard
     * closes, the edit button shows the unsent text with a draft label in dark colour, or the
     * placeholder in light grey. Opening the keyboard shows the dimmed background, and tapping
     * that background closes the keyboard again.
     */
    private void bindListeners() {
        editButton.setOnClickListener(this);
        commentStatusView.setOnClickListener(this);
        likeStatusView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        translateBackground.setOnClickListener(this);
        sortLatestView.setOnClickListener(this);
        sortHotView.setOnClickListener(this);
        keyboard.setOnKeyBoardStatusChangeListener(new DefKeyBoard.KeyBoardStatusListener() {
            @Override
            public void onDismiss() {
                translateBackground.setVisibility(View.GONE);
                String tempText = keyboard.getEtChat().getText().toString();
                if (!TextUtils.isEmpty(tempText)) {
                    TextSpanUtils.setPlainText(getActivity(), editButton, String.format("【草稿】%s", tempText));
                    CommentViewHelper.setTextColorRes(editButton, com.hyphenate.im.R.color.color_333333);
                } else {
                    TextSpanUtils.setPlainText(getActivity(), editButton, "我来说两句~");
                    CommentViewHelper.setTextColorRes(editButton, com.hyphenate.im.R.color.color_999999);
                }
            }

            @Override
            public void onRestore() {
                translateBackground.setVisibility(View.VISIBLE);
            }
        });

        commentAdapter.setReportListener(this::onCommentPopupRequested);
        commentAdapter.setReplyListener(this::onCommentReplyClick);
        commentAdapter.setSupportListener(this::onCommentLikeToggle);
        commentAdapter.setAttentionListener(this::onReplyBarClick);

        displaySortText();
        sortView.setOnClickListener(this::onSortToggleClick);
        progressContent.setEmptyActionId(R.id.tv_attention);
        // The empty-view text combines a fixed prefix with the no-data string resource.
        progressContent.setEmptyText("暂无评论 " + getActivity().getString(R.string.desc_no_data));
        progressContent.setOnProgressItemChildClickListener(this::onEmptyViewItemClick);
        progressContent.setProgressItemClickListener(
                new ProgressContent.ProgressItemClickListener() {
                    @Override
                    public void onRetry() {
                        progressContent.showLoading();
                        // A retry keeps the current page but always requests createTime ordering.
                        loadCommentList(viewPointNewsId, "createTime", pageIndex);
                    }

                    @Override
                    public void onItemClick() {
                        // Tapping an item in the progress view leaves reply mode and opens a plain
                        // comment input.
                        updateReplyTarget(false, null);
                    }
                });
        // Drives both loading more comments and the top-or-comments state of the comment button.
        scrollView.setOnScrollChangeListener(this::onScrollChanged);
    }

    /**
     * Forwards the adapter's report request, along with the comment's details, to the popup.
     */
    private void onCommentPopupRequested(String commentText, boolean fromSelf, String newsId, String reviewId, long pushTime) {
        openCommentPopup(commentText, fromSelf, newsId, reviewId, pushTime);
    }

    /**
     * reviewId is stored before the login check, so it is already set when the guarded action
     * runs. pendingLogin is cleared so that a login triggered here does not replay a pending
     * follow.
     */
    private void onCommentReplyClick(final ViewPointComments comment, int position) {
        reviewId = comment.getReviewId();
        pendingLogin = false;
        LoginGuardKt.runIfLoggedIn(getActivity(), "other",
                () -> replyToComment(comment)
        );
    }

    /**
     * Returns null to satisfy the Kotlin Unit-returning function type that runIfLoggedIn expects.
     */
    private Unit replyToComment(ViewPointComments comment) {
        updateReplyTarget(true, comment);
        return null;
    }

    /**
     * Cancels reply mode and reopens the input for a top-level comment.
     */
    private void onReplyBarClick(final View v) {
        updateReplyTarget(false, null);
    }

    /**
     * A switchStatus of 0 sends a like, anything else an unlike. position must index the same
     * comments list the adapter shows. Each direction cancels only its own previous request, and
     * the responses are ignored.
     */
    private void onCommentLikeToggle(int position, int switchStatus) {
        if (switchStatus == 0) {
            unsubscribeQuietly(likeSubscription);
            likeSubscription = HttpApiFactory.getNewStockApi()
                    .likeComment(
                            UserHelper.getInstance().getToken(),
                            comments.get(position).getNewsId(),
                            comments.get(position).getReviewId(),
                            DeviceInfo2.getProductId())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Result>() {
                        @Override
                        public void onNext(Result result) {
                        }
                    });
        } else {
            unsubscribeQuietly(unlikeSubscription);
            unlikeSubscription = HttpApiFactory.getNewStockApi()
                    .unlikeComment(
                            UserHelper.getInstance().getToken(),
                            comments.get(position).getNewsId(),
                            comments.get(position).getReviewId(),
                            DeviceInfo2.getProductId())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Result>() {
                        @Override
                        public void onNext(Result result) {
                        }
                    });
        }
    }

    /**
     * The label is set to the other order before the flag flips, so it always names the order
     * being loaded. Example: while sorting by latest, a tap shows the hot label, flips to false
     * and requests page 1 by supportCount.
     */
    private void onSortToggleClick(View v) {
        if (sortByLatest) {
            sortView.setText("按最热");
        } else {
            sortView.setText("按最新");
        }
        sortByLatest = !sortByLatest;
        pageIndex = 1;
        if (sortByLatest) {
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("switch_video_zxzr_comment")
                    .withParam("type", "new")
                    .track();
            loadCommentList(viewPointNewsId, "createTime", pageIndex);
        } else {
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("switch_video_zxzr_comment")
                    .withParam("type", "hot")
                    .track();
            loadCommentList(viewPointNewsId, "supportCount", pageIndex);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets replyMode and opens the keyboard. With a target, the reply bar shows the target's text
     * after a "reply to name:" prefix, and a teacher gets an author mark after the name. A missing
     * nickname leaves the name empty. Without a target, the reply bar is hidden and the default
     * hint is restored.
     */
    private void updateReplyTarget(boolean isReply, ViewPointComments target) {
        replyMode = isReply;
        keyboard.restoreParentKeyBoard();
        if (target != null) {
            ReviewCeator ceator = target.getReviewCeator();
            String name = "";
            if (ceator != null && !TextUtils.isEmpty(ceator.getNickName())) {
                name = ceator.getNickName();
            }
            String replyTag;
            if (ceator != null && ceator.isTeacher()) {
                replyTag = String.format("回复%s: ", String.format("%s(作者)", name));
            } else {
                replyTag = String.format("回复%s: ", name);
            }
            keyboard.getTvReply().setVisibility(View.VISIBLE);
            TextSpanUtils.setColoredPrefixText(getActivity(), com.hyphenate.im.R.color.color_333333, keyboard.getTvReply(), target.getReviewContext(), replyTag);
        } else {
            keyboard.getTvReply().setVisibility(View.GONE);
            keyboard.setKeyHintText(getResources().getString(R.string.comment_input_hit_text));
        }
    }

    /**
     * Kotlin Unit adapter that clears the reply target after the login check.
     */
    private Unit clearReplyTarget() {
        updateReplyTarget(false, null);
        return null;
    }

    /**
     * The empty view's action button opens a plain comment input once the user is logged in,
     * without replaying any pending follow.
     */
    private void onEmptyViewItemClick(View v) {
        pendingLogin = false;
        LoginGuardKt.runIfLoggedIn(getActivity(), "other",
                this::clearReplyTarget);
    }

    /**
     * Presenter callback after an unlike. It only stores the values that the next like tap reads.
     */
    @Override
    public void updateUnlikeCount(long l, boolean liked) {
        supportCount = l;
        this.liked = liked;
    }

    private void openCommentPopup(String content, boolean isMine, String
            newsId, String commentId, long timeTs) {

        showCommentPopup(content, isMine, newsId, commentId, timeTs);
    }

    /**
     * Shows a full-screen transparent popup and dims the activity window to half alpha; the
     * dismiss listener restores it. The report button is hidden for the user's own comments. A tap
     * anywhere on the popup background dismisses it.
     */
    private void showCommentPopup(String content, boolean isMine, String
            newsId, String commentId, long timeTs) {
        View popView = LayoutInflater.from(getActivity()).inflate
                (R.layout.popupwindow_viewpoint_detail_bottom, null);

        TextView copyTv = (TextView) popView.findViewById(R.id.btn_copy);
        TextView reportTv = (TextView) popView.findViewById(R.id.btn_report);
        TextView cancelBtn = (TextView) popView.findViewById(R.id.btn_cancel);
        popView.setOnClickListener(this::onPopupOutsideClick);

        if (isMine) {
            reportTv.setVisibility(View.GONE);
        } else {
            reportTv.setVisibility(View.VISIBLE);
        }

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored to a newly inflated copy of the page layout at the bottom.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_detail,
                null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams backgroundLayoutParams = requireActivity().getWindow().getAttributes();
        backgroundLayoutParams.alpha = 0.5f;
        requireActivity().getWindow().setAttributes(backgroundLayoutParams);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(backgroundLayoutParams));

        copyTv.setOnClickListener(v -> onCopyClick(content, v));
        cancelBtn.setOnClickListener(this::onPopupCancelClick);
        reportTv.setOnClickListener(
                (v) -> onReportClick(
                        content,
                        newsId,
                        commentId,
                        timeTs,
                        v));
    }

    /**
     * Opens the report screen with type 5 and the comment's content, ids and time, then closes the
     * popup.
     */
    private void onReportClick(
            String content,
            String newsId,
            String commentId,
            long timeTs,
            View targetView) {
        CommentReportActivity.Companion.start(requireActivity(), 5, content, newsId, commentId, timeTs, "");
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(targetView);

    }

    /**
     * Copies the comment text to the clipboard as plain text labelled "content" and confirms with
     * a toast.
     */
    private void onCopyClick(String content, View targetView) {
        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("content", content));
        ToastUtil.showToast(getString(R.string.viewpoint_copy_success));
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(targetView);
    }

    private void onPopupCancelClick(View targetView) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(targetView);
    }

    private void onPopupOutsideClick(View v) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Refreshes the header only when the changed follow belongs to the author or column shown
     * here.
     */
    @Subscribe
    public void onConcernChangedEvent(TextCountHolder holder) {
        if (holder.getText().equals(authorId)) {
            loadVideoDetails(true);
        }
    }

    /**
     * Any login change refreshes the header. If a follow was waiting for login and the author's
     * status is 1, the follow is replayed against the column or the author. It uses the follow
     * state from the current recommendInfo, because the refresh just started has not returned yet.
     */
    @Subscribe
    public void onLoginStatusChangedEvent(BooleanHolder holder) {
        loadVideoDetails(true);
        if (pendingLogin && recommendInfo != null) {
            RecommendAuthor author = recommendInfo.author;
            if (author != null) {
                if (author.status == 1) {
                    pendingLogin = false;
                    if (recommendInfo.displayColumn()) {
                        List<RecommendColumn> columns = recommendInfo.columnBeans;
                        if (columns != null && !columns.isEmpty()) {
                            RecommendColumn column = columns.get(0);
                            toggleConcernWithLogin(column.isConcern, column.code, "1");
                        }
                    } else {
                        RecommendAuthor target = recommendInfo.author;
                        toggleConcernWithLogin(target.isConcern, target.id, "0");
                    }
                }
            }
        }
    }

    /**
     * Both the static and the live avatar open the author page.
     */
    @OnClick({R.id.civ_avatar, R.id.svgaAvatar})
    public void onAvatarClick() {
        openAuthorPage();
    }

    @OnClick(R.id.tv_name)
    public void onNameClick() {
        openAuthorPage();
    }

    /**
     * Only in full screen does it ask the custom controller to switch back to window mode.
     */
    @Subscribe
    public void onExitBackEvent(ExitFullScreenEvent event) {
        if (fullScreen) {
            if (getPlayerControllerView() != null) {
                getPlayerControllerView().playInWindow();

            }
        }
    }

    /**
     * An isConcern of 0 follows; any other value unfollows. A successful response updates the
     * follower count and button from the returned data, using the stored authorId and authorType
     * rather than code. A successful follow also shows a push-permission dialog. The analytics
     * event is sent right after the request starts, before any result arrives.
     */
    private void toggleConcern(int isConcern, final String code, String concernType) {
        if (isConcern == 0) {
            HttpApiFactory.getNewStockApi()
                    .doUserConcern(UserHelper.getInstance().getToken(), String.valueOf(DeviceInfo2.getLegacyVersion()), code, DeviceInfo2.getBundleId(), concernType)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Result<RecommendAuthor>>() {
                        @Override
                        public void onNext(Result<RecommendAuthor> o) {
                            if (o.isNewSuccess() && o.data != null) {
                                showLoginDialog();
                                RecommendAuthor author = o.data;
                                if (author == null) {
                                    return;
                                }
                                updateFocusView(author.concernCount, author.isConcern, authorId, authorType);
                            }
                        }
                    });
            SensorsBaseEvent.onEvent("add_follow", "source", "videopage", "type", "publisher");
        } else {
            HttpApiFactory.getNewStockApi()
                    .disUserConcern(UserHelper.getInstance().getToken(), String.valueOf(DeviceInfo2.getLegacyVersion()), code, DeviceInfo2.getBundleId(), concernType)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Result<RecommendAuthor>>() {
                        @Override
                        public void onNext(Result<RecommendAuthor> o) {
                            if (o.isNewSuccess() && o.data != null) {
                                RecommendAuthor author = o.data;
                                if (author == null) {
                                    return;
                                }
                                updateFocusView(author.concernCount, author.isConcern, authorId, authorType);
                            }
                        }
                    });
            SensorsBaseEvent.onEvent("cancel_follow", "source", "videopage", "type", "publisher");
        }

    }

    /**
     * Presenter callback after a like. It stores the values that the next like tap reads.
     */
    @Override
    public void updateLikeCount(long supportCount, boolean liked) {
        this.supportCount = supportCount;
        this.liked = liked;
    }

    /**
     * The presenter's list is stored under the narrower element type.
     */
    @Override
    public void showRandomComments(@NotNull List<? extends KeyRandomComment> comments) {
        randomComments = (List<KeyRandomComment>) comments;
    }

    /**
     * The header counts as on top while scrollY is less than one viewport height. Another page is
     * requested each time scrollY equals the maximum scroll. Example: with content 3000 pixels
     * tall and a viewport of 1800, reaching scrollY 1200 increments pageIndex and loads with
     * currentSortBy.
     */
    private void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean isTop = scrollY < view.getMeasuredHeight();
        if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
            ++this.pageIndex;
            loadCommentList(this.viewPointNewsId, currentSortBy, this.pageIndex);
        }
        commentStatusView.updateCommentCount(isTop, totalCount);
    }

    /**
     * Replaces any earlier subscription and then listens for messages. Only miniliveVideoStatus
     * messages are acted on, and only when recommendInfo is set. The update runs on the UI thread
     * through the activity, provided the product id matches the message's server id and one of its
     * teacher numbers equals the author id. It then stores the live status, room and period and
     * swaps between the static and the animated avatar.
     */
    private void subscribeLivingStatus() {
        NewStareConnectionApi.unSub(livingSubscription);
        livingSubscription = NewStareConnectionApi.livingStatus(new IMessageListener<MqResult<LiveStatusInfo>>() {
            @Override
            public void onMessage(MqResult<LiveStatusInfo> data) {
                if (recommendInfo == null) return;
                if (data != null && data.getData() != null) {
                    final LiveStatusInfo liveStatus = data.getData();
                    final List<String> teacherNos = liveStatus.getTeacherNos();
                    if (teacherNos == null || teacherNos.size() == 0) return;
                    final String cmd = data.getCmd();
                    if ("miniliveVideoStatus".equals(cmd)) {
                        Activity ac = getActivity();
                        if (ac == null) return;
                        ac.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (DeviceInfo2.getProductId() == liveStatus.getServerId()) {
                                    for (int i = 0; i < teacherNos.size(); ++i) {
                                        String tnoi = teacherNos.get(i);
                                        if (TextUtils.isEmpty(tnoi)) continue;
                                        if (tnoi.equals(recommendInfo.authorId)) {
                                            recommendInfo.teacherMiniliveStatus = liveStatus.getStatus();
                                            recommendInfo.roomNo = liveStatus.getRoomNo();
                                            recommendInfo.periodNo = liveStatus.getPeriodNo();
                                            if (recommendInfo.isLiving()) {
                                                ViewExtKt.setInvisible(circleImageView);
                                                ViewExtKt.setVisible(svgaAvatar);
                                            } else {
                                                ViewExtKt.setVisible(circleImageView);
                                                ViewExtKt.setInvisible(svgaAvatar);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows the push-permission dialog; it is called after a successful follow.
     */
    private void showLoginDialog() {
        new PushPermissionDialog(getActivity()).show();
    }

    /**
     * Shows the animated avatar while the author is live and the static image otherwise, then
     * loads the animation using the author's logo.
     */
    private void updateAuthorAvatar() {
        if (recommendInfo.isLiving()) {
            ViewExtKt.setInvisible(circleImageView);
            ViewExtKt.setVisible(svgaAvatar);
        } else {
            ViewExtKt.setVisible(circleImageView);
            ViewExtKt.setInvisible(svgaAvatar);
        }
        AvatarSvgaLoader.INSTANCE.loadAvatarSvga(requireContext(), recommendInfo.author.logo, "living_video_detail.svga", svgaAvatar, "avatar9");

    }

    /**
     * Sets the follower label and the followed or follow style. The click listener captures this
     * isConcern, so every refresh rebinds it to send the action that matches the new state.
     */
    private void updateFocusView(long concernCount, int isConcern, String id, String authorType) {
        tvFocusCount.setText(String.format("%s粉丝", NumberFormatter.formatCount(concernCount)));
        if (isConcern == 1) {
            tvFocus.applyFollowedDarkStyle();
        } else {
            tvFocus.applyFollowFilledStyle();
        }
        tvFocus.setOnClickListener(v -> onFocusButtonClick(isConcern, id, authorType, v));
    }

    /**
     * pendingLogin is recorded before the guard runs, so if a login screen is shown,
     * onLoginStatusChangedEvent can replay this follow afterwards.
     */
    private void toggleConcernWithLogin(int isConcern, final String code, String concernType) {
        pendingLogin = !UserHelper.getInstance().isLogin();
        LoginGuardKt.runIfLoggedIn(getActivity(), "other",
                () -> onConcernConfirmed(isConcern, code, concernType)
        );
    }

    /**
     * Kotlin Unit adapter that runs the follow toggle once the user is logged in.
     */
    private Unit onConcernConfirmed(int isConcern, final String code, String concernType) {
        toggleConcern(isConcern, code, concernType);
        return null;
    }

    /**
     * Routes the tap through the login-guarded follow toggle and then records the click for
     * analytics.
     */
    private void onFocusButtonClick(int isConcern, final String code, String concernType, final View targetView) {
        toggleConcernWithLogin(isConcern, code, concernType);
        SensorsDataAutoTrackHelper.trackViewOnClick(targetView);
    }

    /**
     * Closing the back button finishes the whole host activity.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * News items are shared through the recommendation helper. Viewpoint items are shared with the
     * first media's title as both title and text, its head image or "", a mini-program flag and a
     * URL built from the viewpoint id. The share analytics event is sent even when neither branch
     * applies.
     */
    private void onShareClick() {
        if (!TextUtils.isEmpty(newsId) && null != recommendInfo) {
            RecommendShareHelper.shareRecommend(recommendInfo, getChildFragmentManager());
        } else if (viewPointInfo != null
                && viewPointInfo.newsBean != null
                && viewPointInfo.newsBean.medias != null
                && viewPointInfo.newsBean.medias.size() > 0
                && viewPointInfo.newsBean.medias.get(0) != null) {

            ViewPointMediaInfo ViewPointMediaInfo = viewPointInfo.newsBean.medias.get(0);

            Share share = new Share(ViewPointMediaInfo.title, ViewPointMediaInfo.title);
            share.imageUrl = ViewPointMediaInfo.content != null && ViewPointMediaInfo.content.headImage != null
                    ? ViewPointMediaInfo.content.headImage : "";
            share.shareMiniProgram = true;
            share.url = VideoDetailUrls.buildVideoDetailUrl(viewPointInfo.id);
            ShareFragment.showShare(getChildFragmentManager(), share);
        }
        SensorsBaseEvent.onEvent("click_share", "position", "detailpage", "type", "video");
    }

    /**
     * Handles the like button for the viewpoint itself, not for a single comment, and runs it
     * behind the login guard after sending analytics.
     */
    private void onCommentLikeClick() {
        SensorsBaseEvent.onEvent("click_dianzan", "position", "detailpage", "type", "video");
        pendingLogin = false;
        LoginGuardKt.runIfLoggedIn(getActivity(), "other",
                this::onLikeClick
        );
    }

    /**
     * Hides the keyboard and the dimmed background together.
     */
    private void translateBackgroundClick(View v) {
        KeyboardUtil.hideKeyboard(v.getWindowToken(), keyboard);
        translateBackground.setVisibility(View.GONE);
    }

    /**
     * Kotlin Unit adapter that opens the comment keyboard after the login check.
     */
    private Unit showCommentKeyboard() {
        keyboard.restoreParentKeyBoard();
        return null;
    }

    /**
     * One dispatcher for all bottom-bar and sort-tab clicks. The sort tabs restart at page 1 and
     * recolour themselves but do not change sortByLatest. Every click, including unmatched ids, is
     * recorded for analytics after the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
            case R.id.tv_share:
                onShareClick();
                break;
            case R.id.image_comment:  // 评论点击按钮
                SensorsBaseEvent.onEvent("click_comment", "position", "detailpage", "type", "video");
                toggleCommentScroll();
                break;
            case com.hyphenate.im.R.id.tv_like_count:
                onCommentLikeClick();
                break;
            case R.id.edit:  //点编辑框
            case R.id.iv_put_random_comment:
                pendingLogin = false;
                LoginGuardKt.runIfLoggedIn(getActivity(), "other",
                        this::showCommentKeyboard
                );
                break;
            case R.id.sort_latest:  //按最新
                pageIndex = 1;
                loadCommentList(viewPointNewsId, "createTime", pageIndex);
                CommentViewHelper.setSortTabColors(sortLatestView, sortHotView, true);
                break;
            case R.id.sort_hot:    //按最热
                pageIndex = 1;
                loadCommentList(viewPointNewsId, "supportCount", pageIndex);
                CommentViewHelper.setSortTabColors(sortLatestView, sortHotView, false);
                break;
            case R.id.bg_translate:
                translateBackgroundClick(v);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Jumps to the comments when atTop is true and back to the top otherwise. The counter receives
     * the new state (!atTop) before the flag flips.
     */
    private void toggleCommentScroll() {
        if (atTop) {
            scrollView.scrollTo(0, scrollView.getMeasuredHeight());
        } else {
            scrollView.scrollTo(0, 0);
        }
        commentStatusView.updateCommentCount(!atTop, totalCount);
        atTop = !atTop;
    }

    /*点赞*/
    private Unit onLikeClick() {
        requestLikeAction();
        return null;
    }

    /**
     * Passes the current count and state to the presenter, which reports the outcome back through
     * updateLikeCount or updateUnlikeCount.
     */
    private void requestLikeAction() {
        if (!this.liked) {
            presenter.likeViewpoint(viewPointNewsId, supportCount, this.liked);
        } else {
            presenter.unlikeViewpoint(viewPointNewsId, supportCount, liked);
        }
    }

    /**
     * Sets the alpha of the same attributes object that was dimmed back to fully opaque.
     */
    private void restoreWindowAlpha(WindowManager.LayoutParams backgroundLayoutParams) {
        backgroundLayoutParams.alpha = 1f;
        requireActivity().getWindow().setAttributes(backgroundLayoutParams);
    }

    /**
     * Sets the toggle's initial label from sortByLatest; onSortToggleClick updates it afterwards.
     */
    private void displaySortText() {
        if (sortByLatest) {
            sortView.setText("按最新");
        } else {
            sortView.setText("按最热");
        }
    }

    /**
     * Shows the stored supportCount together with the given like state.
     */
    private void updateLikeStatus(boolean liked) {
        likeStatusView.updateLike(supportCount, liked);
    }

    /**
     * Width is the full screen width, and height is (width + 0.1) / 16 * 9 truncated. Example:
     * 1080 gives 1080.1 / 16 * 9 = 607.55, which truncates to 607. Both detail callbacks then call
     * initView, which replaces the height.
     */
    private void updateVideoContainerSize() {
        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(getContext()) + 0.1f) / 16F * 9F);
        videoContainer.setLayoutParams(layoutParams);
    }
}
