/*
 * Shows a dialog listing up to four cash balances, with a title that says whether any shown
 * balance is negative, and callbacks for confirm, a "view all" link and per-row links. newInstance
 * puts the list in the arguments and onCreate copies it into cashes. onViewCreated binds the views
 * and click handlers, and onActivityCreated then reorders cashes and builds the rows, so the row
 * code relies on views bound earlier. If any balance is negative the list is sorted by ascending
 * value; otherwise USD, HKD and CNH come first, followed by the rest in their original order.
 * Every button dismisses the dialog, after calling the listener when one is set.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.fragment.BaseTradeDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;

public class TradeDebtFragment extends BaseTradeDialogFragment {

    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView linkView;

    private DebtActionListener listener;

    /**
     * This is the fragment's own copy of the argument list, and onActivityCreated reorders it in
     * place.
     */
    private List<Portfolio.Cash> cashes = new ArrayList<>();

    /**
     * This flag is used twice. It first picks the sort branch and is then reset. It is set again
     * only for rows actually shown, so the title reflects the first four entries.
     */
    boolean inDebt = false;

    public static TradeDebtFragment newInstance(ArrayList<Portfolio.Cash> cash) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("cashes", cash);
        TradeDebtFragment fragment = new TradeDebtFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built with newInstance, since getArguments() is
        // dereferenced directly. A null list leaves cashes empty.
        ArrayList<Portfolio.Cash> cashes = getArguments().getParcelableArrayList("cashes");
        if (cashes != null) {
            this.cashes.clear();
            this.cashes.addAll(cashes);
        }
        // 2: no frame
        setStyle(2, R.style.Common_Alert_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window dialogWindow = getDialog().getWindow();
        // Clearing the window background and decor padding leaves only the inflated layout
        // visible.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog takes 70% of the screen width, for example 1080 px becomes 756 px. Its height
        // follows the content.
        p.width = (int) (d.widthPixels * 0.7);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        return inflater.inflate(R.layout.fragment_trade_debt, container, false);
    }

    @Override
    protected void findViews(View view) {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        titleView = (TextView) view.findViewById(R.id.title);
        linkView = (TextView) view.findViewById(R.id.tv_link);

        // The left button only dismisses and notifies no listener.
        view.findViewById(R.id.dialog_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each click handler is bracketed by these enter/exit instrumentation calls, with
                // the analytics click tracked just before exit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // listener may be unset, e.g. when the dialog is recreated without setListener.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLinkClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d("CASH", "cashes: " + cashes);
        // One negative value is enough to choose the debt ordering, so the loop stops at the first
        // one.
        for (Portfolio.Cash cash : cashes) {
            if (NumberUtils.toDouble(cash.getValue()) < 0) {
                inDebt = true;
                break;
            }
        }
        if (inDebt) {
            // In the debt case values sort ascending, so debts come first and land within the four
            // shown rows. For example -20, 50, -300 becomes -300, -20, 50. parseDouble requires
            // each value to be numeric text.
            Collections.sort(cashes, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByValue((Portfolio.Cash) lhs, (Portfolio.Cash) rhs);
                }

                public int compareByValue(Portfolio.Cash lhs, Portfolio.Cash rhs) {
                    return Double.compare(Double.parseDouble(lhs.getValue()), Double.parseDouble(rhs.getValue()));
                }
            });
            // This is reset because the loop that builds the rows recomputes the flag from the
            // displayed rows only.
            inDebt = false;

        } else {
            List<Portfolio.Cash> mCashList = new ArrayList<>();
            for (Portfolio.Cash cash : cashes) {
                String currency = cash.getCurrency();
                // By operator precedence an entry is skipped if it is already collected, or if its
                // currency is none of USD, CNH and HKD. contains relies on Cash equality.
                if (mCashList.contains(cash) || !TextUtils.equals("USD", currency)
                        && !TextUtils.equals("CNH", currency) && !TextUtils.equals("HKD", currency)) {
                    continue;
                }
                mCashList.add(cash);
            }
            // Sorting currency codes in reverse string order gives USD, HKD, CNH.
            Collections.sort(mCashList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByCurrency((Portfolio.Cash) lhs, (Portfolio.Cash) rhs);
                }

                public int compareByCurrency(Portfolio.Cash lhs, Portfolio.Cash rhs) {
                    return rhs.getCurrency().compareTo(lhs.getCurrency());
                }
            });
            // This second pass appends every entry not yet collected in its original order. For
            // example EUR, CNH, USD becomes USD, CNH, EUR.
            for (Portfolio.Cash cash : cashes) {
                if (mCashList.contains(cash)) {
                    continue;
                }
                mCashList.add(cash);
            }
            cashes.clear();
            cashes.addAll(mCashList);
        }
        Log.d("CASH", "cashes: " + cashes + ", in debt: " + inDebt);

        //最多展示四个币种，超过四个币种时显示查看全部链接
        if (cashes.size() > 4) {
            linkView.setVisibility(View.VISIBLE);
        } else {
            linkView.setVisibility(View.GONE);
        }
        // Clearing first keeps rows from doubling if this method runs again on the same views.
        containerLayout.removeAllViews();
        int count = 0;
        boolean isMargin = false;
        for (final Portfolio.Cash cash : cashes) {

            if (count >= 4) {
                break;
            }
            double value = Double.parseDouble(cash.getValue());
            // Inflating against containerLayout without attaching gives the row
            // LinearLayout.LayoutParams, which the topMargin cast below depends on.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_debt, containerLayout, false);
            TextView tvCurrency = (TextView) view.findViewById(R.id.tv_currency);
            TextView tvCurrencyValue = (TextView) view.findViewById(R.id.tv_currency_value);
            String cName = cash.getName();
            // The name 人民币 is shown with 离岸 prepended. All other names are shown unchanged.
            if (TextUtils.equals("人民币", cName)) {
                cName = "离岸" + cName;
            }
            tvCurrency.setText(cName.concat(": "));
            tvCurrencyValue.setText(NumberUtils.format(cash.getValue(), 2));

            View tvLink = view.findViewById(R.id.tv_link);
            // A negative row shows its own link, which hands this row's cash to the listener.
            if (value < 0) {
                inDebt = true;
                tvLink.setVisibility(View.VISIBLE);
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onItemLinkClick(cash);
                        }
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                // The first non-negative row after at least one debt row gets a 50 px top margin,
                // once. For example with -10, -5, 20, 30 only the 20 row gets it. The first row
                // never does.
                if (count != 0 && inDebt && !isMargin) {
                    isMargin = true;
                    ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = 50;
                }
                // INVISIBLE rather than GONE keeps the link's space, so the values still line up
                // with debt rows.
                tvLink.setVisibility(View.INVISIBLE);
            }
            containerLayout.addView(view);
            count++;
        }
        // The title argument is 有 when a displayed row is negative and 无 otherwise.
        titleView.setText(getString(R.string.account_debt_value, inDebt ? "有" : "无"));
    }

    /**
     * While no listener is set, clicks still dismiss the dialog but report nothing.
     */
    public void setListener(DebtActionListener listener) {
        this.listener = listener;
    }

    /**
     * onLinkClick comes from the "view all" link, onItemLinkClick from a negative row's link with
     * that row's cash, and onConfirm from the right button.
     */
    public interface DebtActionListener {
        void onLinkClick();

        void onItemLinkClick(Portfolio.Cash cash);

        void onConfirm();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
