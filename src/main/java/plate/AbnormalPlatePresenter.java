package plate;

import com.sina.ggt.httpprovider.data.AccountInfoList;

/**
 * Account checks of the quote title bar: which badge pair a stock header shows depends on the
 * user's trade account.
 */
public class AbnormalPlatePresenter {

    /** Market name of the Saxo (盛宝) trade account, the one account that trades CFDs. */
    private static final String SAXO_MARKET = "FDSaxo";

    private AbnormalPlatePresenter() {
    }

    /**
     * True when the account is a Saxo account, so the header shows the CFD and mortgage badges
     * instead of loan rate and short selling. A null account or one without a market is not.
     */
    public static boolean isEnabled(AccountInfoList.Account account) {
        return account != null && SAXO_MARKET.equals(account.openMarket);
    }
}
