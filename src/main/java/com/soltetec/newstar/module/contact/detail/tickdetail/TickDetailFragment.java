/*
 * Shows the most recent ticks of one instrument in a list that is built lazily. The instrument id
 * comes from the arguments or the saved state and is resolved to a contract, which feeds both the
 * presenter and the adapter. The list views are inflated from stubs only when the page first
 * becomes visible. Ticks delivered by the presenter are merged with the rows already shown, on the
 * UI thread, and then replace the adapter data.
 */
package com.soltetec.newstar.module.contact.detail.tickdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nortevio.mvp.frameworks.LazyFragment;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.contact.detail.tickdetail.data.TickDetailData;
import com.soltetec.newstar.support.widget.FuturesRecyclerView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.contract.model.ContractCodeData;
import app.contract.ContractDao;
import app.rx.AutoDisposeConverters;
import app.quaravo.TickDetailPresenter;
import app.quaravo.TickDetailView;
import contract.tradedate.LastTradeDateModel;
import app.view.ViewFinder;

public class TickDetailFragment extends LazyFragment<TickDetailPresenter> implements TickDetailView {
    public ViewGroup rootView;
    public FuturesRecyclerView recyclerView;
    public TickDetailAdapter tickAdapter;
    public String instrumentId;
    public ContractCodeData instrumentInfo;
    public TickDetailPresenter mPresenter;

    /**
     * The id is stored under the same key that initData2 reads and onSaveInstanceState writes.
     */
    public static TickDetailFragment newInstance(String instrumentId) {
        TickDetailFragment fragment = new TickDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("key_instrument_id", instrumentId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Falls back to the saved state only when no arguments were set.
        Bundle arguments = getArguments() != null ? getArguments() : savedInstanceState;
        instrumentId = arguments.getString("key_instrument_id");
        instrumentInfo = ContractDao.getInstance().getContractByInstrumentId(instrumentId);

    }

    @Override
    public TickDetailPresenter createPresenter() {
        // The presenter receives instrumentInfo, so initData2 must have run first for it to get a
        // contract.
        mPresenter = new TickDetailPresenter(new LastTradeDateModel(), this);
        mPresenter.setStock(instrumentInfo);
        return mPresenter;
    }

    @Override
    public void onTickListLoaded(List<TickDetailData> dataList) {
        // An empty batch leaves the shown rows unchanged.
        if (dataList.isEmpty()) {
            return;
        }
        // The merge reads the adapter's data and then updates it, so it is started on the UI
        // thread.
        getActivity().runOnUiThread(() -> showTopTicks(dataList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tick_detail, container, false);
        return rootView;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // setupRecyclerView uses the recyclerView set by inflateViewStubs, so this order must
        // hold.
        inflateViewStubs();
        setupRecyclerView();
    }

    public final void inflateViewStubs() {
        // A stub can be inflated only once, so a later call does nothing once recyclerView is set.
        if (recyclerView != null) {
            return;
        }

        ViewStub titleViewStub = (ViewStub) ViewFinder.findView(rootView, R.id.vs_tick_detail_title);
        titleViewStub.inflate();

        ViewStub recyclerViewStub = (ViewStub) ViewFinder.findView(rootView, R.id.vs_recycler_view);
        recyclerView = (FuturesRecyclerView) recyclerViewStub.inflate();
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        tickAdapter = new TickDetailAdapter(instrumentInfo);
        recyclerView.setAdapter(tickAdapter);
    }

    // merge new ticks with the shown ones, drop duplicates, newest first, keep 20
    private void showTopTicks(List<TickDetailData> dataList) {
        // Example: 5 new ticks and 20 shown rows make 25 items. Repeats by uniqueIdOf are dropped,
        // keeping the first one seen, and the rest is sorted newest first. The first 20 become the
        // new adapter data. The result is delivered on the main thread, and the chain is disposed
        // with the fragment's lifecycle.
        Observable.just(dataList)
            .map(list -> mergeAdapterData(list))
            .flatMap(list -> toObservable(list))
            .distinct(data -> uniqueIdOf(data))
            .sorted((item1, item2) -> compareByTickTime(item1, item2))
            .take(20)
            .toList()
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDisposeConverters.bindScope(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new SingleObserver<List<TickDetailData>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(List<TickDetailData> dataList) {
                    // setNewData swaps in the whole list, so rows beyond the 20 kept are gone.
                    tickAdapter.setNewData(dataList);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
    }

    private List<TickDetailData> mergeAdapterData(List<TickDetailData> data) throws Exception {
        // Appends the shown rows after the new batch in the same list, so for a duplicate the
        // distinct step keeps the new copy.
        data.addAll(tickAdapter.getData());
        return data;
    }

    public static ObservableSource<TickDetailData> toObservable(List<TickDetailData> dataList) throws Exception {
        return Observable.fromIterable(dataList);
    }

    public static String uniqueIdOf(TickDetailData item) throws Exception {
        return item.getUniqueId();
    }

    /**
     * The arguments are swapped to sort in descending order. Times are "HH:mm:ss" strings, so text
     * order matches time order within one day.
     */
    public static int compareByTickTime(TickDetailData item1, TickDetailData item2) {
        return item2.getTickTime().compareTo(item1.getTickTime());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id so that initData2 can recover it when the arguments are missing.
        outState.putString("key_instrument_id", instrumentId);
    }
}
