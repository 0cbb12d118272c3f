/*
 * Abstract base for the quote screen of a single instrument. It restores the quotation from saved
 * state or arguments and embeds a chart fragment for its market code. It holds a socket
 * subscription and an EventBus registration only between onResume and onPause. Quotation and info
 * events for the same market code update the stored data and go through scheduleRefresh, which
 * batches them into one title bar refresh and one updateContent call per 250 ms. It also switches
 * the layout between portrait and landscape, and the back key and chart orientation requests drive
 * the activity's requested orientation.
 */
package com.nortevio.silver.quote.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.LongQuotation;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.ngt.quotation.socket.QuotationSocket;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.event.QuotationInfoEvent;
import com.soltetec.newstar.module.search.SearchActivity;
import com.nortevio.silver.quote.view.QuoteTitleBar;
import com.nortevio.stock.chart.ChartFragment;
import com.nortevio.stock.chart.listener.ChartOrientationListener;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.support.core.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseQuotationFragment<T extends Presenter> extends BaseFragment<T> implements QuoteTitleBar.QuoteTitleBarListener,
        ChartOrientationListener {
    /**
     * Bundle key used both for the quotation in saved state and for the quotation passed in
     * arguments.
     */
    public static String quotationKey = "key_quotation";
    public static String quotationTypeKey = "key_quotation_type";
    @BindView(R.id.ll_other_container)
    protected ViewGroup otherContainer;
    @BindView(R.id.lanrivan_container)
    protected ViewGroup lanrivanContainer;
    @BindView(R.id.fl_bottom_container)
    ViewGroup bottomContainerView;
    @BindView(R.id.title_bar)
    protected QuoteTitleBar titleBar;
    @BindView(R.id.fragment_container)
    protected FrameLayout chartView;
    public Quotation quotation;
    public QuotationInfo quotationInfo;
    private Unbinder unbinder;
    private ChartFragment chartFragment;

    protected Handler handler = new Handler();
    /**
     * True while a refresh is posted; volatile because EventBus callbacks read and set it, and
     * this class does not assume those run on the main thread.
     */
    private volatile boolean refreshPending;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_quotation;
    }

    /**
     * Saved state wins over arguments, so a recreated fragment keeps the last quotation it got
     * from events; the arguments must be present when nothing was saved.
     */
    private void restoreQuotation(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            quotation = savedInstanceState.getParcelable(quotationKey);
        }
        if (quotation == null) {
            quotation = getArguments().getParcelable(quotationKey);
        }
    }

    private void setupChart() {
        // After recreation the child fragment manager already holds the chart under this tag, so
        // it is reused rather than added a second time.
        Fragment f = getChildFragmentManager().findFragmentByTag(ChartFragment.class.getName());
        if (f == null) {
            CategoryInfo info = new CategoryInfo();
            // Needs a non-null quotation, which restoreQuotation must have supplied.
            info.id = quotation.getMarketCode();
            info.type = 0;
            chartFragment = ChartFragment.newInstance(info);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, chartFragment, ChartFragment.class.getName()).commit();
            // Runs the commit at once so the chart is attached before its listener is set and the
            // view is returned.
            getChildFragmentManager().executePendingTransactions();
        } else {
            chartFragment = (ChartFragment) f;
        }
        chartFragment.setOrientationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, v);
        // Order matters: views are bound first, and the quotation is restored before the chart and
        // the title bar use it.
        restoreQuotation(savedInstanceState);
        setupChart();
        titleBar.setQuoteTitleBarListener(this);
        refreshTitleBar();
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(quotationKey, quotation);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        subscribeQuotation();
    }

    private void unsubscribeQuotation() {
        if (socketSubscription != null) {
            socketSubscription.unsubscribe();
        }
    }

    private void subscribeQuotation() {
        // Drops any earlier subscription before subscribing, so at most one socket subscription is
        // held; without a quotation nothing happens.
        if (quotation != null) {
            if (socketSubscription != null) {
                socketSubscription.unsubscribe();
            }
            socketSubscription = QuotationSocket.subscribe(quotation.getMarketCode());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending batched refresh and clears the flag, so a later scheduleRefresh can
        // post again instead of waiting on a runnable that was removed.
        handler.removeCallbacks(refreshRunnable);
        refreshPending = false;
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        unsubscribeQuotation();
    }

    private void refreshTitleBar() {
        titleBar.setQuotation(quotation, quotationInfo);
    }

    @Override
    public void onSearchClick() {
        getActivity().startActivity(SearchActivity.buildIntent(getActivity()));
    }

    @Override
    public void onLeftIconClick() {
        handleBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Decides on the requested orientation, not the configuration. Portrait brings back the
        // side containers and the fixed chart height; otherwise the chart takes the screen height
        // minus 54 dp, e.g. 1920 px at density 3 gives 1920 − 162 = 1758 px.
        int orientation = getActivity().getRequestedOrientation();
        Logger.log("BaseQuotationFragment", "----onConfigurationChanged: " + orientation);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            otherContainer.setVisibility(View.VISIBLE);
            lanrivanContainer.setVisibility(View.VISIBLE);
            bottomContainerView.setVisibility(View.VISIBLE);
            chartView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.quote_chart_height);
        } else {
            otherContainer.setVisibility(View.GONE);
            lanrivanContainer.setVisibility(View.GONE);
            bottomContainerView.setVisibility(View.GONE);
            chartView.getLayoutParams().height = (int) (DisplayUtils.getScreenHeight(getContext()) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    54, getResources().getDisplayMetrics()));
        }
    }

    @Override
    public boolean handleBackPressed() {
        // In landscape, back first returns to portrait and is consumed; only in portrait does it
        // reach the base handling.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    public boolean onSwitchOrientation(int originalOrientation) {
        // Flips between portrait and landscape and always reports the request as handled.
        if (originalOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent event) {
        final Quotation q = event.quotation;
        // quotation must already be non-null here; events for other market codes and data that is
        // not a LongQuotation are ignored.
        if (getActivity() != null &&
                q != null &&
                q.getMarketCode().equals(quotation.getMarketCode())) {
            if (q instanceof LongQuotation) {
                quotation = q;
                // refreshChart is posted to the UI thread because it can schedule view updates
                // through the handler.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshChart();
                    }
                });

            }
        }
    }

    @Subscribe
    public void onQuotationInfoEvent(QuotationInfoEvent event) {
        final QuotationInfo info = event.quotationInfo;
        if (quotation != null &&
                info != null &&
                info.getMarketCode().equals(quotation.getMarketCode())) {
            // Stored before both refreshes so the title bar built later uses the new info.
            quotationInfo = info;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshChart();
                }
            });
            // Also scheduled directly, so info updates refresh the screen even when the quotation
            // is not a LongQuotation.
            scheduleRefresh();
        }
    }

    protected void refreshChart() {
        if (quotation != null) {
            // Only LongQuotation data leads to a scheduled refresh.
            if (quotation instanceof LongQuotation) {
                if (chartFragment != null) {
                }
                scheduleRefresh();
            }
        }
    }

    private QuotationSubscription socketSubscription;

    /**
     * Subclasses redraw their quote content here; it is called only from the batched refresh and
     * only while a view exists.
     */
    protected abstract void updateContent();

    /**
     * Coalesces bursts: the first call posts refreshRunnable 250 ms later, and further calls are
     * ignored until it runs, so ten events within 250 ms cause one refresh. Nothing is posted once
     * the view is gone or the fragment is detached.
     */
    public void scheduleRefresh() {
        if (!refreshPending) {
            if (getView() == null || isDetached()) {
                return;
            }
            refreshPending = true;
            handler.postDelayed(refreshRunnable, 250);
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the flag first so updates that arrive during this run schedule the next
            // batch; the view check skips the work after the view is destroyed.
            refreshPending = false;
            if (getView() != null) {
                refreshTitleBar();
                updateContent();
            }
        }
    };


}
