/*
 * Builds a sortable list header with a latest-price column and a price-change column, each showing
 * a sort icon at its right end. The constructor inflates the layout into this view, binds the
 * fields and sets the default icon on both columns; clicks then pass the stored sort type of the
 * tapped column to a SortClickListener. The header never advances the sort state by itself:
 * callers must pass a new type through the two setCurrent methods, which store it and redraw that
 * column's icon.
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
 * Featuring:行情自选公共列表头部封装
 */
public class StockListHeadWrap extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.tv_head_quoted_price_change)
    public TextView tvHeadQuotedPriceChange;
    @BindView(R.id.tv_head_lastest_quoted_price)
    public TextView tvHeadQuotedPrice;
    @BindView(R.id.v_cut_line)
    public View cutLine;
    /**
     * Sort state of the latest-price column; starts as Normal and drives the icon chosen by
     * updatePriceDrawable.
     */
    public QuoteSortType priceSortType;
    /**
     * Sort state of the price-change column, read by updatePriceChangeDrawable and
     * notifyPriceChangeSort.
     */
    public QuoteSortType priceChangeSortType;
    /**
     * May stay null; the notify methods then do nothing.
     */
    public SortClickListener tabClickListener;

    public StockListHeadWrap(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which sets both sort states
        // before building the views.
        this(context, attrs, -1);
    }

    public StockListHeadWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        priceSortType = QuoteSortType.Normal;
        priceChangeSortType = QuoteSortType.Normal;
        initView(context);
    }

    public final void notifyPriceChangeSort(){
        if(tabClickListener!=null){
            tabClickListener.onRaiseDownTabClick(priceChangeSortType);
        }
    }

    public final void notifyPriceSort(){
        if(tabClickListener!=null){
            tabClickListener.onPriceTabClick(priceSortType);
        }
    }

    public final void setClickListeners(){
        tvHeadQuotedPriceChange.setOnClickListener(this);
        tvHeadQuotedPrice.setOnClickListener(this);
    }

    public final void initView(Context context) {
        // Attaching to this FrameLayout makes the layout's children searchable by the ButterKnife
        // bind on the next line, so the order of these two calls matters.
        LayoutInflater.from(context).inflate(R.layout.stock_s_list_head,this, true);
        ButterKnife.bind(this);
        // 设置默认的排序图标
        Drawable greyGery = getResources().getDrawable(R.mipmap.ic_sort_default);
        // setCompoundDrawables draws with the bounds already set on the drawable, so bounds are
        // taken from its minimum size; the same drawable object then serves both columns.
        greyGery.setBounds(0,0,greyGery.getMinimumWidth(),greyGery.getMinimumHeight());
        tvHeadQuotedPriceChange.setCompoundDrawables(null,null,greyGery,null);
        tvHeadQuotedPrice.setCompoundDrawables(null,null,greyGery,null);

        // Listeners go on only after binding, since the two TextView fields are null until then.
        setClickListeners();
    }

    /**
     * Leaves priceSortType unchanged, so a later updatePriceDrawable puts the matching icon back.
     */
    public void clearPriceDrawable(){
        tvHeadQuotedPrice.setCompoundDrawables(null,null,null,null);
    }

    public final void updatePriceDrawable(){
        // 检查sortType 然后调整図
        switch (priceSortType){
            case Normal:
                Drawable defaultDrawable = getResources().getDrawable(R.mipmap.ic_sort_default);
                defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
                tvHeadQuotedPrice.setCompoundDrawables(null, null, defaultDrawable, null);
                break;
            case HighDown:
                Drawable highDown = getResources().getDrawable(R.mipmap.ic_sort_descending);
                highDown.setBounds(0, 0, highDown.getMinimumWidth(), highDown.getMinimumHeight());
                tvHeadQuotedPrice.setCompoundDrawables(null, null, highDown, null);
                break;
            case DownHigh:
                Drawable downHigh = getResources().getDrawable(R.mipmap.ic_sort_ascending);
                downHigh.setBounds(0, 0, downHigh.getMinimumWidth(), downHigh.getMinimumHeight());
                tvHeadQuotedPrice.setCompoundDrawables(null, null, downHigh, null);
                break;

        }
    }

    public final void updatePriceChangeDrawable(){
        // 检查sortType 然后调整図
        switch (priceChangeSortType){
            case Normal:
                Drawable defaultDrawable = getResources().getDrawable(R.mipmap.ic_sort_default);
                defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, defaultDrawable, null);
                break;
            case HighDown:
                Drawable highDown = getResources().getDrawable(R.mipmap.ic_sort_descending);
                highDown.setBounds(0, 0, highDown.getMinimumWidth(), highDown.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, highDown, null);
                break;
            case DownHigh:
                Drawable downHigh = getResources().getDrawable(R.mipmap.ic_sort_ascending);
                downHigh.setBounds(0, 0, downHigh.getMinimumWidth(), downHigh.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, downHigh, null);
                break;

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both checks run separately, and a view with neither id only gets tracked.
        if(v.getId() == R.id.tv_head_quoted_price_change){
            notifyPriceChangeSort();
        }
        if(v.getId() == R.id.tv_head_lastest_quoted_price){
            notifyPriceSort();
        }
        // Reports every click to the SensorsData tracker, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the new state and redraws the price icon at once, so state and icon stay in step.
     */
    public void setCurrentTitleBarPriceState(QuoteSortType currentSortType) {
        this.priceSortType = currentSortType;
        updatePriceDrawable();
    }

    public void setCurrentTitleBarRaiseAndDownState(QuoteSortType quoteSortType) {
        this.priceChangeSortType = quoteSortType;
        updatePriceChangeDrawable();
    }

    public void setTabClickListener(SortClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
