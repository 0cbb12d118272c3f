/*
 * Runs a lazily shown list of one market's instruments, with live quote subscriptions limited to
 * the rows on screen. When the fragment becomes visible it registers for EventBus events and quote
 * messages and loads the market's contracts from ContractDao off the main thread. After binding,
 * it subscribes dynamic and statistics quotes for the visible rows. Scrolling clears the visible
 * flag, so quote messages are ignored and pending subscriptions are skipped, while an idle scroll
 * state resubscribes after 200 ms. Becoming invisible undoes these steps, and subclasses customize
 * loading through loadInstruments, onLoginRequired and onContractsLoaded.
 */
package com.soltetec.newstar.module.contact.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.nortevio.logutil.Logger;
import com.nortevio.quotation.ContractMessageCenter;
import com.nortevio.quotation.QuoteDataType;
import com.nortevio.quotation.QuoteRequest;
import com.nortevio.silver.R;
import com.nortevio.mvp.frameworks.LazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.contact.quotation.QuoteFacade;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.contract.ContractDao;
import app.contract.model.ContractCodeData;
import app.contract2.ContractListUtil;
import app.user.UserHelper;
import app.util2.LoginGuardKt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lorneza.app.stock.protobuf.quote.Service;

import event.NetworkConnectEvent;

import event.ContractFetchEvent;

import rx.AutoDisposeConverters;

import eventbus.EventBusHelper;

import contract.ContractInfo;
import contract.PriceSnapshot;

import network.NetworkUtils;
import app.util.ToastUtil;

public class CommonListFragment extends LazyFragment
        implements ContractMessageCenter.MessageListener2, ProgressContent.ProgressItemClickListener {

    public View loadingView;
    public ProgressContent progressContent;
    public CommonListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView addButton;

    public String marketId;
    /**
     * The exchange list last subscribed by subscribeVisible; unsubscribeAll sends off requests for
     * it and empties it.
     */
    public List<ContractInfo> subscribedInstruments = new ArrayList<>();

    public View rootView;
    /**
     * True while quote updates should redraw rows and delayed subscriptions may run. Idle
     * scrolling and data loads set it; dragging, touch moves and going invisible clear it.
     */
    public boolean visible = false;

    /**
     * setupView reads the market ID back from these arguments, so the fragment must be created
     * here or given the same argument.
     */
    public static CommonListFragment newInstance(String marketId) {
        CommonListFragment fragment = new CommonListFragment();
        Bundle args = new Bundle();
        args.putString("bundle_market_id", marketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        rootView = view;
        // Login is checked only once the view exists, because a subclass's onLoginRequired may
        // reload data into the adapter set up just above.
        if (UserHelper.getInstance().isLogin()) {
            onLoginRequired();
        }
    }

    public void setupView(View rootView) {
        Logger.debugWithTag("CommonListFragment", "setupView");
        loadingView = rootView.findViewById(R.id.loading_view);
        Bundle args = getArguments();
        marketId = args.getString("bundle_market_id");

        adapter = new CommonListAdapter(getActivity());

        progressContent = rootView.findViewById(R.id.progress_content);
        progressContent.setProgressItemClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off so that frequent notifyItemChanged calls from quote updates
        // redraw rows in place without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // After scrolling stops, subscription waits 200 ms and runs only if no drag or
                    // touch move has cleared the flag in the meantime.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        CommonListFragment.this.visible = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (CommonListFragment.this.visible) {
                                    CommonListFragment.this.subscribeVisible();
                                }
                            }
                        }, 200);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        CommonListFragment.this.visible = false;
                        break;
                }
            }
        });

        // Returning false leaves the event to the RecyclerView's own scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Logger.debugWithTag("CommonListFragment", "ACTION_MOVE");
                    visible = false;
                }
                return false;
            }
        });
    }

    public void setupAddButton(View rootView) {
        addButton = (TextView) rootView.findViewById(R.id.quote_text_add);
        // The add button shows only for the custom market; for a logged-out user, a tap opens the
        // login page.
        if ("custom_instrument".equals(marketId)) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserHelper.getInstance().isLogin()) {
                    LoginGuardKt.openLoginPage(getActivity(), "td quote");
                    return;
                }
            }
        });
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        EventBusHelper.register(this);
        // The network toast is advisory, and loading continues either way.
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtil.show(getContext(), "网络未连接,请检查网络设置");
        }
        Logger.debugWithTag("CommonListFragment", "onUserVisible");
        // Asks the quote connection to start when it is not connected, before the listener is
        // added and data is requested.
        if (!QuoteFacade.getInstance().isConnected()) {
            QuoteFacade.getInstance().requestQuote(0);
        }
        ContractMessageCenter.getInstance().addListener(this);
        updateAdapterData();
        setupAddButton(rootView);
    }

    /**
     * Mirrors onUserVisible by stopping subscriptions and removing the quote and EventBus
     * registrations made there.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        Logger.debugWithTag("CommonListFragment", "onUserInvisible");
        visible = false;
        unsubscribeAll();
        ContractMessageCenter.getInstance().removeListener(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // This stops only the gradient view from the last bind.
            adapter.stopGradientAnimation();
        }
    }

    public void onLoginRequired() {

    }

    /**
     * The end index is inclusive. A negative start, as when the layout manager reports no visible
     * item, yields an empty list.
     */
    public List<ContractCodeData> getItemsInRange(int start, int end) {
        List<ContractCodeData> items = new ArrayList<>();
        if (start < 0) {
            return new ArrayList<>();
        }
        for (int i = start; i <= end; i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    public void subscribeVisible() {
        Logger.debugWithTag("CommonListFragment", "subscribeVisibleInstruments");
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Clamps the last position to the item count minus one, so 5 with 5 items becomes 4 and
        // getItem is not asked past the end.
        lastVisibleItem = lastVisibleItem >= adapter.getItemCount() ? adapter.getItemCount() - 1 : lastVisibleItem;
        Logger.debugWithTag("CommonListFragment", "subscribeVisibleInstruments:\tfirstVisibleItem:" + first +
                "\tlastVisibleItem:" + lastVisibleItem);

        List<ContractCodeData> instruments = getItemsInRange(first, lastVisibleItem);
        // The old set is released before the new one is requested, so only rows on screen stay
        // subscribed.
        unsubscribeAll();
        subscribedInstruments = ContractListUtil.toExchangeList(instruments);
        if (subscribedInstruments.isEmpty()) {
            return;
        }
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.DYNA_DATA,
                Service.SubType.SubOn, subscribedInstruments, null, 0, 0);

        //handle statistics
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubNone, ContractListUtil.toTradableExchangeList(instruments), null,
                0, Long.MAX_VALUE);
        // Statistics are fetched once with SubNone for the tradable subset, then subscribed with
        // SubOn for the full visible set.
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC,
                Service.SubType.SubOn, subscribedInstruments, null, 0, 0);
    }

    public void unsubscribeAll() {
        Logger.debugWithTag("CommonListFragment", "unSubscribeAllInstruments");
        if (subscribedInstruments.isEmpty()) {
            return;
        }
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.DYNA_DATA,
                Service.SubType.SubOff, subscribedInstruments, null, 0, 0);

        //handle statistics
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC,
                Service.SubType.SubOff, subscribedInstruments, null, 0, 0);
        // Cleared after the off requests so that an empty list means nothing is subscribed, which
        // the early return above relies on.
        subscribedInstruments.clear();
    }

    public void resetVisible() {
        visible = false;
    }

    /**
     * Reloads whenever contracts have been fetched, while registered between onUserVisible and
     * onUserInvisible.
     */
    @Subscribe
    public void onFetchContract(ContractFetchEvent event) {
        updateAdapterData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        updateAdapterData();
    }


    public void updateAdapterData() {
        Logger.debugWithTag("CommonListFragment", "updateAdapterData");
        loadingView.setVisibility(View.VISIBLE);
        // Setting visible lets the delayed subscription in onDataLoaded run, unless scrolling
        // clears the flag first.
        visible = true;
        // Loads on an IO thread and delivers on the main thread. The AutoDispose binding ends the
        // stream with the fragment's lifecycle, so a late result is not delivered to a torn-down
        // fragment.
        Observable.<List<ContractCodeData>>create(emitter -> fetchInstruments(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDisposeConverters.bindLifecycle(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(data -> onDataLoaded(data));

    }

    private void fetchInstruments(ObservableEmitter emitter) throws Exception {
        List<ContractCodeData> list = loadInstruments();
        emitter.onNext(list);
    }

    /**
     * Returns a new list filled from ContractDao for this market; subclasses override it to supply
     * other sources.
     */
    public List<ContractCodeData> loadInstruments() {
        List<ContractCodeData> instruments = new ArrayList<>();
        instruments
                .addAll(ContractDao.getInstance().getContractsByMarketId(marketId));
        return instruments;
    }

    /**
     * Order matters here. Data is set before the hook and the delayed subscription, and the delay
     * lets the RecyclerView lay out the new rows before visible positions are read.
     */
    private void onDataLoaded(List instruments) throws Exception {
        loadingView.setVisibility(View.GONE);
        adapter.setNewData(instruments);
        onContractsLoaded(instruments);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonListFragment.this.visible) {
                    subscribeVisible();
                }
            }
        }, 200L);
    }

    public void onContractsLoaded(List<ContractCodeData> list) {

    }

    @Override
    public void onContractMessage(QuoteRequest.Params params) {
        Logger.debugWithTag("CommonListFragment", "onReceiveSocketEvent");
        // Ignored while scrolling or invisible. Only dynamic data triggers a refresh, with
        // params.name used as the instrument ID.
        if (!visible) {
            return;
        }
        if (params.type == QuoteDataType.DYNA_DATA) {
            refreshInstrument(params.name);
        }
    }

    @Override
    public void onContractStatistics(String marketId, String instrumentId, PriceSnapshot snapshot) {
        Logger.debugWithTag("CommonListFragment", "onStatisticsDataChanged");
        if (!visible) {
            return;
        }
        refreshInstrument(instrumentId);
    }

    public void refreshInstrument(String instrumentId) {
        Logger.debugWithTag("CommonListFragment", "refreshAdapter");
        if (adapter == null) {
            return;
        }
        adapter.refreshInstrument(instrumentId);
    }

    public boolean isAbsoluteRange() {
        // Defaults to true without an adapter, matching the adapter's initial mode.
        return adapter != null ? adapter.getShowAbsoluteRange() : true;
    }

    public void onRangeModeToggled() {
        if (adapter != null) {
            adapter.toggleRangeMode();
            // All rows are rebound because every range cell changes format.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onEmptyClick() {

    }

}
