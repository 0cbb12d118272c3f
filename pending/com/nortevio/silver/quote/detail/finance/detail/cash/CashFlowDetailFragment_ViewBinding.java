/*
 * Binds the six view fields of CashFlowDetailFragment to views in its inflated layout and clears
 * them again on unbind.
 */
package com.nortevio.silver.quote.detail.finance.detail.cash;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class CashFlowDetailFragment_ViewBinding implements Unbinder {
    private CashFlowDetailFragment target;

    /**
     * Each field is looked up by its layout id. findRequiredViewAsType throws if the id is absent
     * or the view has another type, so the layout must contain all six.
     */
    public CashFlowDetailFragment_ViewBinding(CashFlowDetailFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.dateList = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'dateList'", RecyclerView.class);
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.stockView = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockView'", TextView.class);
    }

    @Override
    public void unbind() {
        CashFlowDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind() hits the null check above and
        // throws instead of running again.
        this.target = null;

        target.titleBar = null;
        target.progressContent = null;
        target.dateList = null;
        target.contentList = null;
        target.tabLayout = null;
        target.stockView = null;
    }
}
