/*
 * Shows research data for one stock in three sections: rating statistics, profit predictions, and
 * a paged list of reports. Each section is fetched by its own QuoteListNewApi request.
 * onViewCreated reads the stock passed in by newInstance, registers for events, builds the views
 * and adapters, shows progress and calls refreshAll. refreshAll resets paging and starts all three
 * loads, and each load first cancels its own previous request. Each response dismisses progress
 * and shows or hides its section, recording an empty flag; checkEmptyState shows the overall empty
 * view only when all three flags are set. Reaching the bottom of the scroll view loads the next
 * report page. A title-bar refresh or a network reconnect event restarts everything, and
 * onDestroyView cancels all requests and unregisters.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.QuoteListNewApi;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.quote.ReportProfitInfo;
import com.sina.ggt.httpprovider.data.quote.ReportRatingInfo;
import com.sina.ggt.httpprovider.data.quote.ResearchReportListInfo;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.base.arch.ApiResultException;

import app.quote.report.ReportProfitAdapter;
import app.quote.report.RatingStatisticsAdapter;
import app.quote.report.ReportListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.webview.WebViewActivityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBusHelper;

import rx.android.schedulers.AndroidSchedulers;
import event.NetworkConnectEvent;

import subscriber.ApiSubscriber;

import rx.Subscription;

public class ResearchReportFragment extends NBBaseFragment {
    public RatingStatisticsAdapter ratingStatisticsAdapter;
    public RecyclerView ratingStatisticsRecyclerView;
    public LinearLayout ratingStatisticsContainer;
    public RecyclerView profitPredictionRecyclerView;
    public ReportProfitAdapter profitPredictionAdapter;
    public LinearLayout profitPredictionContainer;
    public LinearLayoutManager reportLayoutManager;
    public RecyclerView reportRecyclerView;
    public ReportListAdapter reportListAdapter;
    public ProgressContent progressContent;
    public FixedNestedScrollView scrollView;
    public Subscription ratingSubscription;
    public Subscription profitSubscription;
    public Subscription reportSubscription;
    public LinearLayout reportContainer;
    public Stock stock;
    /**
     * Sent to the adapter along with the list. A page that returns exactly 20 items sets it true,
     * and a later page with fewer than 20 items sets it false.
     */
    public boolean hasMore = false;
    /**
     * Zero-based report page index. refreshAll resets it to 0, and each arrival at the bottom of
     * the scroll view adds 1.
     */
    public int page = 0;
    /**
     * The adapter is built with this list, but a page-0 response replaces the reference with the
     * response list. Later pages append to whichever list is current, and the result is always
     * handed back through setData.
     */
    public List<ResearchReportListInfo> reports=new ArrayList<>();
    /**
     * Each flag is true when its section's latest response had no data and false after a non-empty
     * one. All three start false, so a section that has not answered keeps the empty view from
     * showing.
     */
    public boolean ratingEmpty = false;
    public boolean profitEmpty = false;
    public boolean reportEmpty = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on newInstance having stored the stock under this key. Every load reads
        // stock.market and stock.symbol, so a fragment created without these arguments fails here
        // or in the first request.
        this.stock = (Stock) getArguments().getParcelable("key_stock_data");
        // Registered here and unregistered in onDestroyView, so refresh events are only handled
        // while the view exists.
        EventBusHelper.register(this);
        // initViews must run before setListeners, because the listeners are attached to the scroll
        // view, progress view and adapter it creates.
        initViews(view);
        setListeners();
        // The progress view stays until the first response from any of the three sections calls
        // showContent.
        this.progressContent.showProgress();
        refreshAll();
    }

    /**
     * The stock travels in the arguments Bundle, so it is still available when the fragment is
     * recreated from saved state and onViewCreated reads it back.
     */
    public static ResearchReportFragment newInstance(Stock stock) {
        ResearchReportFragment fragment = new ResearchReportFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stock_data", stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_researchreport, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending requests stops their onNext callbacks from touching views after
        // the view hierarchy is gone.
        unsubscribeQuietly(profitSubscription);
        unsubscribeQuietly(ratingSubscription);
        unsubscribeQuietly(reportSubscription);
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshAll and the view updates it leads to run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTitleRefresh(QuoteTitleBar.RefreshEvent event) {
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        refreshAll();
    }

    public final void setListeners() {
        this.progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onErrorViewClick() {
                ResearchReportFragment.this.progressContent.showProgress();
            }

            @Override
            public void onEmptyViewClick() {
                ResearchReportFragment.this.progressContent.showProgress();
            }
        });
        this.reportListAdapter.setOnItemClickListener(info -> {
            openReportDetail(info);
        });
        // The cast selects NestedScrollView's own listener interface for the lambda instead of
        // View's scroll listener.
        this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    public final void initViews(View view) {
        this.progressContent = view.findViewById(R.id.progress_content);
        this.scrollView = view.findViewById(R.id.scroll_view);
        this.ratingStatisticsRecyclerView = view.findViewById(R.id.rating_statistics_recycler_view);
        this.profitPredictionRecyclerView = view.findViewById(R.id.profit_prediction_recycler_view);
        this.reportRecyclerView = view.findViewById(R.id.recyclerview);
        this.ratingStatisticsContainer = view.findViewById(R.id.cl_rating_statistics_container);
        this.profitPredictionContainer = view.findViewById(R.id.cl_profit_prediction_container);
        this.reportContainer = view.findViewById(R.id.ll_report_container);
        // A RecyclerView cannot share its LayoutManager with another, so each list gets its own;
        // only the report list's manager is kept in a field.
        this.ratingStatisticsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.profitPredictionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.reportLayoutManager = new LinearLayoutManager(getActivity());
        this.reportRecyclerView.setLayoutManager(this.reportLayoutManager);
        this.ratingStatisticsAdapter = new RatingStatisticsAdapter(getActivity());
        this.profitPredictionAdapter = new ReportProfitAdapter(getActivity());
        this.reportListAdapter = new ReportListAdapter(getActivity(), this.reports);
        this.ratingStatisticsRecyclerView.setAdapter(this.ratingStatisticsAdapter);
        this.profitPredictionRecyclerView.setAdapter(this.profitPredictionAdapter);
        this.reportRecyclerView.setAdapter(this.reportListAdapter);
    }

    public final void openReportDetail(ResearchReportListInfo research) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("enter_yanbao_abstract_page").withParam("enter_source", "个股研报tab").track();
        // The report's first linked stock supplies name, market and symbol. When the report has no
        // linked stocks, an empty Stock is passed to the intent builder.
        Stock stock = new Stock();
        if (research.stocks != null && research.stocks.size() > 0) {
            stock.name = research.stocks.get(0).name;
            stock.market = research.stocks.get(0).market;
            stock.symbol = research.stocks.get(0).symbol;
        }
        startActivity(WebViewActivityUtil.buildResearchReportListIntent(getActivity(), research, stock));
    }

    public final void refreshAll() {
        // Resetting page first makes loadResearchReports request page 0, whose response replaces
        // the list instead of appending to it.
        this.page = 0;
        loadRatingStatistics();
        loadProfitPrediction();
        loadResearchReports();
    }

    public final void loadRatingStatistics() {
        // Cancels any request still in flight, so an older response cannot arrive after a newer
        // one and overwrite it.
        unsubscribeQuietly(this.ratingSubscription);
        QuoteListNewApi quoteListNewApi = HttpApiFactory.getQuoteListApiNew();
        Stock stock = this.stock;
        // Results are observed on the main thread because onNext changes views. Errors go to
        // ApiSubscriber's default handling and change no flag or section.
        this.ratingSubscription = quoteListNewApi.getReportRatingInfo(stock.market, stock.symbol).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Result<List<ReportRatingInfo>>>() {
            @Override
            public void onApiError(ApiResultException apiException) {
                super.onApiError(apiException);
            }

            @Override
            public void onNext(Result<List<ReportRatingInfo>> result) {
                // Any response, even an empty one, dismisses the progress view. A null result
                // changes nothing else.
                ResearchReportFragment.this.progressContent.showContent();
                if (result != null) {
                    List<ReportRatingInfo> data = result.data;
                    // Null or empty data hides the section and marks it empty. The overall empty
                    // view appears only if the other two sections are already marked empty.
                    if (data == null || data.size() == 0) {
                        ResearchReportFragment.this.ratingStatisticsContainer.setVisibility(View.GONE);
                        ResearchReportFragment.this.ratingEmpty = true;
                        ResearchReportFragment.this.checkEmptyState();
                        return;
                    }
                    // Non-empty data clears the flag and makes the section visible again, in case
                    // an earlier refresh had hidden it.
                    ResearchReportFragment.this.ratingEmpty = false;
                    ResearchReportFragment.this.ratingStatisticsContainer.setVisibility(View.VISIBLE);
                    ResearchReportFragment.this.ratingStatisticsAdapter.setRatings(data);
                }
            }
        });
    }

    public final void loadProfitPrediction() {
        unsubscribeQuietly(this.profitSubscription);
        QuoteListNewApi quoteListNewApi = HttpApiFactory.getQuoteListApiNew();
        Stock stock = this.stock;
        this.profitSubscription = quoteListNewApi.getReportProfitInfo(stock.market, stock.symbol).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Result<List<ReportProfitInfo>>>() {
            @Override
            public void onApiError(ApiResultException apiException) {
                super.onApiError(apiException);
            }

            @Override
            public void onNext(Result<List<ReportProfitInfo>> result) {
                ResearchReportFragment.this.progressContent.showContent();
                if (result != null) {
                    List<ReportProfitInfo> data = result.data;
                    if (data == null || data.size() == 0) {
                        ResearchReportFragment.this.profitPredictionContainer.setVisibility(View.GONE);
                        ResearchReportFragment.this.profitEmpty = true;
                        ResearchReportFragment.this.checkEmptyState();
                        return;
                    }
                    ResearchReportFragment.this.profitEmpty = false;
                    ResearchReportFragment.this.profitPredictionContainer.setVisibility(View.VISIBLE);
                    ResearchReportFragment.this.profitPredictionAdapter.setProfits(data);
                }
            }
        });
    }

    public final void loadResearchReports() {
        unsubscribeQuietly(this.reportSubscription);
        QuoteListNewApi quoteListNewApi = HttpApiFactory.getQuoteListApiNew();
        Stock stock = this.stock;
        // Asks for page number page with a page size of 20; the same 20 decides hasMore in onNext.
        this.reportSubscription = quoteListNewApi.getResearchReportList(stock.symbol, stock.market, this.page, 20).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Result<List<ResearchReportListInfo>>>() {
            @Override
            public void onApiError(ApiResultException apiException) {
                super.onApiError(apiException);
            }

            @Override
            public void onNext(Result<List<ResearchReportListInfo>> result) {
                ResearchReportFragment.this.progressContent.showContent();
                if (result != null) {
                    List<ResearchReportListInfo> data = result.data;
                    if (data == null || data.size() == 0) {
                        // An empty page hides the report section only while nothing has been
                        // loaded. For example, an empty page 2 after 40 reports leaves the list,
                        // its visibility and hasMore unchanged.
                        if (ResearchReportFragment.this.reports.size() == 0) {
                            ResearchReportFragment.this.reportContainer.setVisibility(View.GONE);
                            ResearchReportFragment.this.reportRecyclerView.setVisibility(View.GONE);
                            ResearchReportFragment.this.reportEmpty = true;
                            ResearchReportFragment.this.checkEmptyState();
                            return;
                        }
                        return;
                    }
                    ResearchReportFragment.this.reportEmpty = false;
                    ResearchReportFragment.this.reportContainer.setVisibility(View.VISIBLE);
                    ResearchReportFragment.this.reportRecyclerView.setVisibility(View.VISIBLE);
                    // Page 0 replaces the list outright; a full page of 20 items sets hasMore so
                    // the adapter knows more may follow.
                    if (ResearchReportFragment.this.page == 0) {
                        ResearchReportFragment.this.reports = data;
                        if (data.size() == 20) {
                            ResearchReportFragment.this.hasMore = true;
                        }
                    } else {
                        // For a later page, 12 items means the last page and hasMore becomes
                        // false, while exactly 20 keeps it true. Either way, the items are
                        // appended after the earlier pages.
                        if (data.size() < 20) {
                            ResearchReportFragment.this.hasMore = false;
                        } else {
                            ResearchReportFragment.this.hasMore = true;
                        }
                        ResearchReportFragment.this.reports.addAll(data);
                    }
                    ResearchReportFragment.this.reportListAdapter.setData(ResearchReportFragment.this.reports, ResearchReportFragment.this.hasMore);
                }
            }
        });
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Child 0 is the scrolled content. scrollY equals content height minus viewport height
        // only at the very bottom, for example 2400 - 1600 = 800.
        View view = v.getChildAt(0);
        // Scrolled to the bottom: load the next page of reports.
        if (scrollY == view.getMeasuredHeight() - v.getMeasuredHeight()) {
            // Each arrival at the bottom advances page and requests it. loadResearchReports
            // cancels any report request still pending before sending the new one.
            this.page++;
            loadResearchReports();
        }
    }

    /**
     * Skips a null subscription (no request made yet) and one already finished, so callers may use
     * it at any time without checks.
     */
    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return;
        }
        subscription.unsubscribe();
    }

    // Shows the empty state only once all three sections came back empty.
    public final void checkEmptyState() {
        // The flags are set only by responses, so a section whose request failed or has not
        // answered keeps the empty view from showing.
        if (this.profitEmpty && this.ratingEmpty && this.reportEmpty) {
            this.progressContent.showEmpty();
        }
    }
}
