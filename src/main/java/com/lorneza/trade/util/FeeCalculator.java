package com.lorneza.trade.util;

import com.lorneza.data.Stock;
import com.lorneza.trade.model.TradeSettings;

/**
 * Trading arithmetic of the order screens.
 */
public class FeeCalculator {

    /** Hong Kong spread table: the upper price of each tier and its step. */
    private static final double[][] HK_SPREADS = {
            {0.25, 0.001},
            {0.50, 0.005},
            {10.00, 0.010},
            {20.00, 0.020},
            {100.00, 0.050},
            {200.00, 0.100},
            {500.00, 0.200},
            {1000.00, 0.500},
            {2000.00, 1.000},
            {5000.00, 2.000},
            {Double.MAX_VALUE, 5.000},
    };

    /**
     * The price steps around a price for a stock type (0 A-share, 1 Hong Kong, 2 US, 3 gold,
     * 4 silver, 5 mini Hang Seng, 6 Hang Seng, other futures): [0] the step down, [1] the step up
     * and [2] the number of decimals of a price. On a tier boundary the step down is the lower
     * tier's.
     */
    public static double[] getPriceUnits(int stockType, double price) {
        switch (stockType) {
            case 1: {
                double down = hkSpread(price, true);
                double up = hkSpread(price, false);
                return new double[]{down, up, decimals(Math.min(down, up))};
            }
            case 2: {
                double down = price > 1 ? 0.01 : 0.0001;
                double up = price >= 1 ? 0.01 : 0.0001;
                return new double[]{down, up, decimals(Math.min(down, up))};
            }
            case 3:
                return new double[]{0.1, 0.1, 1};
            case 4:
                return new double[]{0.005, 0.005, 3};
            case 5:
            case 6:
                return new double[]{1, 1, 0};
            case 7:
                return new double[]{0.1, 0.1, 1};
            default:
                return new double[]{0.01, 0.01, 2};
        }
    }

    /**
     * The number of decimals of the stock's price at this price.
     */
    public static int getPricePrecision(Stock stock, double price) {
        return (int) getPriceUnits(stock == null ? 0 : stock.getType(), price)[2];
    }

    public static int getDecimals(Stock stock, double price) {
        return getPricePrecision(stock, price);
    }


    /**
     * The number of decimals of an amount (price times quantity): the price's, at least 2.
     */
    public static int getAmountScale(Stock stock, double price) {
        return Math.max(2, getPricePrecision(stock, price));
    }

    /**
     * The name of currency ccy in the settings' currency list; ccy itself when not listed.
     */
    public static String getCurrencyName(int accountType, TradeSettings settings, String ccy) {
        if (settings != null && settings.getCurrency_list() != null) {
            for (TradeSettings.Type type : settings.getCurrency_list()) {
                if (type != null && ccy != null && ccy.equals(type.getCode())) {
                    return type.getValue();
                }
            }
        }
        return ccy == null ? "" : ccy;
    }

    /**
     * Shares buyable with 1/percent of the purchasing power at the price, in whole lots of
     * minUnit.
     */
    public static int calcBuyQty(int accountType, Stock stock, int percent, int minUnit, double price, double availPP) {
        if (percent <= 0 || price <= 0 || availPP <= 0) {
            return 0;
        }
        return lots(availPP / percent / price, minUnit);
    }

    /**
     * 1/percent of the sellable shares in whole lots of minUnit; all of them (odd lot included)
     * for percent 1.
     */
    public static int calcSellQty(int percent, int minUnit, int availSellQty) {
        if (percent <= 0 || availSellQty <= 0) {
            return 0;
        }
        if (percent == 1) {
            return availSellQty;
        }
        return lots((double) availSellQty / percent, minUnit);
    }

    /**
     * Contracts for 1/percent of what can be traded on this side: the opposite position (a
     * negative position) closes without margin, each further contract takes initialMargin.
     */
    public static int calcFuturesQty(int percent, double initialMargin, double availMargin, int position) {
        if (percent <= 0) {
            return 0;
        }
        double closable = Math.max(0, -position);
        double open = initialMargin > 0 ? Math.max(0d, availMargin) / initialMargin : 0d;
        return (int) Math.floor((closable + open) / percent);
    }

    /**
     * CFD units for 1/percent of what can be traded on this side at the latest price: the
     * opposite position (a negative cfdQty) closes without margin, new units take their value in
     * margin. Whole lots of minUnit.
     */
    public static int calcCfdQty(Stock stock, int percent, int minUnit, double availMargin, double cfdQty) {
        if (percent <= 0) {
            return 0;
        }
        double price = stock != null && stock.dynaQuotation != null ? stock.dynaQuotation.lastPrice : 0d;
        double closable = Math.max(0d, -cfdQty);
        double open = price > 0 ? Math.max(0d, availMargin) / price : 0d;
        return lots((closable + open) / percent, minUnit);
    }

    /**
     * US shares buyable with 1/percent of the buying power at the price: the cash when margin is
     * already in use (shortMargin), else the margin buying power.
     */
    public static int calcUsStockQty(Stock stock, double price, int percent, double availCash, double availMargin, boolean shortMargin) {
        return calcStockQty(stock, price, percent, shortMargin ? availCash : Math.max(availCash, availMargin));
    }

    /**
     * Hong Kong shares as {@link #calcUsStockQty}, in whole board lots.
     */
    public static int calcHkStockQty(Stock stock, double price, int percent, double availCash, double availMargin, boolean shortMargin) {
        return calcStockQty(stock, price, percent, shortMargin ? availCash : Math.max(availCash, availMargin));
    }

    /**
     * The margin a CFD order frees (positive) or takes (negative): units closing the opposite
     * position free their margin, the rest take it, at price times leverageRatio per unit.
     */
    public static double calcCfdMargin(Stock stock, boolean buy, double price, double qty, double cfdQty, double leverageRatio) {
        double closable = buy ? Math.max(0d, -cfdQty) : Math.max(0d, cfdQty);
        double close = Math.min(qty, closable);
        double open = qty - close;
        return (close - open) * price * leverageRatio;
    }

    /**
     * IPO subscription: the part of amount lent at marginRatio (0.9 lends 90%).
     */
    public static double calcFinancingAmount(double amount, double marginRatio) {
        return amount * marginRatio;
    }

    /**
     * IPO subscription: interest on the lent amount at the yearly rate for that many days
     * (a 365-day year).
     */
    public static double calcInterest(double financingAmount, double yearlyRate, double days) {
        return financingAmount * yearlyRate * days / 365d;
    }

    /**
     * IPO subscription: what the account pays now. Cash pays the amount and the fee charge; a
     * financed subscription pays its own part (amount less the lent part) and both fees.
     */
    public static double calcTotalCost(double amount, double charge, double marginRatio, double loanCharge, boolean cash) {
        if (cash) {
            return amount + charge;
        }
        return amount - calcFinancingAmount(amount, marginRatio) + charge + loanCharge;
    }

    private static int calcStockQty(Stock stock, double price, int percent, double power) {
        if (percent <= 0 || price <= 0 || power <= 0) {
            return 0;
        }
        int lot = stock == null ? 1 : stock.getTradingUnit();
        return lots(power / percent / price, lot);
    }

    private static int lots(double qty, int minUnit) {
        int unit = Math.max(1, minUnit);
        return (int) (Math.floor(qty / unit) * unit);
    }

    private static double hkSpread(double price, boolean down) {
        for (double[] tier : HK_SPREADS) {
            if (down ? price <= tier[0] : price < tier[0]) {
                return tier[1];
            }
        }
        return HK_SPREADS[HK_SPREADS.length - 1][1];
    }

    private static int decimals(double step) {
        int digits = 0;
        double value = step;
        while (digits < 6 && Math.abs(value - Math.rint(value)) > 1e-9) {
            value *= 10;
            digits++;
        }
        return digits;
    }
}
