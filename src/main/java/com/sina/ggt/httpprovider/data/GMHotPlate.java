/*
 * Describes one plate: identity strings, rate and profit doubles, and a nested MaxUp with its top
 * stock's figures. exchange starts as an empty string and maxUp as an empty MaxUp, so getExchange
 * and getMaxUp return non-null unless those fields are overwritten with null; the other strings
 * start null.
 */
package com.sina.ggt.httpprovider.data;

public class GMHotPlate {
    private String exchange = "";
    private double formatPlateRate;
    private double formatProfit;
    private String market;
    /**
     * Because of this eager default, callers can read getMaxUp().getMaxUpLastPrice() without a
     * null check and get 0.0 when the value is absent.
     */
    private MaxUp maxUp = new MaxUp();
    private String name;
    private String plateCode;
    private String plateName;
    private double profit;
    private String symbol;
    private String topSecurityName;

    public String getExchange() {
        return exchange;
    }

    public double getFormatPlateRate() {
        return formatPlateRate;
    }

    public double getFormatProfit() {
        return formatProfit;
    }

    public String getMarket() {
        return market;
    }

    public MaxUp getMaxUp() {
        return maxUp;
    }

    public String getName() {
        return name;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public double getProfit() {
        return profit;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTopSecurityName() {
        return topSecurityName;
    }

    /**
     * Mixes a private formatProfit with public fields, so only formatProfit is shielded from
     * direct writes.
     */
    public static class MaxUp {
        private double formatProfit;
        public String maxUp;
        public String maxUpInstruName;
        public double maxUpLastPrice;

        public double getFormatProfit() {
            return formatProfit;
        }

        public String getMaxUp() {
            return maxUp;
        }

        public String getMaxUpInstruName() {
            return maxUpInstruName;
        }

        public double getMaxUpLastPrice() {
            return maxUpLastPrice;
        }
    }
}
