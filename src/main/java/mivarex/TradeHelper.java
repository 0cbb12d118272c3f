/*
 * Singleton for trading login data kept in MMKV. getLoginToken parses the JSON stored under
 * "fdToken" in the "TradeHelper" store, and buildTradeAccount pairs that token with the current
 * user's broker code and first trade account's open market. clearCache wipes that store and the
 * "mmkv_file_name_game" store.
 */
package mivarex;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.AccountInfoList;
import com.sina.ggt.httpprovider.data.FdTokenBean;

import app.util.MmkvUtils;

import app.user.UserHelper;

/**
 * 交易工具
 */
public class TradeHelper {

    public static TradeHelper instance;

    /**
     * Re-checks the field under the class lock before creating it, so concurrent first callers do
     * not each build an instance.
     */
    public static TradeHelper getInstance() {
        if (instance == null) {
            synchronized (TradeHelper.class) {
                if (instance == null) {
                    instance = new TradeHelper();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        MmkvUtils.clearStore("TradeHelper");
        MmkvUtils.clearStore("mmkv_file_name_game");
    }

    /**
     * 构建交易账户
     */
    public AccountInfoList.Account buildTradeAccount() {
        // A user without trade accounts gets an Account with default fields and no token bean.
        AccountInfoList.Account account = new AccountInfoList.Account();
        if (UserHelper.getInstance().getUser().tradeAccount != null && UserHelper.getInstance().getUser().tradeAccount.size() > 0) {
            account.openMarket = UserHelper.getInstance().getUser().tradeAccount.get(0).openMarket;
            FdTokenBean fdTokenBean = new FdTokenBean();
            fdTokenBean.loginToken = getLoginToken();
            fdTokenBean.broker = UserHelper.getInstance().getUser().brokerCode;
            account.mFdTokenBean = fdTokenBean;
        }
        return account;
    }

    /**
     * 获取交易登录密钥
     */
    public String getLoginToken() {
        // Returns "" when nothing is stored or the stored JSON has no loginToken.
        FdTokenBean fdTokenBean = new FdTokenBean();
        String fdTokenBeanStr = MmkvUtils.getString3("TradeHelper","fdToken");
        if (!TextUtils.isEmpty(fdTokenBeanStr)) {
            fdTokenBean = new Gson().fromJson(fdTokenBeanStr, FdTokenBean.class);
        }
        if (!TextUtils.isEmpty(fdTokenBean.loginToken)) {
            return fdTokenBean.loginToken;
        }
        return "";
    }

}
