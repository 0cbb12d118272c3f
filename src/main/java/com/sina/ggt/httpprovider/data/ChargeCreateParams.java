/*
 * Builds the request body for a charge creation call: a fixed method name plus a Data block filled
 * from the order number, payment channel, goods and user.
 */
package com.sina.ggt.httpprovider.data;

import com.sina.ggt.httpprovider.data.enums.PayType;
import config.EnvConfig;

import java.util.HashMap;

public class ChargeCreateParams {
    public String method = "charges.create";
    public Data data;

    public static ChargeCreateParams build(String order_no,
                                           PayType channel,
                                           Goods goods,
                                           User user) {
        ChargeCreateParams chargeParams = new ChargeCreateParams();
        Data data = new Data();
        // Example: uid 42, nickname "abc" and goods "VIP" give "用户 42 abc 购买 VIP", which is also
        // used as the body.
        data.subject = "用户 " + user.uid + " " + user.nickname + " 购买 " + goods.name;
        data.body = data.subject;
        data.amount = goods.price;
        data.order_no = order_no;
        data.channel = channel;
        HashMap app = new HashMap();
        // The app id entry depends only on EnvConfig.isTestEnv, and extra is left null.
        if (EnvConfig.isTestEnv){
            app.put("id", "PAYMENT_TEST_APP_ID");
        }else {
            app.put("id", "PAYMENT_LIVE_APP_ID");
        }
        data.app = app;
        chargeParams.data = data;
        return chargeParams;
    }

    public static class Data {
        public int amount;
        public String currency = "cny";
        public String subject;
        public String body;
        public String order_no;
        /**
         * The WECHAT default is overwritten by build with whatever channel it receives.
         */
        public PayType channel = PayType.WECHAT;
        public HashMap extra;
        public HashMap app;
    }
}
