/*
 * Pages the trade menu for a ViewPager. Each page is a GridLayout of up to PAGE_SIZE labels cut
 * from a list of item codes. That list is built again on every call from accountType, so a new
 * type shows only after notifyDataSetChanged, and getItemPosition makes each page rebuild then.
 * The code of an item picks both its label and the MenuClickListener callback a tap calls.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorneza.trade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade home page's action menu, paged in grids of four: buy, sell, cancel, history, then
 * fund history, deposit, withdraw, IPO, exchange (account type 2 only) and account. A tap goes to
 * the {@link MenuClickListener}.
 */
public class TradeMenuAdapter extends PagerAdapter {
    /**
     * Holds the items per page and is also the grid's column count, so each page is one row.
     */
    private static final int PAGE_SIZE = 4;
    /**
     * Item codes, switched on by label and dispatch. Any code not matched there falls to the
     * account branch.
     */
    private static final int BUY = 0;
    private static final int SELL = 1;
    private static final int CANCEL = 2;
    private static final int HISTORY = 3;
    private static final int FUND = 4;
    private static final int DEPOSIT = 5;
    private static final int WITHDRAW = 6;
    private static final int IPO = 7;
    private static final int EXCHANGE = 8;
    private static final int ACCOUNT = 9;

    /**
     * Only the value 2 changes the menu, by adding EXCHANGE. Setting it does not redraw the pages.
     */
    private int accountType;
    /**
     * While it is null, taps on the menu are ignored.
     */
    private MenuClickListener listener;

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setMenuClickListener(MenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * The order of the adds is the order of the cells: 9 items, or 10 when the account type is 2.
     */
    private List<Integer> items() {
        List<Integer> items = new ArrayList<>();
        items.add(BUY);
        items.add(SELL);
        items.add(CANCEL);
        items.add(HISTORY);
        items.add(FUND);
        items.add(DEPOSIT);
        items.add(WITHDRAW);
        items.add(IPO);
        // EXCHANGE is added before ACCOUNT, so ACCOUNT stays the last cell.
        if (accountType == 2) {
            items.add(EXCHANGE);
        }
        items.add(ACCOUNT);
        return items;
    }

    @Override
    public int getCount() {
        // Ceiling division gives the page count. With 9 items, (9 + 3) / 4 = 3 pages, and with 10
        // items, 13 / 4 = 3 pages, so the EXCHANGE item never changes the count.
        return (items().size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the page view itself.
        return view == object;
    }

    /**
     * Pages are rebuilt on every change (account type, theme).
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy each page and instantiate it again whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        GridLayout page = new GridLayout(context);
        page.setColumnCount(PAGE_SIZE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        List<Integer> items = items();
        // A page takes the codes from position * 4 up to the end index, which excludes its own
        // value. With 9 items, page 2 holds only index 8 (ACCOUNT); with 10 items it holds
        // EXCHANGE and ACCOUNT.
        int end = Math.min(items.size(), (position + 1) * PAGE_SIZE);
        for (int i = position * PAGE_SIZE; i < end; i++) {
            // Final, so the click listener below can capture the code of this cell.
            final int item = items.get(i);
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            text.setText(label(item));
            // Width 0 with a column weight of 1 shares the row equally among the cells.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            page.addView(text, params);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatch(item);
                }
            });
        }
        // The page is attached here and also returned as the key that isViewFromObject compares.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns a string resource id for the item; the default branch serves ACCOUNT and any unknown
     * code.
     */
    private int label(int item) {
        switch (item) {
            case BUY:
                return R.string.trade_title_buy;
            case SELL:
                return R.string.trade_title_sell;
            case CANCEL:
                return R.string.trade_cancel_tab;
            case HISTORY:
                return R.string.trade_order_history_tab;
            case FUND:
                return R.string.trade_menu_fund;
            case DEPOSIT:
                return R.string.trade_menu_cash_in;
            case WITHDRAW:
                return R.string.trade_menu_cash_out;
            case IPO:
                return R.string.IPO_trade_title;
            case EXCHANGE:
                return R.string.exchange_title;
            default:
                return R.string.trade_menu_account;
        }
    }

    /**
     * Exactly one callback runs per tap, chosen by the item's code, and the default goes to
     * onAccountClick.
     */
    private void dispatch(int item) {
        if (listener == null) {
            return;
        }
        switch (item) {
            case BUY:
                listener.onBuyClick();
                break;
            case SELL:
                listener.onSellClick();
                break;
            case CANCEL:
                listener.onCancel();
                break;
            case HISTORY:
                listener.onHistoryClick();
                break;
            case FUND:
                listener.onFundClick();
                break;
            case DEPOSIT:
                listener.onDepositClick();
                break;
            case WITHDRAW:
                listener.onWithdrawClick();
                break;
            case IPO:
                listener.onIpoClick();
                break;
            case EXCHANGE:
                listener.onExchangeClick();
                break;
            default:
                listener.onAccountClick();
                break;
        }
    }

    /**
     * One callback per menu item; onCancel is the callback for the cancel item.
     */
    public interface MenuClickListener {
        void onBuyClick();

        void onSellClick();

        void onCancel();

        void onHistoryClick();

        void onFundClick();

        void onDepositClick();

        void onWithdrawClick();

        void onIpoClick();

        void onExchangeClick();

        void onAccountClick();
    }
}
