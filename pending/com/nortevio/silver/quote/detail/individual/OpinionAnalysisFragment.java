/*
 * Shows opinion analysis for one quotation in a list backed by one adapter, fed by two independent
 * requests started together: sentiment counts keyed by string, and a word cloud. onViewCreated
 * reads the quotation and builds the adapter before loading, since both reply handlers write into
 * the adapter. The cloud reply is filtered and sorted before it reaches the main thread, and any
 * cloud failure gives the adapter an empty cloud, while a failed count reply leaves the counts
 * unchanged. Both subscriptions are kept so that a reload replaces a pending request and
 * onDestroyView can drop them.
 */
package com.nortevio.silver.quote.detail.individual;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.MarketCloud;
import com.nortevio.stock.chart.model.SinaResult;
import com.nortevio.ngt.quotation.data.Quotation;
import app.net.error.ApiException;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.quote.detail.adapter.OpinionAnalysisAdapter;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpinionAnalysisFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Quotation quotation;
    private OpinionAnalysisAdapter adapter;
    private Subscription countSubscription;
    private Subscription cloudSubscription;

    /**
     * Puts the quotation under the key that onViewCreated reads; a fragment created any other way
     * has no such argument.
     */
    public static OpinionAnalysisFragment newInstance(Quotation quotation) {
        OpinionAnalysisFragment fragment = new OpinionAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("quotation_data", quotation);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every cloud outcome ends here: the cleaned data on success, or a new empty MarketCloud on
     * failure or error.
     */
    private void updateCloud(MarketCloud clouds) {
        adapter.setMarketCloud(clouds);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OpinionAnalysisAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both requests start at once and complete independently, in either order.
     */
    private void loadData() {
        loadClouds();
        loadOpinionCounts();
    }

    private void loadOpinionCounts() {
        // Unsubscribing the earlier request first means only the latest reply reaches the adapter.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // The stock name is handed over before the request, so it is set even if the counts never
        // arrive.
        adapter.setStockName(quotation.name);
        countSubscription = HttpApiFactory.getQuoteApi().getSentimentCounts(quotation.getMarketCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<HashMap<String, Integer>>>() {

                    @Override
                    public void onNext(SinaResult<HashMap<String, Integer>> hashMapSinaResult) {
                        // A reply that is not a success is ignored, and the adapter keeps whatever
                        // counts it already has.
                        if (hashMapSinaResult.isSuccess()) {
                            adapter.setSentimentCounts(hashMapSinaResult.result.data);
                        }
                    }
                });
    }

    private void loadClouds() {
        if (cloudSubscription != null) {
            cloudSubscription.unsubscribe();
        }
        cloudSubscription = HttpApiFactory.getQuoteApi().getMarketCloud(quotation.getMarketCode())
                .map(new Func1<SinaResult<MarketCloud>, SinaResult<MarketCloud>>() {
                    @Override
                    public SinaResult<MarketCloud> call(SinaResult<MarketCloud> cloudResult) {
                        // Replies that failed, or that carry no cloud list, pass through
                        // unchanged, and the subscriber then decides what to show.
                        if (cloudResult.isSuccess() && cloudResult.result.data != null
                                && cloudResult.result.data.clouds != null && !cloudResult.result.data.clouds.isEmpty()) {
                            //word为null, 显示问题, 过滤
                            //按照热度高度排序
                            ArrayList<MarketCloud.Cloud> clouds = Lists.newArrayList(Collections2.filter(cloudResult.result.data.clouds, new Predicate<MarketCloud.Cloud>() {
                                @Override
                                public boolean apply(MarketCloud.Cloud cloud) {
                                    // Whitespace-only words are dropped along with null ones,
                                    // since trim leaves them with length 0; a word made of two
                                    // spaces, for example, is removed.
                                    return cloud.word != null && cloud.word.trim().length() > 0;
                                }
                            }));
                            Collections.sort(clouds, new java.util.Comparator<MarketCloud.Cloud>() {
                                @Override
                                public int compare(MarketCloud.Cloud o1, MarketCloud.Cloud o2) {
                                    // Sorts in descending order of hot: values 3, 9 and 5 come out
                                    // as 9, 5, 3, and entries with equal hot keep their filtered
                                    // order because Collections.sort is stable.
                                    return o1.hot > o2.hot ? -1 : (o1.hot < o2.hot ? 1 : 0);
                                }
                            });
                            // The cleaned list replaces the original inside the same result
                            // object, which is then passed on.
                            cloudResult.result.data.clouds = clouds;
                            return cloudResult;
                        } else {
                            return cloudResult;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<MarketCloud>>() {

                    @Override
                    public void onNext(SinaResult<MarketCloud> cloudResult) {
                        if (cloudResult.isSuccess()) {
                            updateCloud(cloudResult.result.data);
                        } else {
                            // A failed reply clears the cloud with an empty MarketCloud instead of
                            // leaving an earlier one on screen.
                            updateCloud(new MarketCloud());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Network errors get the same empty cloud once the base subscriber has
                        // handled the error.
                        super.onError(e);
                        updateCloud(new MarketCloud());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opinion_analysis, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping both requests here keeps late replies from writing into the adapter after the
        // view is gone.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        if (cloudSubscription != null) {
            cloudSubscription.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quotation = getArguments().getParcelable("quotation_data");
        // The adapter must exist before loadData, because loadOpinionCounts writes the stock name
        // into it at once.
        initRecyclerView();
        loadData();
    }
}
