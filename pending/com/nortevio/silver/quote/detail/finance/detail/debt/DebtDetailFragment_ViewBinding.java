/*
 * Binds the six view fields of DebtDetailFragment to views in its layout and clears them on
 * unbind. The progress view comes from id pc rather than progress_content.
 */
package com.nortevio.silver.quote.detail.finance.detail.debt;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class DebtDetailFragment_ViewBinding implements Unbinder {
    private DebtDetailFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or the view has another type, so the
     * layout must hold all six. debtTitleList is taken from date_list.
     */
    public DebtDetailFragment_ViewBinding(DebtDetailFragment target, View source) {
        this.target = target;

        target.debtTitleList = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'debtTitleList'", RecyclerView.class);
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
        target.stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stock'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        DebtDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind() fails at the null check instead of
        // running twice.
        this.target = null;

        target.debtTitleList = null;
        target.contentList = null;
        target.tabLayout = null;
        target.progressContent = null;
        target.stock = null;
        target.titleBar = null;
    }
}
