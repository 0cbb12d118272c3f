/*
 * Shows a live room's comments, with a pull-down header for older ones and an emotion keyboard for
 * writing new ones. onViewCreated reads the room from the arguments and builds the list. It hands
 * the room id and text-live flag to the CommentsPresenter, loads the newest history page, wires
 * the refresh header, mounts the keyboard and registers on the EventBus. appendComments takes
 * history pages and addComment single comments. Scrolling, keyboard visibility and orientation
 * then decide whether the list follows the bottom, which events are posted and whether the unread
 * popup shows or is cleared. onDestroyView removes the popup and the EventBus registration.
 */
package com.soltetec.newstar.module.live.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.arch.BaseRxPresenter;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.ytxemotionkeyboard.listener.InputListener;
import com.nortevio.ytxemotionkeyboard.EmotionKeyboard;
import com.nortevio.ytxemotionkeyboard.fragment.EmotionTextInputFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.live.video.adapter.CommentAdapter;
import com.soltetec.newstar.module.live.video.event.TouchVideoEvent;
import app.user.UserHelper;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.provider.event.KeyboardStateEvent;
import com.soltetec.newstar.provider.event.ScrollStateEvent;
import com.soltetec.newstar.provider.event.VideoPlayEvent;
import com.soltetec.newstar.support.widget.EmotionPopupWindow;
import com.nortevio.silver.widget.PictureDialog;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentsFragment extends MediaLazyFragment implements InputListener, CommentAdapter.CommentClickListener, CommentsContract, EmotionPopupWindow.EmotionPopupListener  {
    @BindView(R.id.rv_comments)
    RecyclerView comments;
    @BindView(R.id.ll_root_container)
    TouchLocationLinearLayout root;
    @BindView(R.id.fl_live_keyboard_container)
    FrameLayout liveKeyboardContainer;
    @BindView(com.nortevio.silver.R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private NewLiveRoom room;
    private CommentAdapter adapter;
    /**
     * True while the emotion keyboard is shown; it keeps enterAutoScroll and exitAutoScroll from
     * posting the same state twice.
     */
    private boolean autoScrolling = false;
    private EmotionKeyboard keyboardFragment;

    /**
     * Read by isLoading and reset to false whenever a history page arrives.
     */
    private boolean loading;
    private EmotionPopupWindow emotionPopup;


    @Override
    public BaseRxPresenter createPresenter() {
        // The presenter comes from newPresenter, and every later use casts the presenter field
        // back to CommentsPresenter.
        return newPresenter();
    }

    public static CommentsFragment newInstance(NewLiveRoom data) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_live, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: room must be read before the presenter calls use its id, and the adapter
        // must exist before history results reach appendComments.
        readRoomArgument();
        setupCommentList();
        ((CommentsPresenter) presenter).setRoomId(room.getRoomId());
        ((CommentsPresenter) presenter).setTextLive(room.isTextLive());
        ((CommentsPresenter) presenter).loadHistoryComments(room.getRoomId(), Integer.MAX_VALUE);
        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling down asks for comments before the first listed one, using its sequence
                // number; with an empty list it repeats the first load with Integer.MAX_VALUE. The
                // header closes after a fixed 2000 ms whether or not a page has arrived.
                if (adapter != null && adapter.getItemCount() > 0) {
                    ((CommentsPresenter) presenter).loadHistoryComments(room.getRoomId(), adapter.getComment(0).getSequenceNo());
                } else {
                    ((CommentsPresenter) presenter).loadHistoryComments(room.getRoomId(), Integer.MAX_VALUE);
                }
                refreshLayout.postDelayed(()-> refreshLayout.finishRefreshing() , 2000);
            }
        });
        setupKeyboard();
        EventBus.getDefault().register(CommentsFragment.this);
    }

    private void setupKeyboard() {
        keyboardFragment = new EmotionKeyboard.Builder()
                .withDefaults()
                .setEmotionVisible(Boolean.TRUE)
                .build();
        keyboardFragment.bindContentView(refreshLayout);
        // After recreation the child manager may still hold the input fragment. The new one
        // replaces it, and the tag check keeps a second back-stack entry from being added.
        boolean firstInput = getChildFragmentManager().findFragmentByTag(EmotionTextInputFragment.class.getSimpleName()) == null;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_live_keyboard_container, keyboardFragment.getInputFragment(),
                EmotionTextInputFragment.class.getSimpleName());
        if (firstInput) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        keyboardFragment.setInputListener(this);
    }

    private void readRoomArgument() {
        room = getArguments().getParcelable("live_data");
    }

    private void setupCommentList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        adapter = new CommentAdapter();
        adapter.setListener(this);
        comments.setAdapter(adapter);
        comments.setLayoutManager(manager);
        comments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滚动到底部，触发自动滚动模式
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter != null && adapter.getItemCount() > 0) {
                    // Only a scroll that comes to rest at the bottom counts as having read new
                    // comments: the unread popup is hidden and the presenter's unread count
                    // cleared.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom()) {
                        dismissEmotionPopup();
                        ((CommentsPresenter)presenter).clearUnreadCount();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled(dy);
            }
        });
    }

    /**
     * Posts a ScrollStateEvent telling whether the list is away from its top edge.
     * canScrollVertically(-1) is true when earlier items lie above. The first condition reduces to
     * that case, or to a forward scroll (dy > 0) with room left, and posts true. Otherwise the
     * list is at its top and the else branch always posts false. A zero dy posts nothing.
     */
    private void onListScrolled(int dy) {
        if (dy == 0 || comments == null) return;
        boolean canUpScroll = comments.canScrollVertically(1);
        boolean canDownScroll = comments.canScrollVertically(-1);
        if (canUpScroll && canDownScroll || !canUpScroll && canDownScroll || canUpScroll && dy > 0) {
            EventBus.getDefault().post(new ScrollStateEvent(true));
        } else if (!canUpScroll || dy <= 0) {
            EventBus.getDefault().post(new ScrollStateEvent(false));
        }
    }

    public CommentsPresenter newPresenter() {
        return new CommentsPresenter(new CommentsModel(), this);
    }

    /**
     * Incoming history goes ahead of the current items through prependComments. Only when the list
     * was empty beforehand, as on the first page, does it scroll to the newest item; later pages
     * leave the position alone.
     */
    public void appendComments(List<NewLiveComment> list) {
        boolean currentlyEmpty = false;
        if (adapter.getItemCount() == 0) {
            currentlyEmpty = true;
        }
        adapter.prependComments(list);
        loading = false;
        if (currentlyEmpty) {
            // 拉取历史时，第一次进入列表要滚动到底部
            scrollToBottom();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * A new comment is followed to the bottom when the reader is already near it or when the
     * current user wrote it; otherwise the list stays where it is.
     */
    public void addComment(NewLiveComment comment) {
        adapter.insertComment(comment);
        if (isNearBottom() || UserHelper.getInstance().getUserId().equals(comment.getCreateUser())) {
            scrollToBottom();
        }
    }

    public boolean isAtBottom() {
        return isNearBottom();
    }

    /**
     * Repeated calls do nothing while autoScrolling is set; otherwise the list moves to the newest
     * item if there is one, and KeyboardStateEvent(true) is posted.
     */
    private void enterAutoScroll() {
        if (autoScrolling) return;
        if (adapter.getItemCount() >= 1) {
            scrollToBottom();
        }
        autoScrolling = true;
        EventBus.getDefault().post(new KeyboardStateEvent(autoScrolling));
    }

    /**
     * The flag is cleared even in landscape, but KeyboardStateEvent(false) is posted only when the
     * activity requests portrait; a detached fragment changes nothing.
     */
    private void exitAutoScroll() {
        if (!autoScrolling || getActivity() == null) return;
        autoScrolling = false;
        // 只有竖屏（半屏播放）时才通知状态变化
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return;
        EventBus.getDefault().post(new KeyboardStateEvent(autoScrolling));
    }

    /**
     * Near means the item count minus the last fully visible position is at most 2. With 10 items,
     * position 8 gives 10 - 8 = 2 and qualifies, while position 6 gives 4 and does not. With no
     * item fully visible the position is -1, so an empty or one-item list counts as near and a
     * longer one does not.
     */
    private boolean isNearBottom() {
        return comments.getAdapter().getItemCount()
                - ((LinearLayoutManager)comments.getLayoutManager()).findLastCompletelyVisibleItemPosition() <= 2;
    }

    private void trackClick(String label) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("直播室")
                .withElementContent(label)
                .track();
    }

    @Override
    public void onTextClick(RecyclerView.ViewHolder holder, String dateTs, String content, String extra) {
        if (getActivity() != null) {
            getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(),
                    content, getContext().getResources().getString(R.string.video_title_bar_text)));
        }
    }

    @Override
    public void onImageClick(RecyclerView.ViewHolder holder, String dateTs, String imageUrl, String extra) {
        FragmentActivity activity = getActivity();
        PictureDialog pictureDialog = new PictureDialog(activity);
        pictureDialog.showImage(imageUrl);
        trackClick("点击播放图片");
    }

    @Subscribe
    public void onTouchVideoEvent(TouchVideoEvent event) {
        hideKeyboard();
    }

    private void scrollToBottom() {
        // The last position is read only when the task runs 500 ms later, so items added in the
        // meantime are included, and an empty list at that moment skips everything. Reaching the
        // bottom also hides the unread popup and clears the unread count.
        new Handler().postDelayed(() -> {
            final int position = adapter.getItemCount() - 1;
            if (position < 0)
                return;
            comments.smoothScrollToPosition(position);
            dismissEmotionPopup();
            ((CommentsPresenter)presenter).clearUnreadCount();
        }, 500);
    }

    public void onFullscreenReset() {

    }

    /**
     * The popup is created once and reused. It opens 15 dp to the right of and 92 dp above the
     * bottom-left of the keyboard container, converted to pixels for the current display. Its text
     * is refreshed with the presenter's unread count on every call, even when it is already
     * showing.
     */
    public void showEmotionPopup() {
        if (emotionPopup == null) {
            emotionPopup = new EmotionPopupWindow(getContext());
            emotionPopup.setOnPopupListener(this);
        }
        if (!emotionPopup.isShowing()) {
            float leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
            float topMargin = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92, getContext().getResources().getDisplayMetrics());
            emotionPopup.showAsDropDown(liveKeyboardContainer, (int) leftMargin, (int) topMargin);
        }
        int emotionLastWeekRequestDate = ((CommentsPresenter)presenter).getUnreadCount();
        emotionPopup.setText(String.valueOf(emotionLastWeekRequestDate));
    }

    public void dismissEmotionPopup() {
        if (emotionPopup == null)
            return;
        if (emotionPopup.isShowing())
            emotionPopup.dismiss();
    }

    @Override
    public void onScrollToBottomRequested() {
        scrollToBottom();
    }

    public void hideKeyboard() {
        if (keyboardFragment != null)
            keyboardFragment.hide();
    }

    @Override
    public boolean onHandleBack() {
        // A back press while the keyboard shows only closes it and is reported as handled;
        // otherwise the base class decides.
        if (keyboardFragment.isShowing()) {
            hideKeyboard();
            return true;
        }
        return super.onHandleBack();
    }

    @Override
    protected SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen().withTitle("文字直播");
    }

    @Override
    public void onSendComment(String content) {
        ((CommentsPresenter)presenter).sendComment(room.getRoomId(), content);
        hideKeyboard();
        trackClick("点击发送评论");
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("直播室")
                .withElementContent("点击emoji")
                .track();
    }

    @Override
    public void onEmotionVisibilityChanged(boolean isShown) {
        // Keyboard visibility drives the follow-bottom mode: showing enters it, hiding leaves it.
        if (isShown) {
            enterAutoScroll();
        } else {
            exitAutoScroll();
        }
    }

    @Override
    public boolean checkLoginBeforeInput() {
        // Returning false blocks input and starts ensureLoggedIn; true lets typing proceed.
        if (UserHelper.getInstance().isLogin()) {
            return true;
        }
        ensureLoggedIn();
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // As in the player fragment, the requested orientation is read rather than newConfig, and
        // only an exact landscape request hides the keyboard.
        int orientation = getActivity().getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissEmotionPopup();
        // Matches the registration at the end of onViewCreated, so both @Subscribe methods stop
        // receiving events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onVideoPlayEvent(VideoPlayEvent event) {

    }

}
