/*
 * Shows a list of stock quotations in a RecyclerView. Each row has a rank badge for the first
 * three rows, the stock name and code, the current price and daily change, the change since the
 * stock was selected, the selection date, and a button that adds the stock to the OptionalManager
 * list. setItems copies the data and recomputes each item's isAdd flag from OptionalManager. While
 * the listener from attachScrollListener reports the list moving, that recompute waits until
 * scrolling stops. bindItem calls the bind helpers in turn, and taps reach the
 * OnItemActionListener, with adds also going to OptionalManager and the analytics helpers.
 */
package app.ralvatec;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.util2.StockUtils;

import app.format.NumberFormatUtil;

import theme.ChartTheme;

import chart.util2.DecimalUtils;

/**
 * Uses a single view type: every row is inflated from item_hot_nugget into a ViewHolder.
 */
public class RalvaTecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the data. setItems clears and refills this list rather than
     * keeping the caller's list, and the bind helpers read it by position.
     */
    public List<Quotation> items = new ArrayList<>();
    public OnItemActionListener listener;
    /**
     * Changes only inside the listener added by attachScrollListener. If that listener is never
     * attached, the value stays idle, and setItems then always recomputes the added state at once.
     */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Asks OptionalManager about each item through StockUtils.fromQuotation and stores the answer
     * in item.isAdd, so the rows bound afterwards show "added" or "add" to match.
     */
    public void refreshAddedState(boolean notify) {
        if (items != null) {
            for (Quotation item : items) {
                item.isAdd = OptionalManager.isOptional(StockUtils.fromQuotation(item));
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null, rather than throwing, for any position outside 0..size-1. bindItem relies on
     * this to skip a row with no data.
     */
    public final Quotation getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * A null argument is ignored and leaves the current rows in place.
     */
    public void setItems(List<Quotation> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);

            // While scrolling, the added state is refreshed once the list comes to rest
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                refreshAddedState(true);
            } else {
                // The rows are still redrawn, but with isAdd values from before the new data; the
                // scroll listener corrects them once the list is idle.
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each call adds another listener, so this is meant to run once per RecyclerView. When the
     * state returns to idle, the listener recomputes the added flags and redraws every row.
     */
    public void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.debugWithTag("RalvaTecAdapter", "onScrollStateChanged: " + newState);
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshAddedState(true);
                }
            }
        });
    }

    /**
     * Sends two NativeAppClick events for one add: a bare click event, and an add_optional event
     * that carries the stock's type, market, name and code. The stock's name and code are read
     * directly, so the stock must be non-null here.
     */
    public final void trackAddOptional(Stock stock) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_jiazixuan_stockdetail_page").track();

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("select_source", "taojin")
                .withParam("source", "xuangu_rgtj")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock.name)
                .withParam("code", stock.getCode())
                .track();
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound; onCreateViewHolder only ever makes this
        // adapter's ViewHolder.
        if (holder instanceof ViewHolder) {
            bindItem((ViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_nugget, parent, false));
    }

    /**
     * Rows 0, 1 and 2 get the first, second and third icons; -1 marks every other row. Those rows
     * are set INVISIBLE, which keeps the icon's space in the layout and also clears an icon left
     * over when a top-three view is recycled further down.
     */
    public final void bindRankIcon(ImageView imageView, int position) {
        int resId = -1;
        if (position == 0) {
            resId = R.mipmap.ic_first;
        } else if (position == 1) {
            resId = R.mipmap.ic_second;
        } else if (position == 2) {
            resId = R.mipmap.ic_third;
        }

        if (resId != -1) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The rank icon is bound before the null check, so a row with no item still has its badge
     * updated. The helpers after the check read items.get(position) directly, so they must stay
     * behind the check.
     */
    public final void bindItem(ViewHolder holder, int position) {
        bindRankIcon(holder.tagImage, position);

        Quotation item = getItem(position);
        if (item == null) {
            return;
        }

        holder.stockCodeText.setText(item.code);
        holder.stockNameText.setText(TextUtils.isEmpty(item.name) ? "--" : item.name);

        bindAddState(holder, position);

        // The click listener is reattached on every bind because views are recycled. It forwards
        // the item at this bind's position to the listener, then records the click for analytics.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(items.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        bindPriceInfo(holder, position);
        bindChangePercent(holder, position);
        updateBottomMargin(holder);
        updateDividerVisibility(holder, position);
        bindSelectDate(holder, position);

    }

    /**
     * Shows the change from the selection price to the current price. For example, selectPrice
     * "10.00" and now 11.5 give (11.5 - 10) / 10 = 0.15, shown as "+" plus 15 formatted to two
     * decimals plus "%". A "--" or empty selectPrice, or a current price of 0, shows "--" in the
     * tooltip colour instead.
     */
    public final void bindChangePercent(ViewHolder holder, int position) {
        Quotation item = items.get(position);
        if ("--".equals(item.selectPrice) || TextUtils.isEmpty(item.selectPrice) || item.now == 0.0f) {
            holder.upDownPercentTotalText.setText("--");
            holder.upDownPercentTotalText.setTextColor(ChartTheme.current.baseTheme.tooltipTheme);
        } else {
            float selectPrice = Float.parseFloat(item.selectPrice);
            // A parsed selection price of 0 yields 0 rather than dividing by zero.
            float percent = selectPrice == 0.0f ? 0f: (item.now - selectPrice) / selectPrice;
            // Only positive values get an explicit "+"; zero and negative values get no prefix
            // added.
            String prefix = percent > 0 ? "+" : "";
            int color = NumberFormatUtil.getQuoteColor(NBApplication.getInstance(), percent);
            String percentText = DecimalUtils.formatScale(percent * 100, 2) + "%";
            holder.upDownPercentTotalText.setTextColor(color);
            holder.upDownPercentTotalText.setText(prefix + percentText);
        }
    }

    public final void bindPriceInfo(ViewHolder holder, int position) {
        final Quotation item = items.get(position);

        // An empty name is taken as a quotation without market data, so both the price and the
        // change show "--" in the tooltip colour.
        if (TextUtils.isEmpty(item.name)) {
            holder.upDownPercentText.setText("--");
            holder.currentPriceText.setText("--");
            holder.upDownPercentText.setTextColor(ChartTheme.current.baseTheme.tooltipTheme);
            holder.currentPriceText.setTextColor(ChartTheme.current.baseTheme.tooltipTheme);
        } else {
            // A change of exactly -100 is shown as 0. The result is also written back into the
            // item, so later binds and other readers see 0.
            final double val = item.upDownPercent == -100F ? 0 : item.upDownPercent;
            item.upDownPercent = val;
            String prefix = val > 0 ? "+" : "";
            int color = NumberFormatUtil.getQuoteColor(NBApplication.getInstance(), (float) item.upDownPercent);
            // A price of 0 shows "--", while the change text and the shared colour are still
            // computed from upDownPercent.
            String now = item.now != 0 ? DecimalUtils.formatScale(item.now, 2) : "--";
            String changePercent = NumberFormatUtil.formatDecimal(item.upDownPercent, true, 2) + "%";

            holder.currentPriceText.setText(now);
            holder.currentPriceText.setTextColor(color);
            holder.upDownPercentText.setText(prefix + changePercent);
            holder.upDownPercentText.setTextColor(color);
        }
    }

    /**
     * Both branches set the selected state, the text and the click handler, so a recycled view
     * never keeps another stock's state. Tapping "added" behaves like tapping the row, while
     * tapping "add" runs onAddClick.
     */
    public final void bindAddState(ViewHolder holder, int position) {
        if (items.get(position).isAdd) {
            holder.addOptionalView.setSelected(true);
            holder.addOptionalView.setText(holder.itemView.getContext().getResources().getString(R.string.text_added));
            holder.addOptionalView.setOnClickListener(view -> onAddedItemClick(holder, view));
        } else {
            holder.addOptionalView.setSelected(false);
            holder.addOptionalView.setText(holder.itemView.getContext().getResources().getString(R.string.text_add));
            holder.addOptionalView.setOnClickListener(view -> onAddClick(position, holder, view));
        }
    }

    /**
     * Reads the holder's adapter position rather than the bound position, and gives only the last
     * row a 60 dp bottom margin; every other row is reset to 0. For example, at a display density
     * of 3.0, 60 dp becomes 180 px. The cast works because onCreateViewHolder inflates with the
     * RecyclerView as parent, which gives the row RecyclerView layout params.
     */
    public final void updateBottomMargin(final ViewHolder holder) {
        int itemCount = getItemCount();
        int position = holder.getAdapterPosition();

        int bottomMargin = 0;
        if (position == itemCount - 1) {
            bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, holder.itemView.getContext().getResources().getDisplayMetrics());
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Hides the divider under the last row, keeping its space with INVISIBLE; all other rows show
     * it.
     */
    public final void updateDividerVisibility(final ViewHolder holder, int position) {
        int itemCount = getItemCount();
        holder.dividerBottom.setVisibility(position == itemCount - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Parses selectDate as yyyy-MM-dd and shows only the month and day, inserted into the
     * hot_nugget_be_selected string. An empty or null selectDate inserts an empty string.
     */
    public final void bindSelectDate(ViewHolder holder, int position) {
        String dateStr = "";
        if (!TextUtils.isEmpty(items.get(position).selectDate)) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
            dateStr = dateTimeFormatter.parseDateTime(items.get(position).selectDate).toString("MM-dd");
        }
        holder.dateText.setText(holder.dateText.getContext().getResources().getString(R.string.hot_nugget_be_selected, dateStr));

    }

    /**
     * Looks up every child view once, when the holder is created, so binding never searches the
     * view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView tagImage;
        public final TextView upDownPercentTotalText;
        public final TextView dateText;

        public final TextView stockNameText;
        public final TextView stockCodeText;
        public final TextView currentPriceText;
        public final TextView upDownPercentText;
        public final AppCompatCheckedTextView addOptionalView;
        public final View dividerBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            tagImage = itemView.findViewById(R.id.iv_tag);
            upDownPercentTotalText = itemView.findViewById(R.id.tv_up_down_percent_total);
            dateText = itemView.findViewById(R.id.tv_date);
            stockNameText = itemView.findViewById(R.id.tv_stock_name);
            stockCodeText = itemView.findViewById(R.id.tv_stock_code);
            currentPriceText = itemView.findViewById(R.id.tv_current_price);
            upDownPercentText = itemView.findViewById(R.id.tv_up_down_percent);
            addOptionalView = itemView.findViewById(R.id.tv_add_optional);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
        }
    }

    @SensorsDataInstrumented
    private void onAddClick(int position, ViewHolder holder, View view) {
        Quotation item = items.get(position);
        item.isAdd = true;
        if (listener != null) {
            listener.onAddToOptional(item);
        }

        Stock stock = StockUtils.fromQuotation(item);
        trackAddOptional(stock);

        // Fills in an exchange only when the stock has a market but no exchange: "SHA" when
        // StockUtils sees a Shanghai stock, "SZA" for a Shenzhen one. The Shenzhen check runs
        // second, so it wins if both checks match.
        if (stock != null && !TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
            if (StockUtils.isShStock(stock)) {
                stock.exchange = "SHA";
            }
            if (StockUtils.isSzStock(stock)) {
                stock.exchange = "SZA";
            }
        }
        OptionalManager.addStockChecked(holder.itemView.getContext(), stock);
        // Redraws every row, not just this one, so all rows pick up the changed isAdd.
        notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onAddedItemClick(ViewHolder holder, View view) {
        holder.itemView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * onItemClick comes from taps on a row or on its "added" button; onAddToOptional comes from
     * the "add" button, before the stock is added to OptionalManager.
     */
    public interface OnItemActionListener {
        void onItemClick(Quotation item);

        void onAddToOptional(Quotation item);
    }

}
