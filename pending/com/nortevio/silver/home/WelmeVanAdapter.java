/*
 * Lists quotations in a RecyclerView, one row per quotation, and setQuotations swaps the list and
 * redraws every row. Each row shows the percent change from the select price to the current price,
 * plus the select date, name and code. A button shows whether OptionalStockManager already holds
 * the stock. Taps on the row or the button resolve the quotation by the row's adapter position at
 * tap time and pass it to the listener.
 */
package com.nortevio.silver.home;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.joda.time.format.DateTimeFormat;

public class WelmeVanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Receives row and button taps; while it is null, taps do nothing.
   */
  private OnQuotationClickListener listener;
  private List<Quotation> quotations;

  public Quotation getQuotation(int position) {
    // Returns null when no list is set or the position is not below its size.
    if (quotations != null && quotations.size() > position) {
      return quotations.get(position);
    }
    return null;
  }

  public void setListener(OnQuotationClickListener listener) {
    this.listener = listener;
  }

  public void setQuotations(List<Quotation> quotations) {
    // The list is held as given, not copied, and notifyDataSetChanged rebinds every visible row.
    this.quotations = quotations;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return (quotations != null && !quotations.isEmpty()) ? quotations.size() : 0;
  }

  @Override public int getItemViewType(int position) {
    // Every position reports type 1, which onCreateViewHolder maps to the stock row layout.
    return 1;
  }

  public interface OnQuotationClickListener {
    void onAddOptionalClick(Quotation quotation);
    void onItemClick(Quotation quotation);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A holder of another type, or a position with no quotation, is left unbound.
    if (holder instanceof DSZXStocksViewHolder) {
      DSZXStocksViewHolder dszxStocksViewHolder = (DSZXStocksViewHolder) holder;
      Quotation quotation = getQuotation(position);

      if (quotation != null) {
        dszxStocksViewHolder.bind(quotation);
      }
    }
  }


  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      return new DSZXStocksViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_home_hot_select, parent, false));
    }

    return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.widget_empty_view, parent, false));
  }

  class DSZXStocksViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_total_up_percent) TextView totalUpPercentView;
    @BindView(R.id.tv_time) TextView timeView;
    @BindView(R.id.tv_name) TextView nameView;
    @BindView(R.id.tv_code) TextView codeView;
    @BindView(R.id.tv_add_optional) TextView addOptionalView;

    public DSZXStocksViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      addOptionalView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The trace enter and exit calls bracket the handler body.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          if (listener != null) {
            // The position is read at click time and can be NO_POSITION while the row is being
            // removed or the data has just changed; in that case the click is dropped.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
              Quotation quotation = getQuotation(adapterPosition);
              if (quotation != null) {
                listener.onAddOptionalClick(quotation);
              }
            }
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          if (listener != null) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
              Quotation quotation = getQuotation(adapterPosition);
              if (quotation != null) {
                listener.onItemClick(quotation);
              }
            }
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }

    private void bindUpPercent(Quotation item) {
      int color;
      float selectPriceValue;
      float percent;
      // A select price of "--", an empty select price, or a current price of zero shows "--" in
      // the colour used for zero change.
      if ("--".equals(item.selectPrice) || TextUtils.isEmpty(item.selectPrice) || item.now == 0) {
        totalUpPercentView.setText("--");
        totalUpPercentView
            .setTextColor(QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), 0));
      } else {
        selectPriceValue = Float.parseFloat(item.selectPrice);
        // With a select price of 0 the percent stays 0 instead of dividing by zero. For example,
        // select 10.00 and now 11.5 give (11.5 - 10) / 10 * 100 = 15, formatted to two decimals.
        percent = 0;
        if (selectPriceValue != 0) {
          percent = (item.now - selectPriceValue) / selectPriceValue * 100;
        }
        color = QuotationFormatUtils.getUpDownColor(NuggetApplication.getInstance(), percent);
        totalUpPercentView.setTextColor(color);
        totalUpPercentView.setText(QuotationFormatUtils.formatPercent(percent, false, 2));
      }
    }

    public void bind(Quotation item) {
      bindUpPercent(item);
      String selectTime = "";
      if (!TextUtils.isEmpty(item.selectDate)) {
        // A yyyy-MM-dd date is reparsed and shown as month and day only; an empty date fills the
        // placeholder with an empty string.
        selectTime = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(item.selectDate).toString("MM-dd");
      }
      timeView.setText(timeView.getContext().getString(R.string.home_hot_nugget_be_selected, selectTime));
      nameView.setText(item.name);
      codeView.setText(item.code);
      bindAddOptional(item);
    }

    public void bindAddOptional(Quotation quotation) {
      if (quotation == null) {
        return;
      }
      boolean isOptional = OptionalStockManager.isOptional(quotation);
      if (isOptional) {
        // Selected is true only while the stock is not yet optional, which is the inverse of
        // membership.
        addOptionalView.setText("已添加");
        addOptionalView.setSelected(false);
      } else {
        addOptionalView.setSelected(true);
        addOptionalView.setText("+加自选");
      }
    }
  }


  class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }
}
