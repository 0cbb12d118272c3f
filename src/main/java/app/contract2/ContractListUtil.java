/*
 * Converts contract code data into ContractInfo objects, built from each item's exchange name,
 * instrument ID and exchange ID. Both converters keep input order and skip items that have no
 * static data.
 */
package app.contract2;

import app.contract.model.ContractCodeData;
import app.contract.model.ContractStaticData;
import contract.ContractInfo;
import app.trade.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ContractListUtil {
    /**
     * Skips null entries and entries without static data; an empty input gives an empty list.
     */
    public static List<ContractInfo> toExchangeList(List<ContractCodeData> contractCodeList) {
        List<ContractInfo> contractInfoList = new ArrayList<>();
        for (ContractCodeData contractCode : contractCodeList) {
            if (contractCode != null) {
                ContractStaticData contractStaticData = contractCode.getStaticData();
                if (contractStaticData != null) {
                    ContractInfo contractInfo = new ContractInfo(contractStaticData.getExchangeName(), contractStaticData.getInstrumentID(), contractStaticData.getExchangeID());
                    contractInfoList.add(contractInfo);
                }
            }
        }
        return contractInfoList;
    }

    /**
     * Keeps only instruments for which TimeUtil.isInStartTradeTime returns false. With two
     * instruments where the first returns true and the second false, only the second is returned.
     */
    public static List<ContractInfo> toTradableExchangeList(List<ContractCodeData> contractCodeList) {
        List<ContractInfo> contractInfoList = new ArrayList<>();
        for (ContractCodeData contractCode : contractCodeList) {
            ContractStaticData contractStaticData = contractCode.getStaticData();
            if (contractStaticData != null) {
                boolean inStartTradeTime = TimeUtil.isInStartTradeTime(contractStaticData.getExchangeID(), contractStaticData.getInstrumentID());
                if (!inStartTradeTime) {
                    ContractInfo contractInfo = new ContractInfo(contractStaticData.getExchangeName(), contractStaticData.getInstrumentID(), contractStaticData.getExchangeID());
                    contractInfoList.add(contractInfo);
                }
            }
        }
        return contractInfoList;
    }
}
