/*
 * Compound LinearLayout that inflates an account-summary layout, caches a title and seven value
 * TextViews, and turns a Portfolio into formatted text in them. The constructor also wires two
 * help targets, the icon and text1 views, whose clicks are forwarded with the clicked view to a
 * QuestionClickListener. Because each click handler reads mListener when the click happens,
 * setListener may be called before or after construction, and updateView may be called repeatedly
 * to refresh the same views.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.ColorUtils;
import com.lorneza.trade.R;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.interfaces.QuestionClickListener;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.skin.SkinManager;

public class TradeFinanceAccountView extends LinearLayout  {

    private QuestionClickListener mListener;

    private TextView mTitle;
    private TextView mValue1;
    private TextView mValue2;
    private TextView mValue3;
    private TextView mValue4;
    private TextView mValue5;
    private TextView mValue6;
    private TextView mValue7;

    public TradeFinanceAccountView(Context context) {
        this(context, null);
    }

    public TradeFinanceAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeFinanceAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_trade_account_finance, this, true);

        // The view lookups work only because the layout was just inflated into this view with
        // attachToRoot true.
        mTitle = (TextView) findViewById(android.R.id.title);
        mValue1 = (TextView) findViewById(R.id.text_trade_total_asset);
        mValue2 = (TextView) findViewById(R.id.text_trade_asset_cash);
        mValue3 = (TextView) findViewById(R.id.text_trade_asset_value);
        mValue4 = (TextView) findViewById(R.id.text_trade_asset_used);
        mValue5 = (TextView) findViewById(R.id.text_trade_asset_power);
        mValue6 = (TextView) findViewById(R.id.text_trade_asset_total_loan);
        mValue7 = (TextView) findViewById(R.id.text_trade_position_tplus);
        // The tags carry the help page addresses handed to the question listener
        findViewById(android.R.id.icon).setTag(H5UrlBuilder.buildIconHelpUrl(H5UrlBuilder.getBaseUrl()));
        findViewById(android.R.id.icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener, or after it is given null, are ignored.
                if (mListener != null) {
                    mListener.onQuestionClicked(v);
                }
            }
        });
        findViewById(android.R.id.text1).setTag(H5UrlBuilder.buildTextHelpUrl(H5UrlBuilder.getBaseUrl()));
        findViewById(android.R.id.text1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onQuestionClicked(v);
                }
            }
        });
    }

    public void updateView(Portfolio portfolio) {
        String ccy = null;
        // Switching on a String throws NullPointerException when getBase_ccy() returns null, so
        // the portfolio and its base currency must be non-null.
        switch (portfolio.getBase_ccy()) {
            case "CNH":
                ccy = getResources().getString(R.string.trade_fund_ccy_cny);
                break;
            case "HKD":
                ccy = getResources().getString(R.string.trade_fund_ccy_hsd);
                break;
            case "USD":
            // Any code other than CNH and HKD, including an unexpected one, gets the USD label.
            default:
                ccy = getResources().getString(R.string.trade_fund_ccy_usd);
                break;
        }
        // TextUtils.equals is null-safe, so a null limit takes the else branch; with "1" the title
        // gets a fixed word in place of the currency and the currency is appended in parentheses.
        if (TextUtils.equals("1", portfolio.getLimit())) {
            mTitle.setText(getResources().getString(R.string.user_account_magin, "限制"));
            mTitle.append("(" + ccy + ")");
        } else {
            mTitle.setText(getResources().getString(R.string.user_account_magin, ccy));
        }
        // The profit/loss string is parsed once so its value drives both the text colour here and
        // the plus-sign choice below.
        double totalPl = NumberUtils.toDouble(portfolio.getTotal_pl());
        mValue2.setTextColor(SkinManager.getInstance().getColor(ColorUtils.getColorByValue(getContext(), (float) totalPl)));
        mValue1.setText(NumberUtils.formatDecimal(portfolio.getTotal_asset_cash(), 2));
        // Only a strictly positive total gets an explicit "+", e.g. "12.5" shows as "+12.50";
        // negative values keep their own minus and zero shows unsigned.
        if (totalPl > 0D) {
            String data = String.format("%s%s", "+", NumberUtils.formatDecimal(portfolio.getTotal_pl(), 2));
            mValue2.setText(data);
        } else {
            mValue2.setText(NumberUtils.formatDecimal(portfolio.getTotal_pl(), 2));
        }
        mValue3.setText(NumberUtils.formatDecimal(portfolio.getTotal_mkt_value(), 2));
        mValue4.setText(NumberUtils.formatDecimal(portfolio.getTotal_mkt_value_s(), 2));
        mValue5.setText(NumberUtils.formatDecimal(portfolio.getTotal_avail_cash(), 2));
        mValue6.setText(NumberUtils.formatDecimal(portfolio.getAvail_pp(), 2));
        String t_plus_0 = portfolio.getT_plus_0();
        // A null or empty value leaves whatever text mValue7 already held.
        if (!TextUtils.isEmpty(t_plus_0)) {
            mValue7.setText(t_plus_0);
        }
    }

    public void setListener(QuestionClickListener listener) {
        this.mListener = listener;
    }

}
