package app.contract.model;

import io.realm.RealmObject;

/**
 * One int id as a Realm element, so id arrays of the contract catalog can be stored in a
 * RealmList.
 */
public class IdHolder extends RealmObject {

    private int id;

    public IdHolder() {
    }

    public IdHolder(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
