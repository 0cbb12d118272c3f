/*
 * Holds one candlestick of quote data as a row of the annotated table, stored through
 * ActiveAndroid's Model. fromQuote, copyFromQuote and updateFromQuote fill a row from a QuoteData,
 * and toQuote or toQuoteList turn rows back into QuoteData. The trade date is stored as epoch
 * milliseconds, and 0 marks a missing date. Neither direction touches the info column.
 */
package com.nortevio.stock.chart.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@Table(name = "tab_hs_kline_data")
public class HSKLineData extends Model {

    @Column(name = "_open")
    public float open;

    @Column(name = "_trade_date")
    public long tradeDateMillis;

    @Column(name = "_high")
    public float high;

    @Column(name = "_low")
    public float low;

    @Column(name = "_close")
    public float close;

    @Column(name = "_hfq_close")
    public float hfqClose;

    @Column(name = "_status")
    public boolean status;

    @Column(name = "_avg")
    public float avg;

    @Column(name = "_volume")
    public double volume;

    @Column(name = "_fq_type")
    public int fqType;

    @Column(name = "_bs")
    public String bs;

    @Column(name = "_info")
    public KLineInfo info;

    /**
     * Copies all quote-backed fields, including a reset of the date to 0 when the quote has none.
     * A null quote fails on the first read. The row is not persisted here.
     */
    public static void copyFromQuote(HSKLineData model, QuoteData quote) {
        model.open = quote.open;
        if(quote.tradeDate != null) {
            model.tradeDateMillis = quote.tradeDate.getMillis();
        } else {
            model.tradeDateMillis = 0L;
        }
        model.high = quote.high;
        model.low = quote.low;
        model.hfqClose = quote.hfqClose;
        model.close = quote.close;
        model.status = quote.status;
        model.avg = quote.avg;
        model.volume = quote.volume;
        model.fqType = quote.fqType;
        model.bs = quote.bs;
    }

    public static HSKLineData fromQuote(QuoteData quote) {
        if(quote != null) {
            HSKLineData model = new HSKLineData();
            copyFromQuote(model, quote);
            return model;
        }
        return null;
    }

    /**
     * Converts element by element in input order. Null input returns null, and empty input returns
     * an empty list.
     */
    public static ArrayList<QuoteData> toQuoteList(List<HSKLineData> list) {
        if(list != null) {
            ArrayList<QuoteData> dataList = new ArrayList<>();
            for (HSKLineData item : list) {
                dataList.add(item.toQuote());
            }
            return dataList;
        }
        return null;
    }

    public QuoteData toQuote() {
        QuoteData quote = new QuoteData();
        quote.open = this.open;
        // Zero is read as "no date", matching what copyFromQuote writes for a null date. A stored
        // value of exactly 0 therefore never becomes a DateTime.
        if(tradeDateMillis != 0L) {
            quote.tradeDate = new DateTime(tradeDateMillis);
        }
        quote.high = this.high;
        quote.low = this.low;
        quote.close = this.close;
        quote.hfqClose = this.hfqClose;
        quote.status = this.status;
        quote.avg = this.avg;
        quote.volume = this.volume;
        quote.fqType = this.fqType;
        quote.bs = this.bs;
        return quote;
    }

    /**
     * A null quote is ignored, so this row keeps its current values; otherwise every copied field
     * is overwritten.
     */
    public void updateFromQuote(QuoteData quote) {
        if(quote == null) {
            return;
        }
        copyFromQuote(this, quote);
    }
}
