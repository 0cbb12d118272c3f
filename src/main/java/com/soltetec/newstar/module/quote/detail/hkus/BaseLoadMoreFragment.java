/*
 * Base fragment for paged lists. After ButterKnife binds the views, initRecyclerView gets the
 * adapter from the subclass's createModel, and the presenter loads pages and calls back showItems
 * to replace rows or showSuccess to append them. loadMore(true) is called when scrolling comes
 * near the bottom. loadMore(false) is called on an error-view retry, on title refresh and network
 * reconnect events, and when the page becomes visible with an empty list. The footer inside the
 * list switches between its loading view and its end view, and each footer method checks that the
 * footer is attached.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;

import java.util.List;

import app.quote.alarm.ListView2;
import eventbus.EventBusHelper;
import event.NetworkConnectEvent;
import delegate.BaseQuoteDelegate;
import app.quote3.BaseLoadMorePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for paged lists. The presenter loads pages, and subclasses supply the adapter through
 * createModel.
 */
public abstract class BaseLoadMoreFragment extends NBLazyFragment<BaseLoadMorePresenter> implements ListView2, BaseQuoteDelegate.OnLoadMoreListener {
    /**
     * Null until initRecyclerView runs, which is why several callbacks check it.
     */
    public BaseQuoteDelegate adapter;

    @BindView(R.id.progress_content)
    public ProgressContent progressContent;// 状态视图（错误、加载、无网、空）

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.vs_title)
    public ViewStub vsTitle;// 自定义列表头部视图（动态加载，不是所有界面都需要）

    @Override
    public BaseLoadMorePresenter createPresenter() {
        return super.createPresenter();
    }

    /**
     * 显示列表加载指示器
     */
    public void showLoadingIndicator() {
        if (getLoadMoreContainer() == null) {
            return;
        }
        // Looked up on each call; both ids are assumed to exist inside the footer container.
        View loadingView = getLoadMoreContainer().findViewById(com.hyphenate.im.R.id.load_more_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        View noMoreView = getLoadMoreContainer().findViewById(com.hyphenate.im.R.id.load_more_load_end_view);
        noMoreView.setVisibility(View.GONE);

    }

    @Override
    public void showSuccess(List items) {
        // Appends a page, whereas showItems replaces all rows.
        adapter.addItems(items);
        showContentView();
    }

    @Override
    public void showLoading() {
        showLoadingIndicator();
    }

    public void showContentView() {
        progressContent.showContent();
    }

    @Override
    public void showItems(List items) {
        adapter.setNewData(items);
        showContentView();
    }

    public void showEmptyView() {
        progressContent.showEmpty();
    }

    public void showLoadEnd() {
        if (getLoadMoreContainer() == null) {
            return;
        }
        View loadingView = getLoadMoreContainer().findViewById(com.hyphenate.im.R.id.load_more_loading_view);
        loadingView.setVisibility(View.GONE);
        View noMoreView = getLoadMoreContainer().findViewById(com.hyphenate.im.R.id.load_more_load_end_view);
        noMoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Posted to the list so the footer change runs after the current callback returns;
        // showError also ends up here.
        recyclerView.post(this::showLoadEndNow);
    }

    @Override
    public void showError() {
        showEmpty();
    }

    private void showLoadEndNow() {
        showLoadEnd();
    }

    public void showLoadingView() {
        progressContent.showProgress();
    }

    public void showErrorView() {
        progressContent.showError();
    }

    @Override
    public void hideLoading() {
        // A failed load with no rows shows the error view with retry instead of the progress state.
        if (adapter != null && adapter.getItemCount() == 0) {
            showErrorView();
            return;
        }
        // Otherwise only the footer's loading indicator goes away; the state view is left as it is.
        if (getLoadMoreContainer() == null) {
            return;
        }
        getLoadMoreContainer().findViewById(com.hyphenate.im.R.id.load_more_loading_view).setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        progressContent.showEmpty();
    }

    @Override
    public void showRefreshing() {
        showLoadingView();
    }

    /**
     * A tapped row's item; subclasses open it.
     */
    public void onNewsClick(Object item) {
    }

    /**
     * Reports single taps on list rows to onNewsClick with the row's item.
     */
    public final void listenItemTaps() {
        // The listener reports only single taps, so onTouchEvent returns true on the up event of a
        // tap and not during a drag.
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && detector.onTouchEvent(e) && adapter != null) {
                    int position = rv.getChildAdapterPosition(child);
                    Object item = adapter.getItem(position);
                    if (item != null) {
                        onNewsClick(item);
                    }
                }
                // Returning false lets every touch reach the rows and lets scrolling work; the tap
                // is only observed here.
                return false;
            }
        });
    }

    /**
     * 获取加载更多视图的容器
     */
    public FrameLayout getLoadMoreContainer() {
        // Searches only the list's attached children, so this is null whenever the footer is not
        // laid out, and every caller checks for that.
        View recyclerViewContainer = recyclerView.findViewById(com.hyphenate.im.R.id.ll_root_container);
        if (recyclerViewContainer != null) {
            return (FrameLayout) recyclerViewContainer;
        }
        return null;
    }

    /**
     * 创建列表适配器
     */
    public abstract BaseQuoteDelegate createModel();

    /**
     * 设置布局
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_news_smart_choose;
    }

    /**
     * 筛选的提示视图
     */
    public View inflateTitleView(int layoutId) {
        // A ViewStub can be inflated only once; after that it has no parent, so this should be
        // called a single time per view.
        if (vsTitle != null) {
            vsTitle.setLayoutResource(layoutId);
            return vsTitle.inflate();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTitleRefresh(QuoteTitleBar.RefreshEvent event) {
        presenter.loadMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 反注册EventBus
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        presenter.loadMore(false);
    }

    /**
     * 显示内容时，加载数据
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The first page loads only when the list is still empty, so returning to the page keeps
        // the rows already loaded.
        if (adapter != null && adapter.getItemCount() == 0) {
            presenter.loadMore(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because registering for events, initRecyclerView and the retry
        // listener all use the bound fields.
        ButterKnife.bind(this, view);
        // 注册EventBus
        EventBusHelper.register(this);
        initRecyclerView();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onErrorClick() {
                presenter.loadMore(false);
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createModel();
        recyclerView.setAdapter(adapter);

        //设置加载事件
        adapter.setOnLoadMoreListener(this);
        listenItemTaps();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter == null) {
                    return;
                }
                // Runs on every scroll-state change. When the remaining count is 2 or less, the
                // next page is requested. For example, with 20 items and the last visible at
                // position 18 the count is 2, so a load starts; at position 17 the count is 3 and
                // nothing happens.
                if (presenter.isAllLoaded()) {
                    showLoadEnd();
                } else {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // 接近列表底部时加载更多
                    int i = adapter.getItemCount() - lastVisibleItemPosition;
                    if (i <= 2) {
                        presenter.loadMore(true);
                    }
                }
            }
        });
    }
}
