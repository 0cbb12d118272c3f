/*
 * Lists trade records in a RecyclerView followed by one footer, which is either a load-more row or
 * a plain end row. prependDetails and appendDetails merge new pages into the shared details list
 * and notify only the inserted range. They first drop records that overlap the ones already held,
 * comparing ids, or trade times when the edge record's id is -1. categoryInfo must be set before
 * any record is bound, because the price scale, the price colour and the volume unit all come from
 * it.
 */
package chart.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.TradeDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

import chart.util2.DecimalUtils;
import chart.util2.QuoteFormatter;
import theme.ChartTheme;

/**
 * Description: 成交明细
 */

public class TradeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * After setDetails this holds the caller's list object itself, so later prepends and appends
     * change that object.
     */
    public List<TradeDetail> details = new ArrayList<>();
    /**
     * Controls whether the loading view in the load-more footer is shown.
     */
    public boolean loadMoreVisible = true;
    public CategoryInfo categoryInfo;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        // Type 1 is the load-more footer, type 3 is the plain footer, and every other type is a
        // trade row.
        if (type == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            holder = new LoadMoreViewHolder(inflater.inflate(R.layout.widget_detail_load_more, parent, false));
        } else if (type == 3) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            holder = new NormalViewHolder(inflater.inflate(R.layout.widget_detail_load_normal, parent, false));
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            holder = new TradeDetailViewHolder(inflater.inflate(R.layout.item_stock_individual_detail, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof TradeDetailViewHolder) {
            TradeDetailViewHolder v = (TradeDetailViewHolder) holder;
            // getDetail returns null for a position past the end of the list.
            bindDetailItem(v, getDetail(pos));
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder v = (LoadMoreViewHolder) holder;
            v.loadingView.setVisibility(isLoadMoreVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1, because the footer is present even when the list is empty.
        return details.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 10 records the count is 11 and position 10 is at
        // most 15, so the plain footer (3) is used. With 20 records, position 20 gives the
        // load-more footer (1). An empty list also gives 1.
        if (position == getItemCount() - 1) {
            if (getItemCount() != 1 && position <= 15) {
                return 3;
            }
            return 1;
        } else {
            return 2;
        }
    }

    public final void bindDetailItem(TradeDetailViewHolder holder, TradeDetail item) {
        // Gray is the amount colour for any type that is neither BUY nor SELL.
        int c = Color.parseColor("#999999");
        if (item.type == TradeDetail.Type.BUY) {
            c = ChartTheme.current.common.riseColor;
        } else if (item.type == TradeDetail.Type.SELL) {
            c = ChartTheme.current.common.fallColor;
        }

        // The price is rounded HALF_UP to the category's decimal digits before preClose is
        // subtracted. For 10.127 with 2 digits and a preClose of 10.00, trendColor receives about
        // 0.13.
        BigDecimal price = new BigDecimal(item.price);
        int dynamicPriceBg = QuoteFormatter.trendColor(price.setScale(categoryInfo.getDecimalDigits(), BigDecimal.ROUND_HALF_UP).floatValue() - categoryInfo.preClose);

        holder.timeView.setText(item.getTime());
        holder.timeView.setTextColor(ChartTheme.current.legendTheme.textColor);
        holder.priceView.setText(DecimalUtils.formatScale(item.price, categoryInfo.getDecimalDigits()));
        holder.priceView.setTextColor(dynamicPriceBg);
        // HK/US/HSGT volumes are divided by 100 and all others by 10000. A volume of 2500000
        // therefore shows 25000 or 250.
        String amountStr = categoryInfo.isHkUsHsgt ? formatVolume(item.volume / 100) : formatVolume(item.volume / 10000);
        Spannable amount = new SpannableStringBuilder(amountStr);
        holder.amountView.setText(amount);
        holder.amountView.setTextColor(c);
    }

    public final String formatVolume(long volume) {
        if (volume <= 9999) {
            return "" + volume;
        } else if (volume <= 999499) {
            return DecimalUtils.formatScale(((double) volume) / 10000.0d, 1) + "万";
        } else if (volume <= 9994999) {
            return DecimalUtils.formatScale(((double) volume) / 10000.0d, 0) + "万";
        } else {
            return DecimalUtils.formatScale(((double) volume) / 100000000.0d, 2) + "亿";
        }
    }

    /**
     * Returns null when the list is null or the position is out of range, which includes the
     * footer position.
     */
    public TradeDetail getDetail(int position) {
        if (details != null && details.size() > position) {
            return details.get(position);
        } else {
            return null;
        }
    }

    public boolean isLoadMoreVisible() {
        return loadMoreVisible;
    }

    public void setLoadMoreVisible(boolean visible) {
        // The footer is rebound only when the flag actually changes.
        if (visible != loadMoreVisible) {
            loadMoreVisible = visible;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void prependDetails(List<TradeDetail> prependDetails) {
        if (prependDetails == null || prependDetails.isEmpty()) {
            return;
        }
        // Existing records are needed here, because the overlap check compares against the first
        // one held.
        if (getItemCount() > 1) {
            // 从末尾开始，去掉与已有数据重叠的记录；没有id时按成交时间比较
            int size = prependDetails.size();
            // Trims incoming records from the end while their id is at or below the first held id.
            // Since size and i fall together, get(size - 1) is the same element as get(i). With a
            // held first id of 100 and incoming ids 103, 102, 100, 99, ids 99 and 100 are trimmed
            // and 103 and 102 are inserted at the top.
            long detailId = details.get(0).id;
            if (detailId != -1) {
                for (int i = size - 1; i >= 0; i--) {
                    if (prependDetails.get(size - 1).id <= detailId) {
                        Log.i("DetailAdapter", "filter data: " + prependDetails.get(i).getDateTime().toString("HH:mm:ss"));
                        size--;
                    } else {
                        break;
                    }
                }
            } else {
                // Without ids, only trailing records strictly earlier than the first held time are
                // trimmed; a record with the same time is kept.
                LocalDateTime base = details.get(0).getDateTime();
                for (int i = size - 1; i >= 0; i--) {
                    if (prependDetails.get(i).getDateTime().isBefore(base)) {
                        Log.i("DetailAdapter", "filter data: " + prependDetails.get(i).getDateTime().toString("HH:mm:ss"));
                        size--;
                    } else {
                        break;
                    }
                }
            }

            // If every incoming record overlaps, nothing is inserted and no notification is sent.
            if (size > 0) {
                details.addAll(0, prependDetails.subList(0, size));
                notifyItemRangeInserted(0, size);
            }
        } else {
            // With no records yet held, the incoming list simply replaces the contents.
            this.setDetails(prependDetails);
        }
    }

    public void appendDetails(List<TradeDetail> appendDetails) {
        if (appendDetails == null || appendDetails.isEmpty()) {
            return;
        }
        if (getItemCount() > 1) {
            int i, filterCount = 0;
            // Skips leading incoming records whose id is at or above the last held id. With a last
            // id of 50 and incoming ids 50, 49, 48, id 50 is skipped and 49 and 48 are appended.
            long detailId = details.get(details.size() - 1).id;
            if (detailId != -1) {
                for (i = 0; i < appendDetails.size(); i++) {
                    if (appendDetails.get(i).id >= detailId) {
                        filterCount++;
                    } else {
                        break;
                    }
                }
            } else {
                // Without ids, leading records strictly later than the last held time are skipped,
                // and the scan stops at the first one that is not.
                LocalDateTime base = details.get(details.size() - 1).getDateTime();
                for (i = 0; i < appendDetails.size(); i++) {
                    if (appendDetails.get(i).getDateTime().isAfter(base)) {
                        filterCount++;
                    } else {
                        break;
                    }
                }
            }

            if (filterCount < appendDetails.size()) {
                details.addAll(details.size(), appendDetails.subList(filterCount, appendDetails.size()));
                // The range starts at the old size. With 20 held and 5 incoming, one of them
                // skipped, the list becomes 24 and the range starts at 24 - 4 = 20 with a count of
                // 4.
                notifyItemRangeInserted(details.size() - (appendDetails.size() - filterCount), appendDetails.size() - filterCount);
            }
        } else {
            this.setDetails(appendDetails);
        }
    }

    /**
     * Empties the current list in place, then keeps the passed list by reference and redraws
     * everything.
     */
    public void setDetails(List<TradeDetail> details) {
        this.details.clear();
        this.details = details;
        notifyDataSetChanged();
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    /**
     * Footer row whose loadingView follows loadMoreVisible.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public View loadingContainer;
        public View loadingView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadingContainer = itemView.findViewById(com.nortevio.stock.chart.R.id.loading_container);
            loadingView = itemView.findViewById(com.nortevio.stock.chart.R.id.loading);
        }
    }

    /**
     * Plain footer that binds no data.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        public NormalViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TradeDetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView priceView;
        public final TextView amountView;

        public TradeDetailViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_time);
            priceView = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_price);
            amountView = (TextView) itemView.findViewById(com.nortevio.stock.chart.R.id.tv_amount);
        }
    }
}
