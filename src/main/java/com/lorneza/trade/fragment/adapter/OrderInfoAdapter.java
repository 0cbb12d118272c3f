/*
 * Shows an order's details as cells, each a centred vertical pair of a label and its value.
 * onCreateViewHolder builds the cell, and onBindViewHolder fills it from the OrderInfo at that
 * position, finding the two texts by the ids given here.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;
import com.sina.ggt.httpprovider.data.OrderInfo;

/**
 * The cells of an order's details: each cell shows a label above its value.
 */
public class OrderInfoAdapter extends BaseRecyclerAdapter<OrderInfo> {

    public OrderInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        cell.setPadding(padding, padding, padding, padding);
        // RecyclerView layout params, because the cell is added to a RecyclerView; full width, so
        // the centred texts sit in the middle of the column.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        // The platform's text1 and text2 ids serve only as keys inside the cell, and
        // onBindViewHolder must use the same two.
        name.setId(android.R.id.text1);
        TextView value = new TextView(context);
        value.setId(android.R.id.text2);
        cell.addView(name);
        cell.addView(value);
        return new BaseViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OrderInfo info = getItem(position);
        holder.setText(android.R.id.text1, info.getName());
        holder.setText(android.R.id.text2, info.getValue());
    }
}
