/*
 * Shows a home-page section that lists experts in a horizontal, paged RecyclerView and hides
 * itself entirely when there is nothing to show. fetchExperts first cancels any request still
 * running, then subscribes to the expert API with results delivered on the main thread. A
 * non-empty list makes the root visible and replaces the adapter's data, while a null or empty
 * result or an API error hides the root. The one Subscription field is the only request state, and
 * stopExperts drops it. Tapping an item opens ExpertActivity for that expert and sends a tracking
 * event.
 */
package com.nortevio.silver.home;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.HttpApiFactory;
import com.nortevio.httpprovider.data.Expert;
import com.sina.ggt.httpprovider.data.Result;
import com.nortevio.mvp.framework.delegate.ViewDelegate;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import app.net.error.ApiException;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.expert.ExpertActivity;
import com.nortevio.silver.widget.RecyclerCircleIndicator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeExpertDelegate extends ViewDelegate implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_indicator)
    RecyclerCircleIndicator indicator;
    /**
     * Created in onViewCreated, so the fetch callbacks and item clicks rely on the view having
     * been created first.
     */
    private ExpertAdapter expertAdapter;

    /**
     * The live expert request; cancelRequest keeps at most one request open at a time.
     */
    private Subscription subscription;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.in_home_expert, container, false);
        // Fills recyclerView and indicator through the generated binding, which onViewCreated
        // needs before it touches either view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expertAdapter = new ExpertAdapter(getContext());
        expertAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(expertAdapter);
        // The indicator gets the adapter's column count as its items per page before it is
        // attached, so its dots follow pages rather than single items.
        indicator.setCountPerPage(expertAdapter.getColumns());
        indicator.setRecyclerView(recyclerView);
    }

    private void showExperts(List<Expert> data) {
        // Replaces the adapter's whole list rather than appending to it.
        expertAdapter.setNewData(data);
    }

    private void cancelRequest() {
        // The null check makes repeated calls harmless, and clearing the field lets the next fetch
        // start clean.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void showContent() {
        getRootView().setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        // GONE also removes the section from layout, which shrinks the dynamic container that
        // HomeFragment measures.
        getRootView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the list last passed to setNewData.
        Expert expert = (Expert) adapter.getData().get(position);
        getContext().startActivity(ExpertActivity.createIntent(getContext(), expert));
        new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("点击首页名家")
                .withProperty("name", expert.name).track();
    }

    public void loadExperts() {
        fetchExperts();
    }

    public void fetchExperts() {
        // Cancelling first keeps a slower, older response from overwriting a newer one.
        cancelRequest();
        // observeOn the main thread lets onNext and onApiError change view visibility directly.
        subscription = HttpApiFactory.getApi().getExperts().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<List<Expert>>>() {
            @Override
            public void onNext(Result<List<Expert>> result) {
                // the whole section is hidden when there is nothing to show
                if (result == null || result.data == null || result.data.isEmpty()) {
                    hideContent();
                } else {
                    showContent();
                    showExperts(result.data);
                }
            }

            @Override
            public void onApiError(ApiException error) {
                // An API failure hides the section just as an empty result does.
                hideContent();
            }
        });
    }

    public void stopExperts() {
        cancelRequest();
    }
}
