/*
 * Shows a grid of quantitative stock picks with live quotes, plus two headline yield figures, and
 * publishes a combined yield through EventBus. Each time the fragment becomes visible it registers
 * for events and calls refresh, which fetches the pick list on an IO thread. The result is handled
 * on the main thread: it fills openPrices and changePercents, labels the grid cells and subscribes
 * to the quotation socket. Each QuotationEvent for a tracked market code then updates its cell,
 * recomputes that code's change and posts a YieldEvent. Becoming invisible drops the socket
 * subscription and the EventBus registration.
 */
package com.nortevio.silver.quote.select.quantificat;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.httpprovider.HttpApiProvider;
import com.sina.ggt.httpprovider.data.Quantificate;
import com.sina.ggt.httpprovider.data.Result;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSocket;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.BaseActivity;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.event.LoginEvent;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.util.HomeModuleConfig;
import com.nortevio.silver.util.SpanUtils;
import app.net.error.ApiException;
import com.nortevio.silver.me.UserManager;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.me.login.LoginFragment;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.support.link.AppLinkHandler;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.widget.QuantificatRectangleLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuantificatFragment extends LazyFragment {

    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    @BindView(R.id.ll_charge_container)
    LinearLayout chargeContainer;

    @BindView(R.id.ll_vip_no_data_container)
    LinearLayout vipNoDataContainer;

    @BindView(R.id.tv_hot_stock_yield)
    TextView welmeVanYield;

    @BindView(R.id.tv_hs_yield)
    TextView hsYield;

    @BindView(R.id.gl_container)
    GridLayout gridLayout;

    @BindView(R.id.tv_update_time)
    TextView formUpdateTime;

    @BindView(R.id.sc)
    NestedScrollView nestedScrollView;

    @BindView(R.id.container_permission)
    ConstraintLayout permissionContainer;

    @BindView(R.id.tv_jump_wc)
    TextView tvJumpWC;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Keyed by the full marketCode from the server, holding each pick's open price. The key set
     * also decides which socket quotations onQuotationEvent accepts.
     */
    private Map<String, Double> openPrices = new HashMap<>();
    /**
     * Same keys as openPrices, holding each pick's change since open in percent. Values start at
     * 0.0 until a quotation arrives.
     */
    private Map<String, Double> changePercents = new HashMap<>();

    /**
     * Starts true, so postYieldEvent sends the fixed default until showDataView has run.
     */
    private boolean showingNoData = true;
    private View rootView;
    private QuotationSubscription quotationSubscription;

    @Override
    protected void onVisible() {
        super.onVisible();
        nestedScrollView.scrollTo(0, 0);
        // Registering before refresh lets any event posted during loading reach this fragment; the
        // check avoids registering twice on repeated visibility changes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
        QuantificatDataManager.load();

        if (HomeModuleConfig.isLoginRequired(getActivity())) {
            tvJumpWC.setText(R.string.select_stock_login_hint);
            tvTip.setText(R.string.quantificat_login);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops socket updates while hidden; onVisible re-subscribes through refresh, which
        // reloads the picks.
        unsubscribeQuotations();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quantificat, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupProgressListener();
        updateHotYields();
    }

    @Subscribe
    public void onLoginSuccess(LoginEvent loginEvent) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Only the login-required mode hides the overlay here; in the other mode
        // updatePermissionView decides from a permission check.
        if (loginEvent.success && HomeModuleConfig.isLoginRequired(activity)) {
            permissionContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onQuantificateEvent(QuantificatUpdateEvent quantificatUpdateEvent) {
        updateHotYields();
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent quotationEvent) {
        // The fragment may already be detached when an event arrives, so events without an
        // activity are dropped.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Quotation quotation = quotationEvent.quotation;
        // Quotations for codes outside the current pick list are ignored; the rest are handed to
        // the UI thread because the grid views may only be touched there.
        if (openPrices.containsKey(quotation.getMarketCode())) {
            activity.runOnUiThread(() -> onQuotationUpdate(quotationEvent));
        }
    }

    private void onQuotationUpdate(QuotationEvent quotationEvent) {
        Quotation quotation = quotationEvent.quotation;
        int childCount = gridLayout.getChildCount();
        // Cells are matched by the short code that bindStockCodes stored, while the open price is
        // looked up by the full market code.
        for (int i = 0; i < childCount; i++) {
            QuantificatRectangleLayout rectangleLayout = (QuantificatRectangleLayout) gridLayout.getChildAt(i);
            if (rectangleLayout.stockCode.equals(quotation.code)) {
                bindRectangleClick(rectangleLayout, quotation);
                bindRectangle(rectangleLayout, quotation, openPrices.get(quotation.getMarketCode()));
                updateYieldPercent(quotation, openPrices.get(quotation.getMarketCode()));
            }
        }
    }

    private void updateYieldPercent(Quotation quotation, Double open) {
        if (changePercents.containsKey(quotation.getMarketCode())) {
            // Example: open 10.0 and now 10.5 give 0.05, which is stored as 5.0. Only codes
            // already placed in the map by loadQuantificate are updated.
            double yield = (quotation.now - open) / open;
            changePercents.put(quotation.getMarketCode(), yield * 100);
        }
        postYieldEvent();
    }

    private void bindRectangleClick(final QuantificatRectangleLayout rectangle, final Quotation quotation) {
        rectangle.setOnClickListener(new QuotationClickListener(this, quotation));
    }

    private void bindRectangle(final QuantificatRectangleLayout rectangle, final Quotation quotation, Double open) {
        rectangle.setName(quotation.name);
        rectangle.setStockCode(quotation.code);
        rectangle.setPrice(quotation.now, quotation.close);
        rectangle.setPercent(quotation);
        double targetOpen;
        // The earnings base falls back from the latest price to the previous close, and then to
        // the open itself. For example, now 0 and close 9.8 use 9.8.
        if (quotation.now != 0.0f) {
            targetOpen = quotation.now;
        } else if (quotation.close != 0.0f) {
            targetOpen = quotation.close;
        } else {
            targetOpen = open;
        }
        rectangle.setEarnings(targetOpen, open);
    }

    /**
     * Assumes the grid already holds at least as many QuantificatRectangleLayout children as the
     * list, in the same order. Dropping the first two characters of each marketCode gives the code
     * that onQuotationUpdate compares with quotation.code.
     */
    private void bindStockCodes(List<Quantificate.DataBean> dataBeanList) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            QuantificatRectangleLayout rectangleLayout = (QuantificatRectangleLayout) gridLayout.getChildAt(i);
            rectangleLayout.setStockCode(dataBeanList.get(i).marketCode.substring(2, dataBeanList.get(i).marketCode.length()));
        }
    }

    final void openQuotationDetail(Quotation quotation, View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivity(QotationDetailActivity.buildIntent(getActivity(), quotation));
        }
    }

    /**
     * The full market codes are sent to the socket. The previous subscription is cancelled first,
     * so repeated loads do not stack subscriptions.
     */
    private void subscribeQuotations(List<Quantificate.DataBean> dataBeanList) {
        String[] quotationIds = new String[dataBeanList.size()];
        for (int i = 0; i < dataBeanList.size(); i++) {
            quotationIds[i] = dataBeanList.get(i).marketCode;
        }
        unsubscribeQuotations();
        quotationSubscription = QuotationSocket.subscribe(quotationIds);
    }

    private void setupProgressListener() {
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onItemClick() {
                // Retry from the error state shows the spinner again and repeats the same load as
                // onVisible.
                progressContent.showProgress();
                refresh();
                QuantificatDataManager.load();
            }
        });
    }

    private void updateHotYields() {
        // Reads rates held statically by QuantificatDataManager. When both are zero the method
        // returns and the labels keep their current text.
        double welmeVanYieldRate = QuantificatDataManager.welmeVanYieldRate;
        double hsYieldRate = QuantificatDataManager.hsYieldRate;
        if (welmeVanYieldRate == 0 && hsYieldRate == 0) {
            return;
        }

        // The bound views are null after the binding is cleared, so a late QuantificatUpdateEvent
        // skips the labels instead of touching released views.
        if (welmeVanYield != null) {
            String yield = QuotationFormatUtils.formatPercent(welmeVanYieldRate, false, 2);
            if (yield.endsWith("")) {
                SpannableString spannableString = new SpannableString(yield);
                int textKitSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                // Only the last character of the formatted percentage is drawn at an absolute 12dp
                // size.
                SpanUtils.setAbsoluteSize(spannableString, spannableString.length() - 1, spannableString.length(), textKitSize);
                welmeVanYield.setText(spannableString);
            } else {
                welmeVanYield.setText(yield);
            }

            welmeVanYield.setTextColor(QuotationFormatUtils.getQuoteColor(NuggetApplication.getInstance(), (float) welmeVanYieldRate));
        }

        if (hsYield != null) {
            String yield = QuotationFormatUtils.formatPercent(hsYieldRate, false, 2);
            if (yield.endsWith("")) {
                SpannableString spannableString = new SpannableString(yield);
                int textKitSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                SpanUtils.setAbsoluteSize(spannableString, spannableString.length() - 1, spannableString.length(), textKitSize);
                hsYield.setText(spannableString);
            } else {
                hsYield.setText(yield);
            }

            hsYield.setTextColor(QuotationFormatUtils.getQuoteColor(NuggetApplication.getInstance(), (float) hsYieldRate));
        }
    }

    private void refresh() {
        // Because && binds tighter than ||, loading runs when content is open to everyone, or when
        // the user is both logged in and VIP. Otherwise the content is shown without fetching any
        // picks.
        if (HomeModuleConfig.isContentOpen(getContext()) || UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
            loadQuantificate();
        } else {
            progressContent.showContent();
        }
    }

    private void loadQuantificate() {
        // The request runs on an IO thread and the result is delivered on the main thread, where
        // the views and maps are updated.
        HttpApiProvider.getInstance().getQuantificate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber() {
                    public void onSuccess(Result<Quantificate> result) {
                        // A failed or empty result returns without calling showContent, so the
                        // progress state is left as it was.
                        if (!result.isSuccess() || result.data == null) {
                            return;
                        }
                        int position = result.data.position;
                        formUpdateTime.setText(result.data.dt);
                        List<Quantificate.DataBean> dataBeanList = result.data.data;
                        // Both maps are cleared before refilling, so quotations for picks from an
                        // earlier load stop passing the filter in onQuotationEvent.
                        openPrices.clear();
                        changePercents.clear();
                        if (dataBeanList != null) {
                            for (Quantificate.DataBean bean : dataBeanList) {
                                openPrices.put(bean.marketCode, bean.open);
                                changePercents.put(bean.marketCode, 0.0);
                            }
                        }
                        // A position of -1 or an empty list selects the no-data view and posts the
                        // fixed default yield; no socket subscription is made in that case.
                        if (position == -1 || dataBeanList == null || dataBeanList.size() == 0) {
                            showNoDataView();
                            EventBus.getDefault().post(new YieldEvent(0.0479));
                        } else {
                            showDataView();
                            bindStockCodes(dataBeanList);
                            subscribeQuotations(dataBeanList);
                        }
                        progressContent.showContent();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        progressContent.showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber receives untyped items; each one is cast and routed to
                        // onSuccess.
                        onSuccess((Result<Quantificate>) o);
                    }
                });
    }

    private void showNoDataView() {
        // This flag is read by postYieldEvent to choose between the default and the computed
        // yield.
        showingNoData = true;
        vipNoDataContainer.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);
        updatePermissionView();
    }

    private void showDataView() {
        showingNoData = false;
        vipNoDataContainer.setVisibility(View.GONE);
        gridLayout.setVisibility(View.VISIBLE);
        updatePermissionView();
    }

    /**
     * In login-required mode the overlay is shown only to logged-out users. Otherwise it is shown
     * unless the user holds permission 4.
     */
    private void updatePermissionView() {
        if(HomeModuleConfig.isLoginRequired(getActivity())) {
            if (UserManager.getInstance().isLogin()) {
                permissionContainer.setVisibility(View.GONE);
            } else {
                permissionContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (UserManager.getInstance().hasPermission(4)) {
                permissionContainer.setVisibility(View.GONE);
            } else {
                permissionContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_jump_wc)
    public void onPermissionImgClick() {
        // The same button either opens the login dialog or opens a link through AppLinkHandler,
        // depending on the login-required mode. The link case casts the host activity to
        // BaseActivity.
        if (HomeModuleConfig.isLoginRequired(getActivity())) {
            LoginFragment.show(getChildFragmentManager());
        } else {
            AppLinkHandler.open((BaseActivity) getActivity(), "", getActivity().getResources().getString(R.string.copy_wechat_title_lhxg));
        }
    }

    private void unsubscribeQuotations() {
        if (quotationSubscription != null) {
            quotationSubscription.unsubscribe();
        }
    }

    // Posts the average change of the tracked stocks, or the fixed default when no data is shown.
    private void postYieldEvent() {
        if (showingNoData) {
            EventBus.getDefault().post(new YieldEvent(0.0479));
        } else {
            Double totalYield = 0.0;
            // Sums every tracked code's percentage, including codes still at the 0.0 set by
            // loadQuantificate.
            for (String code : changePercents.keySet()) {
                totalYield += changePercents.get(code);
            }
            totalYield /= 3;
            EventBus.getDefault().post(new YieldEvent(totalYield));
        }
    }
}
