/*
 * Realm marker that an instrument is selected; the primary key allows one row per instrumentID.
 */
package app.contract.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContractSelected extends RealmObject {

    @PrimaryKey
    private String instrumentID;

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }
}
