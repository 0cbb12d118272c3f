/*
 * Base list screen for a quotation's news. It inflates a progress container and a vertical list,
 * and leaves each subclass to reset paging state in registerWithParent and to fetch one page in
 * unregisterFromParent. onViewCreated reads the quotation argument, calls the subclass reset,
 * builds the adapter and scroll listener, and makes the progress view's retry click fetch again.
 * Becoming visible fetches only while the list is empty, scrolling to within two items of the end
 * fetches the next page, and becoming invisible cancels both subscriptions.
 */
package com.nortevio.silver.quote.detail.individual;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.adapter.NewSmartChooseAdapter;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.List;

import rx.Subscription;

public abstract class NewsSmartChooseFragment extends LazyFragment implements NewSmartChooseAdapter.OnNewsClickListener {
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Null until isEffectivelyVisible runs from onViewCreated, which is why onVisible and the
     * scroll listener check it.
     */
    NewSmartChooseAdapter adapter;
    protected Subscription refreshSubscription;
    protected Subscription loadSubscription;
    protected Quotation quotation;
    protected int pageIndex;
    /**
     * Paging cursor written by the subclass; null or empty means nothing has been loaded yet.
     */
    protected String lastDate;
    /**
     * True while a later page is loading; the scroll listener returns early while it is set.
     */
    protected boolean loading = false;
    protected String sourceType;

    @Override
    public void onNewsClick(LannoTro newsDetail) {
        // The label passed with the article depends on sourceType: only the exact value
        // announcements picks the first label, and anything else, including null, picks the
        // second. The click is then recorded as an analytics event carrying the article title.
        getActivity().startActivity(WebViewIntents.buildNewsIntent(getActivity(), newsDetail, TextUtils.equals("announcements", sourceType) ? "公告" : "新闻"));
        new SensorsEventBuilder("NativeAppClick").setPage("个股详情页").setElement("新闻智选-标题名称").addProperty("newsTitle", newsDetail.title).track();
    }

    protected abstract void registerWithParent();

    abstract void unregisterFromParent();

    protected void appendNews(List<LannoTro> appendNews) {
        // Switches to the content view after every append, so the first page replaces the
        // full-screen loader.
        adapter.addNews(appendNews);
        showContent();
    }

    protected void showError() {
        progressContent.showError();
    }

    protected void showEmpty() {
        progressContent.showEmpty();
    }

    protected void showContent() {
        progressContent.showContent();
    }

    protected void showLoading() {
        progressContent.showProgress();
    }

    protected void showFooterLoading() {
        startFooterAnimation();
    }

    protected void hideFooterLoading() {
        stopFooterAnimation();
    }

    protected void isEffectivelyVisible() {
        // Runs each time the view is created, so a recreated view gets a fresh, empty adapter and
        // a new scroll listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewSmartChooseAdapter();
        adapter.setOnNewsClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change. It does nothing while a page is loading or
                // while the list is empty, since the first page comes from onVisible or the retry
                // click instead.
                if (loading) return;
                if (adapter == null || adapter.getItemCount() <= 0) return;

                // Load the next page when the list stops near its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // For example, with 20 items and the last visible position at 18 the gap is 2
                    // and the next page is fetched; at position 17 the gap is 3 and nothing
                    // happens.
                    if (adapter.getItemCount() - lastVisiblePosition <= 2) {
                        unregisterFromParent();
                    }
                }
            }
        });
    }

    protected void startFooterAnimation() {
        // The footer is looked up on every call; when its row is not attached to the list the
        // image is null and no spinner is shown.
        if (getFooterImage() != null) {
            getFooterImage().setVisibility(View.VISIBLE);
            getFooterImage().setImageResource(R.drawable.anim_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) getFooterImage().getDrawable();
            // Starting only when the animation is not already running avoids restarting the frames
            // if the footer is shown twice.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    protected void stopFooterAnimation() {
        if (getFooterImage() != null) {
            Drawable drawable = getFooterImage().getDrawable();
            if (drawable != null
                    && drawable instanceof AnimationDrawable
                    && ((AnimationDrawable) drawable).isRunning()) {
                ((AnimationDrawable) drawable).stop();
            }
            // INVISIBLE rather than GONE keeps the footer row's height, so the list does not jump
            // when loading ends.
            getFooterImage().setVisibility(View.INVISIBLE);
        }
    }

    protected ImageView getFooterImage() {
        // findViewById searches the list's current child views, so it finds the footer image only
        // while that row is laid out.
        View progressFooter = recyclerView.findViewById(R.id.iv_refresh_foot);
        if (progressFooter != null) {
            return (ImageView) progressFooter;
        }
        return null;
    }

    protected void cancelSubscription(Subscription subscriber) {
        // Accepts null and skips subscriptions that have already ended, so it can be called before
        // any request has been made.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_smart_choose, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the subclass hook and the list setup, since each fetch reads the market
        // code from this quotation.
        quotation = getArguments().getParcelable("quotation_data");
        registerWithParent();
        isEffectivelyVisible();
        // A tap on the progress view's retry item fetches again through the same path as
        // scrolling.
        progressContent.setProgressItemClickListener(this::unregisterFromParent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Fetching only while the list is empty keeps the pages already loaded when the screen
        // becomes visible again.
        if (adapter != null && adapter.getItemCount() == 0) {
            unregisterFromParent();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Cancelling on hide discards any pending reply; if the list is still empty, onVisible
        // fetches again when the screen returns.
        cancelSubscription(loadSubscription);
        cancelSubscription(refreshSubscription);
    }
}
