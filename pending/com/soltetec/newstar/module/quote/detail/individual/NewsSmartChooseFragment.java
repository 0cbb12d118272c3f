/*
 * Shared base for the stock news and announcement tabs: a vertical list, a progress view with
 * retry, and footer-spinner paging. Subclasses set newsType and the starting cursor in initData
 * and fetch pages in loadData. They update lastDate, lastId and loading as responses arrive. A
 * page is fetched when the tab becomes visible with an empty list, when a scroll stops within two
 * items of the end, or on retry. Tapping an item opens it in a web view and records a click event.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.adapter.NewSmartChooseAdapter;
import com.soltetec.newstar.module.webview.WebViewHelper;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import rx.Subscription;

public abstract class NewsSmartChooseFragment extends NBLazyFragment implements NewSmartChooseAdapter.OnNewsClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    /**
     * Read from the "key_stock_data" argument in onViewCreated. Subclasses use its market code in
     * their requests.
     */
    protected Quotation stockQuotation;
    /**
     * "announcements" selects the announcement page title when an item is opened. Any other value
     * gets the news title.
     */
    protected String newsType;
    /**
     * Paging cursor. Null or empty means the next load is the first page.
     */
    protected String lastDate;
    /**
     * Used only by the announcement subclass, to skip items repeated across date pages.
     */
    protected int lastId;

    /**
     * Both subscriptions are cancelled when the tab is hidden, whichever subclass set them.
     */
    protected Subscription announcementSubscription;
    protected Subscription newsSubscription;

    NewSmartChooseAdapter adapter;
    /**
     * True while a later page is loading. It blocks further scroll-triggered loads.
     */
    protected boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_news_smart_choose, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stockQuotation = getArguments().getParcelable("key_stock_data");
        // initData runs before any load can be triggered, so the cursor and newsType are set by
        // the time loadData first runs.
        initData();
        initRecyclerView();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener2() {
            @Override
            public void onRetry() {
                loadData();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    protected void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new NewSmartChooseAdapter();
        adapter.setOnNewsClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No new page is requested while one is already loading.
                if (loading) {
                    return;
                }
                if (adapter == null || adapter.getItemCount() <= 0) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads when at most two positions remain past the last visible one. Example:
                    // 20 items with last visible position 18 gives 20 - 18 = 2, so a load starts.
                    int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // 剩余两个item时开始加载更多
                    if (adapter.getItemCount() - lastVisibleItem <= 2) {
                        // 加载更多
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Loads only when the list is empty, so returning to a filled tab keeps its items without
        // refetching.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadData();
        }
    }

    @Override
    protected void onUserInvisible() {
        // Both requests are cancelled and the loading flag is cleared, so the next scroll can
        // start a fresh load.
        super.onUserInvisible();
        unsubscribeQuietly(newsSubscription);
        unsubscribeQuietly(announcementSubscription);
        if (loading) {
            loading = false;
            hideFooterSpinner();
        }
    }

    protected abstract void initData();

    abstract void loadData();

    protected void showEmpty() {
        progressContent.showEmpty();
    }

    protected void showLoading() {
        progressContent.showProgress();
    }

    protected void showError() {
        progressContent.showError();
    }

    protected void showContent() {
        progressContent.showContent();
    }

    /**
     * Appends after the existing items and switches the progress view to content.
     */
    protected void appendNews(List<LannoTro> newItems) {
        adapter.addData(newItems);
        showContent();
    }

    /**
     * Skips null subscriptions and ones already unsubscribed, so it is safe to call before any
     * request has been made.
     */
    protected void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onNewsClick(LannoTro news) {
        Context context = getActivity();
        Intent intent = WebViewHelper.createIntent(getActivity(), news,
                TextUtils.equals("announcements", newsType)? "公告" : "新闻");
        context.startActivity(intent);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("个股详情页")
                .withElementContent("新闻智选-标题名称")
                .withParam("newsTitle", news.title)
                .track();
    }

    protected void showFooterSpinner() {
        startFooterAnimation();
    }

    protected void hideFooterSpinner() {
        stopFooterAnimation();
    }

    protected void startFooterAnimation() {
        // The footer row exists only while it is laid out, so every footer helper exits quietly
        // when it is not found.
        if (findFooterImage() == null) {
            return;
        }
        findFooterImage().setVisibility(View.VISIBLE);
        findFooterImage().setImageResource(com.soltetec.newstar.R.drawable.anim_loading);
        // The cast depends on anim_loading being an animation-list drawable.
        AnimationDrawable drawable = (AnimationDrawable) findFooterImage().getDrawable();
        if (!drawable.isRunning()) {
            drawable.start();
        }
    }

    protected void stopFooterAnimation() {
        if (findFooterImage() == null) {
            return;
        }
        Drawable drawable = findFooterImage().getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        // INVISIBLE keeps the footer's space, so the list does not jump when the spinner stops.
        findFooterImage().setVisibility(View.INVISIBLE);
    }

    protected ImageView findFooterImage() {
        // Searches the RecyclerView's attached children and returns the first view with that id,
        // or null.
        View view = recyclerView.findViewById(com.soltetec.newstar.R.id.iv_refresh_foot);
        if (view != null) {
            return (ImageView) view;
        }
        return null;
    }

    protected void showNoMoreData() {
        // Only ever shows the footer. No method here hides it again.
        View view = recyclerView.findViewById(com.soltetec.newstar.R.id.rl_no_more_data);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
