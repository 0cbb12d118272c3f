/*
 * Keeps the user's selected contracts as an ordered map from instrument ID to itself, cached in
 * the static selectedContracts and stored as Gson JSON through SpHelper in the FILE_CONTRACT file.
 * Most entry points load the cache on first use, change it, write the whole map back and post an
 * EventBus event so listeners can refresh. When isLogin reports a login, KEY_CONTRACT_SELECTED
 * reads and writes use a separate key, and refreshSelectedContract reloads the cache when that
 * state has changed.
 */
package app.contract;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.contract.model.ContractCodeData;
import app.event.SelectedContractAddEvent;
import app.event.SelectedContractChangeEvent;
import common.SpHelper;
import app.util.ToastUtil;

@NBSInstrumented
public class ContractCustomUtil {

    private static final String FILE_CONTRACT = "file_contract_custom";
    private static final String KEY_CONTRACT_SELECTED = "key_contract_selected";
    private static final String KEY_CONTRACT_SELECTED_LOGIN = "key_contract_selected_login";
    /**
     * Insertion order is the selection order; the map is null until first loaded, and every method
     * here shares this one map object.
     */
    public static LinkedHashMap<String, String> selectedContracts;

    /**
     * Login state recorded by loadSelectedContracts when it reads KEY_CONTRACT_SELECTED, and
     * compared against isLogin in refreshSelectedContract.
     */
    public static boolean loggedIn = false;

    /**
     * 添加默认的合约
     */
    public static void addDefaultContracts(Context context) {
        // Each addContract puts its ID first, so the saved order is the reverse of these calls,
        // with the get(0) match for 黄金延期 at the front; get throws IndexOutOfBoundsException when a
        // name has too few matches, and 黄金延期 needs at least two.
        addContract(context, ContractDao.getInstance().filterContracts("美元指数").get(0).getInstrumentID(),false);
        addContract(context,ContractDao.getInstance().filterContracts("白银延期").get(0).getInstrumentID(),false);
        addContract(context,ContractDao.getInstance().filterContracts("黄金延期").get(1).getInstrumentID(),false);
        addContract(context,ContractDao.getInstance().filterContracts("黄金延期").get(0).getInstrumentID(),false);
    }

    public static void addContract(Context context, String contractId, boolean hasLocalToast) {
        Logger.debugWithTag("ContractCustomUtil", "addSelectedContract");
        if (selectedContracts == null) {
            selectedContracts = loadSelectedContracts(context, KEY_CONTRACT_SELECTED);
        }
        // The new ID goes first into a fresh map, and a duplicate keeps that first slot, so {A, B}
        // plus B gives {B, A}; refilling the same map object keeps the shared static reference
        // valid.
        LinkedHashMap<String, String> temp = new LinkedHashMap<>();
        temp.put(contractId, contractId);
        temp.putAll(selectedContracts);
        selectedContracts.clear();
        selectedContracts.putAll(temp);
        saveSelectedContracts(context, KEY_CONTRACT_SELECTED, NBSGsonInstrumentation.toJson(new Gson(), selectedContracts));

        EventBus.getDefault().post(new SelectedContractAddEvent(true));
        if (hasLocalToast){
            ToastUtil.show(context, "已添加自选");
        }
    }

    public static void replaceSelectedContracts(Context context, LinkedHashMap<String, String> contractMap, boolean clear) {
        Logger.debugWithTag("ContractCustomUtil", "addSelectedContract");
        if (selectedContracts == null) {
            selectedContracts = loadSelectedContracts(context, KEY_CONTRACT_SELECTED);
        }
        // With clear false, existing keys keep their positions, and only keys not yet present are
        // appended at the end.
        if (clear) {
            selectedContracts.clear();
        }
        selectedContracts.putAll(contractMap);
        saveSelectedContracts(context, KEY_CONTRACT_SELECTED, NBSGsonInstrumentation.toJson(new Gson(), selectedContracts));

        EventBus.getDefault().post(new SelectedContractChangeEvent(true));
    }

    public static void addContractWithCallback(Context context, String contractId, ContractCallback callback) {
        addContract(context, contractId , true);
        if(callback != null){
            callback.onResult(true);
        }
    }

    /**
     * Only the in-memory cache is emptied; storage is untouched, and getSelectedContractIds merges
     * the stored entries back on its next call.
     */
    public static void clearSelectedContracts() {
        if (selectedContracts != null) {
            selectedContracts.clear();
        }
    }

    public static void deleteSelectedContract(Context context, String contractId, boolean hasToast) {
        Logger.debugWithTag("ContractCustomUtil", "deleteSelectedContract");
        if (selectedContracts == null) {
            selectedContracts = loadSelectedContracts(context, KEY_CONTRACT_SELECTED);
        }
        if (selectedContracts.containsKey(contractId)) {
            selectedContracts.remove(contractId);
        }
        saveSelectedContracts(context, KEY_CONTRACT_SELECTED, NBSGsonInstrumentation.toJson(new Gson(), selectedContracts));
        EventBus.getDefault().post(new SelectedContractChangeEvent(false));
        if (hasToast){
            ToastUtil.show(context, "已从自选中删除");
        }
    }

    public static void deleteContractWithCallback(Context context, String contractId, ContractCallback callback) {
        deleteSelectedContractWithCallback(context, contractId, true, callback);
    }

    public static void deleteSelectedContractWithCallback(Context context, String contractId, boolean showToast, ContractCallback callback) {
        deleteSelectedContract(context, contractId, showToast);
        // This follows the SelectedContractChangeEvent(false) that deleteSelectedContract already
        // posted, so listeners receive both events, and the callback then gets false.
        EventBus.getDefault().post(new SelectedContractAddEvent(true));
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public static LinkedHashMap<String, String> loadSelectedContracts(Context context, String key) {
        String contractsJson = (String) SpHelper.getValue(context, FILE_CONTRACT, key, "");
        // A missing value yields an empty string and so an empty map; the assignment inside the
        // condition records the login state only when the default key is requested.
        if (KEY_CONTRACT_SELECTED.equals(key) && (loggedIn = isLogin())) {
            contractsJson = (String) SpHelper.getValue(context, FILE_CONTRACT, KEY_CONTRACT_SELECTED_LOGIN, "");
        }
        if (TextUtils.isEmpty(contractsJson)) {
            return new LinkedHashMap<>();
        }
        return NBSGsonInstrumentation.fromJson(new Gson(), contractsJson,new TypeToken<LinkedHashMap<String, String>>() {}.getType());
    }

    public static void saveSelectedContracts(Context context, String key, String contractsJson) {
        // Uses the same key choice as loadSelectedContracts, so a save lands where the next load
        // reads.
        if (KEY_CONTRACT_SELECTED.equals(key) && isLogin()) {
            SpHelper.putValue(context, FILE_CONTRACT, KEY_CONTRACT_SELECTED_LOGIN, contractsJson);
        } else {
            SpHelper.putValue(context, FILE_CONTRACT, key, contractsJson);
        }
    }

    public static List<ContractCodeData> getSelectedContractInfos(Context context) {
        final List<String> instrumentIds = getSelectedContractIds(context);
        // Realm's in-query does not follow the order of the given IDs, so the result is passed
        // with the selection-ordered ID list to ContractListUtil.sortByIds.
        List<ContractCodeData> contractCodeList = ContractDao.getInstance().getContractsByIds(instrumentIds.toArray(new String[0]));
        return ContractListUtil.sortByIds(contractCodeList, instrumentIds);
    }

    public static List<String> getSelectedContractIds(Context context) {
        Logger.debugWithTag("ContractCustomUtil", "getSelectedContract");
        if (selectedContracts == null) {
            selectedContracts = new LinkedHashMap<>();
        }
        // Stored entries are merged into the cache rather than replacing it, so keys held only in
        // memory stay and keys already present keep their position.
        selectedContracts.putAll(loadSelectedContracts(context, KEY_CONTRACT_SELECTED));

        return new ArrayList<>(selectedContracts.keySet());
    }

    public static boolean isContractSelected(Context context, String contractId) {
        Logger.debugWithTag("ContractCustomUtil", "isContractSelected");
        if (selectedContracts == null) {
            selectedContracts = loadSelectedContracts(context, KEY_CONTRACT_SELECTED);
        }

        if (selectedContracts.containsKey(contractId))
            return true;
        else
            return false;
    }

    public static boolean refreshSelectedContract(Context context) {
        Logger.debugWithTag("ContractCustomUtil", "refreshSelectedContract");
        // Returns true only when the login state differs from the last load, after dropping the
        // cache and reloading it from the key for the current state.
        if (loggedIn != isLogin()) {
            if (selectedContracts != null) {
                selectedContracts.clear();
                selectedContracts = null;
            }
            selectedContracts = loadSelectedContracts(context, KEY_CONTRACT_SELECTED);
            return true;
        }
        return false;
    }

    public static boolean isLogin() {
        return false;
    }

}
