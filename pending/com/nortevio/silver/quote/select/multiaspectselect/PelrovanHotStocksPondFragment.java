/*
 * Shows a stock list fetched from a quote API and keeps its prices live while the page is visible.
 * onVisible registers for EventBus quotation events, marks the socket active and calls loadData. A
 * successful load turns market codes into bare Quotation objects, fills them from the cache, gives
 * them to the adapter and subscribes the socket to those codes; each QuotationEvent then goes to
 * adapter.updateQuotation. onInvisible undoes these steps and caches the current quotations, so
 * the next load can show the last known values before new socket data arrives. Drag and progress
 * callbacks open a detail page, switch the foot hint or retry the load.
 */
package com.nortevio.silver.quote.select.multiaspectselect;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GalnoLix;
import com.nortevio.stock.chart.model.SinaResult;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSocketApi;
import com.nortevio.ngt.quotation.socket.QuotationSocketUtils;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import app.net.error.ApiException;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.support.widget.DragLayout;
import com.soltetec.newstar.support.widget.FootRefreshContainer;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.soltetec.newstar.module.quote.select.multiaspectselect.PelrovanHotStocksDetailActivity;

public class PelrovanHotStocksPondFragment extends LazyFragment implements
        PelrovanHotStocksPondAdapter.QuoteClickListener,
        DragLayout.DragUpListener, ProgressContent.ProgressItemClickListener {
    /**
     * These fields are filled when ButterKnife binds in onCreateView and are nulled again in
     * onDestroyView.
     */
    @BindView(R.id.pc_hot_stock_container)
    ProgressContent progressContent;
    @BindView(R.id.rv_hot_stocks_pond)
    RecyclerView recyclerView;
    @BindView(R.id.dl)
    DragLayout dragLayout;

    private Unbinder unbinder;
    private PelrovanHotStocksPondAdapter adapter;
    private EventBus eventBus = EventBus.getDefault();
    // Last known quotations, kept while the page is hidden
    private Map<String, Quotation> quotationsByMarketCode = new HashMap<>();
    /**
     * Set in onVisible and cleared in onInvisible; subscribeSocket does nothing while it is false.
     */
    private boolean socketActive;

    private QuotationSubscription socketSubscription;
    private Subscription requestSubscription;

    /**
     * Each marketCode is split into market and code, and only those two fields are set. Other
     * values come from the cache or from later socket events.
     */
    private void applyStocks(List<GalnoLix> stocks) {
        List<Quotation> quotations = new ArrayList<>();
        Quotation quotation;
        for (GalnoLix stock : stocks) {
            quotation = new Quotation();
            String[] strings = QuotationSocketUtils.splitMarketCode(stock.marketCode);
            quotation.market = strings[0];
            quotation.code = strings[1];
            quotations.add(quotation);
        }
        if(quotationsByMarketCode.size()!=0){
            restoreCachedQuotes(quotations);
        }
        // setQuotations must run before subscribeSocket, which reads the market codes back from
        // the adapter.
        adapter.setQuotations(quotations);
        subscribeSocket();
        updateEmptyState();
    }

    /**
     * Copies cached values into each new object whose market code was seen before; codes new to
     * this load keep only market and code.
     */
    private void restoreCachedQuotes(List<Quotation> quotations) {
        for(Quotation quotation : quotations){
            if(quotationsByMarketCode.containsKey(quotation.getMarketCode())){
                quotation.copy(quotationsByMarketCode.get(quotation.getMarketCode()));
            }
        }
    }

    /**
     * Clears first so the cache holds only the last shown list; the map stores the adapter's own
     * objects.
     */
    private void cacheQuotations(List<Quotation> quotations) {
        quotationsByMarketCode.clear();
        for (Quotation quotation : quotations) {
            quotationsByMarketCode.put(quotation.getMarketCode(), quotation);
        }
    }

    /**
     * The scroll listener turns adapter refreshes off while the list is dragging or settling and
     * back on at IDLE. A redraw that falls during a scroll is dropped, and the next scheduled one
     * shows the data.
     */
    private void setupRecyclerView() {
        adapter = new PelrovanHotStocksPondAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pause list refreshes while the list is scrolling
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setRefreshEnabled(true);

                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    adapter.setRefreshEnabled(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.setRefreshEnabled(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_stocks_pond, container, false);
        // The returned Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view gets a new adapter from setupRecyclerView.
        super.onViewCreated(view, savedInstanceState);
        dragLayout.setOnDragUpListener(this);
        setupRecyclerView();
        progressContent.setProgressItemClickListener(this);
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, where the views are
     * touched. The subscription is kept so that onInvisible can cancel it. A failure or an
     * unsuccessful result shows the error state, whose retry leads back here.
     */
    private void loadData() {
        progressContent.showProgress();
        requestSubscription = HttpApiFactory.getQuoteApi().getDkStocks(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultSubscriber<SinaResult<List<GalnoLix>>>() {
            @Override
            public void onSuccess(SinaResult<List<GalnoLix>> result) {

                if (result.isSuccess()) {
                    // An empty list shows the empty state and forces dragging off. Otherwise
                    // dragging is allowed and the stocks are applied.
                    if(result.result.data.size() == 0){
                        progressContent.showEmpty();
                        dragLayout.setForceNoDrag(true);
                    }else{
                        dragLayout.setForceNoDrag(false);
                        applyStocks(result.result.data);
                    }
                } else {
                    progressContent.showError();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                progressContent.showError();
            }
        });
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }
    }

    /**
     * Returns early while the page is hidden, before the adapter exists or when there are no
     * quotations. Otherwise it subscribes to every listed market code.
     */
    private void subscribeSocket() {
        if (!socketActive || adapter == null) return;
        List<Quotation> quotations = adapter.getQuotations();
        if (quotations == null || quotations.isEmpty()) return;
        String[] marketCodes = new String[quotations.size()];
        for (int i = 0; i < quotations.size(); i++) {
            marketCodes[i] = quotations.get(i).getMarketCode();
        }
        // Drops any earlier subscription first, so one socket subscription at most is live.
        unsubscribeSocket();
        socketSubscription = QuotationSocketApi.subscribeQuotations(marketCodes);
    }

    private void unsubscribeSocket() {
        if (socketSubscription != null) socketSubscription.unsubscribe();
    }

    /**
     * Searches the list's views for the foot's refresh view. It returns null when the foot row is
     * not laid out or the view has another type.
     */
    private FootRefreshContainer findFootRefreshContainer() {
        View view = recyclerView.findViewById(R.id.frc_refresh_container);
        if (view != null && view instanceof FootRefreshContainer) {
            return (FootRefreshContainer) view;
        }
        return null;
    }

    /**
     * getActivity returns null once the fragment is detached, and then nothing starts.
     */
    @Override
    public void onQuoteClick(Quotation quotation) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            startActivity(QotationDetailActivity.buildIntent(activity, quotation));
        }
    }

    @Override
    protected SensorsEventBuilder getSensorsEventBuilder() {
        return super.getSensorsEventBuilder().setPageName("选股-多空选股页");
    }

    /**
     * Scrolls back to the top, registers for events if not yet registered, marks the socket active
     * and reloads on every show.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (recyclerView != null) {
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        socketActive = true;
        loadData();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Socket updates stop before the adapter's list is cached, so the cache holds the values
        // from just before hiding.
        socketActive = false;
        if (!requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        unsubscribeSocket();
        cacheQuotations(adapter.getQuotations());
    }

    /**
     * Starts the detail activity with a bottom-to-top enter animation.
     */
    @Override
    public void registerWithParent() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            startActivity(new Intent(activity, PelrovanHotStocksDetailActivity.class));
            getActivity().overridePendingTransition(com.nortevio.silver.R.anim.bottom_to_top, com.nortevio.silver.R.anim.anim_static);
        }

    }

    @Override
    public void unregisterFromParent() {
        // Switches the foot hint to its release state when the foot row is on screen.
        if (findFootRefreshContainer() != null) {
            findFootRefreshContainer().showRelease();
        }
    }

    @Override
    public void isEffectivelyVisible() {
        // Switches the foot hint back to its pull state when the foot row is on screen.
        if (findFootRefreshContainer() != null) {
            findFootRefreshContainer().showPull();
        }
    }

    /**
     * The retry from the error view shows progress again and repeats the load.
     */
    @Override
    public void onProgressItemClick() {
        progressContent.showProgress();
        loadData();
    }

    /**
     * No threadMode is given, so this runs on the posting thread. The adapter then defers the
     * redraw to its handler.
     */
    @Subscribe
    public void onQuotationEvent(QuotationEvent event) {
        adapter.updateQuotation(event.quotation);
    }

}
