package app.contract.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Fixed data of a tradable contract (from the contract list service, kept in Realm with its
 * ContractCodeData): names and ids of the contract and its exchange, price precision and step,
 * trading unit and its weight and money units, and the trading sessions. The serialized names are
 * the catalog's keys (com.quarinex.Contract.InstrumentCatalog, parsed by Gson without name folding).
 */
public class ContractStaticData extends RealmObject {

    @SerializedName("InstrumentID")
    private String instrumentID;
    @SerializedName("InstrumentName")
    private String instrumentName;
    @SerializedName("ExchangeID")
    private String exchangeID;
    @SerializedName("ExchangeName")
    private String exchangeName;
    /** The variety traded, e.g. 白银. */
    @SerializedName("TradingVariety")
    private String tradingVariety;
    /** Digits after the decimal point in prices. */
    @SerializedName("PriceDecimalBitNum")
    private int priceDecimalBitNum;
    /** Smallest price step. */
    @SerializedName("MinPriceChange")
    private double minPriceChange;
    /** Weight units per lot. */
    @SerializedName("TradingUnit")
    private int tradingUnit;
    /** Weight unit of a lot, e.g. 千克. */
    private String weightType;
    /** Money unit of a price, e.g. 元. */
    private String priceMoney;
    @SerializedName("Tradetime")
    private SessionConfig tradeTime;

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getTradingVariety() {
        return tradingVariety;
    }

    public void setTradingVariety(String tradingVariety) {
        this.tradingVariety = tradingVariety;
    }

    public int getPriceDecimalBitNum() {
        return priceDecimalBitNum;
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }

    public double getMinPriceChange() {
        return minPriceChange;
    }

    public void setMinPriceChange(double minPriceChange) {
        this.minPriceChange = minPriceChange;
    }

    public int getTradingUnit() {
        return tradingUnit;
    }

    public void setTradingUnit(int tradingUnit) {
        this.tradingUnit = tradingUnit;
    }

    /** The weight unit, empty when unknown. */
    public String getWeightTypeString() {
        return weightType == null ? "" : weightType;
    }

    public void setWeightType(String weightType) {
        this.weightType = weightType;
    }

    /** The money unit, empty when unknown. */
    public String getPriceMoneyString() {
        return priceMoney == null ? "" : priceMoney;
    }

    public void setPriceMoney(String priceMoney) {
        this.priceMoney = priceMoney;
    }

    public SessionConfig getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(SessionConfig tradeTime) {
        this.tradeTime = tradeTime;
    }
}
