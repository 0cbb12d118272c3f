/*
 * Binds six views of ProfitDetailFragment by resource id, writing them into the fragment's
 * package-private fields. unbind clears those fields and its own target, which makes the binder
 * single-use.
 */
package com.nortevio.silver.quote.detail.finance.detail.profit;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ProfitDetailFragment_ViewBinding implements Unbinder {

    private ProfitDetailFragment target;

    public ProfitDetailFragment_ViewBinding(ProfitDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws with the quoted field name in the message when the id is missing or
        // the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.dateList = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'dateList'", RecyclerView.class);
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.stockText = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockText'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfitDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.dateList = null;
        target.contentList = null;
        target.titleBar = null;
        target.progressContent = null;
        target.stockText = null;
    }
}
