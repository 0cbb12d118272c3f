/*
 * Lists an account's cash balances per currency in a non-scrolling RecyclerView, with a repay link
 * on each negative balance. updateView reorders the incoming list so USD, HKD and CNH come first,
 * followed by any other currencies in their original order, then hands the result to the inner
 * adapter. The question icon carries the cash help URL as its tag and forwards clicks to the
 * listener. The repay callback is stored on the adapter and read at click time.
 */
package com.lorneza.trade.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorneza.trade.R;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.interfaces.QuestionClickListener;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TradeCashAccountView extends LinearLayout {

  private QuestionClickListener mListener;
  private InnerAdapter mAdapter;

  public TradeCashAccountView(Context context) {
    this(context, null, 0);
  }

  public TradeCashAccountView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TradeCashAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_trade_account_cash, this, true);

    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    // Disables the list's own vertical scrolling, so the list is laid out at full height inside
    // its parent.
    recyclerView.setLayoutManager(new LinearLayoutManager(context,
        LinearLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });

    mAdapter = new InnerAdapter(context);
    recyclerView.setAdapter(mAdapter);

    findViewById(android.R.id.icon).setTag(H5UrlBuilder.buildCashUrl(H5UrlBuilder.getBaseUrl()));
    findViewById(android.R.id.icon).setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mListener != null) {
          mListener.onQuestionClicked(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  public void updateView(List<Portfolio.Cash> list) {

    // A null or empty list returns early without clearing, so the rows from the previous update
    // stay on screen.
    if (list == null || list.isEmpty()) {
      return;
    }

    // 过滤币种
    List<Portfolio.Cash> cashes = new ArrayList<>();
    for (Portfolio.Cash cash : list) {
      String currency = cash.getCurrency();
      // Duplicates are dropped through contains, which depends on Cash.equals. Only the three
      // listed codes pass, so every kept item has a non-null currency and the comparator below can
      // call compareTo.
      if (!cashes.contains(cash) && (TextUtils.equals("USD", currency) || TextUtils
          .equals("CNH", currency) || TextUtils.equals("HKD", currency))) {
        cashes.add(cash);
      }
    }
    // 对币种排序
    Collections.sort(cashes, new Comparator<Portfolio.Cash>() {
      @Override
      public int compare(Portfolio.Cash o1, Portfolio.Cash o2) {
        // Reversed string order puts the codes in descending order, so USD, HKD and CNH appear in
        // that sequence.
        return o2.getCurrency().compareTo(o1.getCurrency());
      }
    });
    // 添加未显示的币种
    for (Portfolio.Cash cash : list) {
      if (!cashes.contains(cash)) {
        cashes.add(cash);
      }
    }

    mAdapter.clearAddAll(cashes);
  }

  public void setListener(QuestionClickListener listener) {
    mListener = listener;
  }

  /**
   * The adapter is created in the constructor, so the callback is stored whenever this is called
   * after construction. Rows already bound pick it up on their next click.
   */
  public void setRePayOnClickListener(OnRepayClick onRepayClick){
    if(mAdapter != null){
      mAdapter.mOnRepayClick = onRepayClick;
    }
  }

  private static class InnerAdapter extends BaseRecyclerAdapter<Portfolio.Cash>{
      private OnRepayClick mOnRepayClick;

      InnerAdapter(Context context) {
        super(context);
      }

      @Override
      public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.createViewHolder(parent.getContext(), parent, R.layout.item_trade_debt);
      }

      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Portfolio.Cash item = getItem(position);

        holder.setText(R.id.tv_currency, getResources().getString(R.string.cash_value, item.getName(), item.getCurrency()));
        final double result = NumberUtils.parseDouble(item.getValue());

        // Only a negative balance shows the repay link. INVISIBLE keeps its space, so rows stay
        // aligned whether or not the link is shown.
        if (result < 0) {
          holder.setVisibility(R.id.tv_link, View.VISIBLE);
        } else {
          holder.setVisibility(R.id.tv_link, View.INVISIBLE);
        }
        holder.setText(R.id.tv_currency_value, NumberUtils.format(item.getValue(), 2));

        holder.setOnClickListener(R.id.tv_link, new OnClickListener() {
          @SensorsDataInstrumented
          @Override
          public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (mOnRepayClick != null) {
              // Passes the parsed balance as totalPaid, which is always negative here because the
              // link is only visible for negative values.
              mOnRepayClick.onClick(item.getCurrency(), result);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
          }
        });

      }
    }
    /**
     * Callback for a row's repay link, with the row's currency code and its balance as parsed by
     * NumberUtils.parseDouble.
     */
    public interface OnRepayClick{
      void onClick(String currency,double totalPaid);
    }
}
