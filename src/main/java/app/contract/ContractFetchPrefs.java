package app.contract;

import android.content.Context;
import android.text.TextUtils;

import common.SpHelper;

/**
 * What ContractFetchUtil needs to know about earlier catalog fetches, kept in the same preferences
 * file as the selected (自选) contract lists of ContractCustomUtil ("file_contract_custom"):
 * the time of the last catalog fetch, and whether the guest's or the logged-in user's selected list
 * is still unfilled (nothing stored under that list's key), so the recommended contracts still have
 * to be fetched for it.
 */
public class ContractFetchPrefs {

    private static final String FILE_CONTRACT = "file_contract_custom";
    private static final String KEY_LAST_FETCH_TIME = "key_contract_last_fetch_time";
    // The keys ContractCustomUtil saves the guest's and the logged-in user's selected lists under.
    private static final String KEY_CONTRACT_SELECTED = "key_contract_selected";
    private static final String KEY_CONTRACT_SELECTED_LOGIN = "key_contract_selected_login";

    public static void saveLastFetchTime(Context context, long time) {
        SpHelper.putValue(context, FILE_CONTRACT, KEY_LAST_FETCH_TIME, time);
    }

    /**
     * True once a catalog fetch has been saved and the catalog it stored is still in ContractDao.
     */
    public static boolean hasLocalContracts(Context context) {
        long lastFetchTime = (Long) SpHelper.getValue(context, FILE_CONTRACT, KEY_LAST_FETCH_TIME, 0L);
        return lastFetchTime > 0 && !ContractDao.getInstance().getAllContracts().isEmpty();
    }

    /** True while no selected list has been stored for the guest. */
    public static boolean needsGuestFetch(Context context) {
        return isUnfilled(context, KEY_CONTRACT_SELECTED);
    }

    /** True while no selected list has been stored for the logged-in user. */
    public static boolean needsUserFetch(Context context) {
        return isUnfilled(context, KEY_CONTRACT_SELECTED_LOGIN);
    }

    private static boolean isUnfilled(Context context, String key) {
        return TextUtils.isEmpty((String) SpHelper.getValue(context, FILE_CONTRACT, key, ""));
    }
}
