/*
 * Shows a trading account's asset header: a total, a currency label, a converted CNY line, up to
 * seven value fields and a risk-level icon, all filled from a Portfolio. The constructor inflates
 * the shared header. inflateLayout must then run before any update, because it sets mAccount,
 * loads a sub-layout into the container and binds the value fields and click handlers.
 * updateHeaderViews picks a header path by account type, then updateMktValues recomputes position
 * totals from each Product and its cached Stock, writes them back into the Portfolio and leaves
 * long/short figures in the title's tag for the CFD click. Every user action and the show/hide
 * ("eyes") state goes through TradeMktInteractionListener, which the update paths call without a
 * null check.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.ColorUtils;
import com.lorneza.QuoteUtils;
import com.lorneza.data.Stock;
import com.lorneza.trade.R;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.util.NumberUtils;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.httpprovider.data.Product;
import com.sina.ggt.skin.SkinManager;

import java.util.List;

import mobi.cangol.mobile.logging.Log;

public class TradeMktView extends LinearLayout {

    private TextView mTextAsset;
    private TextView mTextAssetLabel;
    private TextView mTextAssetCNY;
    private TextView mTextValue1;
    private TextView mTextValue2;
    private TextView mTextValue3;
    private TextView mTextValue4;
    private TextView mTextValue5;
    private TextView mTextValue6;
    private TextView mTextValue7;
    /**
     * Title view whose tag, once updateSaxo has run, holds a String[4] of formatted futures and
     * CFD long/short totals; its click handler reads them back.
     */
    private View mClickedTitle;
    /**
     * Risk icon, looked up only for the finance, saxo and ib sub-layouts; its tag holds the int
     * level and its content description holds the text, both read by its click handler.
     */
    private ImageView mImgLevel;
    private ImageView mImgEye;
    private ImageView mImgExchange;

    /**
     * Null until inflateLayout runs; the update methods and several click handlers read the
     * account type from it.
     */
    private AccountManager mAccount;
    private TradeMktInteractionListener listener;

    /**
     * Click handlers check the listener for null, but the update methods call it directly, so set
     * it before any update.
     */
    public void setListener(TradeMktInteractionListener listener) {
        this.listener = listener;
    }

    public TradeMktView(Context context) {
        this(context, null);
    }

    public TradeMktView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates layout_trade_asset as children of this view and looks up only the views outside the
     * container; fields inside the container are bound later by inflate(int).
     */
    public TradeMktView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_trade_asset, this, true);

        //初始化公共View
        mImgEye = (ImageView) findViewById(R.id.img_trade_asset_setting);
        mImgExchange = (ImageView) findViewById(R.id.text_trade_total_asset_exchange);
        mTextAsset = (TextView) findViewById(R.id.text_trade_total_asset);
        mTextAssetLabel = (TextView) findViewById(R.id.text_trade_total_asset_label);
        mTextAssetCNY = (TextView) findViewById(R.id.text_trade_total_asset_rmb);
    }

    public void inflateLayout() {
        // mAccount has to be set before inflate(int), which reads the account type in its cash
        // branch and when it decides whether the exchange icon is visible.
        mAccount = AccountManager.getInstance(getContext());
        // Always loads the saxo sub-layout, whatever the account type.
        inflate(R.layout.stub_trade_asset_saxo);
        mTextAssetLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAssetClicked();
                }
            }
        });

        // The listener saves the state first and is then asked for it again, so the icon and
        // values follow whatever state the listener reports after saving. A visible state asks the
        // listener to refresh all values, and a hidden state masks them here with closeEyes.
        mImgEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.saveEyesStatus();
                    if (listener.getEyesStatus()) {
                        mImgEye.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_trade_asset_open));
                        listener.updateAllAssetStatus();
                    }else{
                        mImgEye.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_trade_asset_close));
                        closeEyes();
                    }

                }
            }
        });

        mImgExchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onExchangeClicked();
                }
            }
        });


    }

    /**
     * Does nothing for a null or already empty container.
     */
    private void clearContainer(FrameLayout container) {

        if (container != null && container.getChildCount() != 0) {
            container.removeAllViews();
        }
    }

    /**
     * Swaps the container's content and rebinds fields to the new views; it returns early and
     * changes nothing when the current layout has no container. mTextValue6, mTextValue7 and
     * mImgLevel are assigned only in the branches for layouts that hold them, so after a switch
     * they keep whatever they referenced before.
     */
    private void inflate(int layoutResId) {

        final FrameLayout container = (FrameLayout) findViewById(R.id.container);
        if (container == null) {
            return;
        }
        clearContainer(container);
        // Passing the container as root attaches the new views to it.
        LayoutInflater.from(getContext()).inflate(layoutResId, container);

        if (layoutResId == R.layout.stub_trade_asset_cash) {
            // CASH
            TextView textTips = (TextView) container.findViewById(R.id.text_tips);
            TextView btnUpgrade = (TextView) container.findViewById(R.id.btn_upgrade);
            btnUpgrade.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUpgradeBtnClicked();
                    }
                }
            });
            //升级账户文字提示
            if (mAccount.getAccountInfo() != null && TextUtils.equals("1", mAccount.getAccountInfo().getUpgrade_status())) {
                textTips.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUpgradeTipsClicked();
                        }
                    }
                });
            } else if (mAccount.getAccountInfo() != null && TextUtils.equals("2", mAccount.getAccountInfo().getUpgrade_status())) {
                textTips.setCompoundDrawables(null, null, null, null);
                btnUpgrade.setText(R.string.account_status_checking);
            }
        } else if (layoutResId == R.layout.stub_trade_asset_finance) {
            // In the finance layout the arrow icon toggles the expandable list.
            final ExpandableLinearLayout expandableLinearLayout = (ExpandableLinearLayout) container.findViewById(R.id.ll_container);
            mTextValue7 = (TextView) container.findViewById(R.id.text7);

            container.findViewById(R.id.iv_icon).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isExpanded is read again after the toggle to pick the arrow: down when now
                    // expanded, up when collapsed.
                    if (expandableLinearLayout.isExpanded()) {
                        expandableLinearLayout.collapse();
                    } else {
                        expandableLinearLayout.expand();
                    }
                    ((ImageView) view).setImageResource(expandableLinearLayout.isExpanded() ? R.mipmap.ic_down_gray : R.mipmap.ic_up_gray);
                }
            });
            mImgLevel = (ImageView) container.findViewById(R.id.img_account_safety);
            mImgLevel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The tag is the boxed Integer set by updateImageLevel and the cast
                        // unboxes it. Before any update there is no tag, so the level defaults to
                        // 0 with the safe text.
                        final int level = view.getTag() != null ? (int) view.getTag() : 0;
                        final String levelDescription = view.getContentDescription() != null ? view.getContentDescription().toString() : getResources().getString(R.string.trade_asset_risk_tips_safe);
                        Log.d("Image_Level_Click", "level: " + level + ", description: " + levelDescription);
                        listener.onRiskLevelClicked(level, levelDescription);
                    }

                }
            });
            mTextValue6 = (TextView) container.findViewById(R.id.text6);
        } else if (layoutResId == R.layout.stub_trade_asset_saxo || layoutResId == R.layout.stub_trade_asset_ib) {
            mImgLevel = (ImageView) container.findViewById(R.id.img_account_safety);
            mImgLevel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        final int level = view.getTag() != null ? (int) view.getTag() : 0;
                        final String levelDescription = view.getContentDescription() != null ? view.getContentDescription().toString() : getResources().getString(R.string.trade_asset_risk_tips_safe);
                        Log.d("Image_Level_Click", "level: " + level + ", description: " + levelDescription);
                        listener.onRiskLevelClicked(level, levelDescription);
                    }
                }
            });
            mTextValue6 = (TextView) container.findViewById(R.id.text6);

        }

        // Every sub-layout is expected to contain this title view.
        mClickedTitle = container.findViewById(android.R.id.title);
        mClickedTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // For account type 3 the four tag strings are parsed through changNum in the
                    // order futures long, futures short, CFD long, CFD short. Before updateSaxo
                    // has stored a tag, zeros are sent. A tag with fewer than four entries sends
                    // nothing.
                    if (mAccount.getAccountType() == 3) {
                        //CFD 用户
                        if (view.getTag() != null) {
                            String[] values = ((String[]) view.getTag());
                            if (values.length >= 4) {
                                listener.onCFDClicked(changNum(values[0]), changNum(values[1]),
                                        changNum(values[2]), changNum(values[3]));
                            }
                        } else {
                            listener.onCFDClicked(0, 0, 0, 0);
                        }
                    } else {
                        listener.onFrozenTipsClicked();
                    }
                }
            }
        });
        // Looked up in every layout; findViewById gives null for an id the loaded layout lacks.
        mTextValue1 = (TextView) container.findViewById(R.id.text1);
        mTextValue2 = (TextView) container.findViewById(R.id.text2);
        mTextValue3 = (TextView) container.findViewById(R.id.text3);
        mTextValue4 = (TextView) container.findViewById(R.id.text4);
        mTextValue5 = (TextView) container.findViewById(R.id.text5);
        // Account types 2 and 3 hide the exchange icon; INVISIBLE keeps the space it takes, so the
        // header does not shift.
        if (mAccount.getAccountType() == 2 || mAccount.getAccountType() == 3) {
            mImgExchange.setVisibility(INVISIBLE);
        } else {
            mImgExchange.setVisibility(VISIBLE);
        }
    }

    /**
     * Strips commas by splitting on them and joining the pieces, e.g. "1,234.56" splits into "1"
     * and "234.56" and parses as 1234.56. A string without commas is parsed as it is. Unparseable
     * text makes Double.parseDouble throw NumberFormatException.
     */
    public double changNum(String value) {
        String[] valueArr = value.split(",");
        if (valueArr.length == 1) {
            return Double.parseDouble(value);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < valueArr.length; i++) {
                sb.append(valueArr[i]);
            }
            return Double.parseDouble(sb.toString());
        }
    }

    /**
     * 不同账户信息不同，结构不同，分别处理
     */
    public void updateHeaderViews(Portfolio portfolio, boolean usd) {
        // Account type 3 takes the Saxo header and every other type the Ayers header. The position
        // values are recomputed afterwards in both cases.
        if (mAccount.getAccountType() != 3) {
            updateAyersHeaderViews(portfolio, usd);
        } else {
            updateSaxoHeaderViews(portfolio);
        }
        updateMktValues(portfolio, usd);
    }


    private void updateSaxoHeaderViews(Portfolio portfolio) {
        // update label with currency
        int i = -1;
        String base_ccy = portfolio.getBase_ccy();
        // The hash switch followed by the equals check sets i to 1 only when base_ccy is exactly
        // "HKD"; any other currency falls to the USD label.
        switch (base_ccy.hashCode()) {
            case 71585:
                if (base_ccy.equals("HKD")) {
                    i = 1;
                }
                break;
        }
        switch (i) {
            case 1:
                base_ccy = this.getResources().getString(R.string.trade_fund_ccy_hsd);
                break;
            default:
                base_ccy = this.getResources().getString(R.string.trade_fund_ccy_usd);
                break;
        }
        mTextAssetLabel.setText(getResources().getString(R.string.trade_total_asset_label, base_ccy));
        // While values are hidden only the currency label is refreshed.
        if (!listener.getEyesStatus()) {
            return;
        }
        mTextValue2.setText(NumberUtils.formatValue(portfolio.getTotal_avail_cash(), 2));//可用
        mTextValue5.setText(NumberUtils.formatValue(portfolio.getTotal_avail_margin(), 2));//可用保证金
        if (mTextValue6 != null) {
            // The margin usage gets a literal percent sign appended; %% in the format produces it.
            mTextValue6.setText(String.format("%s%%",NumberUtils.formatValue(portfolio.getMargin_pct(), 2)));//保证金利用率
        }
        // The risk level comes from margin usage against two thresholds. Below the first it is 0
        // (safe), from the first up to the second it is 2, and at or above the second it is 3;
        // both nonzero cases use the danger text. Example: first 80, second 100, margin 90 gives
        // level 2. Level 1 never comes from this path.
        final double rate = NumberUtils.toDouble(portfolio.getMargin_pct());
        final double firstRate = NumberUtils.toDouble(portfolio.getFirst_threshold());
        final double secondRate = NumberUtils.toDouble(portfolio.getSecond_threshold());
        int level = 0;
        String description = "";
        if (rate >= firstRate) {
            if (rate >= secondRate) {
                level = 3;
            } else {
                level = 2;
            }
            description = getResources().getString(R.string.risk_value_danger);
        } else {
            description = getResources().getString(R.string.trade_asset_risk_tips_safe);
        }
        updateImageLevel(level, description);
        // The risk dialog opens by itself only for a nonzero level and only while the listener
        // reports it has not yet been shown; it is then marked shown.
        if (level != 0 && !listener.checkRiskDialogAutoDisplayed()) {
            listener.onRiskLevelClicked(level, description);
            listener.saveDialogAutoDisplayStatus(true);
        }
    }

    private void updateAyersHeaderViews(Portfolio portfolio, boolean usd) {
        // update label with currency
        mTextAssetLabel.setText(String.format(getContext().getString(R.string.trade_total_asset_label),
                getContext().getString(usd ? R.string.stock_currency_US : R.string.stock_currency_HK)));

        if (!listener.getEyesStatus()) {
            return;
        }
        // The CNY line is total asset cash times getCurrencyRate(1), rounded to two places; e.g.
        // 1000 × 0.9 gives "900.00". It is the same in both branches, while fields 2, 4, 5 and 7
        // switch between USD and base-currency values.
        String rmb = NumberUtils.formatDouble(
                NumberUtils.parseDouble(portfolio.getTotal_asset_cash()) * listener.getCurrencyRate(1),
                2);
        if (usd) {
            mTextAssetCNY.setText(getContext().getString(R.string.trade_total_asset_cny, rmb));
            mTextValue2.setText(NumberUtils.formatValue(portfolio.getAvail_pp_usd(), 2));
            mTextValue4.setText(NumberUtils.formatValue(portfolio.getTotal_avail_cash_usd(), 2));
            mTextValue5.setText(NumberUtils.formatValue(portfolio.getUsed_pp_usd(), 2));
            // mTextValue7 is only bound after the finance layout has been loaded.
            if (mTextValue7 != null) {
                mTextValue7.setText(NumberUtils.formatValue(portfolio.getUsed_margin_value_usd(), 2));
            }
        } else {
            mTextAssetCNY.setText(getContext().getString(R.string.trade_total_asset_cny, rmb));
            mTextValue2.setText(NumberUtils.formatValue(portfolio.getAvail_pp(), 2));
            mTextValue4.setText(NumberUtils.formatValue(portfolio.getTotal_avail_cash(), 2));
            mTextValue5.setText(NumberUtils.formatValue(portfolio.getUsed_pp(), 2));
            if (mTextValue7 != null) {
                mTextValue7.setText(NumberUtils.formatValue(portfolio.getUsed_margin_value(), 2));
            }
        }
    }

    private void updateIBHeaderViews(Portfolio portfolio) {
        // When values are hidden this returns before the label is set, unlike the other two header
        // paths.
        if (!listener.getEyesStatus()) {
            return;
        }
        final String ccy = portfolio.getBase_ccy();

        String currency = "";

        // HKD and CNH get their own currency names and every other code gets USD.
        switch (ccy) {
            case "HKD":

                currency = this.getResources().getString(R.string.trade_fund_ccy_hsd);
                break;
            case "CNH":
                currency = this.getResources().getString(R.string.trade_fund_ccy_cny);
                break;
            default:
                currency = this.getResources().getString(R.string.trade_fund_ccy_usd);
        }
        mTextAssetLabel.setText(this.getResources().getString(R.string.trade_total_asset_label, currency));
        mTextValue2.setText(NumberUtils.formatValue(portfolio.getTotal_avail_cash(), 2));//可用
        mTextValue5.setText(NumberUtils.formatValue(portfolio.getAvail_pp(), 2)); //购买力
        // Arrears "1" shows "是" in the normal colour, and any other value shows "否" in the title
        // colour.
        mTextValue6.setText(TextUtils.equals("1", portfolio.getArrears()) ? "是" : "否");//有无债务
        mTextValue6.setTextColor(SkinManager.getInstance().getColor(
                TextUtils.equals("1", portfolio.getArrears()) ? R.color.ggt_trade_common_color_normal : R.color.ggt_trade_common_text_title));

        final String safeGrade = portfolio.getSafe_grade();
        Log.d("UpdateIBHeadersViewError", "grade is: " + safeGrade);
        // An empty string replaces a null grade because a switch on a null String throws
        // NullPointerException.
        String riskDescription = TextUtils.isEmpty(safeGrade) ? "" : safeGrade;
        int level = 0;
        String description = getResources().getString(R.string.trade_asset_risk_tips_safe);
        // Grade "1" gives level 2 and grade "2" gives level 3, both with the day-risk text. Any
        // other grade falls back to the night value: below zero gives level -1 with the night-risk
        // text, otherwise level 0 stays with the safe text. Example: empty grade and night_wind
        // "-50" give level -1.
        switch (riskDescription) {
            case "1":
            case "2":
                level = TextUtils.equals("1", riskDescription) ? 2 : 3;
                description = getResources().getString(R.string.risk_level_day);
                break;
            default:
                final double night_wind = NumberUtils.parseDouble(portfolio.getNight_wind());
                if (night_wind < 0) {
                    level = -1;
                    description = getResources().getString(R.string.risk_level_night);
                }
        }
        updateImageLevel(level, description);
        // The automatic dialog works as in updateSaxoHeaderViews: shown once for a nonzero level,
        // then recorded.
        if (level != 0 && !listener.checkRiskDialogAutoDisplayed()) {
            listener.onRiskLevelClicked(level, description);
            listener.saveDialogAutoDisplayStatus(true);
        }
    }

    public void closeEyes(){
        // The total uses a separate, wider mask string from the other fields; fields 6 and 7 are
        // masked only when the loaded layout has them.
        mTextAsset.setText(R.string.trade_value_double_invisiable);
        mTextValue1.setText(R.string.trade_value_invisiable);
        mTextValue2.setText(R.string.trade_value_invisiable);
        mTextValue3.setText(R.string.trade_value_invisiable);
        mTextValue4.setText(R.string.trade_value_invisiable);
        mTextValue5.setText(R.string.trade_value_invisiable);
        if (mTextValue6 != null) {
            mTextValue6.setText(R.string.trade_value_invisiable);
        }
        if (mTextValue7 != null) {
            mTextValue7.setText(R.string.trade_value_invisiable);
        }
    }

    public void updateWithNoneValues() {
        // The placeholders replace the values only; the currency label and the CNY line keep their
        // last text.
        mTextAsset.setText(R.string.null_price_double);
        mTextValue1.setText(R.string.null_price);
        mTextValue2.setText(R.string.null_price);
        mTextValue3.setText(R.string.null_price);
        mTextValue4.setText(R.string.null_price);
        mTextValue5.setText(R.string.null_price);
        if (mTextValue6 != null) {
            mTextValue6.setText(R.string.null_price);
        }
        if (mTextValue7 != null) {
            mTextValue7.setText(R.string.null_price);
        }
    }


    /**
     * 更新底部值
     */
    public void updateMktValues(Portfolio portfolio, boolean usd) {
        // A null portfolio leaves every field as it is.
        if (portfolio == null) {
            return;
        }
        // While values are hidden nothing is recomputed, so the masked text stays and the
        // Portfolio is not written back.
        if (listener.getEyesStatus()) {
            if (mAccount.getAccountType() != 3) {
                updateAyers(portfolio, usd);
            } else {
                updateSaxo(portfolio);
            }
        }
    }

    private void updateSaxo(Portfolio portfolio) {

        // 美股资产
        double longAssets = 0;
        double shortAssets = 0;

        // CFD资产
        double longCFDAssets = 0;
        double shortCFDAssets = 0;

        // 期货资产
        double longQHAssets = 0;
        double shortQHAssets = 0;

        // 隔夜盈亏
        double windOverNight = 0;

        // 当日盈亏
        double lastCFDDayWind = 0;
        double lastQHDayWind = 0;
        final List<Product> products = portfolio.getProducts();
        Stock stock;
        // Products whose stock is not in StockCache are skipped and add nothing to any total.
        for (final Product product : products) {
            stock = StockCache.getInstance().getStock(product.getStock());
            if (stock == null) {
                continue;
            }
            double rate = NumberUtils.toDouble(product.getRate());
            double qty = NumberUtils.parseLong(product.getQty());
            // Per-share P/L is the current price minus average cost, rounded to the stock's
            // decimal digits, times quantity. The position value uses dynaQuotation.lastPrice
            // times quantity times contract unit. Example: price 10.5, cost 10, qty 200, unit 1,
            // rate 1 gives a P/L of 100 and, at lastPrice 10.5, a value of 2100.
            final double wind = NumberUtils.roundValue(
                    QuoteUtils.getPrice(stock) - NumberUtils.toDouble(product.getAvg_cost()),
                    stock.getDecimalDigits());
            final double stockAssetsOverNight = wind * qty;
            final double asset = stock.dynaQuotation.lastPrice * qty
                    * NumberUtils.parseContractUnit(product.getContract_unit());
            final double assetValue = asset;
            // A CFD or futures position counts as long when its value is zero or above and short
            // below zero. Futures P/L is multiplied by the contract unit once more. Any other
            // asset type adds its value to longAssets whatever its sign, and its P/L is counted as
            // overnight.
            if (TextUtils.equals("CfdOnStock", product.getAsset_type())) {
                // CFD资产
                if (assetValue >= 0) {
                    longCFDAssets += assetValue * rate;
                } else {
                    shortCFDAssets += assetValue * rate;
                }
                lastCFDDayWind += stockAssetsOverNight * rate;
            } else if (TextUtils.equals("ContractFutures", product.getAsset_type())) {
                // 期货资产
                if (assetValue >= 0) {
                    longQHAssets += assetValue * rate;
                } else {
                    shortQHAssets += assetValue * rate;
                }
                lastQHDayWind += stockAssetsOverNight * rate * NumberUtils.parseContractUnit(product.getContract_unit());
            } else {
                windOverNight += stockAssetsOverNight * rate;
                longAssets += assetValue * rate;
            }
        }

        // An existing tag array is reused and overwritten in place. Slots 0–3 follow the
        // onCFDClicked argument order, and the title click runs them back through changNum.
        Object obj = mClickedTitle.getTag();
        String[] values = (obj == null ? new String[4] : (String[]) obj);
        values[0] = NumberUtils.formatDouble(longQHAssets,2);
        values[1] = NumberUtils.formatDouble(shortQHAssets,2);
        values[2] = NumberUtils.formatDouble(longCFDAssets,2);
        values[3] = NumberUtils.formatDouble(shortCFDAssets,2);
        mClickedTitle.setTag(values);

        // A missing total asset cash is treated as "0" so the parse has text to read.
        final double cash = NumberUtils.parseDouble(
                portfolio.getTotal_asset_cash() != null ? portfolio.getTotal_asset_cash() : "0"
                ); //资产
        mTextAsset.setText(NumberUtils.formatDouble(cash, 2));//cash
        mTextValue1.setText(NumberUtils.formatDouble(longAssets, 2));
        //隔夜盈亏+日内盈亏
        final double windValue = windOverNight + lastCFDDayWind + lastQHDayWind;
        mTextValue3.setTextColor(SkinManager.getInstance().getColor(
                ColorUtils.getColorByValue(getContext(), (float) windValue)));
        mTextValue3
                .setText(NumberUtils.formatSigned(
                        windOverNight + lastCFDDayWind + lastQHDayWind, 2));

        mTextValue3.setTag(Double.valueOf(windValue));
        //总仓位
        mTextValue4.setText(NumberUtils.formatDouble(longCFDAssets + Math.abs(shortCFDAssets) + longQHAssets + Math.abs(shortQHAssets), 2));

        //数据保存
        portfolio.setTotal_asset_cash(String.valueOf(cash));
        //CFD资产
        portfolio.setTotal_mkt_value(String.valueOf(longCFDAssets));
        portfolio.setTotal_mkt_value_s(String.valueOf(shortCFDAssets));
        portfolio.setTotal_mkt_value_usd(String.valueOf(longAssets));
        //期货资产
        portfolio.setTotal_qh_mkt_value(String.valueOf(longQHAssets));
        portfolio.setTotal_qh_mkt_value_s(String.valueOf(shortQHAssets));
        //隔夜盈亏+日内盈亏
        portfolio.setNight_wind(String.valueOf(windOverNight));
        portfolio.setDay_wind(String.valueOf(lastCFDDayWind));
    }

    private void updateAyers(Portfolio portfolio, boolean usd) {
        // 美股资产
        double stockAssets = 0.0;
        // 隔夜盈亏
        double windOverNight = 0.0;
        // 债务
        double pl_value = 0.0;

        final List<Product> products = portfolio.getProducts();
        Stock stock;
        for (final Product product : products) {
            stock = StockCache.getInstance().getStock(product.getStock());
            if (stock == null) {
                continue;
            }
            // Position value is quantity × price × rate. Every level other than "N" adds
            // loan_percent of that value to the debt, e.g. a value of 10000 at 30 gives 3000.
            final double stockAssetsWithRate = NumberUtils
                    .toDouble(product.getQty())
                    * QuoteUtils.getPrice(stock);
            double rate = NumberUtils.toDouble(product.getRate());
            final double assetValue = stockAssetsWithRate * rate;
            final long qty = NumberUtils.parseLong(product.getQty());
            final String level = product.getLevel();
            stockAssets += assetValue;
            if (!TextUtils.equals(level, "N")) { //获取债务
                pl_value += assetValue * (NumberUtils.toDouble(product.getLoan_percent())/ 100);
            }
            final double wind = NumberUtils.roundValue(
                    QuoteUtils.getPrice(stock) - NumberUtils.toDouble(product.getAvg_cost()),
                    stock.getDecimalDigits());
            // Overnight P/L uses the rounded price difference times the long-parsed quantity times
            // the rate.
            final double stockAssetsOverNight = wind * qty * rate;
            windOverNight += stockAssetsOverNight;
        }

        // 现金
        final String rmb = NumberUtils.formatDouble(NumberUtils.parseDouble(portfolio.getTotal_asset_cash()) * listener.getCurrencyRate(1), 2);
        double cash = 0;
        // 资产
        final double asset;
        //债务持仓
        final double marginValue;
        // In USD mode stock value and P/L are divided by getCurrencyRate(0), e.g. 7800 at a rate
        // of 7.8 becomes 1000. Cash, used buying power and margin come from the *_usd fields.
        // Total asset is stock value plus available cash plus used buying power.
        if (usd) {
            cash = NumberUtils.toDouble(portfolio.getTotal_avail_cash_usd());
            //转USD
            stockAssets /= listener.getCurrencyRate(0);
            asset = stockAssets + cash + NumberUtils.toDouble(portfolio.getUsed_pp_usd());
            windOverNight /= listener.getCurrencyRate(0);
            marginValue = NumberUtils.toDouble(portfolio.getUsed_margin_value_usd());
        } else {
            cash = NumberUtils.toDouble(portfolio.getTotal_avail_cash());
            asset = stockAssets + cash + NumberUtils.toDouble(portfolio.getUsed_pp());
            marginValue = NumberUtils.toDouble(portfolio.getUsed_margin_value());
        }

        mTextValue3.setTextColor(SkinManager.getInstance().getColor(ColorUtils.getColorByValue(getContext(), (float) windOverNight)));
        mTextValue3.setText(NumberUtils.formatSigned(windOverNight, 2));

        // With no positive margin value the risk icon keeps its previous state. The debt-to-margin
        // ratio is checked against descending thresholds, and a higher ratio means a lower level.
        // Example: thresholds 2, 1.5 and 1.2 with a ratio of 1.3 give level 2. In USD mode the
        // debt is converted before dividing.
        if (marginValue > 0) {
            // 债务与债务持仓之比，按阈值划分风险等级
            final double ratio = usd ? pl_value / listener.getCurrencyRate(0) / marginValue : pl_value / marginValue;
            // mImgLevel stays null when the loaded layout has no risk icon.
            if (mImgLevel != null) {
                final double firstRate = NumberUtils.toDouble(portfolio.getFirst_threshold());
                final double secondRate = NumberUtils.toDouble(portfolio.getSecond_threshold());
                final double thirdRate = NumberUtils.toDouble(portfolio.getThird_threshold());
                if (ratio > firstRate) {
                    updateImageLevel(0, getResources().getString(R.string.trade_asset_risk_tips_safe));
                } else if (ratio > secondRate) {
                    updateImageLevel(1, getResources().getString(R.string.trade_asset_risk_tips_1));
                } else if (ratio > thirdRate) {
                    updateImageLevel(2, getResources().getString(R.string.trade_asset_risk_tips_2));
                } else {
                    updateImageLevel(3, getResources().getString(R.string.trade_asset_risk_tips_3));
                }
            }
        }

        mTextAssetCNY.setText(getContext().getString(R.string.trade_total_asset_cny, rmb));
        mTextAsset.setText(NumberUtils.formatDouble(asset, 2));
        mTextValue1.setText(NumberUtils.formatDouble(stockAssets, 2));

        if (mTextValue6 != null) {
            // The debt shown follows the same USD conversion as the ratio.
            mTextValue6.setText(NumberUtils.formatDouble(usd ? pl_value / listener.getCurrencyRate(0) : pl_value, 2));
        }
    }

    private void updateIB(Portfolio portfolio) {
        // 美股资产
        double stockAssetsLong = 0.0;
        double stockAssetsShort = 0.0;
        // 隔夜盈亏
        double windOverNight = 0.0;

        final List<Product> products = portfolio.getProducts();
        Stock stock;
        for (final Product product : products) {
            stock = StockCache.getInstance().getStock(product.getStock());
            if (stock == null) {
                continue;
            }
            final double stockAssetsWithRate = NumberUtils
                    .toDouble(product.getQty())
                    * QuoteUtils.getPrice(stock);
            double rate = NumberUtils.toDouble(product.getRate());
            final double assetValue = stockAssetsWithRate * rate;
            final long qty = NumberUtils.parseLong(product.getQty());

            // The long/short split uses the sign of quantity × price before the rate is applied.
            if (stockAssetsWithRate < 0) {
                stockAssetsShort += assetValue;
            } else {
                stockAssetsLong += assetValue;
            }
            final double wind = NumberUtils.roundValue(
                    QuoteUtils.getPrice(stock) - NumberUtils.toDouble(product.getAvg_cost()),
                    stock.getDecimalDigits());
            final double stockAssetsOverNight = wind * qty * rate;
            windOverNight += stockAssetsOverNight;
        }

        // 现金
        final double cash = NumberUtils.toDouble(portfolio.getTotal_avail_cash());
        //应计利息
        final double pl_value = NumberUtils.toDouble(portfolio.getAccrued_cash());
        // An account whose longs, shorts, cash and accrued interest are all zero triggers the
        // cash-in entrance. The URL is stored as this view's tag so that later empty updates do
        // not notify the listener again.
        if (stockAssetsLong == 0.0 && stockAssetsShort == 0.0 && cash == 0.0 && pl_value == 0.0 && getTag() == null) {
            setTag(mAccount.getCashInEntrance());
            listener.onCashInEntrance(mAccount.getCashInEntrance());
        }
        // 资产
        final double asset = stockAssetsLong + stockAssetsShort + cash + pl_value;

        mTextAsset.setText(NumberUtils.formatDouble(asset, 2));
        mTextValue1.setText(NumberUtils.formatDouble(stockAssetsLong, 2));
        mTextValue4.setText(NumberUtils.formatDouble(stockAssetsShort, 2));

        mTextValue3.setTextColor(SkinManager.getInstance().getColor(ColorUtils.getColorByValue(getContext(), (float) windOverNight)));
        mTextValue3.setText(NumberUtils.formatSigned(windOverNight, 2));
        //数据保存
        portfolio.setTotal_asset_cash(String.valueOf(asset));
        portfolio.setTotal_mkt_value(String.valueOf(stockAssetsLong));
        portfolio.setTotal_mkt_value_s(String.valueOf(stockAssetsShort));
        portfolio.setTotal_pl(String.valueOf(windOverNight));
    }

    private void updateImageLevel(int level, String description) {
        Drawable drawable;
        // Levels -1, 1 and 3 load their icons straight from resources, level 2 and the default go
        // through SkinManager, and any unlisted value, 0 included, shows the safe icon.
        switch(level) {
            case -1:
                mImgLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ggt_trade_ic_asset_risk_companion));
                break;
            case 1:
                mImgLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ggt_trade_ic_asset_low_risk));
                break;
            case 2:
                drawable = SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_asset_dangerous);
                mImgLevel.setImageDrawable(drawable);
                break;
            case 3:
                mImgLevel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ggt_trade_ic_asset_dangerous_extreme));
                break;
            default:
                mImgLevel.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_asset_safe));
        }
        // The level is stored as a boxed Integer and the text as the content description, so the
        // icon's click handler can report them later.
        mImgLevel.setTag(level);
        mImgLevel.setContentDescription(description);
    }

    public interface TradeMktInteractionListener {
        boolean getEyesStatus();
        void saveEyesStatus();
        void updateAllAssetStatus();
        /**
         * Type 1 is the rate that turns total asset cash into the CNY line; type 0 is the divisor
         * that turns base-currency values into USD.
         */
        double getCurrencyRate(int type);

        /**
         * Together with saveDialogAutoDisplayStatus this keeps the risk dialog from opening
         * automatically more than once.
         */
        boolean checkRiskDialogAutoDisplayed();

        void saveDialogAutoDisplayStatus(boolean display);

        /**
         * Receives the account manager's cash-in entrance value when an account with no assets is
         * first shown.
         */
        void onCashInEntrance(String url);

        void onAssetClicked();

        void onDebtClicked();

        void onExchangeClicked();

        void onRiskLevelClicked(int level, String description);

        void onCFDClicked(final double longQHAssets, final double shortQHAssets,
                          final double longCFDAssets, final double shortCFDAssets);

        void onFrozenTipsClicked();

        void onUpgradeBtnClicked();

        void onUpgradeTipsClicked();
    }
}
