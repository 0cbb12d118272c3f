/*
 * Holds the text views of a contract's info header and fills them from static contract data. The
 * constructor finds each container under the root and then its text view inside that container, so
 * updateInfo depends on those lookups having run first. updateInfo builds every text from the
 * static data: the trade unit, the price unit with a per-instrument override, the minimum price
 * change with its own overrides, and a multi-line trading-hours string built from the trade-date
 * bundle and the session config. It also hides the max up/down percent row on every call.
 */
package chart.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.TradeDateBundle;

import app.contract.model.ContractStaticData;
import app.contract.model.SessionConfig;

import chart.model.TimerAxis2;

import contract.tradedate.LastTradeDateModel;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.view.ViewFinder;

import app.math.MathUtils;

public class QuoteHeaderHolder {
    //合约信息
    public ViewGroup nameContainer;
    public TextView quoteName;
    public ViewGroup tradeUnitContainer;
    public TextView tradeUnit;
    public ViewGroup priceUnitContainer;
    public TextView priceUnit;
    public ViewGroup minPriceChangeContainer;
    public TextView minPriceChange;
    public ViewGroup maxUpdropPercentContainer;
    public TextView maxUpdropPercent;
    public ViewGroup tradeDateContainer;
    public TextView tradeDate;
    public ViewGroup tradeCodeContainer;
    public TextView tradeCode;
    public ViewGroup marketNameContainer;
    public TextView marketName;

    public QuoteHeaderHolder(Context context, ViewGroup root){
        context.getApplicationContext();
        this.bindViews(root);
    }
    /**
     * Each text view is looked up inside its own container rather than under the root, so the
     * layout must nest every text id within its matching container id.
     */
    public final void bindViews(ViewGroup root) {
        nameContainer = ViewFinder.find(root, R.id.quote_name_container);
        quoteName = ViewFinder.find(nameContainer, R.id.quote_name);

        tradeUnitContainer = ViewFinder.find(root, R.id.trade_unit_container);
        tradeUnit = ViewFinder.find(tradeUnitContainer, R.id.trade_unit);

        priceUnitContainer = ViewFinder.find(root, R.id.price_unit_container);
        priceUnit=ViewFinder.find(priceUnitContainer,R.id.price_unit);

        minPriceChangeContainer = ViewFinder.find(root, R.id.min_price_change_container);
        minPriceChange = ViewFinder.find(minPriceChangeContainer, R.id.min_price_change);

        maxUpdropPercentContainer = ViewFinder.find(root, R.id.max_updrop_percent_container);
        maxUpdropPercent = ViewFinder.find(maxUpdropPercentContainer, R.id.max_updrop_percent);

        tradeDateContainer=ViewFinder.find(root,R.id.trade_date_container);
        tradeDate=ViewFinder.find(tradeDateContainer,R.id.trade_date);

        tradeCodeContainer=ViewFinder.find(root,R.id.trade_code_container);
        tradeCode=ViewFinder.find(tradeCodeContainer,R.id.trade_code);

        marketNameContainer=ViewFinder.find(root,R.id.market_name_container);
        marketName=ViewFinder.find(marketNameContainer,R.id.market_name);
    }
    /**
     * Returns "" when no trade-date bundle exists for the exchange and instrument, or when no time
     * axis can be built from it; otherwise it returns one "HH:mm-HH:mm" line per session, in the
     * axis's session order.
     */
    public final String formatTradeTime(String exchange, String instrument, SessionConfig sessionConfig) {
        LastTradeDateModel model = new LastTradeDateModel();
        TradeDateBundle bundle = model.getTradeDateBundle(exchange, instrument);
        if (bundle == null) {
            return "";
        }
        TimerAxis2 axis = TimerAxis2.build(sessionConfig.getTimezone(), bundle.tradeDate, bundle.lastTradeDate, sessionConfig.getFormatDuration());
        if (axis == null) {
            return "";
        }
        DateTime now = axis.getStart();
        StringBuilder builder = new StringBuilder("");
        DateTimeFormatter shortFormat = DateTimeFormat.forPattern("HH:mm");
        List<TimerAxis2.Session> aSessions = axis.getSessions();
        int sessionCount = aSessions != null ? aSessions.size() : 0;
        // The trading day is the calendar day on which the last session starts; with no sessions
        // it falls back to the axis start, the loop never runs and the result is "".
        DateTime tradeDay = sessionCount > 0 ? aSessions.get(sessionCount - 1).getStart().withTimeAtStartOfDay() : now;
        boolean todayLabel = false;
        for (int j = 0; j < sessionCount; j++) {
            TimerAxis2.Session session = aSessions.get(j);
            DateTime startTime = session.getStart();
            // Every session whose start-of-day falls before the day of the last session gets the 前一个交易日 prefix.
            // Only the first of the remaining sessions gets 本交易日. E.g. with the axis starting at
            // 21:00 the evening before, sessions 21:00-23:00 and 09:00-11:30 give
            // "前一个交易日21:00-23:00\n本交易日09:00-11:30".
            if (startTime.withTimeAtStartOfDay().isBefore(tradeDay)) {
                builder.append("前一个交易日");
            } else if (!todayLabel) {
                todayLabel = true;
                builder.append("本交易日");
            }
            builder.append(session.getStart().toString(shortFormat));
            builder.append("-");
            builder.append(session.getEnd().toString(shortFormat));
            // The newline goes between sessions only, so the text has no trailing line break; a
            // single session yields a single line.
            if (j < sessionCount - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }
    /*
    * 特殊处理单位 鸡蛋
    * */
    public final String getPriceUnit(ContractStaticData staticData,String unit){
        // Only names starting with the egg prefix replace the computed unit with the fixed unit;
        // every other instrument gets back the unit it passed in.
        if (staticData.getInstrumentName().startsWith("鸡蛋")) {
            unit= "元/500千克";
        }
        return unit;
    }
    /*
    * 特殊处理最小变动价位：胶板固定为0.05，淀粉精度为0
    * */
    public final String getMinPriceChangeText(ContractStaticData staticData){
        String minPriceChange;
        if(staticData.getInstrumentName().startsWith("胶板")){
            minPriceChange="0.05";
        } else {
            int decimalBits=staticData.getPriceDecimalBitNum();
            if(staticData.getInstrumentName().startsWith("淀粉")){
                decimalBits=0;
            }
            minPriceChange= MathUtils.format(staticData.getMinPriceChange(),decimalBits);
        }
        return minPriceChange;
    }
    public void updateInfo(ContractStaticData staticData) {
        String name = staticData.getTradingVariety();
        // The trade unit reads as amount, weight type and "/手" per lot; for example a trading unit
        // of 10 with weight type "吨" gives "10吨/手".
        String tradeUnit=staticData.getTradingUnit()+staticData.getWeightTypeString()+"/手";

        String priceUnit=staticData.getPriceMoneyString()+"/"+staticData.getWeightTypeString();
        priceUnit=getPriceUnit(staticData,priceUnit);

        // The price unit appended here already carries the egg override, so egg contracts show the
        // fixed unit after their minimum change as well as on the price-unit row.
        String minPriceChangeUnit=getMinPriceChangeText(staticData)+priceUnit;
        maxUpdropPercentContainer.setVisibility(View.GONE);

        // Trading hours may be an empty string when no bundle or axis is found, which leaves the
        // trade-date view blank.
        String tradeDate=formatTradeTime(staticData.getExchangeID(), staticData.getInstrumentID(), staticData.getTradeTime());
        String tradeCode=staticData.getInstrumentID();
        String marketName=staticData.getExchangeName();

        quoteName.setText(name);
        this.tradeUnit.setText(tradeUnit);
        this.priceUnit.setText(priceUnit);
        this.minPriceChange.setText(minPriceChangeUnit);
        this.tradeDate.setText(tradeDate);
        this.tradeCode.setText(tradeCode);
        this.marketName.setText(marketName);
    }

}
