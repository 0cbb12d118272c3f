/*
 * Binds the shareholder activity's views into its fields from the activity's root view, and clears
 * them on unbind. The constructor resolves every id at once, so a missing or mistyped view fails
 * when the activity binds instead of at first use. No click listeners are set, so unbind only
 * clears fields.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * ButterKnife.bind on the activity locates this class by its name and passes the activity's window
 * decor view as source.
 */
public class HsStockHolderActivity_ViewBinding implements Unbinder {
    public HsStockHolderActivity target;

    public HsStockHolderActivity_ViewBinding(HsStockHolderActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing under source or the
        // view is not of the given class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.stockHolderLimitContainerView = Utils.findRequiredViewAsType(source, R.id.stock_holder_limit_container, "field 'stockHolderLimitContainerView'", ViewGroup.class);
        // The divider is bound as a plain View with no cast, so any view type at this id is
        // accepted.
        target.lineLimitView = Utils.findRequiredView(source, R.id.line_limit, "field 'lineLimitView'");
        target.flowStockHolderContainerView = Utils.findRequiredViewAsType(source, R.id.flow_stock_holder_container, "field 'flowStockHolderContainerView'", ViewGroup.class);
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.limitTimeView = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'limitTimeView'", TextView.class);
        target.numberView = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberView'", TextView.class);
        target.totalMoneyPercentView = Utils.findRequiredViewAsType(source, R.id.tv_total_money_percent, "field 'totalMoneyPercentView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeView'", TextView.class);
        target.flowTimeView = Utils.findRequiredViewAsType(source, R.id.tv_flow_time, "field 'flowTimeView'", TextView.class);
        target.flowRecyclerView = Utils.findRequiredViewAsType(source, R.id.flow_stock_holder_recycler_view, "field 'flowRecyclerView'", RecyclerView.class);
        // This id comes from a different R class than the rest. The layout still has to contain a
        // view with that id for the lookup to succeed.
        target.timeView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'timeView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stock_holder_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HsStockHolderActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the binding is
        // released.
        target.titleBar = null;
        target.stockHolderLimitContainerView = null;
        target.lineLimitView = null;
        target.flowStockHolderContainerView = null;
        target.progressContent = null;
        target.limitTimeView = null;
        target.numberView = null;
        target.totalMoneyPercentView = null;
        target.typeView = null;
        target.flowTimeView = null;
        target.flowRecyclerView = null;
        target.timeView = null;
        target.recyclerView = null;
    }
}
