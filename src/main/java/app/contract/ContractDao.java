/*
 * Reads and writes contract data in Realm through a shared ContractDao reached via getInstance.
 * Each method opens a Realm from RealmProvider and runs one query or transaction. It copies
 * managed results into plain objects with copyFromRealm, so they stay usable after the Realm is
 * closed, then closes it and logs the elapsed milliseconds. saveContracts stores whole
 * ContractList groups, which getContractsByMarketId prefers over individual rows.
 */
package app.contract;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.contract.model.ContractCodeData;
import app.contract.model.ContractList;
import com.nortevio.logutil.Logger;

@NBSInstrumented
public class ContractDao {

    public ContractDao() {
    }

    /**
     * The JVM initializes the holder class once, on first access, and thread-safely; the public
     * constructor still allows separate instances.
     */
    public static class SingletonHolder {
        public static final ContractDao instance = new ContractDao();

        public static ContractDao getInstance() {
            return instance;
        }
    }

    public static final ContractDao getInstance() {
        return ContractDao.SingletonHolder.getInstance();
    }

    public ContractCodeData getContractByInstrumentId(String contractId) {
        Logger.debugWithTag("ContractDao", "getContractCodeData: \tcontractId:" + contractId);
        long start = System.currentTimeMillis();
        Realm realm = RealmProvider.getRealm();

        ContractCodeData realmResult = realm.where(ContractCodeData.class).equalTo("staticData.instrumentID", contractId).findFirst();
        // findFirst yields null when no row matches, and copyFromRealm runs only on a real object,
        // so a miss returns null.
        ContractCodeData result = realmResult != null ? realm.copyFromRealm(realmResult) : null;
        realm.close();

        Logger.debugWithTag("ContractDao", "getContractCodeData cost time: " + (System.currentTimeMillis() - start));
        return result;
    }

    public List<ContractCodeData> getContractsByIds(String... contractIds) {
        Logger.debugWithTag("ContractDao", "getContractCodeData: \tcontractIds:" + NBSGsonInstrumentation.toJson(new Gson(),contractIds));
        // The IDs are copied into an ArrayList because the Arrays.asList view is fixed-size and
        // removeAll on it would throw; removeAll drops every empty and null ID, so [A, "", null,
        // B] becomes [A, B].
        List<String> filterContractIds = new ArrayList<>(Arrays.asList(contractIds));
        filterContractIds.removeAll(Arrays.asList("", null));
        String[] array = filterContractIds.toArray(new String[filterContractIds.size()]);
        Logger.debugWithTag("ContractDao", "getContractCodeData: \tfilterContractIds:" + NBSGsonInstrumentation.toJson(new Gson(),array));
        // Returns before a Realm is opened when no ID is left to match.
        if (array.length == 0) {
            return new ArrayList<>();
        }

        long start = System.currentTimeMillis();
        Realm realm = RealmProvider.getRealm();
        // array already has the list's exact size, so toArray fills and returns that same array.
        RealmResults<ContractCodeData> realmResults = realm.where(ContractCodeData.class).in("staticData.instrumentID",
                filterContractIds.toArray(array)).findAll();
        List<ContractCodeData> result = realm.copyFromRealm(realmResults);
        realm.close();

        Logger.debugWithTag("ContractDao", "getContractCodeDatas cost time: " + (System.currentTimeMillis() - start));
        return result;
    }

    public List<ContractCodeData> getContractsByMarketId(String marketId) {
        long start = System.currentTimeMillis();
        Realm realm = RealmProvider.getRealm();
        RealmResults<ContractCodeData> realmResults = realm.where(ContractCodeData.class).equalTo("marketId", marketId).findAll();
        // An instrument listed in several markets is one row keeping only the last saved marketId,
        // so the market's own list is read when it is stored.
        ContractList contractList = realm.where(ContractList.class).equalTo("marketId", marketId).findFirst();
        // Both queries run, but the stored list wins when present, and realmResults is only the
        // fallback.
        List<ContractCodeData> result = realm.copyFromRealm(contractList != null ? contractList.getInstruments() : realmResults);
        realm.close();
        Logger.debugWithTag("ContractDao", "getContractList cost time: " + (System.currentTimeMillis() - start));
        return result;
    }

    public List<ContractCodeData> filterContracts(final String keywords) {
        Logger.debugWithTag("ContractDao", "filterContract: " + keywords);
        long start = System.currentTimeMillis();
        Realm realm = RealmProvider.getRealm();
        // This is a case-sensitive substring match on the instrument name, and no match gives an
        // empty list.
        RealmResults<ContractCodeData> realmResults = realm.where(ContractCodeData.class).contains("staticData.instrumentName", keywords, Case.SENSITIVE).findAll();
        List<ContractCodeData> result = realm.copyFromRealm(realmResults);
        realm.close();

        Logger.debugWithTag("ContractDao", "filterContract cost time: " + (System.currentTimeMillis() - start));
        return result;
    }

    public void saveContracts(final RealmList<ContractList> contractLists) {
        long start = System.currentTimeMillis();
        Realm realm = RealmProvider.getRealm();
        try {
            // copyToRealmOrUpdate overwrites rows that share a primary key instead of failing on
            // them; if the transaction throws, Realm cancels it, finally still closes the Realm,
            // and the timing log is skipped.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(contractLists);
                }
            });
        } finally {
            realm.close();
        }
        Logger.debugWithTag("ContractDao", "saveContract cost time: " + (System.currentTimeMillis() - start));
    }

    public List<ContractList> getAllContracts() {
        long start = System.currentTimeMillis();
        Realm realm = RealmProvider.getRealm();
        RealmResults<ContractList> realmResults = realm.where(ContractList.class).findAll();
        List<ContractList> contractListList = realm.copyFromRealm(realmResults);
        realm.close();

        Logger.debugWithTag("ContractDao", "getAllContract cost time: " + (System.currentTimeMillis() - start));
        return contractListList;
    }
}
