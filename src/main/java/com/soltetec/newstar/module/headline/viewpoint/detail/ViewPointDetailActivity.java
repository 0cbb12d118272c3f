/*
 * Shows one viewpoint item and its paged comment list, and handles liking, following, sharing,
 * commenting, replying and media playback for it. onCreate reads the item id from the intent and
 * asks the presenter for the detail, the first page of comments and the random-comment
 * suggestions. The presenter answers through the ViewPointView callbacks, which store results in
 * fields and push them into the adapter. The scroll listener, the keyboard and the adapter's
 * callbacks route user actions back into the presenter, and most of those actions go through the
 * login guard first. Media playback uses the PlayerConfig listener and RxJava subscriptions, which
 * are cancelled in onDestroy.
 */
package com.soltetec.newstar.module.headline.viewpoint.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.lzx.starrysky.model.SongInfo;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.CommentStatusView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.liveroom.CommentReportActivity;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.sharesdk.CommonShareFragment;
import com.soltetec.newstar.support.utils.KeyboardUtil;
import com.soltetec.newstar.support.widget.DefKeyBoard;
import com.soltetec.newstar.support.widget.LikeBottomStatusView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.RecommendVideoUrl;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment;
import com.sina.ggt.httpprovider.data.viewpoint.ReviewCeator;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.arch.ApiResultException;
import app.share.ShareContentBuilder;

import java.util.ArrayList;
import java.util.List;

import app.viewpoint2.ViewPointPresenter;
import app.viewpoint2.ViewPointView;

import player.PlayerConfig;
import player.MusicPlayListener;

import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.CommentViewHelper;
import app.util.ScreenUtil;
import util.NumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.util2.LoginGuardKt;
import app.util2.TextSpanUtils;
import app.util2.DeviceInfo2;
import app.util2.RecommendPlayer;

import rx.Subscription;

import app.dialog7.PushPermissionDialog;

import app.data.LoadingState;

import common.TextCountHolder;
import common.BooleanHolder;

import app.referer.RefererGlideUrlFactory;

import app.user.UserHelper;

import kotlin.Unit;

public class ViewPointDetailActivity extends NBBaseActivity<ViewPointPresenter> implements ViewPointView, View.OnClickListener, MusicPlayListener, DefKeyBoard.KeyBoardStatusListener {

    /**
     * Item id read from the "news_id" extra; every presenter load, comment post, share and video
     * request uses it.
     */
    public String newsId;

    public ConcernView concernView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ViewPointCommentListAdapter adapter;
    public ViewPointInfo viewPointInfo;
    public TextView shareView;
    public TextView editView;
    public CommentStatusView commentStatus;
    public LikeBottomStatusView likeStatusView;
    public TextView commentCountView;
    public ProgressContent progressContent;
    /**
     * 1-based page of the comment list. It goes up by one on each load-more, goes back to 1
     * whenever the list is reloaded, and is stepped back by one when a load-more fails.
     */
    public int page = 1;
    /**
     * Comment list handed to the adapter: a page-1 result replaces it, and later pages are
     * appended to it.
     */
    public List<ViewPointComments> comments = new ArrayList<>();
    /**
     * True when a tap on the comment icon should jump down to the comments (position 3); false
     * when it should jump back to the top. toggleCommentScroll flips it, and the automatic jumps
     * force it to false.
     */
    public boolean atCommentTop = true;
    public RelativeLayout scrollUpLayout;
    public ImageView moreButton;
    public ConstraintLayout bottomContainer;
    public View backView;
    public DefKeyBoard keyBoard;
    public TextView sortLatestView;
    public TextView sortHotView;
    public ImageView randomCommentView;
    public LinearLayout headerLayout;
    public PopupWindow popupWindow;
    /**
     * Either 0 or 1, set from whether the item has any supports. The scroll listener compares it
     * with the first visible position to choose the comment icon's state.
     */
    public int supportFlag = 0;
    /**
     * Review id of the comment being answered. It is used only while replyMode is true, so a plain
     * comment sends an empty target id.
     */
    public String replyId = "";
    public boolean replyMode = false;
    public ShareContentBuilder shareHelper = new ShareContentBuilder();

    public TextView nameView;
    public TextView scrollDownView;
    public CircleImageView avatarView;
    public LottieAnimationView livingView;
    public RelativeLayout titleBarLayout;
    public ImageView backButton;

    public Subscription hitCountSubscription;
    public long totalComments;
    /**
     * Sort order of the loaded comments: true for newest first, false for hot.
     */
    public boolean newestFirst = true;
    /**
     * Text built up by repeated random-comment taps. It is passed back to the presenter so each
     * tap can build on the previous result.
     */
    public String draftText = "";
    public List<KeyRandomComment> randomComments;

    /**
     * Comes from the launch extra. When true, the list jumps to the comments once both the detail
     * and the comments have arrived; infoLoaded and commentsLoaded track those two arrivals.
     */
    public boolean fromComment;
    public boolean infoLoaded;
    public boolean commentsLoaded;
    /**
     * Set after a successful post, so the next comment result scrolls to the comments once and
     * then clears the flag.
     */
    public boolean commentPosted = false;

    /**
     * The in-flight requests are kept so that a new request can cancel the previous one, and so
     * that all of them can be cancelled in onDestroy.
     */
    public Subscription songSubscription;
    public Subscription videoSubscription;

    /**
     * Opens the detail screen for newsId. isFormComment becomes the fromComment flag that triggers
     * the automatic jump to the comments.
     */
    public static void launch(Context context, String newsId, boolean isFormComment, String fromWhere) {
        Intent intent = new Intent(context, ViewPointDetailActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("key_is_from_comment", isFormComment);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    /**
     * Order matters here: initView creates the adapter and the RecyclerView that initListener
     * wires up, and newsId must be read from the intent before the presenter loads start. The
     * activity registers with EventBus and PlayerConfig here and unregisters in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_point_detail);
        EventBus.getDefault().register(this);
        PlayerConfig.getInstance().register(this);
        initView();
        initListener();
        initKeyboard();
        // Without an intent, newsId stays null and the loads below run with a null id.
        if (getIntent() != null) {
            this.newsId = getIntent().getStringExtra("news_id");
            getIntent().getStringExtra("from_where");
            fromComment = getIntent().getBooleanExtra("key_is_from_comment", false);
        }
        newestFirst = true;
        presenter.loadViewPointDetail(newsId, -1, false);
        presenter.loadComments(newsId, newestFirst, page);
        presenter.loadKeyRandomComments(this);
        presenter.saveReadRecord(this, newsId, 4);
        // Shows the comment icon in its top-of-page state with whatever total has been recorded so
        // far; showComments refreshes it later.
        commentStatus.updateCommentCount(true, totalComments);
    }

    /**
     * Sending from the emoticon keyboard goes to sendComment, and its random-comment button goes
     * to fillRandomComment.
     */
    public final void initKeyboard() {
        KeyboardUtil.initEmoticonsEditText(this, keyBoard, this::sendComment);
        keyBoard.setOnKeyRandomCommentListener(this::onRandomCommentClick);
    }

    /**
     * Connects each adapter callback to the matching activity method and installs the paging and
     * title-bar scroll listener. It depends on initView having already created adapter,
     * recyclerView and layoutManager.
     */
    public final void initListener() {
        if (adapter != null) {
            adapter.setSupportChangeListener((groupPosition, childPosition) -> onCommentItemClick(groupPosition, childPosition));
            adapter.setExpandListener(this::refreshComments);
            adapter.setFollowListener((viewPointInfo, isRemove) -> {
                // The pending-login flag is set while logged out, so the follow is replayed after login.
                pendingLoginAction = !UserHelper.getInstance().isLogin();
                LoginGuardKt.runIfLoggedIn(this, "other", () -> followInfoAuthor(viewPointInfo));
            });
            // A tap on a comment starts a reply to it, and a long press (the review action) opens
            // the copy and report popup.
            adapter.setCommentClickListener((comments, position) -> onReplyClick(comments, position));
            adapter.setReviewActionListener((groupContent, groupId, isCompanyReview, userId, nickName, groupTime) -> onCommentLongPress(groupContent, groupId, isCompanyReview, userId, nickName, groupTime));
            adapter.setAttentionListener(v -> {
                onInputClick(v);
            });
            adapter.setVideoPlayListener((holder, position, newsId, videoId) -> {
                loadVideoUrl(holder, position, newsId, videoId);
            });
            adapter.setAudioPlayListener(songInfo -> playMedia(songInfo));
            adapter.setVideoIdListener(id -> fetchHitCount(id));
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Direction of the most recent onScrolled call, read when scrolling stops to decide
            // whether to page.
            boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling settles after a downward scroll with the
                // last item visible. For example, with 20 items and item 19 visible, page goes
                // from 1 to 2 and a load starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // load the next page once the last item is reached while scrolling down
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    if (scrollingDown && lastVisibleItem == (totalItemCount - 1)) {
                        page += 1;
                        // Both flags are cleared so the reply to this load-more cannot satisfy
                        // scrollToCommentsIfReady: showComments sets only commentsLoaded again, so
                        // the list does not jump back to the comments on page 2 and later.
                        infoLoaded = false;
                        commentsLoaded = false;
                        presenter.loadComments(newsId, newestFirst, page);
                    }
                }
                // The icon is in its top state while the first visible position is no greater than
                // supportFlag. For example, with supportFlag 1, position 1 gives true and position
                // 2 gives false.
                commentStatus.updateCommentCount(layoutManager.findFirstVisibleItemPosition() <= supportFlag, totalComments);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
                int scollYDistance = recyclerView.computeVerticalScrollOffset();
                // When the scroll offset is larger than the title bar's measured height, the
                // compact bar with the follow button appears. For example, with a 56 px bar, an
                // offset of 60 shows it and an offset of 40 hides it again.
                if (scollYDistance > titleBarLayout.getMeasuredHeight()) {
                    scrollUpLayout.setVisibility(View.VISIBLE);
                    scrollDownView.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                    concernView.setVisibility(View.VISIBLE);

                } else {
                    scrollUpLayout.setVisibility(View.GONE);
                    scrollDownView.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    concernView.setVisibility(View.GONE);
                }

                // Reads the view type of the child at the list's top-left corner. Types above 2
                // show the floating header layout, other types hide it, and no change is made when
                // no child is there.
                View currentView = recyclerView.findChildViewUnder(0,0);
                if (currentView != null && layoutManager != null) {
                    int pos = layoutManager.getItemViewType(currentView);
                    if (pos > 2) {
                        headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Looks up the title bar views and sends their clicks to onClick. The bar starts in its
     * expanded state with the more button hidden; showViewPointInfo reveals that button.
     */
    public final void initTitleBar() {
        titleBarLayout = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.iv_back);
        avatarView = findViewById(R.id.iv_avater);
        livingView = findViewById(R.id.iv_living);
        scrollUpLayout = findViewById(R.id.scroll_up);
        nameView = findViewById(R.id.tv_name);
        scrollDownView = findViewById(R.id.scroll_down);
        moreButton = findViewById(R.id.iv_more);
        concernView = findViewById(R.id.scroll_up_focus);

        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        livingView.setOnClickListener(this);
        concernView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        scrollUpLayout.setVisibility(View.GONE);
        scrollDownView.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Looks up the bottom bar, sort tabs, keyboard and list, creates the adapter, and shows the
     * loading state until showViewPointInfo calls showContent.
     */
    public final void initView() {
        editView = findViewById(R.id.edit);
        commentStatus = findViewById(R.id.image_comment);
        likeStatusView = findViewById(com.hyphenate.im.R.id.tv_like_count);
        commentCountView = findViewById(R.id.comment_count);
        likeStatusView.setOnClickListener(this);
        keyBoard = findViewById(R.id.ek_bar);
        sortLatestView = findViewById(R.id.sort_latest);
        sortHotView = findViewById(R.id.sort_hot);
        randomCommentView = findViewById(R.id.iv_put_random_comment);
        randomCommentView.setOnClickListener(this);
        sortLatestView.setOnClickListener(this);
        sortHotView.setOnClickListener(this);
        progressContent = findViewById(R.id.progress_content);
        recyclerView = findViewById(R.id.rv_comment_list);
        backView = findViewById(R.id.back_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        headerLayout = findViewById(R.id.header_layout);
        shareView = findViewById(R.id.iv_share);
        shareView.setOnClickListener(this);
        editView.setOnClickListener(this);
        commentStatus.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        // The keyboard is given the edit view and the bottom container. Its dismiss and restore
        // changes arrive through onDismiss and onRestore.
        keyBoard.setTargetViews(keyBoard, editView, bottomContainer);
        keyBoard.setOnKeyBoardStatusChangeListener(this);

        // viewPointInfo has not been loaded yet at this point; the adapter gets real data later
        // through updateData.
        adapter = new ViewPointCommentListAdapter(this, viewPointInfo);
        recyclerView.setAdapter(adapter);
        progressContent.showLoading();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onRetryClick() {
                progressContent.showLoading();
                // Retry asks only for the detail again; the comment loads are not repeated.
                presenter.loadViewPointDetail(newsId, -1, false);
            }

            @Override
            public void onEmptyClick() {

            }
        });
        initTitleBar();
    }

    //刷新评论
    private void refreshComments(boolean isNewest) {
        // The page is reset before switchCommentOrder, because that method loads with the current
        // page value.
        page = 1;
        switchCommentOrder(isNewest);
        setSortTabState(isNewest);
    }

    // 处理评论点击事件
    private void onCommentItemClick(int groupPosition, int childPosition) {
        //评论操作逻辑
        if (viewPointInfo == null || viewPointInfo.reviews == null || comments == null) {
            // The guard also covers the case where the detail has not loaded yet, when
            // viewPointInfo is still null.
            return;
        }
        // Cleared so that a later login event does not replay a follow; only the follow actions
        // set this flag to true.
        pendingLoginAction = false;
        LoginGuardKt.runIfLoggedIn(this, "other", () -> supportComment(groupPosition));
    }

    public final void onReplyClick(ViewPointComments comments, int pos) {
        // The target id is stored before the login guard runs, so the reply box opened afterwards
        // posts against this comment.
        replyId = comments.getReviewId();
        pendingLoginAction = false;
        LoginGuardKt.runIfLoggedIn(this, "other", () -> showReplyBox(comments));
    }

    //发送评论
    private void sendComment(String content) {
        // The overlay is hidden on every send. Empty text is ignored, and text over 200 characters
        // only shows the limit toast: 200 characters are sent, 201 are not.
        backView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            SensorsBaseEvent.onEvent("send_comment", "position", "detailpage", "type", "wgd");
            if (content.length() > 200) {
                ToastUtil.showToast(getResources().getString(com.hyphenate.im.R.string.word_limit));
            } else {
                // replyMode decides whether the post targets replyId or goes out as a top-level
                // comment with an empty target.
                if (replyMode) {
                    presenter.sendComment(replyId, newsId, content);
                } else {
                    presenter.sendComment("", newsId, content);
                }
            }

        }
    }

    private void onRandomCommentClick(View view) {
        fillRandomComment();
    }

    //调整评论顺序
    public final void sortComments(boolean isNewest){
        // Only passes the two tabs and the chosen mode to the adapter; this method starts no load
        // of its own.
        adapter.setSortMode(sortLatestView, sortHotView, isNewest);
    }

    //切换评论顺序
    public final void switchCommentOrder(boolean isNewest) {
        // Records the switch as an analytics click with type "new" or "hot", then reloads with the
        // current page. refreshComments sets that page to 1 first.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("switch_wgd_zxzr_comment")
                .withParam("type", isNewest ? "new" : "hot")
                .track();
        this.newestFirst = isNewest;
        presenter.loadComments(newsId, newestFirst, page);
    }

    //设置评论排序颜色
    public final void setSortTabState(boolean isNewest) {
        CommentViewHelper.setSortTabColors(sortLatestView, sortHotView, isNewest);
    }

    /**
     * Returns null as the Unit result expected by the Kotlin login-guard callback; the other
     * Unit-returning helpers below do the same.
     */
    private Unit showReplyBox(ViewPointComments comments) {
        showInputBox(true, comments);
        return null;
    }

    /**
     * Opens the input keyboard. With a comment, a reply header is shown: its prefix is "回复 name:
     * ", or "回复 name(作者): " when the creator is a teacher, and an empty name is used when the
     * creator or nickname is missing. With no comment, the header is hidden and the default hint
     * is shown.
     */
    public final void showInputBox(boolean isReplyMode, ViewPointComments comments) {
        this.replyMode = isReplyMode;
        keyBoard.restoreParentKeyBoard();
        if (comments != null) {
            ReviewCeator review = comments.getReviewCeator();
            String name = review != null && !TextUtils.isEmpty(review.getNickName()) ? review.getNickName() : "";
            String nick = review != null && review.isTeacher()
                    ? String.format("回复 %s: ", String.format("%s(作者)", name))
                    : String.format("回复 %s: ", name);
            keyBoard.getTvReply().setVisibility(View.VISIBLE);
            TextSpanUtils.setColoredPrefixText(this, com.hyphenate.im.R.color.color_333333, keyBoard.getTvReply(), comments.getReviewContext(), nick);
        } else {
            keyBoard.getTvReply().setVisibility(View.GONE);
            keyBoard.setKeyHintText(getResources().getString(R.string.comment_input_hit_text));
        }
        // The back view is shown together with the keyboard; sendComment, onDismiss and
        // dispatchTouchEvent hide it again.
        backView.setVisibility(View.VISIBLE);
    }

    //复制，举报
    private void onCommentLongPress(String groupContent, String groupId, boolean isCompanyReview, String userId, String nickName, long groupTime) {
        showCommentMenu(groupContent, groupId, isCompanyReview, userId, nickName, groupTime);
    }

    /**
     * Passes its arguments straight to showCommentPopup.
     */
    public final void showCommentMenu(String groupContent, String groupId, boolean isCompanyReview, String userId, String nickName, long groupTime) {
        showCommentPopup(groupContent, groupId, isCompanyReview, userId, nickName, groupTime);
    }

    /**
     * Called with the loaded detail. The content view is shown before the null check, so even a
     * null result ends the loading state.
     */
    @Override
    public void showViewPointInfo(@NotNull ViewPointInfo viewPointInfo, int status, boolean isFromSelfSupport) {
        progressContent.showContent();
        this.viewPointInfo = viewPointInfo;
        if (viewPointInfo == null) {
            return;
        }
        moreButton.setVisibility(View.VISIBLE);
        if (viewPointInfo.newsBean != null) {
            // supportFlag stays at its last value when newsBean is null.
            if (viewPointInfo.newsBean.supports != null && viewPointInfo.newsBean.supports.size() != 0) {
                this.supportFlag = 1;
            } else {
                this.supportFlag = 0;
            }
        }
        // Marks the detail as arrived and tries the automatic jump, which happens only if the
        // comments have also arrived.
        infoLoaded = true;
        scrollToCommentsIfReady();

        // When the reload comes from the user's own support action, the like count and state are
        // left as they are.
        if (!isFromSelfSupport) {
            updateLikeStatus();
        }

        adapter.updateData(this.viewPointInfo, this.comments, false);
        // Without a creator, the title bar name, avatar, follow style and live badge are not
        // updated.
        if (this.viewPointInfo.creator == null) {
            return;
        }
        nameView.setText(viewPointInfo.creator.nickName);
        if (viewPointInfo.creator.getFocus()) {
            concernView.applyFollowedDarkStyle();
        } else {
            concernView.applyFollowFilledStyle();
        }

        if (!TextUtils.isEmpty(viewPointInfo.creator.image)) {
            GlideRequestManagers.getRequestManager(this).load(RefererGlideUrlFactory.createRefererUrl(this.viewPointInfo.creator.image)).placeholder(R.mipmap.ic_login_avatar_default).error(R.mipmap.ic_login_avatar_default).into(avatarView);
        }

        // The live badge animates only while the creator is live; otherwise it stays INVISIBLE, so
        // it still takes up its space in the layout.
        if (viewPointInfo.creator.isLive()) {
            livingView.playAnimation();
            livingView.setVisibility(View.VISIBLE);
        } else {
            livingView.cancelAnimation();
            livingView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Jumps to the comments only after the detail and the comments have both arrived and the
     * screen was opened from a comment. It is called from both callbacks, so whichever result
     * arrives last makes the jump.
     */
    public final void scrollToCommentsIfReady() {
        if (infoLoaded && commentsLoaded && fromComment) {
            atCommentTop = false;
            commentStatus.updateCommentCount(false, totalComments);
            layoutManager.scrollToPositionWithOffset(3, 0);
        }
    }

    /**
     * Same jump as scrollToCommentsIfReady but without the conditions; it is used after posting a
     * comment.
     */
    public final void scrollToComments() {
        atCommentTop = false;
        commentStatus.updateCommentCount(false, totalComments);
        layoutManager.scrollToPositionWithOffset(3, 0);
    }

    /**
     * When the post hits the limit, only a toast is shown. Otherwise the list goes back to page 1
     * in newest-first order, so the new comment appears at the top.
     */
    @Override
    public void showCommentSuccess(@NotNull Result<?> result) {
        commentPosted = true;
        if (result.isCommentLimit()){
            ToastUtil.showToast(getResources().getString(com.hyphenate.im.R.string.comment_limit_remind));
        } else {
            page = 1;
            newestFirst = true;
            sortComments(newestFirst);
            presenter.loadComments(newsId,newestFirst, page);
        }
    }

    @Override
    public void showFollowSuccess() {
        if (LoginGuardKt.isLoggedIn()) {
            presenter.loadViewPointDetail(newsId, -1, true);
        }
    }

    @Override
    public void updateAuthorFollow(@NotNull RecommendAuthor recommendAuthor) {
        concernAuthor(recommendAuthor);
    }

    /**
     * Stores the total, marks the comments as arrived and handles the pending jump. A page-1
     * result replaces the list and updates the count label when the total is positive; a later
     * page is appended to the list.
     */
    @Override
    public void showComments(@NotNull List<? extends ViewPointComments> newComments, long count) {
        this.totalComments = count;
        commentsLoaded = true;
        if (commentPosted) {
            scrollToComments();
            commentPosted = false;
        } else {
            scrollToCommentsIfReady();
        }
        if (page == 1) {
            commentStatus.updateCommentCount(true, totalComments);
            // The unchecked cast makes the presenter's list this activity's own list, so later
            // pages are appended to that same object.
            this.comments = (List<ViewPointComments>) newComments;
            if (count > 0) {
                updateCommentCount();
            }
            adapter.setCommentCount(count);
        } else {
            comments.addAll(newComments);
        }
        adapter.updateData(this.viewPointInfo, this.comments, true);
    }

    @Override
    public void showLoadError() {

    }

    /**
     * Undoes the increment made for a failed load-more. For example, if loading page 3 fails, page
     * goes back to 2 and the next scroll to the end asks for page 3 again; page 1 is never
     * decremented.
     */
    @Override
    public void showCommentsFailed() {
        //如果加载更多失败，重置下页码
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void showLoadMoreFailed() {
        showCommentsFailed();
    }

    /**
     * Still performs the jump owed after a post, and redraws with the current list when the detail
     * is available.
     */
    @Override
    public void showNoMoreComments() {
        if (commentPosted) {
            scrollToComments();
            commentPosted = false;
        }
        if (viewPointInfo != null) {
            adapter.updateData(this.viewPointInfo, this.comments, false);
        }
    }

    /**
     * Counts as the comments having arrived, so an empty list can still complete the automatic
     * jump.
     */
    @Override
    public void showEmptyComments() {
        if (viewPointInfo != null) {
            adapter.updateData(this.viewPointInfo, this.comments, false);
        }
        commentsLoaded = true;
        scrollToCommentsIfReady();
    }

    @Override
    public void dismissPostProgress() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Stored for fillRandomComment; the field stays null until this callback runs.
     */
    @Override
    public void showKeyRandomComments(@NotNull List<? extends KeyRandomComment> randomComments) {
        this.randomComments = (List<KeyRandomComment>) randomComments;
    }

    /**
     * The like is shown as active when newsBean.isSupport is non-zero, and as inactive when
     * newsBean is missing.
     */
    public final void updateLikeStatus() {
        long likeCount = viewPointInfo.supportCount;
        boolean isLiked = viewPointInfo.newsBean != null && viewPointInfo.newsBean.isSupport != 0;
        likeStatusView.updateLike(likeCount, isLiked);
    }

    // follow info author
    private Unit followInfoAuthor(ViewPointInfo viewPointInfo) {
        presenter.toggleFollow(viewPointInfo);
        showFollowDialogIfNeeded();
        return null;
    }

    /**
     * Calls followOnServer when isSupport is 0 and unfollowOnServer otherwise. The reload that
     * follows comes through the presenter's callbacks.
     */
    public final void supportViewPoint() {
        if (viewPointInfo == null || viewPointInfo.newsBean == null) {
            return;
        }
        if (viewPointInfo.newsBean.isSupport == 0) {
            presenter.followOnServer(viewPointInfo, newsId);
        } else {
            presenter.unfollowOnServer(viewPointInfo, newsId);
        }
    }

    /**
     * groupPosition is an index into the comment list as the adapter reported it.
     */
    private Unit supportComment(int groupPosition) {
        List<ViewPointComments> comments = this.comments;
        ViewPointComments comment = comments.get(groupPosition);
        presenter.toggleCommentSupport(comment);
        return null;
    }

    /**
     * Passes the suggestions and the current draft to the presenter, keeps the returned text as
     * the new draft, and puts it in the input field.
     */
    public final void fillRandomComment() {
        draftText = presenter.buildRandomCommentText(randomComments, draftText);
        keyBoard.setRandomEtChatTxt(draftText);
    }

    // shown when the creator is not followed yet
    public final void showFollowDialogIfNeeded() {
        if (viewPointInfo == null || viewPointInfo.creator == null) {
            return;
        }
        boolean following = viewPointInfo.creator.getFocus();
        if (!following) {
            PushPermissionDialog pushPermissionDialog = new PushPermissionDialog(this);
            pushPermissionDialog.show();
        }
    }

    // input box click
    public final void onInputBoxClick() {
        // Tracks the tap, then opens the keyboard only when logged in; the tracking key is also
        // passed to the login guard.
        SensorsBaseEvent.onEvent("click_wgd_Input_box");
        pendingLoginAction = false;
        LoginGuardKt.runIfLoggedIn(this, "click_wgd_Input_box", () -> openInputKeyboard());
    }

    /**
     * Leaves replyMode unchanged; onClick sets it to false before calling onInputBoxClick.
     */
    private Unit openInputKeyboard() {
        keyBoard.restoreParentKeyBoard();
        backView.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * Reached from the adapter's attention callback; it opens the keyboard in plain comment mode.
     */
    private void onInputClick(View view) {
        pendingLoginAction = false;
        LoginGuardKt.runIfLoggedIn(this, "other", () -> showPlainInputBox());
    }

    private Unit showPlainInputBox() {
        showInputBox(false, null);
        return null;
    }

    /**
     * Opens the report screen for the pressed comment, then closes the popup and records the
     * click.
     */
    @SensorsDataInstrumented
    private void reportComment(String groupContent, String userId, String nickName, long groupTime, View v) {
        CommentReportActivity.Companion.start(
                this,
                5,
                groupContent,
                userId,
                nickName,
                groupTime,
                ""
        );
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Inflates the copy, report and cancel menu as a full-screen popup and dims the activity
     * window while it is open. The report button is hidden for company reviews.
     */
    public final void showCommentPopup(String groupContent, String groupId, boolean isCompanyReview, String userId, String nickName, long groupTime) {
        View popView = LayoutInflater.from(ViewPointDetailActivity.this).inflate(R.layout.popupwindow_viewpoint_detail_bottom, null);
        TextView btnCopy = popView.findViewById(R.id.btn_copy);
        TextView btnReport = popView.findViewById(R.id.btn_report);
        TextView btnCancel = popView.findViewById(R.id.btn_cancel);
        ConstraintLayout mainLayout = (ConstraintLayout) popView.findViewById(com.hyphenate.im.R.id.main_layout);
        if (isCompanyReview) {
            btnReport.setVisibility(View.GONE);
        } else {
            btnReport.setVisibility(View.VISIBLE);
        }
        mainLayout.setOnClickListener(v -> onPopupMaskClick(v));
        // The popup covers the screen and taps on its mask dismiss it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //必须设置背景，outside属性才有效
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup's own transparent background must be set for outside touches to take effect.
        popupWindow.setOutsideTouchable(true);

        //定义pop的朝向，和挂载点
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_view_point_detail, null);
        // Shown at the bottom with a fresh inflation of the activity layout as its parent view.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        //设置透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Halves the window alpha; restoreWindowAlpha puts it back to 1 on every dismissal through
        // the captured LayoutParams.
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(layoutParams));
        btnCopy.setOnClickListener(v -> copyContent(groupId, groupContent, v));
        btnCancel.setOnClickListener(v -> onPopupCancelClick(v));

        btnReport.setOnClickListener(v -> reportComment(groupContent, userId, nickName, groupTime, v));
    }

    @SensorsDataInstrumented
    private void onPopupCancelClick(View v) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void restoreWindowAlpha(WindowManager.LayoutParams layoutParams) {
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Copies groupId when it is non-empty, and groupContent otherwise. For example, an empty id
     * with content "abc" copies "abc". It then shows a toast and closes the popup.
     */
    @SensorsDataInstrumented
    private void copyContent(String groupId, String groupContent, View v) {
        String content = (TextUtils.isEmpty(groupId) ? groupContent : groupId);
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("content", content));
        ToastUtil.showToast(getString(R.string.viewpoint_copy_success));
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPopupMaskClick(View view) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The presenter gets this activity as its view, so its results come back through the
     * ViewPointView callbacks above.
     */
    @Override
    public ViewPointPresenter createPresenter() {
        return new ViewPointPresenter(this);
    }

    /**
     * Runs when the keyboard closes. It restores the white status bar, adds 50 dp of bottom
     * padding to the list, and shows any unsent text in the edit view with the 【草稿】 prefix, or the
     * placeholder in grey when there is none.
     */
    @Override
    public void onDismiss() {
        StatusBarUtils.setStatusBarColorRes(this, com.hyphenate.im.R.color.white);
        backView.setVisibility(View.GONE);
        recyclerView.setPadding(0, 0, 0, ScreenUtil.dpToPx(this, 50f));
        if (keyBoard.getEtChat().getText() == null) {
            return;
        }
        String reviewContent = keyBoard.getEtChat().getText().toString();
        if (!TextUtils.isEmpty(reviewContent)) {
            TextSpanUtils.setPlainText(this, editView, String.format("【草稿】%s", reviewContent));
            CommentViewHelper.setTextColorRes(editView, com.hyphenate.im.R.color.color_333333);
        } else {
            TextSpanUtils.setPlainText(this, editView, "我来说两句~");
            CommentViewHelper.setTextColorRes(editView, com.hyphenate.im.R.color.color_999999);
        }
        keyBoard.getTvReply().setVisibility(View.GONE);

    }

    /**
     * Runs when the keyboard opens again: the status bar becomes half transparent and the list
     * loses its bottom padding.
     */
    @Override
    public void onRestore() {
        StatusBarUtils.setStatusBarColorRes(this, com.hyphenate.im.R.color.half_trans);
        recyclerView.setPadding(0, 0, 0, 0);
    }

    /**
     * On each touch down, asks KeyboardUtil whether the focused view's keyboard should close; if
     * it should, the keyboard and the overlay are hidden. The event is always passed on to the
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view;
        //事件分发调用该方法时
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            view = getCurrentFocus();
            //判断焦点是否在EditText上面
            if(KeyboardUtil.isShouldHideKeyboard(view,event)){
                KeyboardUtil.hideKeyboard(view.getWindowToken(),keyBoard);
                backView.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Handles every click listener set in this class. The tracking call at the end runs for every
     * view, including ids that match no case.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_latest:
                sortComments(true);
                break;
            case R.id.sort_hot:
                sortComments(false);
                break;
            case R.id.edit:
            case R.id.iv_put_random_comment:
                // The edit field and the random-comment icon both open a plain comment, never a
                // reply.
                replyMode = false;
                onInputBoxClick();
                break;
            case R.id.image_comment:
                toggleCommentScroll();
                break;
            case com.hyphenate.im.R.id.tv_like_count:
                SensorsBaseEvent.onEvent("click_dianzan", "position", "detailpage", "type", "wgd");
                pendingLoginAction = false;
                LoginGuardKt.runIfLoggedIn(this, "click_dianzan", () -> likeViewPoint());
                break;
            case R.id.iv_share:
            case R.id.iv_more:
                // Sharing needs the loaded detail; until then, both the share and the more button
                // do nothing.
                if (viewPointInfo == null) {
                    break;
                }
                CommonShareFragment.configureAndShow(
                        getSupportFragmentManager(),
                        shareHelper.buildShare(viewPointInfo),
                        newsId,
                        "",
                        4,
                        viewPointInfo.collect(),
                        true,
                        "weiguandian",
                        "native");
                break;
            case R.id.iv_avater:
            case R.id.iv_living:
            case R.id.tv_name:
                // Opens the creator's home page by creatorCode.
                PublisherHomeActivity.startWithSource(this, viewPointInfo.creatorCode, "", "wgddetail");
                break;
            case R.id.scroll_up_focus:
                // Following is flagged as pending when logged out, so onLoginStatusChangedEvent
                // performs it after login.
                pendingLoginAction = !UserHelper.getInstance().isLogin();
                LoginGuardKt.runIfLoggedIn(this, "other", () -> followCurrentCreator());
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * In landscape orientation, the back action goes to the adapter instead of closing the screen.
     */
    @Override
    public void handleBack() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (adapter != null) {
                adapter.handleBack();
            }
        } else {
            super.handleBack();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Alternates between jumping to position 3 and jumping back to position 0, with the icon state
     * to match. For example, the first tap goes down, the second goes up and logs click_comment,
     * and the third goes down again.
     */
    public final void toggleCommentScroll() {
        if (atCommentTop) {
            commentStatus.updateCommentCount(false, totalComments);
            layoutManager.scrollToPositionWithOffset(3, 0);
        } else {
            commentStatus.updateCommentCount(true, totalComments);
            layoutManager.scrollToPositionWithOffset(0, 0);
            SensorsBaseEvent.onEvent("click_comment", "position", "detailpage", "type", "wgd");
        }
        atCommentTop = !atCommentTop;
    }

    /**
     * Pauses the adapter's playback with the activity; onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    /**
     * Undoes the registrations made in onCreate, releases the adapter and cancels the three
     * pending requests so their results cannot reach a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        PlayerConfig.getInstance().unregister(this);
        unsubscribeQuietly(videoSubscription);
        unsubscribeQuietly(songSubscription);
        unsubscribeQuietly(hitCountSubscription);
    }

    /**
     * Each player callback redraws the whole list so that the play state shown on items follows
     * the player.
     */
    @Override
    public void onLiveStatusNotify(@NotNull SongInfo info) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayStart() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayPause() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayStop() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayComplete() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, @NotNull String msg) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSongPlay(@NotNull SongInfo songInfo) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumePlayback();
        }
    }

    /**
     * Shows totalComments through NumberFormatter in the count label.
     */
    public final void updateCommentCount() {
        if (commentCountView != null) {
            commentCountView.setText(NumberFormatter.formatCount(totalComments));
        }
    }

    /**
     * Event carrying a creator code and a follow count. When it matches the shown creator, a count
     * of 0 gives the unfollowed style and any other value gives the followed style, and the count
     * is passed to the adapter too.
     */
    @Subscribe
    public void onConcernStatus(TextCountHolder holder) {
        String creatorCode = holder.getText();
        if (creatorCode != null && viewPointInfo != null && creatorCode.equals(viewPointInfo.creatorCode)) {
            if (holder.getCount() == 0) {
                concernView.applyFollowFilledStyle();
            } else {
                concernView.applyFollowedDarkStyle();
            }
            this.adapter.setCreatorFocus(holder.getCount());
        }
    }

    /**
     * Mirrors the event's loading flag into isCollect, which is 1 when true and 0 otherwise.
     */
    @Subscribe
    public void onCollectStatus(LoadingState state) {
        if (state.getLoading()) {
            viewPointInfo.isCollect = 1;
        } else {
            viewPointInfo.isCollect = 0;
        }
    }

    public final void concernAuthor(RecommendAuthor item) {
        item.concern();
    }

    /**
     * Cancels any earlier video URL request so only the latest one can start playback. The URL is
     * delivered on the main thread to the given holder and position, and a failure shows a toast.
     */
    public final void loadVideoUrl( RecyclerView.ViewHolder holder,final int position, final String newsId, final String token) {
        unsubscribeQuietly(videoSubscription);
        videoSubscription = HttpApiFactory.getNewVideoApi().getViewPointMediaUrl(newsId, token)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new subscriber.ApiSubscriber<Result<RecommendVideoUrl>>(){
                    @Override
                    public void onFail(ApiResultException e) {
                        super.onFail(e);
                        ToastUtil.showToast("视频加载失败，请重试");
                    }

                    @Override
                    public void onNext(Result<RecommendVideoUrl> result) {
                        adapter.playVideo(holder, position, result.data.url);
                    }
                });
    }

    /**
     * Replaces any earlier song URL request; playSong is called with the resolved song.
     */
    public final void playMedia(SongInfo songInfo) {
        unsubscribeQuietly(songSubscription);
        songSubscription = RecommendPlayer.INSTANCE.fetchViewPointVideoUrl(this, songInfo, ViewPointDetailActivity::playSong);
    }

    /**
     * Static, so it keeps no reference to this activity; it plays through the shared PlayerConfig
     * instance by song id.
     */
    public static void playSong(SongInfo songInfo) {
        PlayerConfig.getInstance().play(songInfo.getSongId());
    }

    /**
     * Follow action of the title bar button: it toggles the follow and then offers the push
     * dialog.
     */
    private Unit followCurrentCreator() {
        presenter.toggleFollow(viewPointInfo);
        showFollowDialogIfNeeded();
        return null;
    }

    private Unit likeViewPoint() {
        supportViewPoint();
        return null;
    }

    /**
     * Cancels only a subscription that exists and is still active, so it can be called with null
     * or already finished requests.
     */
    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Sends a hit count for the video id with the user token and version. Only the most recent
     * request is kept, and its result is not used.
     */
    public final void fetchHitCount(String id) {
        unsubscribeQuietly(hitCountSubscription);
        hitCountSubscription = HttpApiFactory.getNewVideoApi()
                .getViewPointHitCount(id, UserHelper.getInstance().getToken(), DeviceInfo2.getLegacyVersion())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new subscriber.ApiSubscriber<Result>() {

                    @Override
                    public void onNext(Result result) {
                    }
                });
    }

    /**
     * True only while a follow is waiting for the user to log in. Every other login-guarded action
     * clears it.
     */
    public boolean pendingLoginAction = false;

    /**
     * When the login event reports enabled while a follow is pending, the follow and the push
     * dialog run once and the flag is cleared.
     */
    @Subscribe
    public void onLoginStatusChangedEvent(BooleanHolder holder) {
        if (pendingLoginAction && holder.enabled) {
            presenter.toggleFollow(viewPointInfo);
            showFollowDialogIfNeeded();
            pendingLoginAction = false;
        }
    }
}
