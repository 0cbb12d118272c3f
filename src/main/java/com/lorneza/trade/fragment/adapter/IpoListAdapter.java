/*
 * Lists IpoInfo entries as vertical rows: name with product code, issue price range with currency,
 * and close time with listing date. Below these sits a horizontal strip with a prospectus link and
 * an apply button. Each tappable view passes its item to a separate method of one
 * OnItemActionListener, which is checked only at tap time. The prospectus link is hidden when the
 * item has no info_url.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.trade.R;
import com.lorneza.trade.model.ipo.IpoInfo;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;

/**
 * IPOs open for subscription: per row the company (tap: company page), the issue price range,
 * the subscription close time and the listing date, a prospectus link and an apply button.
 */
public class IpoListAdapter extends BaseRecyclerAdapter<IpoInfo> {
    private static final int ID_NAME = 1;
    private static final int ID_PRICE = 2;
    private static final int ID_DATES = 3;
    private static final int ID_PROSPECTUS = 4;
    private static final int ID_APPLY = 5;

    private OnItemActionListener listener;

    public IpoListAdapter(Context context) {
        super(context);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The three text lines are added first so they sit above the action strip; their ids match
        // those used in onBindViewHolder.
        int[] ids = {ID_NAME, ID_PRICE, ID_DATES};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            row.addView(text);
        }
        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        TextView prospectus = new TextView(context);
        prospectus.setId(ID_PROSPECTUS);
        // Right padding separates the prospectus link from the apply button.
        prospectus.setPadding(0, 0, padding, 0);
        actions.addView(prospectus);
        TextView apply = new TextView(context);
        apply.setId(ID_APPLY);
        actions.addView(apply);
        row.addView(actions);
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final IpoInfo item = getItem(position);
        holder.setText(ID_NAME, item.getName() + " " + item.getProduct_code());
        // A null currency prints as nothing after the price range.
        holder.setText(ID_PRICE, item.getIssue_price_range() + " " + (item.getCcy() == null ? "" : item.getCcy()));
        holder.setText(ID_DATES, item.getClose_time() + " / " + item.getListing_date());
        holder.setText(ID_PROSPECTUS, getResources().getString(R.string.IPO_list_prospectus));
        holder.setText(ID_APPLY, getResources().getString(R.string.IPO_trade_submit));
        // A null or empty info_url hides the prospectus link, and a GONE view takes no taps, so
        // onProspectusClick fires only for items with a url.
        holder.setVisibility(ID_PROSPECTUS, item.getInfo_url() == null || item.getInfo_url().isEmpty() ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind because the holder is reused; each closure
        // captures this bind's item and replaces the previous item's handler.
        holder.setOnClickListener(ID_NAME, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // gets the call.
                if (listener != null) listener.onCompanyClick(item);
            }
        });
        holder.setOnClickListener(ID_PROSPECTUS, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onProspectusClick(item);
            }
        });
        // The apply button is always shown and always passes its item on, unlike the prospectus
        // link.
        holder.setOnClickListener(ID_APPLY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onApplyClick(item);
            }
        });
    }

    public interface OnItemActionListener {
        void onApplyClick(IpoInfo item);

        void onProspectusClick(IpoInfo item);

        void onCompanyClick(IpoInfo item);
    }
}
