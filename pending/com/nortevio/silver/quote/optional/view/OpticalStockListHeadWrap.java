/*
 * A header bar for a stock list. It inflates its layout into itself, binds one price-change label
 * and shows a sort icon at the right of that label. The sort state is set from outside through
 * setCurrentTitleBarRaiseAndDownState, which only swaps the icon. A click on the label does not
 * change the state; it passes the state held at that moment to the registered listener.
 */
package com.nortevio.silver.quote.optional.view;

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
import com.nortevio.silver.quote.SortType;
import com.nortevio.silver.quote.optional.listener.OptionalStockListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class OpticalStockListHeadWrap extends FrameLayout implements View.OnClickListener {

    /**
     * Starts as Normal in the constructor and changes only through
     * setCurrentTitleBarRaiseAndDownState; its value at click time is what the listener receives.
     */
    SortType sortState;
    /**
     * May be null, and clicks are then ignored.
     */
    private OptionalStockListView tabClickListener;
    @BindView(R.id.tv_head_quoted_price_change)
    TextView tvHeadQuotedPriceChange;

    public OpticalStockListHeadWrap(Context context) {
        this(context, null);
    }

    public OpticalStockListHeadWrap(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public OpticalStockListHeadWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sortState = SortType.Normal;
        initView(context);
    }

    private void bindListeners() {
        tvHeadQuotedPriceChange.setOnClickListener(this);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.op_s_list_head, this, true);
        // Binding has to come before the drawable and listener setup below, because both
        // dereference tvHeadQuotedPriceChange, which is null until bound.
        ButterKnife.bind(this,view);
        Drawable sortDrawable = getResources().getDrawable(R.mipmap.ic_sort_default);
        // setCompoundDrawables draws the drawable within its existing bounds, so the bounds are
        // set to the drawable's minimum size first; the same step is repeated in each branch of
        // updateSortIcon.
        sortDrawable.setBounds(0, 0, sortDrawable.getMinimumWidth(), sortDrawable.getMinimumHeight());
        tvHeadQuotedPriceChange.setCompoundDrawables(null, null, sortDrawable, null);
        bindListeners();
    }

    private void updateSortIcon() {
        // There is no default branch, so a SortType value other than these three leaves the
        // previous icon in place.
        switch (sortState) {
            case Normal:
                Drawable sortDrawable = getResources().getDrawable(R.mipmap.ic_sort_default);
                sortDrawable.setBounds(0, 0, sortDrawable.getMinimumWidth(), sortDrawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, sortDrawable, null);
                break;
            case DownHigh:
                Drawable downDrawable = getResources().getDrawable(R.mipmap.ic_sort_ascending);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, downDrawable, null);
                break;
            case HighDown:
                Drawable upDrawable = getResources().getDrawable(R.mipmap.ic_sort_descending);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                tvHeadQuotedPriceChange.setCompoundDrawables(null, null, upDrawable, null);
                break;
        }
    }

    private void notifyTabClick() {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(sortState);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the label registered in bindListeners is handled; any other view id falls through
        // to the trace exit.
        if (v.getId() == R.id.tv_head_quoted_price_change) {
            notifyTabClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Updates the icon only; the listener is not notified.
     */
    public void setCurrentTitleBarRaiseAndDownState(SortType state) {
        sortState = state;
        updateSortIcon();
    }

    public void setTabClickListener(OptionalStockListView tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
