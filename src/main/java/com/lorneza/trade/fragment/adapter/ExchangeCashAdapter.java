/*
 * Shows per-currency cash rows for an exchange and works out the balances the exchange would
 * leave. setExchange stores the source and target currencies, the amount and the rate, then
 * redraws. Each row shows its parsed cash; the source currency's row shows that cash less the
 * amount, and the target's row shows it plus amount times rate. The getters use the same stored
 * values, so they follow the last setExchange call and the current items.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.trade.fragment.trade.TradeExchangeFragment;
import com.lorneza.trade.model.ib.IBExchangeInfo;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;

/**
 * The cash per currency of the exchange page, with the balance after the exchange being
 * prepared: the source currency less the amount, the target plus the amount times the rate.
 */
public class ExchangeCashAdapter extends BaseRecyclerAdapter<IBExchangeInfo.CashBean> {
    private static final int ID_NAME = 1;
    private static final int ID_BALANCE = 2;
    private static final int ID_AFTER = 3;

    private String baseCurrency;
    private String fromCcy;
    private String toCcy;
    /**
     * The amount is in the source currency, and rate converts it to the target currency, so an
     * amount of 100 at rate 7.8 gives getToAmount 780.
     */
    private double amount;
    private double rate;

    public ExchangeCashAdapter(Context context) {
        super(context);
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
        notifyDataSetChanged();
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setExchange(TradeExchangeFragment.Section section, TradeExchangeFragment.Option option, double amount, double rate) {
        this.fromCcy = section == null ? null : section.getCurrency();
        this.toCcy = option == null ? null : option.getCcy();
        this.amount = amount;
        this.rate = rate;
        notifyDataSetChanged();
    }

    /**
     * The amount given up, in the source currency.
     */
    public double getFromAmount() {
        return amount;
    }

    /**
     * The amount received, in the target currency.
     */
    public double getToAmount() {
        return amount * rate;
    }

    /**
     * The source currency's cash after the exchange.
     */
    public double getBalanceAfterExchange() {
        // Subtracts the amount even when no row matches fromCcy; that balance then counts as 0, so
        // an amount of 50 gives -50.
        return balanceOf(fromCcy) - amount;
    }

    /**
     * How much of the source currency is missing when the balance after goes negative; else 0.
     */
    public double getShortfallAmount() {
        // Example: cash 30 and amount 50 give a balance after of -20 and a shortfall of 20; cash
        // 80 gives 30 after and a shortfall of 0.
        return Math.max(0d, -getBalanceAfterExchange());
    }

    private double balanceOf(String ccy) {
        // A linear scan that returns the first row whose currency equals ccy, or 0 when none
        // matches.
        for (IBExchangeInfo.CashBean cash : getItems()) {
            if (TextUtils.equals(cash.getCcy(), ccy)) {
                return NumberUtils.parseDouble(cash.getCash());
            }
        }
        return 0d;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] ids = {ID_NAME, ID_BALANCE, ID_AFTER};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        IBExchangeInfo.CashBean cash = getItem(position);
        double balance = NumberUtils.parseDouble(cash.getCash());
        double after = balance;
        // Rows change only for a positive amount. The source check comes first, so when source and
        // target are the same currency the row shows only the deduction. Example: HKD cash 1000
        // with amount 100 shows 900; USD target cash 10 at rate 0.128 shows 22.8.
        if (amount > 0 && TextUtils.equals(cash.getCcy(), fromCcy)) {
            after = balance - amount;
        } else if (amount > 0 && TextUtils.equals(cash.getCcy(), toCcy)) {
            after = balance + amount * rate;
        }
        // A trailing asterisk marks the row whose currency equals baseCurrency.
        holder.setText(ID_NAME, cash.getCcy_name() + (TextUtils.equals(cash.getCcy(), baseCurrency) ? " *" : ""));
        holder.setText(ID_BALANCE, NumberUtils.format(balance, 2));
        holder.setText(ID_AFTER, NumberUtils.format(after, 2));
    }
}
