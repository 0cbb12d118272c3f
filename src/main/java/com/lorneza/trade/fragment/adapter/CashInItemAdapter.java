/*
 * Lists CashInItem entries as vertical rows of three text views, found by fixed ids: name,
 * description and an optional extra link. Taps on the whole row and on the extra link go to one
 * OnCashInItemClickListener with the row's current adapter position. A row tap passes the item,
 * and a link tap passes its ext_url.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.trade.model.trade.CashInItem;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;

/**
 * The quick cash-in channels: per row the name and description (tap: the channel), and the extra
 * link (ext, tap: its ext_url) when the channel has one.
 */
public class CashInItemAdapter extends BaseRecyclerAdapter<CashInItem> {
    /**
     * These small fixed ids let the holder find each child view; they only need to be distinct
     * within one row.
     */
    private static final int ID_NAME = 1;
    private static final int ID_DESC = 2;
    private static final int ID_EXT = 3;

    private OnCashInItemClickListener listener;

    public CashInItemAdapter(Context context) {
        super(context);
    }

    public void setOnCashInItemClickListener(OnCashInItemClickListener listener) {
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
        int[] ids = {ID_NAME, ID_DESC, ID_EXT};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            row.addView(text);
        }
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final CashInItem item = getItem(position);
        holder.setText(ID_NAME, item.getName());
        holder.setText(ID_DESC, item.getDesc());
        holder.setText(ID_EXT, item.getExt());
        // The link shows only when both the ext text and ext_url are non-empty. For example, ext
        // set but ext_url empty hides it, and a GONE view takes no taps.
        holder.setVisibility(ID_EXT, TextUtils.isEmpty(item.getExt()) || TextUtils.isEmpty(item.getExt_url()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so it reflects
                // later inserts or moves; it can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed. The listener is also read at tap time, so one set after binding
                // still gets the call.
                if (listener != null) listener.onCashInItemClicked(holder.getAdapterPosition(), item);
            }
        });
        holder.setOnClickListener(ID_EXT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUrlClicked(holder.getAdapterPosition(), item.getExt_url());
            }
        });
    }

    public interface OnCashInItemClickListener {
        void onUrlClicked(int pos, String url);

        void onCashInItemClicked(int pos, CashInItem item);
    }
}
