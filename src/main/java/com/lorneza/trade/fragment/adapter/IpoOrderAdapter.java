/*
 * Lists IpoOrderNew entries as vertical rows of five text views: stock, applied quantity and
 * amount, a date, status and a rescind link. type decides which date is shown and whether the
 * rescind link may appear. Taps on the link go to an OnRescindListener with that row's order.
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
import com.lorneza.trade.model.ipo.IpoOrderNew;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;

/**
 * IPO subscriptions: per row the stock, the applied quantity and amount (with the loan), the apply
 * date and the status. Type 1 lists the live subscriptions, whose rows offer a rescind link when
 * the IPO allows cancelling on the web; type 2 lists the rescinded ones.
 */
public class IpoOrderAdapter extends BaseRecyclerAdapter<IpoOrderNew> {
    private static final int ID_STOCK = 1;
    private static final int ID_APPLY = 2;
    private static final int ID_DATE = 3;
    private static final int ID_STATUS = 4;
    private static final int ID_RESCIND = 5;

    private int type = 1;
    private OnRescindListener listener;

    public IpoOrderAdapter(Context context) {
        super(context);
    }

    /**
     * This does not redraw; rows already bound keep the old type until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnRescindListener(OnRescindListener listener) {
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
        int[] ids = {ID_STOCK, ID_APPLY, ID_DATE, ID_STATUS, ID_RESCIND};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            row.addView(text);
        }
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final IpoOrderNew order = getItem(position);
        holder.setText(ID_STOCK, order.getName() + " " + order.getSymbol());
        String apply = order.getApply_qty() + " / " + order.getApply_amt();
        // The loan amount is added in brackets only when present: quantity 1000, amount 5000 and
        // loan 4000 give "1000 / 5000 (4000)".
        if (order.getLoan_amt() != null && !order.getLoan_amt().isEmpty()) {
            apply += " (" + order.getLoan_amt() + ")";
        }
        holder.setText(ID_APPLY, apply);
        // Type 2 shows cancel_time when it is non-null; otherwise, and for any other type, the
        // apply date is shown.
        holder.setText(ID_DATE, type == 2 && order.getCancel_time() != null ? order.getCancel_time() : order.getApply_date());
        holder.setText(ID_STATUS, order.getStatus());
        // The link shows only for type 1 with allow_web_cancel exactly "Y"; type 2, or a value
        // such as "y" or "N", hides it.
        boolean rescindable = type == 1 && "Y".equals(order.getAllow_web_cancel());
        holder.setVisibility(ID_RESCIND, rescindable ? View.VISIBLE : View.GONE);
        holder.setText(ID_RESCIND, getResources().getString(R.string.IPO_trade_tab_order_detail_rescinded));
        // The click handler is set on every bind, even when the link is hidden; a GONE link takes
        // no taps, and the order captured here is this bind's item.
        holder.setOnClickListener(ID_RESCIND, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRescind(order);
            }
        });
    }

    public interface OnRescindListener {
        void onRescind(IpoOrderNew ipoOrderNew);
    }
}
