/*
 * Header row for a stock list with two sortable column titles, price change and latest price, each
 * carrying a sort arrow on its right side. Inflation binds the views, gives both titles the
 * neutral arrow and makes this view their click handler. A click only reports that column's stored
 * QuoteSortType to the SortClickListener. The stored type and its arrow change only when the owner
 * calls one of the two setters, which write the field and then redraw that title. The two sort
 * fields are independent, so both titles can show a non-neutral arrow at the same time.
 */
package com.soltetec.newstar.module.quote.optional.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.QuoteSortType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.SortClickListener;

/**
 * 日内列表标题，涨幅、最新价排序
 */
public class DayOpticalStockListHeadWrap extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.tv_head_quoted_price_change)
    public TextView tvHeadQuotedPriceChange;
    @BindView(R.id.tv_head_lastest_quoted_price)
    public TextView tvHeadQuotedPrice;
    @BindView(R.id.v_cut_line)
    public View cutLine;

    /**
     * Starts at Normal so that it matches the neutral arrow set in initView; it is reported
     * unchanged on each click of the price title.
     */
    public QuoteSortType priceSortType = QuoteSortType.Normal;

    public QuoteSortType raiseDownSortType = QuoteSortType.Normal;

    /** 仅用于排序切换 */
    public SortClickListener listener;

    /**
     * Constructor used for XML inflation; it passes -1 as defStyleAttr so that all setup runs in
     * the three-argument constructor.
     */
    public DayOpticalStockListHeadWrap(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * 处理涨跌排序
     */
    public final void onRaiseDownSortClick() {
        // With no listener set the click is dropped here, although onClick still records the
        // analytics event.
        if (listener != null) {
            listener.onRaiseDownTabClick(raiseDownSortType);
        }
    }

    /**
     * 处理价格排序
     */
    public final void onPriceSortClick() {
        if (listener != null) {
            listener.onPriceTabClick(priceSortType);
        }
    }

    /**
     * Must run after ButterKnife.bind, because both fields are null before binding; initView calls
     * it last.
     */
    public final void bindClickListeners() {
        tvHeadQuotedPriceChange.setOnClickListener(this);
        tvHeadQuotedPrice.setOnClickListener(this);
    }

    public DayOpticalStockListHeadWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with attachToRoot true places the layout inside this FrameLayout, and the bind
        // must come before any bound field is used below.
        ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.day_op_s_list_head, this, true));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_sort_default);
        // setCompoundDrawables draws nothing until bounds are set, so bounds come from the
        // drawable's minimum size; both titles share this one instance.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvHeadQuotedPriceChange.setCompoundDrawables(null, null, drawable, null);
        tvHeadQuotedPrice.setCompoundDrawables(null, null, drawable, null);
        bindClickListeners();
    }

    public final void updatePriceSortIcon() {
        // Normal maps to the default icon, HighDown to the descending icon and DownHigh to the
        // ascending icon; any other value leaves the arrow as it was, and a null field throws on
        // the switch.
        switch (priceSortType) {
            case Normal:
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_sort_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadQuotedPrice.setCompoundDrawables(null, null, drawable, null);
                break;
            case HighDown:
                drawable = getResources().getDrawable(R.mipmap.ic_sort_descending);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadQuotedPrice.setCompoundDrawables(null, null, drawable, null);
                break;
            case DownHigh:
                drawable = getResources().getDrawable(R.mipmap.ic_sort_ascending);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadQuotedPrice.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    public final void updateRaiseDownSortIcon() {
        // Same mapping as updatePriceSortIcon, driven by raiseDownSortType and drawn on the
        // price-change title.
        switch (raiseDownSortType) {
            case Normal:
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_sort_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, drawable, null);
                break;
            case HighDown:
                drawable = getResources().getDrawable(R.mipmap.ic_sort_descending);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, drawable, null);
                break;
            case DownHigh:
                drawable = getResources().getDrawable(R.mipmap.ic_sort_ascending);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Two separate checks on the view id; a view matching neither id only reaches the tracking
        // call.
        if (view.getId() == R.id.tv_head_quoted_price_change) {
            onRaiseDownSortClick();
        }

        if (view.getId() == R.id.tv_head_lastest_quoted_price) {
            onPriceSortClick();
        }
        // Runs for every click, including clicks that reached no listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置价格排序标识
     */
    public void setCurrentTitleBarPriceState(QuoteSortType type) {
        // Setting the field and redrawing together keeps the icon in step; assigning priceSortType
        // directly would leave the old arrow showing.
        priceSortType = type;
        updatePriceSortIcon();
    }

    /**
     * 设置涨幅排序标识
     */
    public void setCurrentTitleBarRaiseAndDownState(QuoteSortType type) {
        // Same pairing for the price-change column: the field is written first, then the arrow is
        // redrawn from it.
        raiseDownSortType = type;
        updateRaiseDownSortIcon();
    }

    /**
     * 设置排序切换监听
     */
    public void setTabClickListener(SortClickListener listener) {
        this.listener = listener;
    }

}
