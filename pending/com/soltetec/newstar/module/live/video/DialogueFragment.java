/*
 * Shows a paged, newest-first list of user scripts for one live room, fetched from the live API
 * and rendered by DialogueAdapter. lastScriptId drives paging: Long.MAX_VALUE means a first page,
 * which replaces the list and drives the ProgressContent states, while any other value appends the
 * next page and drives a footer animation. Loads start on view creation, on pull-to-refresh, when
 * scrolling stops near the end and on error retry. requestScripts cancels the earlier request so
 * one subscription is active at a time. Scrolling posts ScrollStateEvent on the default EventBus,
 * and tapping an answer opens a web page or an image dialog.
 */
package com.soltetec.newstar.module.live.video;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.google.common.base.Strings;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.live.video.adapter.DialogueAdapter;
import app.user.UserHelper;
import app.webview.WebViewActivityUtil;
import com.soltetec.newstar.provider.event.ScrollStateEvent;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.BaseSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.nortevio.silver.widget.PictureDialog;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.NewUserScript;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Receives answer taps from its adapter through onAnswer.
 */
public class DialogueFragment extends NBLazyFragment implements DialogueAdapter.AnswerClickListener {
    private DialogueAdapter adapter;

    @BindView(R.id.rc_qaa)
    RecyclerView content;
    /**
     * Room id read from the arguments in onViewCreated and sent with every script request.
     */
    private String liveId;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.pc_qaa)
    ProgressContent progressContent;
    @BindView(com.nortevio.silver.R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Current script request; replaced by each requestScripts and cancelled in releaseLoading.
     */
    private Subscription subscription;

    @BindView(R.id.tab_container)
    View tabContainer;
    // Id of the oldest loaded script; Long.MAX_VALUE means the first page is requested
    private long lastScriptId = Long.MAX_VALUE;
    /**
     * True while a later page loads; stops the scroll listener from starting another page load.
     */
    private boolean loadingMore = false;
    /**
     * Set by pull-to-refresh and cleared only by the delayed callback 2 seconds later, not by the
     * response.
     */
    private boolean refreshing = false;

    public static DialogueFragment newInstance(NewLiveRoom liveRoom) {
        DialogueFragment dialogueFragment = new DialogueFragment();
        Bundle bundle = new Bundle();
        // The key live_data holds the room id string that onViewCreated reads back.
        bundle.putString("live_data", liveRoom.getRoomId());
        dialogueFragment.setArguments(bundle);
        return dialogueFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialogue, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.liveId = getArguments().getString("live_data");
        this.progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener2() {
            @Override
            public void onErrorClick() {
                DialogueFragment.this.reload();
            }

            @Override
            public void onEmptyClick() {
            }
        });
        initList();
        this.refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        this.refreshLayout.setEnableLoadmore(false);
        this.refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A second pull within the 2-second window of the previous one is ignored.
                if (DialogueFragment.this.refreshing) {
                    return;
                }
                DialogueFragment.this.refreshing = true;
                // Resetting the cursor makes this a first-page load that replaces the list.
                // Passing false keeps the ProgressContent spinner hidden, since the refresh header
                // already shows progress.
                DialogueFragment.this.lastScriptId = Long.MAX_VALUE;
                DialogueFragment.this.loadData(false);
                // The header closes after a fixed 2 seconds whatever the request outcome.
                refreshLayout.postDelayed(() -> {
                    DialogueFragment.this.refreshing = false;
                    refreshLayout.finishRefreshing();
                }, 2000L);
            }
        });
        // Initial first-page load, with the full-screen progress state shown.
        loadData(true);
    }

    private void initList() {
        if (getActivity() == null) {
            return;
        }
        this.adapter = new DialogueAdapter();
        this.adapter.setAnswerListener(this);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.content.setLayoutManager(this.layoutManager);
        this.content.setAdapter(this.adapter);
        this.content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so this check runs when scrolling
                // stops, not on every frame.
                if (!DialogueFragment.this.refreshing && !DialogueFragment.this.loadingMore && DialogueFragment.this.adapter != null && DialogueFragment.this.adapter.getItemCount() > 0 && newState == 0) {
                    int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int total = DialogueFragment.this.adapter.getItemCount();
                    // Loads more when the last visible item is within two of the end: with 20
                    // items and position 18 visible, 20 - 18 = 2 triggers a load.
                    if (total - lastPosition <= 2) {
                        // With a cursor set this takes loadData's load-more branch; if
                        // onUserInvisible reset the cursor, it loads the first page again instead.
                        DialogueFragment.this.loadData(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                DialogueFragment.this.postScrollEvent(dy);
            }
        });
    }

    // Tells listeners whether the list is scrolling within its content
    private void postScrollEvent(int dy) {
        // Skips zero-distance callbacks and runs only while the list view is bound.
        if (dy == 0 || this.content == null) {
            return;
        }
        boolean canScrollDown = this.content.canScrollVertically(1);
        boolean canScrollUp = this.content.canScrollVertically(-1);
        // Posts true when the list can scroll up, or when it can scroll down and dy is positive.
        // Otherwise the list is at its top and either nothing lies below or dy is zero or
        // negative, and false is posted. For example, at the top with dy = -5 it posts false.
        if ((canScrollDown && canScrollUp) || ((!canScrollDown && canScrollUp) || (canScrollDown && dy > 0))) {
            EventBus.getDefault().post(new ScrollStateEvent(true));
        } else if (!canScrollDown || dy <= 0) {
            EventBus.getDefault().post(new ScrollStateEvent(false));
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        onLazyLoad();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Forgetting the cursor makes the next load start again from the first page.
        this.lastScriptId = Long.MAX_VALUE;
        releaseLoading();
    }

    /**
     * Returns to idle: closes the refresh header, allows pulling again, clears the load-more flag,
     * hides the footer animation and cancels the pending request so no callback arrives while
     * hidden.
     */
    private void releaseLoading() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefreshing();
            this.refreshLayout.setEnableRefresh(true);
        }
        this.loadingMore = false;
        stopLoading();
        unsubscribe(this.subscription);
    }

    public void onLazyLoad() {
    }

    public void loadData(boolean refresh) {
        // First page: the full-screen progress view appears only when refresh is true.
        if (this.lastScriptId == Long.MAX_VALUE) {
            if (refresh) {
                this.progressContent.showProgress();
            }
        } else {
            // Later page: pull-to-refresh stays disabled until the response or error re-enables
            // it, so a refresh cannot reset the cursor mid-page.
            this.loadingMore = true;
            this.refreshLayout.setEnableRefresh(false);
            showLoading();
        }
        requestScripts();
    }

    public void showLoading() {
        startLoadingAnim();
    }

    private void stopLoading() {
        stopLoadingAnim();
    }

    private void renderScripts(List<NewUserScript> scripts) {
        // Must run before onNext moves lastScriptId, since the unset cursor is what marks this
        // result as a first page to replace the list and scroll to the top.
        if (this.lastScriptId == Long.MAX_VALUE) {
            this.adapter.setScripts(scripts);
            this.content.smoothScrollToPosition(0);
            return;
        }
        this.adapter.addScripts(scripts);
    }

    private void showNoMoreData() {
        if (getNoMoreDataView() == null) {
            return;
        }
        // 0 is View.VISIBLE.
        getNoMoreDataView().setVisibility(0);
    }

    private void requestScripts() {
        // Cancels the earlier request so its result cannot be rendered against this request's
        // cursor.
        unsubscribe(this.subscription);
        // Each response's scriptList is flattened and collected again sorted by id descending, so
        // ids 5, 9 and 7 become [9, 7, 5]. The request runs on the io scheduler and its result is
        // delivered on the main thread.
        this.subscription = HttpApiFactory.getNewLiveApi().getUserScript(300L, UserHelper.getInstance().getToken(), this.liveId, "down", this.lastScriptId).flatMap(result -> Observable.from(result.scriptList)).toSortedList((script, newScript) -> (int) (newScript.getId() - script.getId())).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<NewUserScript>>() {
            @Override
            public void onNext(List<NewUserScript> result) {
                DialogueFragment.this.loadingMore = false;
                DialogueFragment.this.refreshLayout.setEnableRefresh(true);
                DialogueFragment.this.stopLoading();
                // An empty first page shows the empty state; an empty later page shows the
                // no-more-data footer and leaves the cursor unchanged.
                if (result.isEmpty()) {
                    if (DialogueFragment.this.lastScriptId == Long.MAX_VALUE) {
                        DialogueFragment.this.progressContent.showEmpty();
                        return;
                    } else {
                        DialogueFragment.this.showNoMoreData();
                        return;
                    }
                }
                DialogueFragment.this.progressContent.showContent();
                DialogueFragment.this.renderScripts(result);
                // The last element has the smallest id, 5 in the example above, and becomes the
                // cursor sent with the next down request.
                DialogueFragment.this.lastScriptId = result.get(result.size() - 1).getId();
            }

            @Override
            public void onApiError(ApiError error) {
                super.onApiError(error);
                DialogueFragment.this.loadingMore = false;
                DialogueFragment.this.refreshLayout.setEnableRefresh(true);
                // A failed first page shows the error view, whose tap calls reload; a failed later
                // page only hides the footer animation and keeps the cursor, so scrolling can try
                // again.
                if (DialogueFragment.this.lastScriptId == Long.MAX_VALUE) {
                    DialogueFragment.this.progressContent.showError();
                } else {
                    DialogueFragment.this.stopLoading();
                }
            }
        });
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Reloads at the current cursor; after a first-page error the cursor is still Long.MAX_VALUE,
     * so the progress view shows again.
     */
    private void reload() {
        loadData(true);
    }

    public void startLoadingAnim() {
        // The footer views are searched for inside the list, so they are found only while a row
        // containing them is attached; otherwise nothing is animated.
        if (getRefreshFootView() == null) {
            return;
        }
        if (getNoMoreDataView() == null) {
            return;
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE: hides the no-more-data view and shows the
        // spinner.
        getNoMoreDataView().setVisibility(4);
        getRefreshFootView().setVisibility(0);
        getRefreshFootView().setImageResource(R.drawable.anim_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) getRefreshFootView().getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public void stopLoadingAnim() {
        if (getRefreshFootView() == null) {
            return;
        }
        if (getNoMoreDataView() == null) {
            return;
        }
        Drawable drawable = getRefreshFootView().getDrawable();
        // The drawable is stopped only when it is a running AnimationDrawable; any other drawable
        // is left as it is.
        if (drawable != null && (drawable instanceof AnimationDrawable)) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        // Hides both footer views, including the no-more-data view.
        getRefreshFootView().setVisibility(4);
        getNoMoreDataView().setVisibility(4);
    }

    private ImageView getRefreshFootView() {
        // Searches the list's descendants and returns null when no attached row contains this id.
        View view = this.content.findViewById(R.id.iv_refresh_foot);
        if (view != null) {
            return (ImageView) view;
        }
        return null;
    }

    private RelativeLayout getNoMoreDataView() {
        View view = this.content.findViewById(R.id.rl_no_more_data);
        if (view != null) {
            return (RelativeLayout) view;
        }
        return null;
    }

    @Override
    public void onAnswer(String type, String answer) {
        // Empty answers do nothing, and so do types other than text and image.
        if (Strings.isNullOrEmpty(answer)) {
            return;
        }
        if (TextUtils.equals(type, "text")) {
            if (getActivity() != null) {
                // For text, the answer is the address opened in a web view titled with the video
                // title string.
                getActivity().startActivity(WebViewActivityUtil.buildTitleUrlIntent(getActivity(), answer, getContext().getResources().getString(R.string.video_title_bar_text)));
                return;
            }
            return;
        }
        if (TextUtils.equals(type, "image")) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // For image, the answer is what PictureDialog shows.
            new PictureDialog(activity).showImage(answer);
        }
    }
}
