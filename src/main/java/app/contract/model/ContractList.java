/*
 * Realm-stored group of instruments for one market, keyed by marketId.
 */
package app.contract.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContractList extends RealmObject {

    /**
     * Primary key: at most one list per market id.
     */
    @PrimaryKey
    private String marketId;
    private String desc;
    /**
     * Ordered Realm list of the market's instruments.
     */
    private RealmList<ContractCodeData> instruments;

    public String getDesc() {
        return desc;
    }

    public RealmList<ContractCodeData> getInstruments() {
        return instruments;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInstruments(RealmList<ContractCodeData> instruments) {
        this.instruments = instruments;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
