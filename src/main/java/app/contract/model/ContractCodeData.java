/*
 * Realm-stored record for one trading instrument, keyed by instrumentID, holding search text, a
 * description and its market id. Name, price precision, trading hours, timezone and trading unit
 * are read through the linked ContractStaticData, so that link is shared state every such getter
 * depends on.
 */
package app.contract.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContractCodeData extends RealmObject {

    /**
     * As the Realm primary key, only one record can exist per instrumentID.
     */
    @PrimaryKey
    private String instrumentID;
    private String jianpin;
    private String pinyin;
    private String desc;
    private String marketId;
    public ContractStaticData staticData;

    /**
     * Falls back to 2 decimal digits when no static data is linked, the only getter here that
     * checks for null.
     */
    public int getDecimalDigits() {
        return getStaticData() != null
                ? getStaticData().getPriceDecimalBitNum()
                : 2;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * This getter, getInstrumentName, getTimezone and getTradingUnit dereference staticData
     * unchecked, so setStaticData must be called before any of them.
     */
    public int[] getDuration() {
        return getStaticData().getTradeTime().getFormatDuration();
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public String getInstrumentName() {
        return getStaticData().getInstrumentName();
    }

    public String getJianpin() {
        return jianpin;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public ContractStaticData getStaticData() {
        return staticData;
    }

    public int getTimezone() {
        return getStaticData().getTradeTime().getTimezone();
    }

    public int getTradingUnit() {
        // A stored unit of 0 is reported as 1; for example 0 gives 1 and 10 stays 10.
        int tradingUnit = getStaticData().getTradingUnit();
        return tradingUnit == 0 ? 1 : tradingUnit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setStaticData(ContractStaticData staticData) {
        this.staticData = staticData;
    }
}
