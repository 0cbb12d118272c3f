/*
 * Stock-list header whose left title can come from an XML attribute, and whose price-change and
 * latest-price titles carry sort arrows. initView binds the views, applies the optional title
 * text, gives both sortable titles the neutral arrow and makes this view their click handler. A
 * click only reports the column's stored QuoteSortType to the SortClickListener. The state and its
 * arrow change only through the two setters. The reset methods remove a title's arrow entirely and
 * leave the stored state as it was.
 */
package com.soltetec.newstar.module.quote.optional.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class OpticalStockListHeadWrap extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.tv_head_all_stock_type)
    public TextView tvLeftName;
    @BindView(R.id.tv_head_quoted_price_change)
    public TextView tvHeadQuotedPriceChange;
    @BindView(R.id.tv_head_lastest_quoted_price)
    public TextView tvHeadQuotedPrice;
    @BindView(R.id.v_cut_line)
    public View cutLine;

    /**
     * Starts at Normal to match the neutral arrow drawn in initView; it is reported unchanged when
     * the price title is clicked.
     */
    public QuoteSortType priceSortType = QuoteSortType.Normal;

    public QuoteSortType raiseDownSortType = QuoteSortType.Normal;

    /** 仅用于排序切换 */
    public SortClickListener listener;

    public OpticalStockListHeadWrap(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr so that all setup, including attribute reading, happens in the
        // three-argument constructor.
        this(context, attrs, -1);
    }

    /**
     * 处理涨跌排序
     */
    public final void onRaiseDownSortClick() {
        // A click that arrives before setTabClickListener is ignored here; analytics tracking
        // still happens in onClick.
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
     * Requires bound fields; initView calls it only after ButterKnife.bind.
     */
    public final void bindClickListeners() {
        tvHeadQuotedPriceChange.setOnClickListener(this);
        tvHeadQuotedPrice.setOnClickListener(this);
    }

    public OpticalStockListHeadWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Binding has to come before the TypedArray reads below, because tvLeftName is null until
        // it is bound.
        ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.op_s_list_head, this, true));
        TypedArray ta = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.OpticalStockListHeadWrap);
        // Index 0 is the first attribute of the OpticalStockListHeadWrap styleable.
        String nameString = ta.getString(0);
        // A missing or empty attribute keeps whatever text the inflated layout gives the left
        // title.
        if (!TextUtils.isEmpty(nameString)) {
            tvLeftName.setText(nameString);
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_sort_default);
        // Bounds are required for setCompoundDrawables to draw anything; both titles share this
        // drawable instance.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvHeadQuotedPriceChange.setCompoundDrawables(null, null, drawable, null);
        tvHeadQuotedPrice.setCompoundDrawables(null, null, drawable, null);
        bindClickListeners();
        // The TypedArray is recycled only after every read, because it must not be read once
        // recycled.
        ta.recycle();
    }

    /**
     * 恢复涨幅标题未选中状态
     */
    public void resetRaiseDownIcon() {
        // Leaves raiseDownSortType untouched, so a later call to updateRaiseDownSortIcon or the
        // setter brings back an arrow that matches the stored state.
        tvHeadQuotedPriceChange.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 恢复价格标题未选中状态
     */
    public void resetPriceIcon() {
        // Same as resetRaiseDownIcon, for the price title; priceSortType is left unchanged.
        tvHeadQuotedPrice.setCompoundDrawables(null, null, null, null);
    }

    public final void updatePriceSortIcon() {
        // Normal maps to the default icon, HighDown to descending and DownHigh to ascending; a
        // null priceSortType throws on the switch.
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
        // Same mapping, read from raiseDownSortType and applied to the price-change title.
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
        // The two id checks are separate ifs; the left title and the divider never get this
        // listener, so only the two sort titles arrive here.
        if (view.getId() == R.id.tv_head_quoted_price_change) {
            onRaiseDownSortClick();
        }

        if (view.getId() == R.id.tv_head_lastest_quoted_price) {
            onPriceSortClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置价格排序标识
     */
    public void setCurrentTitleBarPriceState(QuoteSortType type) {
        // The field is written before updatePriceSortIcon runs, because that method reads the
        // field instead of taking a parameter.
        priceSortType = type;
        updatePriceSortIcon();
    }

    /**
     * 设置涨幅排序标识
     */
    public void setCurrentTitleBarRaiseAndDownState(QuoteSortType type) {
        raiseDownSortType = type;
        updateRaiseDownSortIcon();
    }

    /**
     * 设置排序切换监听
     */
    public void setTabClickListener(SortClickListener listener) {
        // Replaces any earlier listener; passing null turns off sort callbacks.
        this.listener = listener;
    }

}
