/*
 * Get and set pairs that Realm uses for a contract code record: one pair for the static data
 * object and one for each of its five string fields.
 */
package io.realm;

import app.contract.model.ContractStaticData;

public interface ContractCodeDataRealmProxyInterface {
    /**
     * staticData links to another record, while the other five pairs hold strings.
     */
    public ContractStaticData realmGet$staticData();
    public void realmSet$staticData(ContractStaticData value);
    public String realmGet$marketId();
    public void realmSet$marketId(String value);
    public String realmGet$instrumentID();
    public void realmSet$instrumentID(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public String realmGet$jianpin();
    public void realmSet$jianpin(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
}
