/*
 * Lists stock quotations, one row per stock with name and code, change percent or a delist label,
 * net inflow, inflow ratio and a short date, and opens a detail screen on tap. setNewData stores
 * the rows and indexes them by market code; updateQuotation patches those same objects in place
 * and calls scheduleRefresh. A shared flag and a 100 ms delayed runnable fold bursts of updates
 * into one notifyDataSetChanged, which rebinds rows through convert and MyViewHolder.bind. clear
 * drops the index and any pending refresh.
 */
package com.nortevio.silver.quote.select.unauthorizedPelrovan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.stock.chart.utils.DecimalUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PelrovanStockAdapter extends BaseQuickAdapter
    implements BaseQuickAdapter.OnItemClickListener {
  private Activity activity;
  /**
   * Built without a Looper argument, so it posts to the looper of the thread that creates the
   * adapter.
   */
  private Handler handler = new Handler();
  /**
   * True from posting a refresh until it has run; while true, scheduleRefresh adds nothing.
   * Example: 30 updates within 100 ms give one redraw.
   */
  private boolean refreshScheduled;
  private Runnable refreshRunnable =
      new Runnable() {
        @Override
        public void run() {
          PelrovanStockAdapter.this.refreshData();
          refreshScheduled = false;
        }
      };
  /**
   * Holds the same Quotation objects given to setNewData; with duplicate market codes the later
   * one wins.
   */
  private Map<String, Quotation> quotationMap = new HashMap<>();

  public PelrovanStockAdapter(Activity activity) {
    super(R.layout.item_unauthorized_pelrovan_stock);
    this.activity = activity;
    this.setOnItemClickListener(this);
  }

  private void cacheQuotations(List<Quotation> quotationList) {
    for (Quotation quotation : quotationList) {
      quotationMap.put(quotation.getMarketCode(), quotation);
    }
  }

  private void refreshData() {
    notifyDataSetChanged();
  }

  public void clear() {
    quotationMap.clear();
    // Flag and runnable are reset together; a true flag with nothing queued would block every
    // later refresh.
    handler.removeCallbacks(refreshRunnable);
    refreshScheduled = false;
  }

  public void updateQuotation(Quotation quotation) {
    Quotation temp = quotationMap.get(quotation.getMarketCode());
    // Only name, code, market, price, state and change fields are copied; je, jzb and date keep
    // their old values. An unknown market code changes nothing but still schedules a refresh.
    if (temp != null && quotation != null) {
      temp.name = quotation.name;
      temp.code = quotation.code;
      temp.market = quotation.market;
      temp.now = quotation.now;
      temp.state = quotation.state;
      temp.upDownPercent = quotation.upDownPercent;
      temp.upDown = quotation.upDown;
    }
    scheduleRefresh();
  }

  protected void bindQuotation(MyViewHolder holder, Quotation quotation) {
    holder.bind(quotation);
  }

  /** Coalesces quotation updates into one refresh within 100 ms. */
  public void scheduleRefresh() {
    if (!refreshScheduled) {
      refreshScheduled = true;
      handler.postDelayed(refreshRunnable, 100);
    }
  }

  @Override
  public void setNewData(List data) {
    super.setNewData(data);
    cacheQuotations(data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // The holder cast holds because createBaseViewHolder makes every holder a MyViewHolder.
    bindQuotation((MyViewHolder) helper, (Quotation) item);
  }

  @Override
  protected BaseViewHolder createBaseViewHolder(View view) {
    return new MyViewHolder(view);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Quotation quotation = (Quotation) getItem(position);
    if (quotation != null) {
      activity.startActivity(QotationDetailActivity.buildIntent(activity, quotation));
    }
  }

  public static class MyViewHolder extends BaseViewHolder {
    @BindDimen(R.dimen.net_flow_text_size)
    int netFlowTextSize;

    @BindView(R.id.tv_stock_name)
    TextView stockName;

    @BindView(R.id.tv_up_percent)
    TextView upPercent;

    @BindView(R.id.tv_desc)
    TextView desc;

    @BindView(R.id.tv_net_inflow)
    TextView netInflow;

    @BindView(R.id.tv_net_proportion)
    TextView netProportion;

    private int darkTextColor = Color.parseColor("#333333");
    DateTimeFormatter dateFormatter;
    DateTimeFormatter shortDateFormatter;

    public MyViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
      shortDateFormatter = DateTimeFormat.forPattern("MM-dd");
    }

    public void bind(Quotation quotation) {
      // Without a name, bind returns at once and none of the row's views are updated.
      if (TextUtils.isEmpty(quotation.name)) {
        return;
      }
      Context context = itemView.getContext();
      stockName.setText(quotation.name + " " + quotation.code);
      // A null state counts as NORMAL; any other state shows the delist text in grey.
      if (quotation.state == Quotation.STATE.NORMAL || quotation.state == null) {
        upPercent.setText(QuotationFormatUtils.formatUpDownPercent(quotation));
        upPercent.setTextColor(QuotationFormatUtils.getQuoteColor(NuggetApplication.getInstance(), quotation));
      } else {
        upPercent.setText(context.getResources().getString(R.string.text_optional_stock_delist));
        upPercent.setTextColor(context.getResources().getColor(R.color.op_s_list_item_gray_text_color));
      }

      if (!(TextUtils.isEmpty(quotation.je))) {
        String netInFlowText = formatAmount(quotation.je);
        String text = context.getString(R.string.inflow, netInFlowText);
        // The amount is located inside the localized sentence so the colour and size spans run
        // from it to the end, leaving any text before it in the default style.
        int start = text.indexOf(netInFlowText);
        SpannableString spannableStr = new SpannableString(text);
        spannableStr.setSpan(
            new ForegroundColorSpan(darkTextColor),
            start,
            text.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(
            new AbsoluteSizeSpan(netFlowTextSize),
            start,
            text.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        netInflow.setText(spannableStr);
      } else {
        netInflow.setText("");
      }
      if (!(TextUtils.isEmpty(quotation.jzb))) {
        // jzb is a ratio: "0.1234" becomes 12.34, formatted with 2 decimals, with any '+' removed.
        // Non-numeric text makes Double.valueOf throw NumberFormatException.
        String netProportionText =
            QuotationFormatUtils.formatPercentage(Double.valueOf(quotation.jzb) * 100, false, 2)
                .replace("+", "");
        String text = context.getString(R.string.inflow_proportion, netProportionText);
        int start = text.indexOf(netProportionText);
        SpannableString spannableStr = new SpannableString(text);
        spannableStr.setSpan(
            new ForegroundColorSpan(darkTextColor),
            start,
            text.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(
            new AbsoluteSizeSpan(netFlowTextSize),
            start,
            text.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        netProportion.setText(spannableStr);
      } else {
        netProportion.setText("");
      }

      if (!TextUtils.isEmpty(quotation.date)) {
        // A yyyy-MM-dd value is reprinted as MM-dd; Joda throws IllegalArgumentException for text
        // not in that form.
        String date = dateFormatter.parseDateTime(quotation.date).toString(shortDateFormatter);
        desc.setText(context.getString(R.string.home_hot_nugget_be_selected, date));
      } else {
        desc.setText("");
      }
    }

    private String formatAmount(String amount) {
      // Magnitudes of at least 100,000,000 use 亿 with 2 decimals (250000000 gives 2.5 before the
      // suffix); smaller ones use 万 with none (35000000 gives 3500). Negative amounts use the same
      // bounds.
      if (Double.valueOf(amount) / 10000 >= 10000 || Double.valueOf(amount) / 10000 <= -10000) {
        return DecimalUtils.format(Double.valueOf(amount) / 100000000, 2) + "亿";
      } else {
        return DecimalUtils.format(Double.valueOf(amount) / 10000, 0) + "万";
      }
    }
  }
}
