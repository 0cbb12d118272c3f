/*
 * Shows a horizontal strip of hot stocks. loadHotStocks fetches the list on an IO thread;
 * updateQuotations then indexes it by market code and opens a quote socket for those codes. Live
 * QuotationEvents from the EventBus update the indexed objects in place. These updates are
 * coalesced through a one-second Handler delay, after which the list is sorted by change rate and
 * its first three entries go to the adapter. The visible flag gates reloading and socket
 * subscription, loads require a created view, and EventBus delivery lasts only between onStart and
 * onStop.
 */
package com.nortevio.silver.home;

import android.os.Bundle;
import android.os.Handler;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.mvp.framework.delegate.BaseDelegate;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSubscriber;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import app.net.error.ApiException;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.optional.OptionalSorts;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.soltetec.newstar.module.quote.select.ralvatec.RalvaTecDetailActivity;
import com.nortevio.silver.quote.select.ralvatec.RalvaTecModel;
import com.soltetec.newstar.module.quote.select.ralvatec.RalvaTecNotAccessActivity;
import com.nortevio.silver.support.widget.DragHorizontalView;
import com.nortevio.silver.util.HomeModuleConfig;
import com.nortevio.silver.util.ToastUtils;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelmeVanDelegate extends BaseDelegate {
    @BindView(R.id.ll_hot_stock_container)
    LinearLayout welmeVanContainer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.drag_hot_view)
    DragHorizontalView dragHorizontalView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    private RalvaTecModel nuggetRepository = new RalvaTecModel();
    private WelmeVanAdapter adapter;
    /**
     * Maps each market code to the same Quotation object held in quotations. Copying an event into
     * a map entry therefore also changes the list that refreshTopThree sorts.
     */
    private HashMap<String, Quotation> quotationMap = new HashMap<>();
    /**
     * The last fetched list. refreshTopThree sorts it in place, and the adapter may receive a
     * subList view of it.
     */
    private List<Quotation> quotations;
    private QuotationSubscription socketSubscription;
    /**
     * Changed only through setVisible. While it is false, neither onViewCreated nor setVisible
     * starts a reload, and subscribeQuotes opens no socket.
     */
    private boolean visible;
    private Subscription rxSubscription;
    /**
     * True from the moment a refresh is posted until refreshRunnable starts. Events arriving in
     * that window only update data and post nothing more.
     */
    private boolean refreshScheduled;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the delegate.
     */
    private Handler handler = new Handler();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delegate_hot_stock, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads only if the delegate is already marked visible; otherwise a later setVisible(true)
        // starts the first load.
        if (isVisible()) {
            reload();
        }
    }

    public void setVisible(boolean flag) {
        visible = flag;
        // Becoming visible refetches the list, which in turn reopens the socket. Becoming hidden
        // closes the socket but keeps the list and does not cancel a pending fetch.
        if (visible) {
            if (isViewCreated()) {
                reload();
            }
        } else {
            stopQuoteSocket();
        }

    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        progressContent.showContent();

        adapter = new WelmeVanAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new WelmeVanAdapter.OnQuotationClickListener() {
            @Override
            public void onAddOptionalClick(Quotation quotation) {
                // Stocks that are already optional are ignored. When no more can be added, a toast
                // reports the failure and nothing is added.
                if (OptionalStockManager.isOptional(quotation)) {
                    return;
                }
                if (!OptionalStockManager.canAdd()) {
                    ToastUtils.showToast(NuggetApplication.getInstance().getResources().getString(R.string.add_stock_failed));
                } else {
                    OptionalStockManager.add(quotation);
                    adapter.notifyDataSetChanged();

                    // 神策埋点 热股淘金加自选
                    new SensorsEventBuilder("NativeAppClick")
                            .withPage("首页")
                            .withElement("热股淘金加自选")
                            .withProperty("name", quotation.getMarketCode())
                            .track();
                }
            }

            @Override
            public void onItemClick(Quotation quotation) {
                openDetail(quotation);
            }
        });
        // Dragging stays disabled until showHotStocks receives a non-empty list.
        dragHorizontalView.setEnabled(false);
        dragHorizontalView.setOnDragListener(new DragHorizontalView.DragListener() {
            @Override
            public void onDragReleased() {
                // 神策埋点 热股淘金池查看更多
                new SensorsEventBuilder("NativeAppClick")
                        .withPage("首页")
                        .withElement("热股淘金池查看更多")
                        .track();

                // With HomeModuleConfig enabled, access depends on paid-user status; otherwise it
                // depends on hasPermission(1). In both cases, lacking access opens the not-access
                // screen.
                if (HomeModuleConfig.isEnabled(getContext())) {
                    if (UserManager.getInstance().isPaidUser()) {
                        getContext().startActivity(RalvaTecDetailActivity.createIntent(getContext()));
                    } else {
                        getContext().startActivity(RalvaTecNotAccessActivity.buildIntent(getContext()));
                    }
                } else if(UserManager.getInstance().hasPermission(1)) {
                    getContext().startActivity(RalvaTecDetailActivity.createIntent(getContext()));
                } else {
                    getContext().startActivity(RalvaTecNotAccessActivity.buildIntent(getContext()));
                }
            }
        });
    }

    private void openDetail(Quotation quotation) {
        getContext().startActivity(QotationDetailActivity.buildIntent(getContext(), quotation));
        //神策埋点 热股淘金池个股
        new SensorsEventBuilder("NativeAppClick")
                .withPage("首页")
                .withElement("热股淘金池个股")
                .withProperty("name", quotation.getMarketCode())
                .track();
    }

    private void showHotStocks(List<Quotation> quotations) {
        adapter.setQuotations(quotations);
        // The drag-for-more gesture is enabled only while at least one stock is shown.
        dragHorizontalView.setEnabled(quotations != null && !quotations.isEmpty());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight fetch so its callbacks do not run after destruction.
        unsubscribe(rxSubscription);
        stopQuoteSocket();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Quote events reach onQuotationEvent only between onStart and onStop; updates sent while
        // stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public boolean isVisible() {
        return visible;
    }

    private void unsubscribe(Subscription subscription) {
        // A null or already-finished subscription is skipped, so this can run before the first
        // load or twice in a row.
        if (subscription == null || subscription.isUnsubscribed()) {
            return;
        }
        subscription.unsubscribe();
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent e) {
        Quotation quotation = e.quotation;
        if (quotation == null) {
            return;
        }
        // Events for codes outside the current hot list are dropped. A match is updated in place
        // rather than replaced, so the list and the map keep sharing the same object.
        Quotation current = quotationMap.get(quotation.getMarketCode());
        if (current == null) {
            return;
        }
        current.copy(quotation);
        scheduleRefresh();
    }

    private void updateQuotations(List<Quotation> data) {
        // The map is cleared first so codes from a previous list stop accepting events. Even for
        // an empty list subscribeQuotes still runs, and it then only closes the old socket.
        quotationMap.clear();
        quotations = data;
        if (quotations == null || quotations.isEmpty()) {
            progressContent.showEmpty();
        } else {
            for (Quotation q : quotations) {
                // If two quotes share a market code, only the last one stays in the map and
                // receives updates.
                quotationMap.put(q.getMarketCode(), q);
            }
            progressContent.showContent();
        }

        subscribeQuotes();
    }

    public void reload() {
        if (isViewCreated()) {
            loadHotStocks();
        }
    }

    private void refreshTopThree() {
        if (quotations == null || quotations.isEmpty()) {
            return;
        }
        // Sorts in place with ChangeRateComparator. With five quotes the adapter gets a subList of
        // the first three; with three or fewer it gets the whole list.
        Collections.sort(quotations, new OptionalSorts.ChangeRateComparator());
        showHotStocks(quotations.size() > 3 ? quotations.subList(0, 3) : quotations);
    }

    // Coalesces quote updates into at most one refresh per second
    synchronized private void scheduleRefresh() {
        if (refreshScheduled) {
            return;
        }
        // For example, events at 0.0s, 0.3s and 0.8s produce one post, and the refresh at 1.0s
        // shows all three updates.
        refreshScheduled = true;
        handler.postDelayed(refreshRunnable, 1000);
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the refresh runs, so any event arriving from here on
            // schedules the next refresh.
            refreshScheduled = false;
            // Any exception from sorting or from the adapter is printed and swallowed, so it does
            // not propagate out of the posted runnable.
            try {
                refreshTopThree();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    private void loadHotStocks() {
        // Cancels the previous fetch first so only the latest request's result reaches the views.
        unsubscribe(rxSubscription);
        rxSubscription = nuggetRepository.getHotStocks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<List<Quotation>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        progressContent.showEmpty();
                    }

                    @Override
                    public void onNext(List<Quotation> quotations) {
                        // An empty response shows the empty state and leaves the previous list,
                        // map and socket unchanged.
                        if (quotations == null || quotations.isEmpty()) {
                            progressContent.showEmpty();
                            return;
                        }
                        updateQuotations(quotations);
                    }
                });
    }

    private void subscribeQuotes() {
        if (!isVisible()) {
            return;
        }
        // The ArraySet drops duplicate market codes before they are subscribed.
        Set<String> subscribeQuotes = new ArraySet<>();
        if (quotations != null) {
            for (Quotation quotation : quotations) {
                subscribeQuotes.add(quotation.getMarketCode());
            }
        }
        // The old socket is closed before the emptiness check, so an empty list still ends the
        // previous subscription.
        stopQuoteSocket();
        if (subscribeQuotes.isEmpty()) {
            return;
        }
        socketSubscription = QuotationSubscriber.subscribeQuotations(subscribeQuotes.toArray(new String[]{}));
    }

    /**
     * Also called from setVisible(false), onDestroy and subscribeQuotes; a null socketSubscription
     * is skipped.
     */
    public void stopQuoteSocket() {
        if (socketSubscription != null) {
            socketSubscription.unsubscribe();
        }
    }
}
