/*
 * Lists an expert's videos in a pull-to-refresh RecyclerView backed by ExpertVideoAdapter. A
 * refresh starts on first visibility or when the error view is tapped; it puts the adapter in
 * refresh mode and requests a page, and load-more requests the next page with the adapter's
 * cursor. Results are set or appended. An empty first result shows the empty view, and an API
 * error shows the error view. Play taps are reported to the play-count API and to analytics.
 * Visibility changes pause and resume the shared player, and an ExitBackEvent leaves full screen.
 * onDestroy releases the player, cancels requests and leaves EventBus.
 */
package com.nortevio.silver.expert;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.httpprovider.HttpApiFactory;
import com.nortevio.httpprovider.data.ChiefVideo;
import com.sina.ggt.httpprovider.data.Result;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.sensorsdata.SensorsEvent;
import app.net.error.ApiException;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.event.ExitBackEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名家个人主页 -> 专属视频
 */
public class ExpertVideosFragment extends LazyFragment implements ExpertVideoAdapter.VideoClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Requested page length; a shorter page ends load-more.
     */
    private static int PAGE_SIZE = 10;

    private ExpertVideoAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView, errorView;
    /**
     * Read once from the arguments and sent unchanged with every list request; paging moves by the
     * adapter's cursor.
     */
    private int pageNum;
    /**
     * At most one request of each kind is live: starting a new one unsubscribes the previous, and
     * onDestroy cancels both.
     */
    private Subscription listSubscription, detailSubscription;

    private void initViews(View rootView) {
        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ExpertVideoAdapter(getActivity());
        adapter.setVideoClickListener(this);
        // Paging runs through the adapter's load-more, so the refresh layout's own load-more is
        // turned off below.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // one of them through setEmptyView.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.widget_empty_view, (ViewGroup) recyclerView.getParent(), false);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.widget_error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error view retries by starting a new refresh.
                isEffectivelyVisible();
            }
        });

        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadFirstPage();
                // The header is closed after one second even if no response has arrived; showList
                // closes it earlier when one does.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }
        });
    }

    private void isEffectivelyVisible() {
        // startRefresh runs the onRefresh listener set in initViews, which loads the first page.
        refreshLayout.startRefresh();
    }

    private void loadFirstPage() {
        // Refresh mode makes getLoadCursor return Long.MAX_VALUE for this request.
        adapter.setRefreshMode(true);
        loadPage();
    }

    private void loadPage() {
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The cursor is read from the adapter when the request is built, and only the result is
        // moved to the main thread.
        listSubscription = HttpApiFactory.getChiefApi().getChiefVideos(pageNum, PAGE_SIZE, adapter.getLoadCursor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<List<ChiefVideo>>>() {
                    @Override
                    public void onApiError(ApiException e) {
                        showList();
                        // The error view replaces the list content and refresh mode is switched
                        // off.
                        adapter.setEmptyView(getErrorView());
                        adapter.setRefreshMode(false);
                    }

                    @Override
                    public void onNext(Result<List<ChiefVideo>> listResult) {
                        showList();
                        // The empty view is used for a null result, null data, or an empty page
                        // while the list has no items; an empty page after items exist goes on to
                        // the append path.
                        if (listResult == null || listResult.data == null || (listResult.data.isEmpty() && !adapter.hasData())) {
                            adapter.setEmptyView(registerWithParent());
                            adapter.setRefreshMode(false);
                            return;
                        }

                        adapter.setOrAddData(listResult.data);
                        // A page shorter than PAGE_SIZE ends load-more: 7 items are added and no
                        // further page is requested, while 10 items leave load-more open.
                        if (listResult.data.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    private View getErrorView() {
        return errorView;
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        finishRefresh();
    }

    private void finishRefresh() {
        refreshLayout.finishRefreshing();
    }

    @Override public void onVideoClick(ChiefVideo vcVideo) {
        // 请求服务器，告诉有人点击了播放
        if (detailSubscription != null) {
            // Cancels the previous play-count request so that only the latest tap is reported; the
            // response is ignored.
            detailSubscription.unsubscribe();
        }
        detailSubscription =
                HttpApiFactory.getChiefApi().addPlayCount(vcVideo.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<Result>() {
                        @Override
                        public void onNext(Result result) {
                        }
                    });

        new SensorsEvent.SensorsEventBuilder("NativeAppClick")
                .setTitle("")
                .setContent("")
                .track();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override public void onLoadMoreRequested() {
        loadPage();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The first load happens when the fragment first becomes visible, not at view creation.
        isEffectivelyVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Resumes the shared player on becoming visible; onInvisible pauses it.
        adapter.startPlayer();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        adapter.pausePlayer();
    }

    public View registerWithParent() {
        return emptyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_expert_video, container, false);
        // The cast unboxes the argument, so it must be present and an Integer.
        pageNum = (int)getArguments().get("");
        initViews(rootView);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run more
        // than once for one instance, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player singletons and cancels both requests so their callbacks no longer touch
        // the views, then unregisters from EventBus.
        adapter.releasePlayer();
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onExitBackEvent(ExitBackEvent event) {
        // Leaves full screen if it is active; the returned flag is not needed here.
        adapter.exitFullScreen();
    }
}
