package io.realm;

import app.contract.model.ContractCodeData;

public interface ContractListRealmProxyInterface {
    public String realmGet$marketId();
    public void realmSet$marketId(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    /**
     * instruments is a RealmList of ContractCodeData objects, not a plain Java list.
     */
    public RealmList<ContractCodeData> realmGet$instruments();
    public void realmSet$instruments(RealmList<ContractCodeData> value);
}
