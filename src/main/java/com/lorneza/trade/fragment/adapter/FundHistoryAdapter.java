/*
 * Shows FundHistory entries as rows of currency with amount plus a status text, under sticky
 * headers built from each entry's trade date. getHeaderId turns the date into a number, so
 * consecutive rows with the same date share one header. statusText maps the known status codes to
 * string resources and shows any other code as it is.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.sina.ggt.httpprovider.data.FundHistory;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Fund history rows grouped under a sticky header per trade date: per row the currency with the
 * amount and the status.
 */
public class FundHistoryAdapter extends BaseAdapter<FundHistory> implements StickyListHeadersAdapter {
    private static final int ID_AMOUNT = 1;
    private static final int ID_STATUS = 2;

    public FundHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row;
        // Only a LinearLayout is reused, and its children are looked up by fixed id; any other
        // convertView type gets a fresh row.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = dp(context, 12);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            TextView amount = new TextView(context);
            amount.setId(ID_AMOUNT);
            row.addView(amount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView status = new TextView(context);
            status.setId(ID_STATUS);
            row.addView(status);
        }
        // nonNull in the lines below keeps a missing currency or amount from showing as the word
        // null.
        FundHistory history = getItem(position);
        ((TextView) row.findViewById(ID_AMOUNT)).setText(nonNull(history.getCcy()) + " " + nonNull(history.getAmount()));
        ((TextView) row.findViewById(ID_STATUS)).setText(statusText(history.getStatus()));
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header;
        if (convertView instanceof TextView) {
            header = (TextView) convertView;
        } else {
            Context context = parent.getContext();
            header = new TextView(context);
            int padding = dp(context, 12);
            header.setPadding(padding, padding / 3, padding, padding / 3);
        }
        header.setText(nonNull(getItem(position).getTrade_date()));
        return header;
    }

    /**
     * Rows of one trade date share a header: the id is the date's digits (2024-05-01 gives
     * 20240501), 0 for a row without a date.
     */
    @Override
    public long getHeaderId(int position) {
        String date = getItem(position).getTrade_date();
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        // A date with no digits at all falls back to its hash code, so equal strings still share
        // one header.
        String digits = date.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return date.hashCode();
        }
        // More than 18 digits could overflow a long, so only the first 18 are parsed; two dates
        // that differ only after the 18th digit then share a header.
        if (digits.length() > 18) {
            digits = digits.substring(0, 18);
        }
        return Long.parseLong(digits);
    }

    private String statusText(String status) {
        // The known codes are Y, N, REJ and P; any other value is shown raw, and null is shown as
        // empty text.
        if ("Y".equals(status)) {
            return getResources().getString(R.string.trade_fund_status_y);
        } else if ("N".equals(status)) {
            return getResources().getString(R.string.trade_fund_status_n);
        } else if ("REJ".equals(status)) {
            return getResources().getString(R.string.trade_fund_status_rej);
        } else if ("P".equals(status)) {
            return getResources().getString(R.string.trade_fund_status_p);
        }
        return nonNull(status);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Converts dp to pixels for the screen density and truncates toward zero: 12 dp at density 2.0
     * gives 24 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
