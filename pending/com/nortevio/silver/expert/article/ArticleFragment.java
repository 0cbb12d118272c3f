/*
 * Shows one expert's articles in a pull-to-refresh list inside a lazily loaded fragment. The
 * expert travels in the fragment arguments and onCreate reads it back. getPresenter builds an
 * ArticlePresenter from the expert's pid, with this fragment as the ArticleView the presenter
 * reports to. The view-side methods hand the presenter the recycler, error and empty views,
 * showContent or a pull ends the refresh animation, and tapping the error view asks the presenter
 * to refresh again.
 */
package com.nortevio.silver.expert.article;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.data.Expert;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ArticleFragment extends LazyFragment implements ArticleView {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    View errorView;
    View emptyView;

    private Expert expert;

    /**
     * Stores the expert as a parcelable under the key that onCreate reads back, so the two keys
     * must stay in step.
     */
    public static ArticleFragment newInstance(Expert expert) {
        Bundle args = new Bundle();
        args.putParcelable("expert_data", expert);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * presenter comes from the base class; the cast holds because getPresenter returns an
     * ArticlePresenter.
     */
    private void refreshData() {
        ((ArticlePresenter) presenter).refresh();
    }

    private void setupRefreshLayout() {
        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        // Only pull-down refresh is enabled, so the list never triggers load-more on its own.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshData();

                // refreshLayout.finishRefreshing() is scheduled a fixed 1000 ms after the refresh starts, whether
                // or not the presenter's data has arrived.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }
        });
    }

    /**
     * This only ends the refresh animation.
     */
    private void autoRefresh() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public Presenter getPresenter() {
        return unregisterFromParent();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void registerWithParent() {
        refreshLayout.finishLoadmore();
    }

    /**
     * Reads expert.pid, so expert must already be set. A fragment created without arguments or
     * saved state leaves it null.
     */
    public ArticlePresenter unregisterFromParent() {
        return new ArticlePresenter(getActivity(), this, expert.pid);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments come first; the saved state is used only when there are none, and it is read
        // with the same key.
        Bundle args = getArguments() != null ? getArguments() : savedInstanceState;
        if (args != null) {
            expert = args.getParcelable("expert_data");
        }
        // expert is read before super.onCreate, so it is in place before the base class's own
        // creation steps run.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are inflated against the recycler's parent to get layout params but are not
        // attached here.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.widget_empty_view, (ViewGroup) recyclerView.getParent(), false);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.widget_error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Ends any load-more state first, then starts a fresh refresh through the
                // presenter.
                registerWithParent();
                refreshData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setupRefreshLayout();
    }

    @Override
    public View getErrorView() {
        return errorView;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }
}
