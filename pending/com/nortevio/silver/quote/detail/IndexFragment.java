/*
 * Shows the detail page for a market index: a price panel, up/down/flat counts, a tab pager of
 * charts, a "today's position" gauge and add/remove buttons for the optional-stock list.
 * onViewCreated sets up the pager, fixes the pager container's height to the scroll view's height,
 * syncs the two list buttons and starts a network request whose result fills the date, suggestion
 * text and pointer rotation. updateContent redraws the price panel from the shared `quotation`.
 * Up/down counts arrive through event-bus events and are cached in `indexZdp`, so both
 * updateContent and the event handler can draw them. The request is cancelled in onDestroyView so
 * its callback cannot touch views after they are released.
 */
package com.nortevio.silver.quote.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.httpprovider.HttpApiFactory;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.TodayPosition;
import com.nortevio.ngt.quotation.data.IndexZdp;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.builder.SensorsEventBuilder;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.event.IndexZdpEvent;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.nortevio.silver.util.SpanUtils;
import com.nortevio.silver.util.ToastUtils;
import com.nortevio.stock.chart.model.LineType;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class IndexFragment extends BaseQuotationFragment {
    @BindView(R.id.nested_scroll_view)
    FixedNestedScrollView nestedScrollView;
    @BindView(R.id.ll_view_page_container)
    LinearLayout viewPageContainerView;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPager;

    @BindView(R.id.tv_current_price)
    TextView currentPrice;
    @BindView(R.id.tv_change)
    TextView change;
    @BindView(R.id.tv_change_percent)
    TextView changePercent;
    @BindView(R.id.tv_zs)
    TextView preClosePrice;
    @BindView(R.id.tv_jk)
    TextView openPrice;
    @BindView(R.id.tv_cje)
    TextView commitMoney;
    @BindView(R.id.tv_zhenfu)
    TextView zhenfu;
    @BindView(R.id.tv_zuigao)
    TextView highest;
    @BindView(R.id.tv_zuidi)
    TextView lowest;
    @BindView(R.id.tv_chengjiaoliang)
    TextView commitNumber;
    @BindView(R.id.tv_zjs)
    TextView upNums;
    @BindView(R.id.tv_djs)
    TextView downNums;
    @BindView(R.id.tv_pjs)
    TextView equalNums;

    @BindView(R.id.iv_pointer)
    ImageView pointer;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_today_suggest)
    TextView tvSuggest;
    @BindView(R.id.tv_add_optional)
    TextView addOptional;
    @BindView(R.id.tv_remove_optional)
    TextView removeOptional;

    /**
     * Last counts received from any IndexZdpEvent; read by updateUpDownCounts, so it may be null
     * until the first event arrives.
     */
    private IndexZdp indexZdp;
    /**
     * Handle to the in-flight today-position request; kept so a repeat request or onDestroyView
     * can cancel it.
     */
    private Subscription subscription;

    /**
     * Builds the fragment with the quotation and the INDEX type stored in its arguments, under
     * keys the base class defines.
     */
    public static BaseQuotationFragment newInstance(Quotation quotation) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(quotationKey, quotation);
        bundle.putSerializable(quotationTypeKey, QuotationType.INDEX);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The steps below run in order: pager and tabs, container height, button state, then the
        // network request whose callback needs the pointer and text views already bound.
        super.onViewCreated(view, savedInstanceState);
        unsubscribeQuotation();
        setupChart();
        subscribeQuotation();
        refreshTitleBar();
    }

    /**
     * 获取今日仓位
     */
    private void refreshTitleBar() {
        // Cancels any earlier request so two callbacks cannot race to fill the same views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, because the callback writes to views.
        subscription = HttpApiFactory.getSinaApi().getTodayPosition()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<TodayPosition>>(){
                    @Override
                    public void onNext(SinaResult<TodayPosition> sinaResult) {
                        // Only a successful result is bound; anything else leaves the date,
                        // suggestion and pointer unchanged.
                        if(sinaResult.isSuccess()) {
                            bindTodayPosition(sinaResult.result.data);
                        }
                    }
                });
    }

    /**
     * 绑定今日仓位数据
     */
    private void bindTodayPosition(TodayPosition data) {
        showDate(data);
        showSuggest(data);
        animatePointer(data);
    }

    private void showDate(TodayPosition data) {
        // Takes the text between the first and last hyphen and the text after the last hyphen and
        // puts them into the two format slots. A date with no hyphen makes indexOf return -1, so
        // substring(0, -1) throws.
        String date = data.date;
        int start = date.indexOf("-");
        int end = date.lastIndexOf("-");
        String tempDate = String.format("%s月%s日", date.substring(start + 1, end), date.substring(end + 1, date.length()));
        tvDate.setText(tempDate);
    }

    private void showSuggest(TodayPosition data) {
        // Positions 1, 0 and -1 each choose a text and a colour; any other value keeps the empty
        // text and the default black colour.
        String suggestText = "";

        int color = NuggetApplication.instance.getResources().getColor(R.color.quote_detail_black);
        switch (data.position) {
            case 1:
                suggestText = NuggetApplication.instance.getResources().getString(R.string.text_index_position_suggest_all);
                color = NuggetApplication.instance.getResources().getColor(R.color.zhuan_duo);
                break;
            case 0:
                suggestText = NuggetApplication.instance.getResources().getString(R.string.text_index_position_suggest_half);
                color = NuggetApplication.instance.getResources().getColor(R.color.guan_wang);
                break;
            case -1:
                suggestText = NuggetApplication.instance.getResources().getString(R.string.text_index_position_suggest_no);
                color = NuggetApplication.instance.getResources().getColor(R.color.zhuan_kong);
                break;
        }

        String indexPositionSuggest = NuggetApplication.instance.getResources().getString(R.string.text_index_position_suggest);
        String indexPositionOperation = NuggetApplication.instance.getResources().getString(R.string.text_index_position_operation);
        String text = indexPositionSuggest + " " + suggestText + " " + indexPositionOperation;
        SpannableString message = new SpannableString(text);
        // The colour span runs from the first space to the last space, which covers just the
        // suggestion only when the two surrounding resource strings contain no spaces.
        SpanUtils.setColorSpan(message, text.indexOf(" "), text.lastIndexOf(" "), color);
        tvSuggest.setText(message);
    }

    private void animatePointer(TodayPosition data) {
        // Position -1 and any value other than 0 or 1 use the defaults, 30 degrees over 200 ms.
        // Position 0 turns the pointer to 90 degrees over 250 ms, and position 1 turns it to 150
        // degrees over 300 ms.
        int angel = 30;
        int duration = 200;
        switch (data.position) {
            case 0:
                angel = 90;
                duration = 250;
                break;
            case 1:
                angel = 150;
                duration = 300;
                break;
        }
        // The pivot is the view's centre in pixels. If the pointer has not been laid out yet, its
        // width and height are 0 and it rotates about its top-left corner.
        float pivotX = pointer.getWidth() / 2f;
        float pivotY = pointer.getHeight() / 2f;
        RotateAnimation animation = new RotateAnimation(0, angel, pivotX, pivotY);
        animation.setDuration(duration);
        animation.setRepeatCount(0);
        // Fill-after keeps the pointer at its final angle. Each call starts again from 0, so
        // repeated calls do not add up.
        animation.setFillAfter(true);
        pointer.startAnimation(animation);
    }

    // 让ViewPager容器的高度与滚动视图的高度一致
    private void setupChart() {
        // The scroll view's height is 0 until layout, so the listener waits for the first non-zero
        // height, applies it once and then removes itself.
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = nestedScrollView.getHeight();
                if (height != 0) {
                    // LinearLayout params are used, so the container's parent must be a
                    // LinearLayout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    viewPageContainerView.setLayoutParams(layoutParams);
                    // Before JELLY_BEAN only the older removeGlobalOnLayoutListener name exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        nestedScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

    }

    /**
     * Despite its name, this builds the chart pager from the current quotation and links the tab
     * strip to it. The page-change listener it adds has empty callbacks.
     */
    private void unsubscribeQuotation() {
        QuoteDetailPagerAdapter adapter = new QuoteDetailPagerAdapter(getChildFragmentManager(), quotation);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });
    }


    /**
     * Despite its name, this shows exactly one of the two list buttons, based on whether the
     * quotation is already in the list. INVISIBLE keeps the hidden button's space in the layout.
     */
    private void subscribeQuotation() {
        if (OptionalStockManager.isAdded(quotation)) {
            removeOptional.setVisibility(View.VISIBLE);
            addOptional.setVisibility(View.INVISIBLE);
        } else {
            removeOptional.setVisibility(View.INVISIBLE);
            addOptional.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onDataUpdated() {

    }

    @Override
    protected void updateContent() {
        // A null quotation draws every field as 0 rather than failing.
        float open = quotation == null ? 0 : quotation.open;
        float now = quotation == null ? 0 : quotation.now;
        float close = quotation == null ? 0 : quotation.close;
        double volume = quotation == null ? 0 : quotation.volumn;
        double money = quotation == null ? 0 : quotation.money;
        float high = quotation == null ? 0 : quotation.high;
        float low = quotation == null ? 0 : quotation.low;

        currentPrice.setText(QuotationFormatUtils.formatPrice(now, false, 2));
        change.setText(QuotationFormatUtils.formatChange(now, close));
        changePercent.setText(QuotationFormatUtils.formatChangePercent(now, close, 2));

        // One colour, taken from the change of the current price against the close, is shared by
        // the price, change and percent views.
        int color = QuotationFormatUtils.getColorByChange(NuggetApplication.getInstance(), QuotationFormatUtils.calculateChange(now, close));
        currentPrice.setTextColor(color);
        change.setTextColor(color);
        changePercent.setTextColor(color);

        // The open price is coloured by comparing it with the close, while the high and low below
        // are coloured by their own change from the close.
        int openPriceColor = QuotationFormatUtils.getColorByCompare(NuggetApplication.getInstance(), open, close);
        openPrice.setTextColor(openPriceColor);
        openPrice.setText(QuotationFormatUtils.formatPrice(open, false, 2));

        preClosePrice.setText(QuotationFormatUtils.formatPrice(close, false, 2));
        commitNumber.setText(QuotationFormatUtils.formatVolume(volume, 2, quotation == null ? null : quotation.market, QuotationType.INDEX));
        commitMoney.setText(QuotationFormatUtils.formatMoney(money, 2));

        zhenfu.setText(QuotationFormatUtils.formatAmplitude(high, low, close, 2));

        int highestColor = QuotationFormatUtils.getColorByChange(NuggetApplication.getInstance(), QuotationFormatUtils.calculateChange(high, close));
        highest.setTextColor(highestColor);
        highest.setText(QuotationFormatUtils.formatPrice(high, false, 2));

        int lowestColor = QuotationFormatUtils.getColorByChange(NuggetApplication.getInstance(), QuotationFormatUtils.calculateChange(low, close));
        lowest.setTextColor(lowestColor);
        lowest.setText(QuotationFormatUtils.formatPrice(low, false, 2));

        // Redraws the cached counts so a price refresh keeps them on screen.
        updateUpDownCounts();
    }

    @Subscribe
    public void onIndexZdpEvent(IndexZdpEvent indexZdpEvent) {
        // The cached field is replaced by every event, but the views refresh at once only when the
        // event's market code matches this quotation.
        indexZdp = indexZdpEvent.indexZdp;
        if (indexZdp != null && indexZdp.marketCode.equals(quotation.getMarketCode())) {
            // Posting to the view's queue runs the update on the UI thread.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    updateUpDownCounts();
                }
            });
        }
    }

    private void updateUpDownCounts() {
        if (indexZdp != null) {
            // Each view is null-checked because the binding sets these fields to null when it
            // unbinds.
            if (upNums != null) upNums.setText(String.valueOf(indexZdp.zhangCount));
            if (downNums != null) downNums.setText(String.valueOf(indexZdp.dieCount));
            if (equalNums != null) equalNums.setText(String.valueOf(indexZdp.pingCount));
        }
    }

    @OnClick(R.id.tv_add_optional)
    public void onAddOptional(View view) {
        // When the list refuses more entries, a failure toast is shown and nothing is added.
        if (!OptionalStockManager.canAdd()) {
            ToastUtils.showToast(NuggetApplication.getInstance().getResources().getString(R.string.add_stock_failed));
            return;
        }
        OptionalStockManager.add(quotation);
        ToastUtils.showToast(view.getContext().getResources().getString(R.string.text_added));
        // Re-syncs the buttons so the remove button replaces the add button.
        subscribeQuotation();
    }

    @OnClick(R.id.tv_remove_optional)
    public void onRemoveOptional(View view) {
        OptionalStockManager.remove(quotation);
        subscribeQuotation();
        ToastUtils.showToast(view.getContext().getResources().getString(R.string.text_removed));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quotation_index;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late response from binding into views that unbind has cleared.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected SensorsEventBuilder getTrackEvent() {
        // Without a quotation no tracking event is built and null is returned.
        return quotation != null ? super.getTrackEvent()
                .withTitle("指数详情页")
                .withProperty("symbol", quotation.getMarketCode()) : null;
    }

    @Override
    public void trackClick(LineType lineType, String value) {
        // Each chart click sends a click event whose element content is the name of the chosen
        // line type.
        new SensorsEventBuilder("NativeAppClick")
                .withTitle("指数详情页")
                .withElementContent(lineType.name)
                .track();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The check uses the activity's requested orientation, not newConfig. Portrait adds a 49
        // dp bottom margin, converted to pixels with the display metrics, and other orientations
        // remove it. The cast requires the scroll view's parent to be a RelativeLayout.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ((RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams()).setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49f, getResources().getDisplayMetrics()));
        } else {
            ((RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

}
