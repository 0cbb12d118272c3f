/*
 * Lists CashIn accounts in a RecyclerView, one CheckedTextView per row. Each row shows the account
 * text, and its checked state follows the item's own selected flag.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;
import com.sina.ggt.httpprovider.data.CashIn;

/**
 * The receiving bank accounts of the cash-in page, one row each with the account and a check mark
 * on the selected one; taps go to the OnItemClickListener.
 */
public class CashInAdapter extends BaseRecyclerAdapter<CashIn> {

    public CashInAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        CheckedTextView row = new CheckedTextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        // Rows are built once here and then reused, so per-item values are set only in
        // onBindViewHolder.
        row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CashIn cashIn = getItem(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(cashIn.getAccount());
        // The checked state is rewritten on every bind, so a reused row never keeps the previous
        // item's state.
        row.setChecked(cashIn.isSelected());
    }
}
