/*
 * Binds DebtDetailFragment's six view fields from a root view with required lookups, which throw
 * on a missing or wrongly typed view, and clears them again in unbind. unbind may be called once;
 * a second call throws IllegalStateException.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.debt;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class DebtDetailFragment_ViewBinding implements Unbinder {
  private DebtDetailFragment target;

  public DebtDetailFragment_ViewBinding(DebtDetailFragment target, View source) {
    this.target = target;

    target.debtTitleList = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'debtTitleList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
    target.fixedIndicatorTabLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tab_layout, "field 'fixedIndicatorTabLayout'", FixedIndicatorTabLayout.class);
    // The progress container is looked up under the pc id of that resource class, matching the
    // BindView annotation on the field.
    target.progressContent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.pc, "field 'progressContent'", ProgressContent.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stock'", TextView.class);
    // The title bar's id comes from a separate resource class, the same one named in the field's
    // BindView annotation.
    target.titleBar = Utils.findRequiredViewAsType(source, com.lorneza.trade.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    DebtDetailFragment target = this.target;
    // Throws on a repeated unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment keeps no references to the destroyed views after
    // onDestroyView.
    target.debtTitleList = null;
    target.contentList = null;
    target.fixedIndicatorTabLayout = null;
    target.progressContent = null;
    target.stock = null;
    target.titleBar = null;
  }
}
