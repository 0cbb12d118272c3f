/*
 * Shows real-time news messages under sticky headers, one header per publish day, keyed by a
 * yyyyMMdd number. When a normal row is bound, it compares its day key with its neighbours' keys
 * to set the vertical connector and the top spacing. Stock taps inside a message go to the
 * registered listener. The share button passes the shown text and the publish time to ShareHelper
 * and tracks an analytics event.
 */
package com.nortevio.silver.news.financialnews.realtimenews;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.data.RealTimeMessage;
import com.nortevio.httpprovider.data.type.NewsHighLight;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.R;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.nortevio.silver.support.widget.PatternTextView;
import com.nortevio.silver.util.DateFormatter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import org.joda.time.DateTime;

public class RealTimeDataAdapter extends BaseRefreshAdapter implements StickyRecyclerHeadersAdapter {

  public interface OnStockClickListener {
    void onStockClick(String stockCode);
  }

  /**
   * This field is read at tap time, not at bind time, so a listener set after rows are bound still
   * gets taps. While it is null, taps are ignored.
   */
  OnStockClickListener stockClickListener;
  private Fragment fragment;

  public RealTimeDataAdapter(Fragment fragment) {
    super(R.layout.item_real_time_normal);
    this.fragment = fragment;
  }

  /**
   * Formats the row's publish day, in the default time zone, as yyyyMMdd and parses it as a long.
   * Rows from the same calendar day share a key, and later days give larger keys.
   */
  private long getDateKey(int position) {
    return Long.parseLong(getItemDate(position).toString("yyyyMMdd"));
  }

  /**
   * A missing item falls back to the current time, so such a row gets today's key.
   */
  private DateTime getItemDate(int position) {
    RealTimeMessage item = (RealTimeMessage) getItem(position);
    return item == null ? new DateTime() : new DateTime(item.publishTime);
  }

  @Override
  public long getHeaderId(int position) {
    switch (getItemViewType(position)){
      // the base adapter's header, loading, footer and empty views get no sticky header
      case 273:
      case 546:
      case 819:
      case 1365:
        return -1;
      default:
        return getDateKey(position);
    }
  }

  public RealTimeHeadViewHolder createHeadViewHolder(ViewGroup parent){
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_header, parent, false);
    return new RealTimeHeadViewHolder(view);
  }

  /**
   * Returns null rather than zero when nothing is loaded, so callers can tell an empty list apart
   * from a real time.
   */
  public Long getFirstPublishTime() {
    List<RealTimeMessage> list = getData();
    if (list != null && !list.isEmpty()) {
      return list.get(0).publishTime;
    }
    return null;
  }

  public Long getLastPublishTime() {
    List<RealTimeMessage> list = getData();
    if (list != null && !list.isEmpty()) {
      return list.get(list.size() - 1).publishTime;
    }
    return null;
  }

  public boolean hasData2() {
    return getData() != null && !getData().isEmpty();
  }

  @Override
  protected void convert(BaseViewHolder holder, Object item) {
    bindNormalViewHolder((RealTimeNormalViewHolder) holder, (RealTimeMessage) item);
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent){
    return createHeadViewHolder(parent);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHeadViewHolder((RealTimeHeadViewHolder) holder, position);
  }

  public void bindHeadViewHolder(RealTimeHeadViewHolder holder, int position){
    // When position equals the item count, the text is not set, and the header keeps whatever it
    // showed before.
    if (position != getItemCount()){
      holder.headDate.setText(DateFormatter.formatDate(getItemDate(position)));
    }
  }

  static class RealTimeHeadViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_head_date)
    TextView headDate;

    public RealTimeHeadViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class RealTimeNormalViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_content)
    PatternTextView content;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.iv_vertical)
    ImageView verticalView;
    @BindView(R.id.ll_top_container)
    ViewGroup topContainer;
    @BindView(R.id.iv_share)
    View btnShare;

    public RealTimeNormalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  protected void bindNormalViewHolder(final RealTimeNormalViewHolder holder, RealTimeMessage newsMessage) {
    // Highlighted messages are drawn in #ff3333 and all others in #1a1a1a.
    int color = newsMessage.getColorExtra().color == NewsHighLight.HIGH_LIGHT ? Color.parseColor("#ff3333") : Color.parseColor("#1a1a1a");
    holder.content.setTextColor(color);
    holder.content.setNoCheckAttention(true);
    holder.content.setNoCheckEmoji(true);
    holder.content.setNoCheckHttp(true);
    holder.content.setContentText(newsMessage.content);
    // Every bind attaches a new lambda, which replaces the one left from the holder's previous
    // message.
    holder.content.setStockClickListener(code -> {
      if (stockClickListener != null) {
        stockClickListener.onStockClick(code);
      }
    });
    int adapterPosition = holder.getAdapterPosition();
    holder.time.setText(DateFormatter.formatTime(new DateTime(newsMessage.publishTime)));

    // When the next row has a different day key, the connector is hidden but still takes up space.
    // As a result, the last row of each day shows no line leading into the next day.
    if (getHeaderId(adapterPosition) != getHeaderId(adapterPosition + 1)) {
      holder.verticalView.setVisibility(View.INVISIBLE);
    } else {
      holder.verticalView.setVisibility(View.VISIBLE);
    }
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topContainer.getLayoutParams();
    // The top margin is 15 dp for the first row and for the first row of each day, and 0 within a
    // day. For example, 15 dp at density 2.0 becomes 30 px after applyDimension.
    float margin = 15;
    if (adapterPosition != 0) {
      margin = getHeaderId(adapterPosition) == getHeaderId(adapterPosition - 1) ? 0 : 15;
    }
    layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
            holder.itemView.getContext().getResources().getDisplayMetrics()), 0, 0);
    holder.topContainer.setLayoutParams(layoutParams);
    holder.btnShare.setOnClickListener(v -> onShareClick(holder, newsMessage, v));
  }

  /**
   * Shares the text currently shown in the holder together with the message's publish time, then
   * tracks a NativeAppClick event with fixed page and element labels.
   */
  final void onShareClick(RealTimeNormalViewHolder holder, RealTimeMessage prev, View v) {
    ShareHelper.share(fragment, new ShareHelper.ShareContent(holder.content.getContentText(), prev.publishTime));
    new SensorsEventBuilder("NativeAppClick").page("首页").element("点击7X24分享").track();
  }

  public void setStockClickListener(OnStockClickListener stockClickListener) {
    this.stockClickListener = stockClickListener;
  }

  /**
   * Inserts the batch at position 0, so it must already be in display order. It then ends the
   * load-more state and turns refresh mode off.
   */
  public void prependData(List<RealTimeMessage> data) {
    super.addData(0, data);
    loadMoreComplete();
    setRefreshMode(false);
  }
}
