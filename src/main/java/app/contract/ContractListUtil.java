package app.contract;

import android.text.TextUtils;

import app.contract.model.ContractCodeData;
import app.contract.model.ContractStaticData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for contract (futures and spot) lists. An exchange counts as a contract exchange when the
 * stored contract data holds contracts of that market; such stocks are shown on the contract page,
 * not in the optional-stock lists.
 */
public class ContractListUtil {

    public static boolean isContract(String exchange) {
        if (TextUtils.isEmpty(exchange)) {
            return false;
        }
        List<ContractCodeData> contracts = ContractDao.getInstance().getContractsByMarketId(exchange);
        return contracts != null && !contracts.isEmpty();
    }

    public static boolean isExchangeExcluded(String exchange) {
        return isContract(exchange);
    }

    public static boolean isFilteredExchange(String exchange) {
        return isContract(exchange);
    }

    /**
     * Orders the contracts as the ids are ordered. Ids without a contract are skipped, and so are
     * contracts whose id is not in the list.
     */
    public static List<ContractCodeData> sortByIds(List<ContractCodeData> contractCodeList, List<String> instrumentIds) {
        Map<String, ContractCodeData> byId = new HashMap<>();
        if (contractCodeList != null) {
            for (ContractCodeData contractCode : contractCodeList) {
                ContractStaticData staticData = contractCode == null ? null : contractCode.getStaticData();
                if (staticData != null) {
                    byId.put(staticData.getInstrumentID(), contractCode);
                }
            }
        }
        List<ContractCodeData> result = new ArrayList<>();
        if (instrumentIds != null) {
            for (String id : instrumentIds) {
                ContractCodeData contractCode = byId.get(id);
                if (contractCode != null) {
                    result.add(contractCode);
                }
            }
        }
        return result;
    }
}
