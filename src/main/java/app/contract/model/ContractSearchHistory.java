/*
 * Realm record of an instrument search, one row per instrumentId, with the time held as a long.
 */
package app.contract.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContractSearchHistory extends RealmObject {

    /**
     * Primary key, so the same instrument cannot have two rows.
     */
    @PrimaryKey
    private String instrumentId;

    private long searchTime;

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
