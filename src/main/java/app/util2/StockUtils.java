/*
 * Static helpers for stock data. They classify market codes and symbols with fixed prefix and
 * string lists, and convert between the Stock, Quotation, SimpleQuote, HKIndex and USIndex models.
 * Membership in the connect-program sets is read from two key sets on the application instance.
 * markHsgt and markANotHsgt keep those sets consistent, and getHsgtStatus reads them. Most methods
 * dereference their argument without a null check, so only the ones that test for null accept it.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.ngt.quotation.data.HKIndex;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.ngt.quotation.data.USIndex;
import com.nortevio.silver.R;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.NBApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

import app.market.index.MarketIndex;
import app.market.index.QuoteIndex;
import app.market.index.StockMapper;
import app.news2.StockEvent;
import app.stock.format.StockFormatter;
import format.NumberFormatUtils;
import format.NumberFormatUtil;
import com.nortevio.stock.vachart.util.CategoryHelper;
import quotes.SimpleQuote;

public class StockUtils {

    /**
     * Lowercases the market code before classifying it. Only an INDEX type yields "index"; every
     * other type yields "gegu". A null stock throws.
     */
    public static String getStockType(Stock stock) {
        String category = "gegu";
        QuotationType type = CategoryHelper.getQuotationType(stock.getMarketCode().toLowerCase());
        if (type == QuotationType.INDEX) {
            category = "index";
        }
        return category;
    }

    /**
     * Maps five fixed labels to keys; any other label gives an empty string. A null label throws,
     * because a switch on a String dereferences it.
     */
    public static String toMarketKey(String typeName) {
        switch (typeName) {
            case "全部":
                return "all";
            case "沪深":
                return "hushen";
            case "港股":
                return "ganggu";
            case "美股":
                return "meigu";
            case "黄金":
                return "huangjin";
            default:
                return "";
        }
    }

    /**
     * judge whether the given market code can be identified as index
     */
    public static boolean isIndex(String code) {
        // Passes the code through unchanged, so the result depends on the caller's casing, whereas
        // getStockType lowercases first.
        QuotationType type = CategoryHelper.getQuotationType(code);
        return (type == QuotationType.INDEX);
    }

    /**
     * to judge whether the given market_code is a Ag(T+D) quotation
     *
     * @param symbol market_code
     * @return true if the given market_code is a Ag(T+D) quotation
     */
    public static boolean isAgTd(String symbol) {
        // The literal is the receiver, so a null symbol gives false.
        return "Ag(T+D)".equalsIgnoreCase(symbol);
    }

    /**
     * to judge whether the given market_code is B share
     *
     * @return true if the given market_code is B sh/sz share
     */
    public static boolean isBShare(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return false;
        }
        // Checks only the prefix: "900901" and "200012" match, and so does any other code starting
        // with "20".
        return symbol.startsWith("900") || symbol.startsWith("20");
    }

    public static boolean isBjQuotation(Quotation quotation) {
        if (quotation == null) {
            return false;
        }
        return "bj".equalsIgnoreCase(quotation.market);
    }


    public static boolean isBjStock(Stock stock) {
        if (stock == null) {
            return false;
        }
        return "bj".equalsIgnoreCase(stock.market);
    }


    public static boolean isSsge(String symbol) {
        // Case-insensitive substring test, so "ssge" or "XSSGE1" both match. A null symbol throws.
        return (symbol.toUpperCase().contains("SSGE"));
    }


    /**
     * to judge whether the given market_code is shanghai/SSGE gold
     */
    public static boolean isShanghaiGold(String market_code) {
        return (
                        "SSGE".equalsIgnoreCase(market_code) ||
                        "上海黄金".equals(market_code));
    }



    /**
     * Exact, case-insensitive match against eleven spellings. A null symbol throws.
     */
    public static boolean isHkIndexCode(String symbol) {
        return (symbol.equalsIgnoreCase("hkHSI")
                || symbol.equalsIgnoreCase("HKINDEXHSI")
                || symbol.equalsIgnoreCase("hkHSCEI")
                || symbol.equalsIgnoreCase("HKINDEXHSCEI")
                || symbol.equalsIgnoreCase("hkHSCCI")
                || symbol.equalsIgnoreCase("HKINDEXHSCCI")
                || symbol.equalsIgnoreCase("HKINDEXHSCE")
                || symbol.equalsIgnoreCase("HKINDEXHSCC")
                || symbol.equalsIgnoreCase("HKIDX.HSI")
                || symbol.equalsIgnoreCase("HKIDX.HSCC")
                || symbol.equalsIgnoreCase("HKIDX.HSCE")
        );

    }

    /**
     * The same eleven spellings as isHkIndexCode plus the three "hk." forms.
     */
    public static boolean isHkIndexCodeAll(String symbol) {
        return (symbol.equalsIgnoreCase("hkHSI")
                || symbol.equalsIgnoreCase("HKINDEXHSI")
                || symbol.equalsIgnoreCase("hkHSCEI")
                || symbol.equalsIgnoreCase("HKINDEXHSCEI")
                || symbol.equalsIgnoreCase("hkHSCCI")
                || symbol.equalsIgnoreCase("HKINDEXHSCCI")
                || symbol.equalsIgnoreCase("HKINDEXHSCE")
                || symbol.equalsIgnoreCase("HKINDEXHSCC")
                || symbol.equalsIgnoreCase("HKIDX.HSI")
                || symbol.equalsIgnoreCase("HKIDX.HSCC")
                || symbol.equalsIgnoreCase("HKIDX.HSCE")
                || symbol.equalsIgnoreCase("hk.HSCC")
                || symbol.equalsIgnoreCase("hk.HSCE")
                || symbol.equalsIgnoreCase("hk.HSI")
        );

    }


    /**
     * 是否为港美股
     */
    public static boolean isOverseasStock(Stock stock) {
        // True if either the stock's exchange flags or its market string mark it as Hong Kong or
        // US.
        return stock != null && (stock.isUsExchange() || stock.isHkExchange() || isHkMarket(stock.market) || isUsMarket(stock.market));
    }


    public static boolean isAhSectorQuotation(Quotation quotation) {
        if (quotation == null) {
            return false;
        }
        return "AHZSECTOR".equalsIgnoreCase(quotation.market);
    }

    public static boolean isAhSector(Stock stock) {
        if (stock == null) {
            return false;
        }
        return "AHZSECTOR".equalsIgnoreCase(stock.market);
    }

    /**
     * Returns a boxed Boolean. A null market gives false.
     */
    public static Boolean isHkMarket(String market) {
        return "HK".equalsIgnoreCase(market) || "HKEX".equalsIgnoreCase(market) || "HKSE".equalsIgnoreCase(market) || "HKINDEX".equalsIgnoreCase(market);
    }

    /**
     * isUsIndexCode and isHkIndexCode dereference the code, so a null throws unless isIndex
     * returns true first.
     */
    public static boolean isAnyIndex(String marketCode) {
        return isIndex(marketCode) || isUsIndexCode(marketCode) || isHkIndexCode(marketCode);
    }

    /**
     * Price decimals of the stock's market: 3 for Hong Kong and US stocks, 2 for the rest and for
     * a null stock.
     */
    public static int getFixNumByMarket(Stock stock) {
        if (stock == null) {
            return 2;
        }
        return isHkMarket(stock.market) || isUsMarket(stock.market) ? 3 : 2;
    }

    public static boolean isSuspended(Stock stock) {
        // Compares against the raw status code; a null stock throws.
        return (stock.status == 3);
    }

    public static boolean isPlate(Stock stock) {
        if (stock == null) {
            return false;
        }
        return stock.isPlate();
    }

    /**
     * First compares market+code case-insensitively, e.g. "hk"+"00700" against "HK"+"00700".
     * Failing that, when the second quote is Hong Kong, the first code only has to contain the
     * second: "00700" contains "700". Only the second quote's market is checked, so swapping the
     * arguments can change the answer.
     */
    public static boolean isSameStock(SimpleQuote simpleQuote1, SimpleQuote simpleQuote2) {
        if (simpleQuote1 == null || simpleQuote2 == null) {
            return false;
        }
        String marketCode1 = simpleQuote1.getMarket() + simpleQuote1.getCode();
        String marketCode2 = simpleQuote2.getMarket() + simpleQuote2.getCode();
        if (TextUtils.equals(marketCode1.toLowerCase(), marketCode2.toLowerCase())) {
            return true;
        }
        if (StockFormatter.INSTANCE.isHk(simpleQuote2.getMarket())) {
            return simpleQuote1.getCode().contains(simpleQuote2.getCode());
        }
        return false;
    }


    public static boolean isShStock(Stock stock) {
        return "SH".equalsIgnoreCase(stock.market);
    }

    public static boolean isShMarket(String market) {
        return "SH".equalsIgnoreCase(market);
    }

    /**
     * Event types 7, 3 and 4 are rejected, as are events without a stock. A null event throws.
     */
    public static boolean isValidItem(StockEvent news) {
        Stock stock = news.stock;
        int action = news.type;
        return action != 7 && action != 3
                && action != 4 && stock != null;
    }


    /**
     * Compares market and symbol case-sensitively. isSameValidItem instead compares lowercased
     * market codes.
     */
    public static boolean isSameStockItem(StockEvent news, Stock stock) {
        Stock newsStock = news.stock;
        if (newsStock != null && stock != null) {
            return TextUtils.equals(newsStock.getMarket(), stock
                    .getMarket()) &&
                    TextUtils.equals(newsStock.symbol, stock
                            .symbol);
        } else {
            return false;
        }
    }

    /**
     * Same type and stock filter as isValidItem, plus a case-insensitive market-code match with
     * the given stock.
     */
    public static boolean isSameValidItem(StockEvent news, Stock stock) {
        Stock newsStock = news.stock;
        int action = news.type;
        return action != 7 && action != 3
                && action != 4 && newsStock != null && stock != null &&
                TextUtils.equals(newsStock.getMarketCode().toLowerCase(), stock
                        .getMarketCode().toLowerCase());
    }

    /**
     * Prefix test for "300" and "301". Empty or null gives false.
     */
    public static boolean isChiNext(String symbol) {
        return !TextUtils.isEmpty(symbol) && (symbol.startsWith("300") || symbol.startsWith("301"));
    }


    /**
     * 根据 symbol 判断是否为深圳交易所代码
     */
    public static boolean isSzCode(String symbol) {
        // The prefixes do not overlap isChiNext's, so fillDefaultMarket's order between the two
        // does not matter.
        return !TextUtils.isEmpty(symbol) && (symbol.startsWith("000") || symbol.startsWith("001") || symbol.startsWith("002") || symbol.startsWith("003")
                || symbol.startsWith("200"));
    }

    public static boolean isInANotHsgt(String marketCode) {
        // Keys are stored lowercased, so the code is lowercased before lookup. A null code throws.
        return NBApplication.getInstance().pendingKeys.contains(marketCode.toLowerCase());
    }

    public static boolean isSzStock(Stock stock) {
        return "SZ".equalsIgnoreCase(stock.market);
    }

    public static boolean isInHsgt(String marketCode) {
        return NBApplication.getInstance().loadedKeys.contains(marketCode.toLowerCase());
    }

    /**
     * An INDEX code returns "is_a_not_hsgt" without consulting the key sets. The initial
     * "not_in_cache" is always overwritten.
     */
    public static String getHsgtStatusOrIndex(String marketCode) {
        QuotationType type = CategoryHelper.getQuotationType(marketCode.toLowerCase());
        String status = "not_in_cache";
        if (type == QuotationType.INDEX) {
            status = "is_a_not_hsgt"; // index stock is also not hsgt
        } else {
            status = getHsgtStatus(marketCode);
        }
        return status;
    }

    /**
     * 判断是否为美股指数
     */
    public static boolean isIndexStock(Stock stock) {
        // The six code spellings repeat isUsIndexCode's. A name match through MarketIndex also
        // counts.
        String marketCode = stock.getMarketCode();
        return marketCode.equalsIgnoreCase("usDJI") ||
                marketCode.equalsIgnoreCase("USINDEXDJI") ||
                marketCode.equalsIgnoreCase("usIXIC") ||
                marketCode.equalsIgnoreCase("USINDEXIXIC") ||
                marketCode.equalsIgnoreCase("usINX") ||
                marketCode.equalsIgnoreCase("USINDEXINX") ||
                MarketIndex.isUsIndex(stock.name);
    }


    /**
     * markHsgt and markANotHsgt each add a key to one set and remove it from the other. A key
     * found in both sets is reported as "query_error"; a key in neither set is "not_in_cache".
     */
    public static String getHsgtStatus(String marketCode) {
        boolean inNotHsgt = isInANotHsgt(marketCode);
        boolean inHsgt = isInHsgt(marketCode);
        String status;

        if (inNotHsgt && inHsgt) {
            status = "query_error";
        } else if (inNotHsgt) {
            status = "is_a_not_hsgt";
        } else if (inHsgt) {
            status = "is_hsgt";
        } else {
            status = "not_in_cache";
        }
        return status;
    }


    @Deprecated
    public static boolean isUsIndexCode(String symbol) {
        return (symbol.equalsIgnoreCase("usDJI") ||
                symbol.equalsIgnoreCase("USINDEXDJI") ||
                symbol.equalsIgnoreCase("usIXIC") ||
                symbol.equalsIgnoreCase("USINDEXIXIC") ||
                symbol.equalsIgnoreCase("usINX") ||
                symbol.equalsIgnoreCase("USINDEXINX"));

    }


    /**
     * normalize hk index code
     */
    public static HKIndex normalizeHkIndex(HKIndex index) {
        // Mutates and returns the same object. Only markets equal to some MarketIndex market are
        // rewritten: the prefixes are swapped and every dot is removed from the code, so "A.B"
        // becomes "AB". After the first match the market changes, but the replacements are
        // idempotent, so later matches change nothing more.
        for (MarketIndex id : MarketIndex.values()) {
            if (TextUtils.equals(index.market, id.getMarket())) {
                index.market = index.market.replace("HKIDX", "HKINDEX");
                index.market = index.market.replace("NASIDX", "USINDEX");
                index.code = index.code.replace(".", "");
            }
        }
        return index;
    }


    /**
     * Returns a boxed Boolean. A null market gives false.
     */
    public static Boolean isUsMarket(String market) {
        return "US".equalsIgnoreCase(market)
                || "NASDAQ".equalsIgnoreCase(market)
                || "NYSE".equalsIgnoreCase(market)
                || "AMEX".equalsIgnoreCase(market);
    }


    /**
     * 将 marketAndSymbol 包含市场和代码的拼接字符转化成 Stock, marketAndSymbol 的形式 market symbol，如：hk00700
     */
    public static Stock parseStock(String marketAndSymbol) {
        // Never returns null. Empty input, or text the regex cannot split, gives a Stock with no
        // market or symbol. "hk00700" becomes market "hk" and symbol "00700".
        if (TextUtils.isEmpty(marketAndSymbol)) {
            return new Stock();
        }
        String[] ms = splitMarketAndSymbol(marketAndSymbol);
        Stock stock = new Stock();
        if (ms != null) {
            stock.market = ms[0];
            stock.symbol = ms[1];
        }
        return stock;
    }

    public static Stock fillMarketFromName(Stock stock) {
        // Overwrites market and symbol on the given stock. The lookup result is used without a
        // null check.
        QuoteIndex index = QuoteIndex.findByName(stock.name);
        stock.market = index.getMarket();
        stock.symbol = index.getCode();
        return stock;
    }


    /**
     * Always returns a new list, empty for null or empty input, with one Stock per string in
     * order.
     */
    public static List<Stock> parseStocks(List<String> marketSymbols) {
        List<Stock> stocks;
        if (marketSymbols == null || marketSymbols.isEmpty()) {
            stocks = new ArrayList<>();
        } else {
            stocks = new ArrayList<>();
            for (String symbol : marketSymbols) {
                stocks.add(StockUtils.parseStock(symbol));
            }

        }
        return stocks;
    }

    /**
     * Inverse of normalizeHushenjing; any other value passes through unchanged.
     */
    public static String normalizeHushen(String market) {
        return "沪深".equalsIgnoreCase(market) ? "沪深京" : market;
    }


    /**
     * Each Stock goes through StockMapper.applyIndexInfo, and its return value is what gets
     * stored.
     */
    public static List<Stock> toStocks(List<SimpleQuote> quoteItems) {
        if (quoteItems == null || quoteItems.isEmpty()) {
            return new ArrayList<>();
        }
        final int len = quoteItems.size();
        List<Stock> stocks = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            SimpleQuote quoteItem = quoteItems.get(i);
            Stock stock = new Stock();
            stock.symbol = quoteItem.getCode();
            stock.market = quoteItem.getMarket();
            stock.name = quoteItem.getName();
            stocks.add(StockMapper.INSTANCE.applyIndexInfo(stock));
        }
        return stocks;
    }

    public static String normalizeHushenjing(String market) {
        return "沪深京".equalsIgnoreCase(market) ? "沪深" : market;
    }

    /**
     * Copies only name, code and market. A null quote throws.
     */
    public static Stock toStock(SimpleQuote quoteItem) {
        Stock stock = new Stock();
        stock.name = quoteItem.getName();
        stock.symbol = quoteItem.getCode();
        stock.market = quoteItem.getMarket();
        return stock;
    }


    /**
     * 将 marketAndSymbol 包含市场和代码的拼接字符转化成 array, [market, symbol]。 marketAndSymbol的形式 market symbol，如：hk00700
     */
    public static String[] splitMarketAndSymbol(String marketAndSymbol) {
        // Uses find, not matches, so the first letters-then-digits run anywhere in the text is
        // taken. "1hk00700x" gives ["hk", "00700"], and "ABC" gives null. A null input throws.
        Pattern pattern = Pattern.compile("([a-zA-Z]+)(\\d+)");
        Matcher m = pattern.matcher(marketAndSymbol);
        if (!m.find()) {
            return null;
        }
        return new String[]{
                m.group(1),
                m.group(2)
        };
    }

    /**
     * A null quotation is first built from the stock. The price is always updated, but close,
     * change, percent and state only when the previous close is non-zero, which keeps the percent
     * calculation from dividing by zero. Example: now 11 and close 10 give upDown 1.
     */
    public static Quotation updateQuotation(Stock stock, Quotation currentQuotation) {
        if (stock == null) {
            return currentQuotation;
        }
        if (currentQuotation == null) {
            currentQuotation = toQuotation(stock);
        }
        //最新价
        float now = (float) stock.getLastPrice();
        currentQuotation.now = now;
        if (stock.statistics != null && stock.statistics.preClosePrice != 0) {
            float close = (float) stock.statistics.preClosePrice;
            //涨跌幅
            double upDownPercent = NumberFormatUtil.calculateChangeRate(now, close) * 100;
            //涨跌额
            float upDown = now - close;

            //update quotation field
            currentQuotation.close = close;
            currentQuotation.upDownPercent = upDownPercent;
            currentQuotation.upDown = upDown;
            currentQuotation.state = toQuotationState(stock.status);
        }
        return currentQuotation;
    }

    /**
     * The six status codes here are exactly the non-NORMAL cases of toQuotationState. Other
     * statuses show a two-decimal change percent, with a missing quotation or statistics treated
     * as 0.
     */
    public static String getPriceText(Stock stock, Context context) {
        if (stock.status == 17 || stock.status == 16
                || stock.status == 20 || stock.status == 18
                || stock.status == 21 || stock.status == 6) {
            return context.getString(R.string.text_optional_stock_delist);
        } else {
            float now = (float) (stock.dynaQuotation == null ? 0 : stock.dynaQuotation.lastPrice);
            float close = (float) (stock.statistics == null ? 0 : stock.statistics.preClosePrice);

            return NumberFormatUtils.formatUpDownPercent(now, close, 2);
        }
    }

    /**
     * Prices are filled only when the stock, its quotation and its statistics are all present;
     * otherwise they stay 0. Example: last 10.5 and previous close 10 give upDown 0.5 and percent
     * 5.0. A zero previous close is divided in double arithmetic, giving infinity or NaN rather
     * than an exception. Null text fields become "".
     */
    public static SimpleQuote toQuoteItem(Stock stock) {
        double lastPrice = 0;
        double priceUpDownPercent = 0;
        double priceUpDown = 0;
        double volume = 0D;
        double cjje = 0D;

        if (stock != null && stock.dynaQuotation != null && stock.statistics != null) {
            lastPrice = stock.dynaQuotation.lastPrice;
            priceUpDown = lastPrice - stock.statistics.preClosePrice;
            priceUpDownPercent = priceUpDown * 100 / stock.statistics.preClosePrice;
            volume = stock.dynaQuotation.volume;
            cjje = stock.dynaQuotation.amount;
        }

        String symbol = stock == null ? null : stock.symbol;
        String market = stock == null ? null : stock.market;
        String name = stock == null ? null : getDisplayName(stock);
        return new SimpleQuote(
                name == null ? "" : name,
                symbol == null ? "" : symbol,
                market == null ? "" : market,
                "",
                lastPrice, priceUpDownPercent,
                priceUpDown, volume, cjje
        );
    }

    /**
     * Status 6 maps to null, not a state, so callers must handle a null return. Unlisted codes map
     * to NORMAL.
     */
    public static Quotation.STATE toQuotationState(int data) {
        Quotation.STATE state = Quotation.STATE.NORMAL;
        if (data == 17) {
            return Quotation.STATE.SUSPENSION_1D;
        } else if (data == 16) {
            return Quotation.STATE.SUSPENSION_1H;
        } else if (data == 20) {
            return Quotation.STATE.SUSPENSION_HALF_DAY;
        } else if (data == 18) {
            return Quotation.STATE.SUSPENSION_ND;
        } else if (data == 21) {
            return Quotation.STATE.STOP;
        } else if (data == 6) {
            return null;
        } else {
            return state;
        }
    }

    /**
     * Acts only when the name and market code are non-empty and the name is a known Hong Kong
     * index. It then replaces exchange, market, symbol and name with the index's values. Returns
     * the same object.
     */
    public static Stock applyExchangeInfo(Stock stock) {
        if (stock != null && !TextUtils.isEmpty(stock.name) && !TextUtils.isEmpty(stock.getMarketCode())) {
            // only for Hongkong index
            String name = stock.name;
            boolean isHkIndex = MarketIndex.isHkIndex(name);
            if (isHkIndex) {
                MarketIndex id = MarketIndex.findByName(name);
                stock.exchange = id.getExchange();
                stock.market = id.getMarket();
                stock.symbol = id.getCode();
                stock.name = id.getN();

            }
        }
        return stock;
    }

    /**
     * Returns a new index Stock, never the input. "000001" maps to the SZ index, "300750" to CYB,
     * and "600000", an empty symbol or a null stock to the SH index.
     */
    public static Stock fillDefaultMarket(Stock stock) {
        if (stock == null || TextUtils.isEmpty(stock.symbol)) {
            return toStock(new SimpleQuote(MarketIndex.SH)); // 默认给上证指数
        } else if (isSzCode(stock.symbol)) {  // 深交所
            return toStock(new SimpleQuote(MarketIndex.SZ));
        } else if (isChiNext(stock.symbol)) {    // 创业板
            return toStock(new SimpleQuote(MarketIndex.CYB));
        } else {
            return toStock(new SimpleQuote(MarketIndex.SH));    // 默认给上证指数
        }
    }

    /**
     * The list is new, but the Stock objects are the originals, mutated in place by
     * applyExchangeInfo. A null list throws.
     */
    public static List<Stock> applyExchangeInfoAll(List<Stock> list) {
        List<Stock> newList = new ArrayList<>();
        for (Stock stock : list) {
            newList.add(applyExchangeInfo(stock));
        }
        return newList;
    }

    /**
     * Moves the lowercased key into the pending set and out of the loaded set, so getHsgtStatus
     * reports "is_a_not_hsgt".
     */
    public static void markANotHsgt(Quotation q) {
        NBApplication.getInstance().pendingKeys.add(q.getMarketCode().toLowerCase());
        NBApplication.getInstance().loadedKeys.remove(q.getMarketCode().toLowerCase());
    }

    /**
     * Multiplying by 1000L makes the product a long and turns the seconds value into the
     * milliseconds DateTime expects.
     */
    public static HKIndex toHkIndex(Stock stock) {
        if (stock == null) {
            return new HKIndex();
        }
        HKIndex hkIndex = new HKIndex();
        hkIndex.name = stock.name;
        hkIndex.market = stock.market;
        hkIndex.code = stock.symbol;
        hkIndex.exchange = stock.exchange;
        if (stock.dynaQuotation != null) {
            hkIndex.price = stock.dynaQuotation.lastPrice;
            hkIndex.volume = stock.dynaQuotation.volume;
            hkIndex.cje = stock.dynaQuotation.amount;
            hkIndex.high = stock.dynaQuotation.highestPrice;
            hkIndex.low = stock.dynaQuotation.lowestPrice;
            hkIndex.date = new DateTime(stock.dynaQuotation.time * 1000L);
        }

        if (stock.statistics != null) {
            hkIndex.preClose = stock.statistics.preClosePrice;
            hkIndex.open = stock.statistics.openPrice;
        }

        return hkIndex;
    }

    /**
     * Mirror of markANotHsgt: moves the key into the loaded set, so getHsgtStatus reports
     * "is_hsgt".
     */
    public static void markHsgt(Quotation q) {
        NBApplication.getInstance().loadedKeys.add(q.getMarketCode().toLowerCase());
        NBApplication.getInstance().pendingKeys.remove(q.getMarketCode().toLowerCase());
    }

    /**
     * Uppercases the market, so a null market throws. Only the price and previous close are
     * carried over, so high, low, volume and open from toHkIndex do not survive a round trip.
     */
    public static Stock fromHkIndex(HKIndex hkIndex) {
        Stock stock = new Stock();
        stock.name = hkIndex.name;
        stock.market = hkIndex.market.toUpperCase();
        stock.symbol = hkIndex.code;
        stock.exchange = hkIndex.exchange;
        DynaQuotation dynaQuotation = new DynaQuotation();
        dynaQuotation.lastPrice = hkIndex.price;
        stock.dynaQuotation = dynaQuotation;
        Stock.Statistics statistics = new Stock.Statistics();
        statistics.preClosePrice = hkIndex.preClose;
        stock.statistics = statistics;
        return stock;
    }

    /**
     * copy update quotation data
     */
    public static void copyQuoteData(StockEvent news, Stock stock) {
        // Assigns the event's statistics and quotation objects by reference, so both stocks share
        // them afterwards. The name is replaced only when the event's name is non-empty.
        if (isSameValidItem(news, stock)) {
            Stock _stock = news.stock;
            stock.statistics = _stock.statistics;
            stock.dynaQuotation = _stock.dynaQuotation;
            if (!TextUtils.isEmpty(_stock.name)) {
                stock.name = _stock.name;
            }
        }
    }


    /**
     * Uppercases the market and sets isFromSina. fromQuotationCopy instead keeps the market's case
     * and also copies ei.
     */
    public static Stock fromQuotation(Quotation quotation) {
        Stock stock = new Stock();
        stock.name = quotation.name;
        stock.market = quotation.market.toUpperCase();
        stock.exchange = quotation.exchange;
        stock.symbol = quotation.code;
        stock.isFromSina = true;
        stock.isTop = quotation.isTop;
        return stock;
    }

    /**
     * Lowercases the market, the reverse of fromQuotation's uppercasing. The name falls back as in
     * getDisplayName.
     */
    public static Quotation toQuotation(Stock stock) {
        Quotation quotation = new Quotation();
        quotation.name = getDisplayName(stock);
        quotation.code = stock.getCode();
        quotation.market = stock.getMarket().toLowerCase();
        return quotation;
    }

    public static Stock fromQuotationCopy(Quotation quotation) {
        Stock stockNew = new Stock();
        stockNew.name = quotation.name;
        stockNew.symbol = quotation.code;
        stockNew.market = quotation.market;
        stockNew.exchange = quotation.exchange;
        stockNew.isTop = quotation.isTop;
        stockNew.ei = quotation.ei;
        return stockNew;
    }

    /**
     * Market and code are both required; if either is empty, the result is a blank Stock.
     */
    public static Stock fromQuotationInfo(QuotationInfo info) {
        Stock stock = new Stock();
        if (!TextUtils.isEmpty(info.market) && !TextUtils.isEmpty(info.code)) {
            stock.market = info.market.toUpperCase();
            stock.symbol = info.code;
        } else {
            stock = new Stock();
        }
        return stock;
    }

    /**
     * A null list throws; each item goes through fromQuotationCopy.
     */
    public static List<Stock> fromQuotations(List<Quotation> items) {
        List<Stock> list = new ArrayList<>();
        for (Quotation q : items) {
            list.add(StockUtils.fromQuotationCopy(q));
        }
        return list;
    }

    /**
     * A null stock gives an empty USIndex. Only the price and previous close are taken from the
     * quotation data.
     */
    public static USIndex toUsIndex(Stock stock) {
        if (stock == null) {
            return new USIndex();
        }
        USIndex usIndex = new USIndex();
        usIndex.name = stock.name;
        usIndex.market = stock.market;
        usIndex.code = stock.symbol;
        usIndex.exchange = stock.exchange;
        if (stock.dynaQuotation != null) {
            usIndex.price = stock.dynaQuotation.lastPrice;
        }
        if (stock.statistics != null) {
            usIndex.preClose = stock.statistics.preClosePrice;
        }
        return usIndex;
    }

    /**
     * Same shape as fromHkIndex: the market is uppercased, and only the price and previous close
     * are filled.
     */
    public static Stock fromUsIndex(USIndex usIndex) {
        Stock stock = new Stock();
        stock.name = usIndex.name;
        stock.market = usIndex.market.toUpperCase();
        stock.symbol = usIndex.code;
        stock.exchange = usIndex.exchange;
        DynaQuotation dynaQuotation = new DynaQuotation();
        dynaQuotation.lastPrice = usIndex.price;
        stock.dynaQuotation = dynaQuotation;
        Stock.Statistics statistics = new Stock.Statistics();
        statistics.preClosePrice = usIndex.preClose;
        stock.statistics = statistics;
        return stock;
    }

    /**
     * Ag(T+D) ranks 0, and both Shanghai/Shenzhen/Beijing/SSGE stocks and null rank 2; everything
     * else ranks 3. isSsge throws on a null market unless an earlier check matched.
     */
    public static Integer getMarketRank(Stock stock) {
        if (stock == null) return 2;

        if (StockUtils.isAgTd(stock.symbol)) {
            return 0;
        } else if (StockUtils.isShStock(stock) || StockUtils.isSzStock(stock)
                || StockUtils.isSsge(stock.market) || isBjStock(stock)) {
            return 2;
        } else {
            return 3;
        }
    }


    /**
     * The checks run in order and the first match wins, so an ETF in a US market returns "guzhi",
     * not "meigu".
     */
    public static String getCategory(Stock stock) {
        if (StockFormatter.INSTANCE.isEtf(stock) || StockFormatter.INSTANCE.isFutures(stock.market)) {
            return "guzhi";
        } else if (StockFormatter.INSTANCE.isUs(stock.market)) {
            return "meigu";
        } else if (StockFormatter.INSTANCE.isHk(stock.market)) {
            return "ganggu";
        } else if (StockFormatter.INSTANCE.isSsge(stock.market)) {
            return "huangjin";
        } else if (isBjStock(stock)) {
            return "beijiaosuo";
        } else if (isAhSector(stock)) {
            return "bankuai";
        } else if (StockFormatter.isOtherMarket(stock.market)) {
            return "hushen";
        } else {
            return "other";
        }
    }

    /**
     * Same order as getCategory, but without the ETF, Beijing and sector checks, since only the
     * market string is available.
     */
    public static String getCategoryByMarket(String market) {
        if (StockFormatter.INSTANCE.isFutures(market)) {
            return "guzhi";
        } else if (StockFormatter.INSTANCE.isUs(market)) {
            return "meigu";
        } else if (StockFormatter.INSTANCE.isHk(market)) {
            return "ganggu";
        } else if (StockFormatter.INSTANCE.isSsge(market)) {
            return "huangjin";
        } else if (StockFormatter.isOtherMarket(market)) {
            return "hushen";
        } else {
            return "other";
        }
    }


    /**
     * Prefers the stock's own name, then the static name, then an empty string. It never returns
     * null, but a null stock throws.
     */
    public static String getDisplayName(Stock stock) {
        String name = "";
        if (!TextUtils.isEmpty(stock.name)) {
            name = stock.name;
        } else if (stock.astatic != null && !TextUtils.isEmpty(stock.astatic.name)) {
            name = stock.astatic.name;
        }
        return name;
    }
}
