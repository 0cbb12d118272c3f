package app.contract;

import android.text.TextUtils;

import com.lorneza.app.stock.protobuf.quote.Inststatus;
import com.nortevio.silver.R;

import app.contract.model.ContractCodeData;
import app.contract.model.ContractStaticData;
import app.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for contract (futures and spot) lists. An exchange counts as a contract exchange when the
 * stored contract data holds contracts of that market; such stocks are shown on the contract page,
 * not in the optional-stock lists.
 */
public class ContractListUtil {

    /** Futures exchanges (domestic and international); ids are compared ignoring case. */
    private static final List<String> FUTURES_MARKETS = Arrays.asList(
            "SHFE", "INE", "DCE", "CZCE", "CFFEX", "GFEX", "CME", "COMEX", "NYMEX", "LME");

    /** Domestic exchanges that publish a volume and a settlement price for their contracts. */
    private static final List<String> SPECIAL_MARKETS = Arrays.asList(
            "SGE", "SHFE", "INE", "DCE", "CZCE", "CFFEX", "GFEX");

    public static boolean isFuturesMarket(String marketId) {
        return containsIgnoreCase(FUTURES_MARKETS, marketId);
    }

    /**
     * Markets whose detail page shows the volume and the previous settlement rows.
     */
    public static boolean isSpecialMarket(String marketId) {
        return containsIgnoreCase(SPECIAL_MARKETS, marketId);
    }

    /**
     * Price with the given decimals (half-up, trailing zeros kept); "--" for no price (0, negative,
     * NaN or infinite).
     */
    public static String formatPrice(double price, int decimals) {
        if (!(price > 0)) {
            return "--";
        }
        return MathUtils.format(price, decimals);
    }

    private static boolean containsIgnoreCase(List<String> markets, String marketId) {
        if (TextUtils.isEmpty(marketId)) {
            return false;
        }
        for (String market : markets) {
            if (market.equalsIgnoreCase(marketId)) {
                return true;
            }
        }
        return false;
    }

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

    /** Contracts the simulated T+D trade takes orders for (see SimulateChartFragment). */
    private static final List<String> QUICK_TRADE_CONTRACTS = Arrays.asList("Au(T+D)", "Ag(T+D)");

    /**
     * Whether the chart's bottom panel offers quick trade for the contract: only the gold and silver
     * T+D contracts, which the simulated trade handles; false for no contract.
     */
    public static boolean canQuickTrade(ContractCodeData contract) {
        return contract != null && QUICK_TRADE_CONTRACTS.contains(contract.getInstrumentID());
    }

    /**
     * The string resource naming the instrument's trading status, shown in the chart title (groups as
     * in NumberFormatUtils.formatMarketStatus); the unknown-status text for no status or an invalid one.
     */
    public static int toTabIndex(Inststatus.InstStatus status) {
        if (status == null || !status.hasStatusType()) {
            return R.string.contract_status_unknown;
        }
        switch (status.getStatusType()) {
            case TypeInst_Trade_Ing:
            case TypeInst_Trade_Start:
            case TypeInst_Trade_QuotationOnly:
                return R.string.contract_status_trading;
            case TypeInst_Trade_Rest:
            case TypeInst_Trade_IntradayClose:
                return R.string.contract_status_rest;
            case TypeInst_Trade_Close:
            case TypeInst_Trade_NoActiveSession:
                return R.string.contract_status_closed;
            case TypeInst_Trade_OpenAuction:
            case TypeInst_Trade_VolatilityAuction:
            case TypeInst_Trade_IntradayAuction:
            case TypeInst_Trade_ClosingAuction:
                return R.string.contract_status_auction;
            case TypeInst_Trade_PreMarket:
                return R.string.contract_status_pre_market;
            case TypeInst_Trade_PostMarket:
                return R.string.contract_status_post_market;
            case TypeInst_Trade_Halted:
            case TypeInst_Trade_Halted_OneHour:
            case TypeInst_Trade_Halted_OneDay:
            case TypeInst_Trade_Halted_Continuity:
            case TypeInst_Trade_Halted_Middle:
            case TypeInst_Trade_Pause:
                return R.string.contract_status_halted;
            case TypeInst_Trade_Halted_HalfDay:
                return R.string.contract_status_half_day;
            case TypeInst_Trade_Initialize:
            case TypeInst_Trade_WaitForStart:
                return R.string.contract_status_not_open;
            case TypeInst_Trade_DelistStart:
                return R.string.contract_status_delisted;
            default:
                return R.string.contract_status_unknown;
        }
    }
}
