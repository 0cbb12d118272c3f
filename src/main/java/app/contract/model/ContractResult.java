/*
 * Realm object for a result with a numeric code, a message and per-market instrument lists.
 */
package app.contract.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ContractResult extends RealmObject {

    public int code;
    public String msg;
    private RealmList<ContractList> data;

    public RealmList<ContractList> getData() {
        return data;
    }

    public void setData(RealmList<ContractList> data) {
        this.data = data;
    }
}
