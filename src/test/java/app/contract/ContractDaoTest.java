/*
 * Saves two market lists through the ContractDao singleton that share one instrument id, then
 * reads each market back, checking that the shared instrument stays listed under both markets in
 * the order it was added.
 */
package app.contract;

import static org.junit.Assert.assertEquals;

import app.contract.model.ContractCodeData;
import app.contract.model.ContractList;
import app.contract.model.ContractStaticData;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The contract store as ContractFetchUtil.attachPinyin fills it: each market's list is saved with its instruments,
 * each instrument carrying the marketId of the list it came in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractDaoTest {

    @Test
    public void anInstrumentListedInTwoMarketsIsInBothMarketsContracts() {
        RealmList<ContractList> lists = new RealmList<>();
        // Au(TD) appears in both lists; only the marketId on each copy tells the two apart.
        lists.add(market("SSGE", "Au(TD)", "Ag(TD)"));
        lists.add(market("SHFE", "Au(TD)"));
        ContractDao.getInstance().saveContracts(lists);

        assertEquals("[Au(TD), Ag(TD)]", ids(ContractDao.getInstance().getContractsByMarketId("SSGE")));
        assertEquals("[Au(TD)]", ids(ContractDao.getInstance().getContractsByMarketId("SHFE")));
    }

    /**
     * Joins the instrument ids, in the order the DAO returned them, into a list string such as
     * [Au(TD), Ag(TD)], so one assertion checks both content and order.
     */
    private static String ids(List<ContractCodeData> contracts) {
        List<String> ids = new ArrayList<>();
        for (ContractCodeData contract : contracts) {
            ids.add(contract.getInstrumentID());
        }
        return ids.toString();
    }

    /**
     * Builds a market list whose instruments each carry that marketId, with static data that uses
     * the id as the name and the marketId as the exchange.
     */
    private static ContractList market(String marketId, String... ids) {
        ContractList market = new ContractList();
        market.setMarketId(marketId);
        RealmList<ContractCodeData> instruments = new RealmList<>();
        for (String id : ids) {
            ContractStaticData info = new ContractStaticData();
            info.setInstrumentID(id);
            info.setInstrumentName(id);
            info.setExchangeID(marketId);
            ContractCodeData code = new ContractCodeData();
            code.setInstrumentID(id);
            code.setMarketId(marketId);
            code.setStaticData(info);
            instruments.add(code);
        }
        market.setInstruments(instruments);
        return market;
    }
}
