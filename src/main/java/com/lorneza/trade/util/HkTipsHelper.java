package com.lorneza.trade.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorneza.trade.R;

/**
 * The note under Hong Kong quote lists for accounts without realtime Hong Kong quotes: the prices
 * shown are delayed.
 */
public class HkTipsHelper {

    public void showTips(TextView textView, Context context) {
        if (textView == null || context == null) {
            return;
        }
        textView.setText(context.getString(R.string.trade_hk_quote_delay_tips));
        textView.setVisibility(View.VISIBLE);
    }
}
