/*
 * Shows a room's view points as a list sorted by descending sequence number, with pull-to-refresh
 * and load-more paging keyed by sequence number. requestComments prepares the progress UI for
 * either the first page or a later page, and fetchComments sends the request. Its callbacks reset
 * the loading state and choose between the empty, error, content, no-more and footer views. The
 * cursor field links them: Long.MAX_VALUE means no page is shown yet, and after each non-empty
 * page it holds the last item's sequence number for the next request. Scrolling also posts
 * ScrollStateEvent over EventBus; the fragment is registered there from onViewCreated until
 * onDestroyView.
 */
package com.soltetec.newstar.module.live.video;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.live.video.adapter.ViewPointsAdapter;
import app.user.UserHelper;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.provider.event.ScrollStateEvent;
import com.soltetec.newstar.provider.event.VideoPlayEvent;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.nortevio.silver.widget.PictureDialog;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViewPointsFragment extends NBLazyFragment implements ViewPointsAdapter.ClickListener {

    /**
     * The room must be non-null: onViewCreated reads it back under the same key, and fetchComments
     * dereferences it.
     */
    public static ViewPointsFragment newInstance(@NonNull NewLiveRoom liveRoom) {
        ViewPointsFragment fragment = new ViewPointsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_data", liveRoom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rc_view_point) RecyclerView        recyclerView;
    @BindView(R.id.pc_view_point) ProgressContent     progressContent;
    @BindView(R.id.refreshLayout) TwinklingRefreshLayout refreshLayout;
        /**
         * 当前是否正在加载更多
     */
    private boolean loading       = false;
    /**
     * Sequence number of the oldest item shown, used as the next request's cursor. Long.MAX_VALUE
     * marks that no page is loaded, which selects the first-page UI: full-screen progress, empty
     * and error views, and a replaced list scrolled to the top.
     */
    private long    cursor        = Long.MAX_VALUE;
    /**
     * True for 2 s after a pull-to-refresh starts; during that time it blocks a second refresh and
     * any load-more.
     */
    private boolean refreshing    = false;
    ViewPointsAdapter adapter;
    private NewLiveRoom              liveRoom;

    /**
     * The only request in flight; fetchComments cancels it before starting another.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_points, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        liveRoom = getArguments().getParcelable("live_data");

        progressContent.setProgressItemClickListener(
                new ProgressContent.ProgressItemClickListener2() {
                    @Override
                    public void onEmptyClick() {
                        // do nothing
                    }

                    @Override
                    public void onErrorClick() {
                        // The error view only appears after a failed first page, when the cursor
                        // is still Long.MAX_VALUE, so this retry requests the first page again.
                        reload();
                    }
                });

        initRecyclerView();
        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        // Refresh resets the cursor so the response replaces the list, and passes false so the
        // full-screen progress stays hidden behind the refresh header. The header closes after a
        // fixed 2000 ms, whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (refreshing) {
                    return;
                }
                refreshing = true;
                cursor = Long.MAX_VALUE;
                requestComments(false);
                refreshLayout.postDelayed(() -> {
                    refreshing = false;
                    refreshLayout.finishRefreshing();
                }, 2000);
            }
        });
        // First request, with the cursor at Long.MAX_VALUE; true shows the full-screen progress.
        requestComments(true);
        EventBus.getDefault().register(this);
    }

    private void reload() {
        requestComments(true);
    }

    /**
     * While detached, no adapter is built and the field stays null, which the scroll listener
     * checks for.
     */
    private void initRecyclerView() {
        if (getActivity() == null) {
            return;
        }

        adapter = new ViewPointsAdapter();
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more only fires once the list has settled (SCROLL_STATE_IDLE), with no
                // refresh or page load running and a non-empty adapter.
                if (refreshing) {
                    return;
                }
                if (loading) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                if (adapter.getItemCount() <= 0) {
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int position = manager.findLastVisibleItemPosition();
                // Loads the next page when the last visible position is within 2 of the item
                // count: with 20 items, position 18 gives diff 2 and triggers a request, while
                // position 17 gives 3 and does not.
                int diff = adapter.getItemCount() - position;
                if (diff <= 2) {
                    requestComments(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports every vertical move, not just changes of scroll state.
                postScrollEvent(dy);
            }
        });
    }

    /**
     * Posts true whenever the list can scroll up, or when it can scroll down while moving down (dy
     * > 0), and false otherwise. The else-if condition always holds once reached, so each nonzero
     * dy posts exactly one event. At the top with more content below, dy = 10 posts true and dy =
     * -10 posts false.
     */
    private void postScrollEvent(int dy) {
        if (dy == 0) {
            return;
        }
        // recyclerView is null once the views are unbound.
        if (recyclerView == null) {
            return;
        }
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        if ((canScrollDown && canScrollUp) || (!canScrollDown && canScrollUp) || (canScrollDown
                && dy > 0)) {
            EventBus.getDefault().post(new ScrollStateEvent(true));
        } else if (!canScrollDown || dy <= 0) {
            EventBus.getDefault().post(new ScrollStateEvent(false));
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    /**
     * 请求观点
     *
     * @param isLoadMore 是否为加载更多
     */
    private void requestComments(boolean isLoadMore) {
        // 加载更多时，不显示progress
        if (cursor == Long.MAX_VALUE) {
            // If didn't load more, show progress on screen
            if (isLoadMore) {
                // With no page loaded, the full-screen progress shows only when true is passed
                // (initial load, retry, scroll); a refresh passes false and relies on its header
                // instead.
                progressContent.showProgress();
            }
        } else {
            // A later page sets loading and disables pull-to-refresh until fetchComments answers,
            // so a refresh cannot reset the cursor while the page loads. The footer animation
            // shows the progress instead.
            loading = true;
            refreshLayout.setEnableRefresh(false);
            showLoading();
        }

        // 获取观点
        fetchComments();
    }

    private void fetchComments() {
        cancelSubscription(subscription);
        // Requests the page after the cursor, passing the room id, 300, the user's roomToken, the
        // room's period number and "down". The response list is flattened and sorted by descending
        // sequence number before it is delivered on the main thread.
        subscription = HttpApiFactory.getNewVideoApi()
                .getTeacherPoints(liveRoom.getRoomId(), 300L, cursor, UserHelper.getInstance().getUser().roomToken, liveRoom.getPeriodNo(), "down")
                .flatMap(newCommentResult -> Observable.from(newCommentResult.getData().list))
                .toSortedList((newLiveComment, newLiveComment2) -> (int) (newLiveComment2.getSequenceNo()
                        - newLiveComment.getSequenceNo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<NewLiveComment>>() {
                    @Override
                    public void onNext(List<NewLiveComment> targetData) {
                        // 设置为false
                        loading = false;
                        // Refresh is re-enabled and the footer stopped on every successful
                        // response, empty or not.
                        refreshLayout.setEnableRefresh(true);
                        hideLoadingFoot();
                        // The cursor still holds the value this request used, so Long.MAX_VALUE
                        // means the first page came back. showComments runs before the cursor
                        // moves, so a first page replaces the list. The cursor then becomes the
                        // last and smallest sequence number: a page ordered 50 down to 21 sets it
                        // to 21.
                        if (targetData.isEmpty()) {
                            if (cursor == Long.MAX_VALUE) {
                                // 列表为空
                                progressContent.showEmpty();
                            } else {
                                // 没有更多数据
                                showNoMoreData();
                            }
                        } else {
                            // 展示默认布局
                            progressContent.showContent();
                            // 展示观点
                            showComments(targetData);
                            // 记录新的cursor
                            cursor = targetData.get(targetData.size() - 1).getSequenceNo();
                        }
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        loading = false;
                        refreshLayout.setEnableRefresh(true);
                        // Only a first-page failure replaces the screen with the error view. A
                        // failed later page just stops the footer and keeps the loaded items; the
                        // cursor is unchanged, so the next idle scroll retries the same page.
                        if (cursor == Long.MAX_VALUE) {
                            // 加载失败，展示error view
                            progressContent.showError();
                        } else {
                            // 隐藏底部加载动画
                            hideLoadingFoot();
                        }
                    }
                });
    }

    /**
     * 展示观点列表
     */
    private void showComments(@Nullable List<NewLiveComment> comments) {
        if (comments == null) {
            return;
        }
        // The first page replaces the list and scrolls back to the top; later pages are appended
        // below it.
        if (cursor == Long.MAX_VALUE) {
            // 加载最新的观点，回到顶部
            adapter.setComments(comments);
            recyclerView.smoothScrollToPosition(0);
        } else {
            adapter.addComments(comments);
        }
    }

    /**
     * Shows the no-more row only while it is attached. In onNext this runs after hideLoadingFoot,
     * which hides the same row, so that order matters.
     */
    private void showNoMoreData() {
        if (getNoMoreView() == null) {
            return;
        }
        getNoMoreView().setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        startLoadingAnim();
    }

    private void hideLoadingFoot() {
        stopLoadingAnim();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        cleanupOnInvisible();
    }

    /**
     * Runs when the fragment becomes invisible. It closes the refresh header, stops the footer,
     * cancels the request and clears loading, so refresh and load-more work again when the
     * fragment returns. The refreshLayout null checks cover calls after the views are unbound.
     */
    private void cleanupOnInvisible() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
        hideLoadingFoot();
        cancelSubscription(subscription);
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * 取消订阅
     */
    private void cancelSubscription(@Nullable Subscription subscription) {
        // Accepts a null or already finished subscription and then does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 开启加载更多的动画
     */
    public void startLoadingAnim() {
        // Both footer views are looked up inside the list; if either is not attached, nothing
        // changes.
        if (getFootImage() == null) {
            return;
        }
        ImageView iv = getFootImage();
        if (getNoMoreView() == null) {
            return;
        }
        // The no-more row is hidden while the spinner runs, so the two never show together.
        getNoMoreView().setVisibility(View.INVISIBLE);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.anim_loading);
        // The cast assumes anim_loading is an AnimationDrawable resource.
        AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    /**
     * 关闭加载更多的动画
     */
    public void stopLoadingAnim() {
        // Stops the spinner if it is running and hides both footer views. The type check leaves
        // the image alone when it holds some other drawable.
        if (getFootImage() == null) {
            return;
        }
        ImageView iv = getFootImage();
        if (getNoMoreView() == null) {
            return;
        }
        RelativeLayout rl = getNoMoreView();
        Drawable drawable = iv.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            if (anim.isRunning()) {
                anim.stop();
            }
        }
        iv.setVisibility(View.INVISIBLE);
        rl.setVisibility(View.INVISIBLE);
    }

    @Nullable
    private ImageView getFootImage() {
        // findViewById searches the list's current child views, so this returns null when the
        // footer row is not attached.
        View view =
                recyclerView.findViewById(R.id.iv_refresh_foot);
        if (view != null) {
            return (ImageView) view;
        }
        return null;
    }

    @Nullable
    private RelativeLayout getNoMoreView() {
        View view = recyclerView.findViewById(R.id.rl_no_more_data);
        if (view != null) {
            return (RelativeLayout) view;
        }
        return null;
    }

    @Override
    public void onTextClick(String text) {
        if (getActivity() != null) {
            // Passes the tapped text to WebViewActivityUtil.buildTitleUrlIntent, with the
            // video_title_bar_text string as the page title.
            getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), text,
                    getContext().getResources().getString(R.string.video_title_bar_text)));
        }
    }

    @Override
    public void onImageClick(String imageUrl) {
        // Returns early while detached, because PictureDialog needs an activity.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PictureDialog pictureDialog = new PictureDialog(activity);
        pictureDialog.showImage(imageUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so the fragment receives no events after
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives VideoPlayEvent while the fragment is registered; the empty body ignores it.
     */
    @Subscribe
    public void onVideoPlayEvent(VideoPlayEvent videoPlayEvent) {
    }
}
