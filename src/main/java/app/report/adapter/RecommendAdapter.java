/*
 * Binds research-report entries to rows showing a title, an institute label, an unlock counter for
 * logged-out users, a cover image and a divider. Each bind parses the entry's attribute.stock JSON
 * with Gson, and the first parsed stock both names the institute and is carried into the row's
 * click. Clicks go through onStockClick to the OnStockClickListener set by setListener. Header ids
 * and header text both come from the entry's showTime, so entries from the same calendar day get
 * the same header id.
 */
package app.report.adapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.referer.RefererGlideUrlFactory;
import app.user.UserHelper;
import app.util.DateFormatter;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.RecommendStock;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Research report list. Content rows are followed by one footer row, shown only when the list is
 * non-empty. getHeaderId, onCreateHeaderViewHolder and onBindHeaderViewHolder give each row a day-based header id and build and bind the date header.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecommendAdapter.HeaderHolder> {
    public Activity activity;
    public OnStockClickListener listener;
    /**
     * View type codes. onCreateViewHolder builds a content row only for contentType and a footer
     * for anything else, so the two values must differ.
     */
    public int contentType = 0;
    public int footerType = -1;
    /**
     * The list passed to the constructor or setData is kept by reference, not copied.
     */
    public List<RecommendInfo> items = new ArrayList<>();

    public interface OnStockClickListener {
        void onItemClick(RecommendInfo recommendInfo, String reportId, Stock stock);
    }

    public RecommendAdapter(Activity activity, List<RecommendInfo> list) {
        this.activity = activity;
        this.items = list;
    }

    /**
     * With a listener and a parsed stock, the listener gets the entry, the stock's reportId and a
     * Stock whose only set field is name, taken from orgName. A null stock or a missing listener
     * skips the callback, and every path records the click exactly once.
     */
    @SensorsDataInstrumented
    private void onStockClick(RecommendStock recommendStock, RecommendInfo recommendInfo, View view) {
        OnStockClickListener onStockClickListener = this.listener;
        if (onStockClickListener != null) {
            Stock stock = new Stock();
            if (recommendStock == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            stock.name = recommendStock.orgName;
            this.listener.onItemClick(recommendInfo, recommendStock.reportId, stock);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // Three entries give four rows, the last being the footer; an empty list gives zero rows
        // and no footer.
        return this.items.size() > 0 ? this.items.size() + 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the position right after the last entry, for example position 3 with
        // three entries.
        return (this.items.size() <= 0 || position != this.items.size()) ? this.contentType : this.footerType;
    }

    @Override
    public long getHeaderId(int position) {
        // The footer gets -1 in place of a date key.
        if (getItemViewType(position) != this.footerType && getItemCount() != 0) {
            return getDateKey(position);
        }
        return -1L;
    }

    public final RecommendInfo getItemAt(int position) {
        // Out-of-range positions, including the footer's, yield null so callers can fall back.
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    public final long getShowTimeAt(int position) {
        RecommendInfo itemAt = getItemAt(position);
        if (itemAt == null) {
            // A missing entry maps to 0, the epoch instant.
            return 0L;
        }
        return itemAt.showTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows have nothing to bind.
        if (!(viewHolder instanceof ItemHolder)) {
            boolean isFooter = viewHolder instanceof FooterHolder;
            return;
        }
        final RecommendInfo itemAt = getItemAt(position);
        if (itemAt == null) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        itemHolder.titleView.setText(itemAt.introduction);
        RecommendStock recommendStock = null;
        // Without stock JSON, the row falls back to the generic label and its click listener is
        // cleared, so a recycled holder does not keep a previous entry's click.
        if (itemAt.attribute == null || TextUtils.isEmpty(itemAt.attribute.stock)) {
            itemHolder.instituteView.setText("研报");
            itemHolder.containerView.setOnClickListener(null);
        } else {
            List list = (List) new Gson().fromJson(itemAt.attribute.stock, new TypeToken<List<RecommendStock>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                recommendStock = (RecommendStock) list.get(0);
                // Only the first parsed stock is used; a null element or an empty orgName falls
                // back to the generic label.
                if (recommendStock == null || TextUtils.isEmpty(recommendStock.orgName)) {
                    itemHolder.instituteView.setText("研报");
                } else {
                    itemHolder.instituteView.setText(recommendStock.orgName);
                }
            } else {
                itemHolder.instituteView.setText("研报");
            }
            // The listener is attached even when the JSON parsed to an empty list; in that case
            // the click reaches onStockClick with a null stock.
            final RecommendStock clickedStock = recommendStock;
            itemHolder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RecommendAdapter.this.onStockClick(clickedStock, itemAt, view);
                }
            });
        }
        if (!UserHelper.getInstance().isLogin()) {
            itemHolder.unlockNumberView.setVisibility(View.VISIBLE);
            long hitCount = itemAt.hitCount;
            // At 10000 and above, the count is shown in units of 10000 with two decimals: 12345
            // becomes 1.2345 and is printed as 1.23 followed by 万.
            if (hitCount >= 10000) {
                String str = String.format("%.2f", Float.valueOf((float) (hitCount / 10000.0))) + "万";
                itemHolder.unlockNumberView.setText("解锁全文 (" + str + "人已解锁)");
            } else {
                itemHolder.unlockNumberView.setText("解锁全文 (" + itemAt.hitCount + "人已解锁)");
            }
        } else {
            itemHolder.unlockNumberView.setVisibility(View.GONE);
        }
        if (itemAt.attribute != null) {
            // The cover loads from attribute.wenzhangpeitu with a placeholder, is centre-cropped,
            // and then gets corners rounded by 4 pixels.
            GlideRequestManagers.getRequestManager(this.activity).load(RefererGlideUrlFactory.createRefererUrl(itemAt.attribute.wenzhangpeitu)).placeholder(R.mipmap.ic_selected_research_report_default).apply(new com.bumptech.glide.request.RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(4))).into(itemHolder.imageView);
        } else {
            // Clearing first stops any load still aimed at this recycled ImageView from
            // overwriting the default image.
            GlideRequestManagers.getRequestManager(this.activity).clear(itemHolder.imageView);
            itemHolder.imageView.setImageResource(R.mipmap.ic_selected_research_report_default);
        }
        // The last content row hides its divider, since the footer follows it.
        if (position == this.items.size() - 1) {
            itemHolder.lineView.setVisibility(View.GONE);
        } else {
            itemHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == this.contentType) {
            return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_research_report, viewGroup, false));
        }
        return new FooterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_point_detail_footer, viewGroup, false));
    }

    public final long getDateKey(int position) {
        // Formats showTime in the default time zone as yyyyMMdd and parses it as a number, giving
        // one eight-digit key per calendar day; equal keys mean the same header.
        return Long.parseLong(new DateTime(getShowTimeAt(position)).toString("yyyyMMdd"));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headerHolder, int position) {
        headerHolder.dateView.setText(DateFormatter.formatDateSafe(getShowTimeAt(position)));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new HeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_research_report_header, viewGroup, false));
    }

    /**
     * Replaces the whole list and redraws every row, including the footer and headers.
     */
    public void setData(List<RecommendInfo> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setListener(OnStockClickListener onStockClickListener) {
        this.listener = onStockClickListener;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout containerView;
        public TextView titleView;
        public TextView unlockNumberView;
        /**
         * Field initializers run after super(view) has set itemView, so these lookups can read it.
         */
        public TextView instituteView = (TextView) this.itemView.findViewById(R.id.tv_institute);
        public View lineView = this.itemView.findViewById(com.hyphenate.im.R.id.line);

        public ItemHolder(View view) {
            super(view);
            this.titleView = (TextView) this.itemView.findViewById(R.id.tv_title);
            this.unlockNumberView = (TextView) this.itemView.findViewById(R.id.tv_unlock_number);
            this.imageView = (ImageView) this.itemView.findViewById(R.id.iv_image);
            this.containerView = (LinearLayout) this.itemView.findViewById(com.hyphenate.im.R.id.ll_container);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView dateView;

        public HeaderHolder(View view) {
            super(view);
            this.dateView = (TextView) view.findViewById(R.id.tv_head_date);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }
}
