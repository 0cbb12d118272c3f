package com.soltetec.newstar.module.quote.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView;

/**
 * Binds the four @BindView fields of QuoteListAdapter.QuoteListViewHolder (a Kotlin class, so the
 * Butter Knife processor of the javac step never sees it) in item_quote_list_plate. The fields are
 * nullable Kotlin properties (@Nullable in the class file), so each view is optional, as the
 * processor writes it: the adapter's load-more row is built by the same holder and has none of them.
 */
public class QuoteListAdapter$QuoteListViewHolder_ViewBinding implements Unbinder {
  private QuoteListAdapter.QuoteListViewHolder target;

  public QuoteListAdapter$QuoteListViewHolder_ViewBinding(QuoteListAdapter.QuoteListViewHolder target,
      View source) {
    this.target = target;

    target.stockName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'stockName'", TextView.class);
    target.stockId = Utils.findOptionalViewAsType(source, R.id.tv_code, "field 'stockId'", StockCodeWithTagView.class);
    target.lastedQuotedPriced = Utils.findOptionalViewAsType(source, com.hyphenate.im.R.id.tv_price, "field 'lastedQuotedPriced'", TextView.class);
    target.raiseDownsData = Utils.findOptionalViewAsType(source, R.id.tv_percent, "field 'raiseDownsData'", TextView.class);
  }

  @Override
  public void unbind() {
    QuoteListAdapter.QuoteListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockName = null;
    target.stockId = null;
    target.lastedQuotedPriced = null;
    target.raiseDownsData = null;
  }
}
