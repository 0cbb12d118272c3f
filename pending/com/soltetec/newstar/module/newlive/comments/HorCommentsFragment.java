/*
 * Shows a live room's comments in a landscape layout and sends new ones through an emotion
 * keyboard. The view hands the room id and period to a CommentsPresenter, which subscribes to new
 * comments and loads history; the presenter reports back through the CommentsView callbacks, and
 * this class moves the data into a HorCommentAdapter. Pull-to-refresh pages older history in front
 * of the list. EventBus events, registered in onViewCreated and unregistered in onDestroyView,
 * switch comment visibility, the top gap and the bottom input bar. The fields commentsVisible,
 * topGapHidden and keyboard are shared across these callbacks, and typed drafts persist through
 * CommentDraftCache.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.presenter.BasePresenter;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.ytxemotionkeyboard.EmotionKeyboard;
import com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment;
import com.nortevio.ytxemotionkeyboard.OnEmotionInputListener;
import com.nortevio.ytxemotionkeyboard.StockSelectedEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import app.user.UserHelper;
import com.soltetec.newstar.module.newlive.BaseLiveFragment;
import com.soltetec.newstar.module.newlive.LiveRoomRepository;
import com.soltetec.newstar.module.newlive.event.BottomInputToggleEvent;
import com.soltetec.newstar.module.newlive.event.CommentVisibilityEvent;
import com.soltetec.newstar.module.newlive.event.LiveCommentEvent;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.provider.event.TopGapHiddenEvent;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.ytxplayer.player.ControllerAnimationUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HorCommentsFragment extends BaseLiveFragment implements OnEmotionInputListener, HorCommentAdapter.CommentSender, CommentsView {
    /**
     * Bundle key used by newInstance to store the room and by readRoomArgument to read it back, so
     * both must use the same string.
     */
    private static final String LIVE_ROOM = "live_data";

    @BindView(R.id.rv_comments)
    RecyclerView comments;
    @BindView(R.id.ll_root_container)
    TouchLocationLinearLayout root;
    @BindView(com.nortevio.silver.R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fl_live_keyboard_container)
    FrameLayout liveKeyboardContainer;
    @BindView(com.nortevio.silver.R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.v_top_gap)
    View vTopGap;
    private NewLiveRoom room;

    private HorCommentAdapter adapter;
    /**
     * Set to false only in onHistoryLoaded after a non-empty page, and reported to the presenter
     * through isLoadingHistory.
     */
    private boolean loadingHistory;
    private String stockCode;
    /**
     * Remembers whether vTopGap is gone, so hideTopGap and showTopGap act only on a real change
     * and post a TopGapHiddenEvent once per switch.
     */
    private boolean topGapHidden = false;
    //评论显示状态
    private boolean commentsVisible = true;
    @BindView(R.id.ll_bottom_input_layout)
    View bottomInputLayout;
    /**
     * Built in initKeyboard during onViewCreated. Every method here except
     * updateKeyboardVisibility checks it for null before use.
     */
    private EmotionKeyboard keyboard;

    @Override
    public BasePresenter createPresenter() {
        // Every presenter call in this class casts to CommentsPresenter, so this must keep
        // returning that type.
        return newPresenter();
    }
    /**
     * Stores the room in the fragment arguments, which Android keeps when it recreates the
     * fragment, so readRoomArgument still finds it.
     */
    public static HorCommentsFragment newInstance(NewLiveRoom room) {
        HorCommentsFragment fragment = new HorCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(LIVE_ROOM, room);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view. ButterKnife.bind
        // then fills the @BindView fields through HorCommentsFragment_ViewBinding.
        View v = inflater.inflate(R.layout.fragment_live_comments_land, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The room and the adapter must exist before the presenter calls, because the presenter's
        // callbacks use both.
        readRoomArgument();
        initCommentList();
        ((CommentsPresenter) presenter).subscribe(room.getRoomId(), room.getPeriodNo());
        ((CommentsPresenter) presenter).loadHistory(room.getRoomId(), Integer.MAX_VALUE, "");

        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pages backwards from the oldest comment held. For example, if item 0 has
                // sequence 120, this requests history before 120 within item 0's period.
                int count = adapter.getItemCount();
                if (adapter != null && count > 0) {
                    ((CommentsPresenter) presenter).loadHistory(room.getRoomId(), adapter.getFirstSequenceNo(), adapter.getComment(0).getPeriodNo());
                } else {
                    ((CommentsPresenter) presenter).loadHistory(room.getRoomId(), Integer.MAX_VALUE, "");
                }
                // The spinner closes after a fixed 2 seconds, whether or not a history page has
                // arrived.
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 2000);
            }
        });
        // touchListener returns false, so the list still scrolls normally after a tap.
        comments.setOnTouchListener(touchListener);
        initKeyboard();
        progressContent.setVisibility(View.INVISIBLE);
        EventBus.getDefault().register(this);
        // The input bar starts hidden and becomes visible when a CommentVisibilityEvent arrives
        // with visible set to true.
        updateKeyboardVisibility(false);
    }

    private void initKeyboard() {
        keyboard = new EmotionKeyboard.Builder().defaults().setEnabled(true).build();
        keyboard.bindContentView(progressContent);

        // Adds the input fragment if none with this tag exists, otherwise replaces the restored
        // one, so recreating the view does not stack a second one.
        if (getChildFragmentManager().findFragmentByTag(EmotionTextInputFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fl_live_keyboard_container, keyboard.getInputFragment(), EmotionTextInputFragment.class.getSimpleName());
            transaction.addToBackStack((String) null);
            transaction.commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_live_keyboard_container, keyboard.getInputFragment(), EmotionTextInputFragment.class.getSimpleName())
                    .commit();
        }
        keyboard.setListener(this);
        // Restores the cached draft into the new input fragment, so text typed before a recreation
        // reappears. onDraftChanged keeps the cache current.
        keyboard.getInputFragment().setDraftText(com.soltetec.newstar.module.newlive.comments.CommentDraftCache.getInstance().getDraft());
    }

    private void readRoomArgument() {
        // The arguments hold the room only when the fragment was created through newInstance.
        room = getArguments().getParcelable(LIVE_ROOM);
    }

    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new HorCommentAdapter();
        adapter.setListener(this);
        comments.setAdapter(adapter);
        comments.setLayoutManager(linearLayoutManager);
        comments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once a scroll settles at the bottom of a non-empty list, and then
                // clears the presenter's unread count.
                if (adapter != null && adapter.getItemCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom()) {
                    //滑到底部后执行其他任务
                    hideUnreadTip();
                    ((CommentsPresenter) presenter).clearUnread();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public CommentsPresenter newPresenter() {
        return new CommentsPresenter(new LiveRoomRepository(), this);
    }

    @Override
    public void onHistoryLoaded(List<NewLiveComment> data) {
        // The content view is shown even when the page is empty, so the progress state always
        // ends.
        progressContent.showContent();
        // Checked before prepending, so only the first load into an empty list jumps to the
        // bottom. Later pages add older comments above without moving the view.
        boolean isEmpty = adapter.getItemCount() == 0;
        // An empty page returns early and leaves loadingHistory unchanged.
        if (data == null || data.isEmpty()) {
            //nothing to add
            return;
        }
        adapter.prependComments(data);
        loadingHistory = false;

        if (isEmpty) {
            scrollToBottomLater();
        }
    }

    @Override
    public boolean isLoadingHistory() {
        return loadingHistory;
    }

    @Override
    public void onNewComment(NewLiveComment comment) {
        // The comment is always added, but the list scrolls only while comments are visible and
        // either the reader is near the bottom or the comment is the current user's own.
        adapter.addComment(comment);
        if (commentsVisible) {
            progressContent.showContent();
            //当评论窗口打开的时候才滑动
            if (isNearBottom() || UserHelper.getInstance().getUserId().equals(comment.getCreateUser())) {
                scrollToBottomLater();
            }
        }
    }

    @Override
    public void onCommentSendStatusChanged(NewLiveComment comment) {
        //改变普通评论的发送状态
        EventBus.getDefault().post(new LiveCommentEvent(comment, 2));
    }

    /**
     * 横竖屏监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLandscapeSendMessage(LiveCommentEvent event) {
        // The adapter null check covers events that arrive before initCommentList has run.
        if (adapter != null && 1 == event.type) {
            adapter.addComment(event.comment);
        }
    }

    @Override
    public void removeComment(NewLiveComment comment) {
        adapter.removeComment(comment);
    }

    @Override
    public boolean isAtBottom() {
        // Uses the same rule as isNearBottom: within two items of the end.
        return isNearBottom();
    }

    @Override
    public void showUnreadCount(int code) {

    }

    @Override
    public void updateComment(NewLiveComment data) {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideUnreadTip() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideKeyboard() {
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    @Override
    public boolean onHandleBack() {
        // Consumes the back press only to close an open keyboard. Otherwise the base class
        // decides.
        if (keyboard != null && keyboard.isShowing()) {
            hideKeyboard();
            return true;
        }
        return super.onHandleBack();
    }

    @Override
    public void onSend(String editText) {
        ((CommentsPresenter) presenter).sendComment(room.getRoomId(), editText, room.getPeriodNo());
        hideKeyboard();
        trackQuestion(editText);
    }

    /**
     * 埋点： 发送问题
     */
    private void trackQuestion(String editText) {
        if (room != null) {
            Map<String, String> trackParams = new HashMap<>();
            // The time is sent as epoch milliseconds in string form. A failure in the tracker is
            // logged and not thrown, so sending goes ahead.
            trackParams.put("question_time", System.currentTimeMillis() + "");
            trackParams.put("liveroom_name", room.getTitle());
            trackParams.put("question_content", editText);
            if (room.getPeriodBean() != null) {
                trackParams.put("live_title", room.getPeriodBean().getTitle());
            }
            try {
                com.soltetec.newstar.provider.track.EventTracker.getInstance().track("liveroom_question", trackParams);
            } catch (Exception e) {
                com.nortevio.logutil.Logger.logException(e);
            }
        }
    }


    /**
     * 直播布局变化监听
     */
    @Override
    public void onLayoutChanged(boolean trigger) {
        // A true trigger hides the gap and a false one shows it again.
        if (trigger) {
            hideTopGap();
        } else {
            showTopGap();
        }
    }


    @Override
    public boolean checkLogin() {
        // When the user is not logged in, this opens the login page and returns false.
        if (UserHelper.getInstance().isLogin()) {
            return true;
        }
        showLoginPage();
        return false;
    }

    @Override
    public void onLinkClick(RecyclerView.ViewHolder holder, String stockCode, String content, String title) {
        // Does nothing once the fragment is detached. Otherwise it opens content as the web page,
        // titled with the video_title_bar_text string.
        if (getActivity() == null) {
            return;
        }
        Context context = getContext();
        getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), content, context.getResources().getString(R.string.video_title_bar_text)));
    }

    @Override
    public void onDraftChanged(String content) {
        com.soltetec.newstar.module.newlive.comments.CommentDraftCache.getInstance().saveDraft(content);
    }

    private boolean isNearBottom() {
        int total = comments.getAdapter().getItemCount();
        int lastVisibleItem = ((LinearLayoutManager) comments.getLayoutManager()).findLastVisibleItemPosition();  //获取到最后一个可见item
        // Near the bottom when the last visible position is within two of the item count. With 50
        // items, last visible 48 gives 2, which is true, and 47 gives 3, which is false. On an
        // empty list, findLastVisibleItemPosition returns -1, so 0 - (-1) = 1, which is also true.
        return total - lastVisibleItem <= 2;
    }

    @Subscribe
    public void onStockSeleted(StockSelectedEvent event) {
        stockCode = event.stockCode;
    }

    /**
     * 异步滚动到底部
     */
    private void scrollToBottomLater() {
        // Posting defers the scroll until the current adapter change has been handled, so the new
        // last position exists when the scroll runs.
        new Handler().post(this::scrollToBottom);

    }

    private void scrollToBottom() {
        // An empty list gives -1 and returns early. Otherwise the list jumps to the last item and
        // the unread count is cleared.
        int lastPosition = adapter.getItemCount() - 1;
        if (lastPosition < 0) {
            return;
        }
        comments.scrollToPosition(lastPosition);
        hideUnreadTip();
        ((CommentsPresenter) presenter).clearUnread();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Reacts only to ACTION_DOWN. A tap while the keyboard is open just closes it.
            // Otherwise it posts true when the bottom input is not visible, asking for it to be
            // shown, and false when it is.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (keyboard != null) {
                    if (keyboard.isShowing()) {
                        hideKeyboard();
                    } else {
                        //点击列表显示按钮状态
                        EventBus.getDefault().post(new BottomInputToggleEvent(bottomInputLayout.getVisibility() != View.VISIBLE));
                    }
                }
            }
            return false;
        }
    };

    /**
     * 隐藏顶部间隔
     */
    private void hideTopGap() {
        // The guard keeps a repeat call from scrolling again or posting a second event.
        if (topGapHidden) {
            return;
        }
        vTopGap.setVisibility(View.GONE);
        // Keeps the newest comments in view after the gap goes away.
        if (adapter.getItemCount() >= 1) {
            scrollToBottomLater();
        }
        topGapHidden = true;
        EventBus.getDefault().post(new TopGapHiddenEvent(topGapHidden));
    }

    /**
     * 显示顶部间隔
     */
    private void showTopGap() {
        // Acts only if the gap is hidden and the fragment is attached to an activity.
        if (!topGapHidden || getActivity() == null) {
            return;
        }
        vTopGap.setVisibility(View.VISIBLE);
        topGapHidden = false;
        // The gap is restored in any orientation, but TopGapHiddenEvent(false) is posted only when
        // the activity requests portrait.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }
        EventBus.getDefault().post(new TopGapHiddenEvent(topGapHidden));
    }

    /**
     * 评论窗口隐藏(横屏)
     */
    @Subscribe
    public void onCommentHide(CommentVisibilityEvent showOrHide) {
        // This subscriber has no threadMode, so it runs on the posting thread. The guard skips the
        // event when no view is bound.
        if (getView() == null || !isAdded()) {
            return;
        }

        // commentsVisible also decides whether onNewComment scrolls the list.
        commentsVisible = showOrHide.visible;
        progressContent.setVisibility(showOrHide.visible ? View.VISIBLE : View.INVISIBLE);
        updateKeyboardVisibility(commentsVisible);
    }

    private void updateKeyboardVisibility(boolean showOrHide) {
        if (showOrHide) {
            if (keyboard.getInputFragment().bottomLayout != null) {
                keyboard.getInputFragment().bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (keyboard.getInputFragment().bottomLayout != null) {
                keyboard.getInputFragment().bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only when the activity requests landscape: it closes the keyboard, reapplies the
        // current visibility and reloads the draft.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            hideKeyboard();
            updateKeyboardVisibility(commentsVisible);
            if (keyboard != null) {
                keyboard.getInputFragment().setDraftText(com.soltetec.newstar.module.newlive.comments.CommentDraftCache.getInstance().getDraft());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view registers once again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 底部输入布局显示动画
     */
    public void showBottomInput() {
        if (keyboard != null && keyboard.getInputFragment() != null) {
            // The bar is animated only when the text input is not showing, so it does not move
            // while the user is typing.
            if (!keyboard.getInputFragment().isInputShowing())
                ControllerAnimationUtils.startBottomAnimation(bottomInputLayout, true);
        }
    }

    /**
     * 底部输入布局隐藏动画
     */
    public void hideBottomInput() {
        if (keyboard != null && keyboard.getInputFragment() != null) {
            if (!keyboard.getInputFragment().isInputShowing())
                ControllerAnimationUtils.startBottomAnimation(bottomInputLayout, false);
        }
    }
}
