/*
 * Shows the concept themes linked to one stock and keeps live prices for the stocks listed under
 * those themes. The quotation passed to newInstance supplies the market code. loadThemes fetches
 * the themes off the main thread, and showThemes hands them to the adapter and opens a socket
 * subscription for the adapter's symbols. Price updates then come in as QuotationEvents on
 * EventBus and are written into the adapter. ProgressContent switches between the loading, error,
 * empty and content views, and its retry button reloads. Loading, list refreshes and socket
 * subscriptions are all gated on getUserVisibleHint.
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

import com.nortevio.httpprovider.ApiFactory;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSocket;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import app.net.error.ApiException;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.detail.adapter.ConceptAnalysisAdapter;
import com.soltetec.newstar.module.quote.list.QuoteListActivity;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConceptAnalysisFragment extends BaseFragment implements ConceptAnalysisAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    /**
     * Created in setupRecyclerView during onViewCreated. It is null before then, which is why
     * setUserVisibleHint checks it.
     */
    private ConceptAnalysisAdapter adapter;
    /**
     * The theme request currently in flight. It is cancelled before each new load and again in
     * onDestroyView.
     */
    private Subscription subscription;
    private Quotation quotation;
    /**
     * The live quote subscription. It is opened on resume or after themes arrive, and closed on
     * pause.
     */
    private QuotationSubscription quotationSubscription;

    /**
     * The quotation is stored under "quotation_data", the key that onViewCreated reads back.
     */
    public static ConceptAnalysisFragment newInstance(Quotation quotation) {
        ConceptAnalysisFragment fragment = new ConceptAnalysisFragment();
        Bundle args = new Bundle();
        args.putParcelable("quotation_data", quotation);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ConceptAnalysisAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadThemes() {
        // Drops any earlier request, so an older reply cannot arrive after a newer one and
        // overwrite its list.
        cancelThemeRequest();

        subscription = ApiFactory.getSinaApi().getStockThemes(quotation.getMarketCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<List<StockTheme>>>() {
                    @Override
                    public void onNext(SinaResult<List<StockTheme>> result) {
                        // A reply that is not a success shows the error view, which offers a retry.
                        if (result.isSuccess()) {
                            showThemes(result.result.data);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Keeps whatever handling the base subscriber does on failure before the
                        // error view is shown.
                        super.onFailure(e);
                        showError();
                    }
                });
    }

    private void showThemes(List<StockTheme> themes) {
        adapter.setThemes(themes);

        // A hidden fragment skips the redraw. setUserVisibleHint notifies the adapter when the
        // fragment becomes visible with items present.
        if (getUserVisibleHint()) {
            adapter.notifyDataSetChanged();
        }

        // Subscribing must follow setThemes, because the symbols come from the adapter's new data.
        subscribeQuotations();
        updateEmptyState();
    }

    private void showLoading() {
        progressContent.showProgress();
    }

    private void showError() {
        progressContent.showError();
    }

    private void updateEmptyState() {
        // An empty theme list leaves zero items, so the empty view shows instead of an empty list.
        if (adapter.getItemCount() == 0) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }
    }

    private void cancelThemeRequest() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void cancelQuotationSubscription() {
        if (quotationSubscription != null) {
            quotationSubscription.unsubscribe();
        }
    }

    private void subscribeQuotations() {
        // Nothing is subscribed while hidden or when there are no symbols. Any old subscription is
        // cancelled first, so at most one is held.
        if (getUserVisibleHint()) {
            List<String> symbols = adapter.getSymbols();
            if (symbols != null && !symbols.isEmpty()) {
                String[] symbolArray = new String[symbols.size()];
                symbols.toArray(symbolArray);

                cancelQuotationSubscription();
                quotationSubscription = QuotationSocket.subscribe(symbolArray);
            }
        }
    }

    @Override
    public void onThemeClick(StockTheme theme) {
        // Opens the list screen for the clicked theme, then records a click event tagged with the
        // theme's id.
        getActivity().startActivity(QuoteListActivity.a(getActivity(), theme));
        new SensorsEventBuilder("NativeAppClick")
                .setPageName("\u4e2a\u80a1\u8be6\u60c5\u9875")
                .setPosition("\u6982\u5ff5\u5206\u6790-\u67e5\u770b\u66f4\u591a")
                .addProperty("concept_id", theme.id)
                .track();
    }

    @Override
    public void onQuotationClick(Quotation quotation) {
        // Opens the detail screen for the tapped stock and logs its market code.
        getActivity().startActivity(QotationDetailActivity.a(getActivity(), quotation));
        new SensorsEventBuilder("NativeAppClick")
                .setPageName("\u4e2a\u80a1\u8be6\u60c5\u9875")
                .setPosition("\u6982\u5ff5\u5206\u6790-\u4e2a\u80a1\u540d\u79f0")
                .addProperty("symbol", quotation.getMarketCode())
                .track();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concept_analysis, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The quotation must be read before any load, since loadThemes uses its market code.
        quotation = getArguments().getParcelable("quotation_data");

        setupRecyclerView();

        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onRetryClick() {
                // Retry puts the loader back before fetching again, so the error view does not
                // remain during the request.
                showLoading();
                loadThemes();
            }
        });

        // When the fragment starts hidden, no request is made here. setUserVisibleHint triggers
        // the first load once it becomes visible.
        if (getUserVisibleHint()) {
            showLoading();
            loadThemes();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view and its bound fields exist. In that case this does
        // nothing and onViewCreated loads instead. Every change to visible reloads the themes.
        if (isVisibleToUser && getView() != null) {
            if (adapter != null && adapter.getItemCount() != 0) {
                adapter.notifyDataSetChanged();
            }
            showLoading();
            loadThemes();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending reply from updating views that have been destroyed.
        cancelThemeRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so events are only received while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
        subscribeQuotations();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        cancelQuotationSubscription();
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent event) {
        // The price is always stored, but the list is only redrawn while the fragment is visible.
        adapter.updateQuotation(event.quotation);
        if (getUserVisibleHint()) {
            adapter.refreshQuotations();
        }
    }
}
