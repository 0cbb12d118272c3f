/*
 * Shows each exchange record as a single padded TextView reading "from -> to". Rows are reused
 * when the ListView passes back a TextView.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.trade.view.listview.BaseAdapter;
import com.sina.ggt.httpprovider.data.SwapRecord;

/**
 * Currency exchange records: per row the source and the target currency.
 */
public class SwapRecordAdapter extends BaseAdapter<SwapRecord.ListBean> {

    public SwapRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and only its text changes; any other view is replaced by a
        // new TextView.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        // 12dp on the sides and half of it, 6dp, at the top and bottom.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        SwapRecord.ListBean record = getItem(position);
        text.setText(record.getFrom_ccy() + " -> " + record.getTo_ccy());
        return text;
    }
}
