/*
 * Shared base for search result lists: it inflates a layout holding a ProgressContent wrapper and
 * a RecyclerView, lets each subclass supply the adapter through onCreateAdapter, and switches
 * between content, empty and error states. The search term comes from the parent fragment, and the
 * market list and category come from overridable hooks. showSearchResult replaces the list and
 * resets paging. When load-more is enabled, the adapter calls onLoadMoreRequested, which fetches
 * the next page through StockSearchApi and appends it through showMoreData. A click on the
 * see-more row posts a SearchTypeEvent carrying the category's type code on the EventBus.
 */
package com.soltetec.newstar.module.search.result.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loadmore.LoadMoreView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.search.SearchCategory;
import com.soltetec.newstar.module.search.home.SearchHomeFragment;
import com.soltetec.newstar.module.search.result.main.SearchResultMainFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.NewSearchResult;

import app.search.StockSearchApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.SearchTypeEvent;

import schedulers.RxSchedulers;

import subscriber.ApiSubscriber;

public abstract class BaseSearchResultListFragment<T> extends NBLazyFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page length requested from the API and used to decide when paging ends: a page shorter than
     * this means there are no further pages.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;

    @BindView(R.id.rc)
    public RecyclerView recyclerView;

    @BindView(R.id.v_divider)
    public View recyclerViewDivivder;

    @BindView(R.id.tv_see_more)
    public TextView seeMore;
    public BaseQuickAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    private Unbinder bind;
    @BindView(R.id.ll_see_more)
    public LinearLayout llSeeMore;
    @BindView(R.id.ll_search_desc)
    public LinearLayout llSearchDesc;

    public StockSearchApi searchModel = new StockSearchApi();
    /**
     * Zero-based page index, reset to 0 by showSearchResult and advanced before each load-more
     * request, so the first request asks for page 1.
     */
    private int pageNo = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings with the view nulls progressContent; the load-more callback checks
        // for that before touching views.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The term is read from whichever of the two known parent types hosts this list; any other
     * parent yields an empty string.
     */
    public String getSearchingWord() {
        if (getParentFragment() instanceof SearchResultMainFragment) {
            return ((SearchResultMainFragment) getParentFragment()).getSearchingWord();
        } else if (getParentFragment() instanceof SearchResultSummaryFragment) {
            return ((SearchResultSummaryFragment) getParentFragment()).getSearchingWord();
        } else {
            return "";
        }
    }

    /**
     * Comma-separated market codes passed unchanged to searchStocks; overridable, like
     * onSearchType.
     */
    public String onSearchMarket() {
        return "sh,sz,NASDAQ,HKSE,NYSE,AMEX,COMEX,FHSI,HKIDX,bj";
    }

    public SearchCategory onSearchType() {
        return SearchCategory.STOCK;
    }

    private void initViews() {
        progressContent.showContent();
        progressContent.setEmptyImgRes(com.hyphenate.im.R.drawable.no_search_result);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listAdapter = onCreateAdapter();
        listAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(layoutManager);
        llSeeMore.setOnClickListener(this);
        seeMore.setText(getMoreText());
        // Paging is wired only when isLoadMoreEnable holds, so lists under the summary or home
        // parents, and the chat subclass, never request more pages.
        if (isLoadMoreEnable()) {
            listAdapter.setEnableLoadMore(true);
            listAdapter.setOnLoadMoreListener(this, recyclerView);
            listAdapter.setLoadMoreView(new LoadMoreView2());
        }
    }

    public String getMoreText() {
        if (onSearchType().equals(SearchCategory.STOCK.typeList)) {
            return "查看更多股票";
        } else if (onSearchType().equals(SearchCategory.BK.typeList)) {
            return "查看更多板块";
        } else {
            return "查看更多资讯";
        }
    }

    public boolean isLoadMoreEnable() {
        return !(getParentFragment() instanceof SearchResultSummaryFragment) &&
                !(getParentFragment() instanceof SearchHomeFragment) &&
                !(this instanceof SearchResultChatFragment);
    }

    /**
     * Only under the summary parent does the see-more row apply and results get cut to three.
     */
    public boolean isMoreVisible() {
        return getParentFragment() instanceof SearchResultSummaryFragment;
    }


    public abstract BaseQuickAdapter<T, BaseViewHolder> onCreateAdapter();


    /**
     * 展示带提示文字和图片的空布局
     */
    public void showSearchChartEmpty() {
        if (progressContent != null) {
            progressContent.setEmptyText("无搜索结果，换个关键字试试吧");
            progressContent.setEmptyImgRes(com.hyphenate.im.R.drawable.no_search_result);
            progressContent.showEmpty();
        }
    }

    public void showSearchEmpty() {
        if (progressContent != null) {
            progressContent.showEmpty();
        }
    }

    public void showSearchError() {
        progressContent.showError();
    }

    /**
     * Does nothing before initViews has created the adapter, so results arriving before the view
     * exists are dropped.
     */
    public void showSearchResult(List items) {
        if (listAdapter == null) {
            return;
        }
        // Any new result set restarts paging, so a later load-more asks for page 1 of the current
        // term.
        pageNo = 0;
        if (items == null || items.isEmpty()) {
            showSearchEmpty();
        } else {
            // Under the summary parent at most three rows show: five items become the first three
            // and the see-more row appears, while three or fewer hide it. Other parents leave
            // llSeeMore as it was.
            if (isMoreVisible()) {
                if (items.size() > 3) {
                    items = new ArrayList<>(items.subList(0, 3));
                    llSeeMore.setVisibility(View.VISIBLE);
                } else {
                    llSeeMore.setVisibility(View.GONE);
                }
            }
            listAdapter.setNewData(items);
            progressContent.showContent();
            if (isLoadMoreEnable()) {
                // A first page of 12 items ends paging; exactly 20 leaves it open, so scrolling to
                // the end requests page 1. The three-row cut above never reaches this check,
                // because the summary parent disables load-more.
                if (items.size() < PAGE_SIZE) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        EventBus.getDefault().post(new SearchTypeEvent(onSearchType().typeCode));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null or empty page ends paging without adding anything; a short page is appended and ends
     * paging; a full page of 20 is appended and keeps paging open.
     */
    public void showMoreData(List data) {
        if (data == null || data.size() == 0) {
            listAdapter.loadMoreEnd();
        } else if (data.size() < PAGE_SIZE) {
            listAdapter.addData(data);
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.addData(data);
            listAdapter.loadMoreComplete();
        }
    }

    public void showResultText(boolean isShow) {
        if (isShow) {
            llSearchDesc.setVisibility(View.VISIBLE);
        } else {
            llSearchDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        ++this.pageNo;
        this.loadMoreSearchResult();
    }

    /**
     * Results are delivered on the main thread, and the category decides which part of
     * NewSearchResult is appended; MIXING builds its list from the current search word through
     * getStockAndPlate.
     */
    public void loadMoreSearchResult() {
        this.searchModel.searchStocks(this.onSearchType(), this.getSearchingWord(), this.pageNo, PAGE_SIZE, this.onSearchMarket(), null).observeOn(RxSchedulers.mainThread()).subscribe(new ApiSubscriber<Result<NewSearchResult>>() {
            @Override
            public void onNext(Result<NewSearchResult> result) {
                // The view may have been destroyed while the request ran, and progressContent is
                // null after unbind.
                if (progressContent == null) {
                    return;
                }
                // A response that reports failure shows the error state, while a null result or
                // null data falls through to the empty state; a category outside the four cases
                // appends nothing.
                if (result != null && !result.isNewSuccess()) {
                    BaseSearchResultListFragment.this.showSearchError();
                } else if (result != null && result.data != null) {
                    switch (BaseSearchResultListFragment.this.onSearchType()) {
                        case STOCK:
                            BaseSearchResultListFragment.this.showMoreData(result.data.getFDStocks());
                            break;
                        case BK:
                            BaseSearchResultListFragment.this.showMoreData(result.data.getPlate());
                            break;
                        case NEWS:
                            BaseSearchResultListFragment.this.showMoreData(result.data.getNews());
                            break;
                        case MIXING:
                            BaseSearchResultListFragment.this.showMoreData(result.data.getStockAndPlate(BaseSearchResultListFragment.this.getSearchingWord()));
                    }
                } else {
                    BaseSearchResultListFragment.this.showSearchEmpty();
                }

            }
        });
    }
}
