/*
 * Shows the contract's name and id, its latest quote time and a status line in a title bar
 * inflated into this LinearLayout. Taps on the back and more icons are forwarded to an optional
 * TitleClickListener.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import chart.util2.DateUtils2;
import app.contract.ContractListUtil;
import app.contract.model.ContractStaticData;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

public class ChartTitleView extends LinearLayout {

  public ContractStaticData staticData;
  public View leftIcon;
  public View moreIcon;
  public TextView nameText;
  public TextView statusText;
  public TextView timeText;

  public TitleClickListener titleClickListener;

  public ChartTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * The click handlers forward only when a listener is set, but the analytics click is recorded
   * either way.
   */
  public final void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_chart_title_bar, this, true);

    leftIcon = this.findViewById(com.hyphenate.im.R.id.iv_title_left);
    nameText = this.findViewById(R.id.tv_contract_name);
    statusText = this.findViewById(R.id.tv_contract_status);
    timeText = this.findViewById(R.id.tv_contract_time);
    moreIcon = this.findViewById(R.id.iv_info_more);

    leftIcon.setOnClickListener(new OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        if (titleClickListener != null) {
          titleClickListener.onBackClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    moreIcon.setOnClickListener(new OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        if (titleClickListener != null) {
          titleClickListener.onMoreClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

  }

  /**
   * The dyna time is in seconds and is scaled to milliseconds before formatting, for example 60
   * becomes 60000. A null dyna is not accepted.
   */
  public void setDynaData(DynaOuterClass.Dyna dyna) {
    String timeStr = DateUtils2.format(dyna.getTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
    timeText.setText(timeStr);
  }

  /**
   * A null argument leaves the previous data. The name line is "name id", and the more icon
   * appears only for futures exchanges.
   */
  public void setStaticData(ContractStaticData staticData) {
    if (staticData == null) {
      return;
    }

    this.staticData = staticData;
    nameText.setText(staticData.getInstrumentName() + " " + staticData.getInstrumentID());
    if (ContractListUtil.isFuturesMarket(this.staticData.getExchangeID())) {
      moreIcon.setVisibility(View.VISIBLE);
    } else {
      moreIcon.setVisibility(View.GONE);
    }
  }

  public void setStatus(String status) {
    statusText.setText(status);
  }

  public void setTitleClickListener(TitleClickListener l) {
    this.titleClickListener = l;
  }

  public interface TitleClickListener {
    void onBackClick();

    void onMoreClick();
  }
}
