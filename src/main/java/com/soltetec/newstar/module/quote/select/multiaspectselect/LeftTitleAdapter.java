/*
 * Shows a list of Quotation rows in the left title column, with one extra footer row after the
 * last quote whenever the list is not empty. setItems copies the caller's list into items and
 * redraws everything. getItemCount and getItemViewType together place the footer at position
 * items.size(), and onCreateViewHolder inflates a stock row or a footer from that type. Each stock
 * row shows a name, a code and an exchange icon, and hides its divider on the last quote. A tap on
 * a row passes its Quotation to clickListener and then reports the click to the Sensors Data
 * tracker.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.stock.format.StockFormatter;
import app.util2.TextFormats;

public class LeftTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * setItems fills this list instead of keeping the caller's list, so later changes to the
   * caller's list only show after another setItems call.
   */
  public List<Quotation> items = new ArrayList<>();
  public ItemClickListener clickListener;

  /**
   * onCreateViewHolder compares only against contentViewType, so any other type, footerViewType
   * included, gets a FooterViewHolder.
   */
  public int contentViewType = 0;
  public int footerViewType = -1;

  public static class StockViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView marketView;
    public final TextView codeView;
    public final View cutLine;

    public StockViewHolder(View view) {
      super(view);
      nameView = view.findViewById(R.id.tv_stock_name);
      marketView = view.findViewById(R.id.iv_stock_market);
      codeView = view.findViewById(R.id.tv_stock_id);
      cutLine = view.findViewById(R.id.v_bottom_cut_line);
    }

  }

  public static class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
      super(view);
    }
  }

  public void setClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    // For example, 3 quotes give 4 rows: positions 0 to 2 are stocks and 3 is the footer. An empty
    // list gives 0 rows, so no footer is shown.
    return items.size() > 0 ? items.size() + 1: items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (items.size() > 0 && items.size() == position) {
      return footerViewType;
    }
    return contentViewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == contentViewType) {
      return new StockViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orientations_content_left_title, parent, false));
    }
    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.focus_footer_view_no_line, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof StockViewHolder) {

      StockViewHolder stockViewHolder = (StockViewHolder) holder;
      final Quotation quotation = getQuotation(position);
      // getQuotation returns null for a position outside the list. The else branch then shows
      // dashes and clears the listener, so a recycled row does not keep the previous quote's click
      // handler.
      if (quotation != null) {
        stockViewHolder.nameView.setText(TextFormats.stringOrDash(quotation.name));
        stockViewHolder.codeView.setText(quotation.code);
        loadMarketIcon(stockViewHolder.marketView, quotation.market);
        holder.itemView.setOnClickListener(view ->
            onItemClick(quotation, view)
        );
      } else {
        stockViewHolder.nameView.setText("--");
        stockViewHolder.codeView.setText("--");
        holder.itemView.setOnClickListener(null);
      }
      updateDividerVisibility(holder, position);

    }
  }

  public final void loadMarketIcon(ImageView marketIcon, String marketStr) {
    // Sets the icon on every bind, which replaces any icon left over from a recycled row.
    int iconRes = StockFormatter.getExchangeLabelRes(marketStr);
    marketIcon.setImageDrawable(marketIcon.getResources().getDrawable(iconRes));
  }

  public final void updateDividerVisibility(RecyclerView.ViewHolder holder, int position) {
    // The cast assumes a stock row; onBindViewHolder calls this only for a StockViewHolder.
    StockViewHolder stockViewHolder = (StockViewHolder) holder;
    // With 3 quotes, the divider at position 2 is hidden. INVISIBLE rather than GONE keeps the row
    // height the same.
    stockViewHolder.cutLine.setVisibility(
        position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
  }

  public final Quotation getQuotation(int position) {
    return position < items.size() && position >= 0 ? items.get(position) : null;
  }

  public interface ItemClickListener {

    void onContentClick(Quotation quotation);
  }

  @SensorsDataInstrumented
  private void onItemClick(Quotation quotation, View v) {
    // The listener is optional; the tracking call runs either way.
    if (clickListener != null) {
      clickListener.onContentClick(quotation);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  public void setItems(List<Quotation> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }
}
