/*
 * Shows an account's day and overnight risk figures, with an icon and warning lines that reflect
 * how risky the account is. The constructor inflates the layout and keeps the icon's initial
 * drawable as the default. It also stores the risk help URL as the tag on the question icon, whose
 * click is passed on to the listener. updateView applies the portfolio in two passes. First the
 * safe grade picks the icon, the day value colour and the day warning. Then a negative overnight
 * value colours the second figure and, only for grade "0", switches the icon and shows the
 * overnight warning.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.interfaces.QuestionClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.skin.SkinManager;

public class TradeAccountRiskView extends LinearLayout {

  private static final String TAG = "TradeAccountRiskView";
  private ImageView mImgIcon;
  private TextView mTvValue1;
  private TextView mTvValue2;
  private TextView mTvWarning1;
  private TextView mTvWarning2;
  private QuestionClickListener mListener;
  private Drawable mDefaultIcon;

  public TradeAccountRiskView(Context context) {
    this(context, null, 0);
  }

  public TradeAccountRiskView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TradeAccountRiskView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_trade_account_risk, this, true);
    mImgIcon = (ImageView) findViewById(R.id.iv_icon);
    // Captured before any update so the default branch can restore the layout's original icon
    // after a risky state changed it.
    mDefaultIcon = mImgIcon.getDrawable();
    mTvValue1 = (TextView) findViewById(R.id.tv_value_1);
    mTvValue2 = (TextView) findViewById(R.id.tv_value_2);
    mTvWarning1 = (TextView) findViewById(android.R.id.text1);
    mTvWarning2 = (TextView) findViewById(android.R.id.text2);
    // The URL travels as the view's tag, so a QuestionClickListener can read it from the view it
    // receives.
    findViewById(android.R.id.icon).setTag(H5UrlBuilder.buildRiskUrl(H5UrlBuilder.getBaseUrl()));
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

  /**
   * The portfolio must not be null. Empty day or overnight strings show "--" instead of a
   * formatted two-decimal number.
   */
  public void updateView(Portfolio portfolio) {
    if (!TextUtils.isEmpty(portfolio.getDay_wind())) {
      mTvValue1.setText(NumberUtils.format(portfolio.getDay_wind(), 2));
    } else {
      mTvValue1.setText("--");
    }

    if (!TextUtils.isEmpty(portfolio.getNight_wind())) {
      mTvValue2.setText(NumberUtils.format(portfolio.getNight_wind(), 2));
    } else {
      mTvValue2.setText("--");
    }
    //SafeGrade (string, optional): 风险级别标识, 0：安全，1：风险，2：高风险
    String safeGrade = portfolio.getSafe_grade();
    if (TextUtils.isEmpty(safeGrade)) {
      // A null grade becomes "" because a switch on a null String throws NullPointerException; ""
      // then falls to the default branch.
      safeGrade = "";
    }
    switch (safeGrade) {
      case "1":
      case "2":
        mImgIcon.setImageResource("1".equals(safeGrade) ? R.mipmap.ggt_trade_ic_status_dangerous : R.mipmap.ggt_trade_ic_status_high_dangerous);
        mTvValue1.setTextColor(getResources().getColor(R.color.common_text_error));
        setWarning(false, portfolio.getArrears_amount());
        break;
      // Covers "0", an empty grade and any unknown value: default colour and icon, with both
      // warning lines hidden.
      default:
        mTvValue1.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_title));
        mImgIcon.setImageDrawable(mDefaultIcon);
        mTvWarning1.setVisibility(GONE);
        mTvWarning2.setVisibility(GONE);
        break;
    }
    //判断隔夜风险
    if (NumberUtils.parseDouble(portfolio.getNight_wind()) < 0) {
      if ("0".equals(safeGrade)) {
        mImgIcon.setImageResource(R.mipmap.ggt_trade_ic_status_risk_companion);
        setWarning(true, portfolio.getArrears_amount());
      }
      mTvValue2.setTextColor(getResources().getColor(R.color.common_text_error));
    } else {
      mTvValue2.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_label));
    }
  }

  /**
   * Shows both warning lines; the second line formats the arrears amount string into the
   * suggested-amount resource as its argument.
   */
  private void setWarning(boolean isOverNight, String value) {
    mTvWarning1.setVisibility(VISIBLE);
    mTvWarning2.setVisibility(VISIBLE);
    mTvWarning1.setText(isOverNight ? R.string.risk_level_night : R.string.risk_level_day);
    mTvWarning2.setText(getResources().getString(R.string.risk_suggested_amount, value));
  }

  public void setListener(QuestionClickListener listener) {
    mListener = listener;
  }

}
