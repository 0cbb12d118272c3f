package io.realm;

import app.contract.model.ContractCode;

public interface ContractListRealmProxyInterface {
    public String realmGet$marketId();
    public void realmSet$marketId(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    /**
     * instruments is a RealmList of ContractCode objects, not a plain Java list.
     */
    public RealmList<ContractCode> realmGet$instruments();
    public void realmSet$instruments(RealmList<ContractCode> value);
}
