/*
 * Gson model of a push-message list response: status code, message, total, server time and a list
 * of messages. Each message may carry an Ext object with type-specific extras. isSuccess treats
 * code 1 as success.
 */
package com.sina.ggt.httpprovider.data.me.message;

import com.google.gson.annotations.SerializedName;
import com.sina.ggt.httpprovider.data.AskAndAnswerBean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageResult {

    /**
     * code : 1
     * msg : Success
     * total : 1
     * currentTime : 1539754073.8354
     * data : [{}]
     */

    public int code;
    public String msg;
    /**
     * total and currentTime are Strings even though the sample values are numeric, and currentTime
     * has a fraction; parse them before doing arithmetic.
     */
    public String total;
    public String currentTime;
    /**
     * The explicit key keeps the JSON mapping intact if the field is renamed.
     */
    @SerializedName("data")
    public List<PushMessageBean> data;


    public boolean isSuccess() {
        return code == 1;
    }

    /**
     * One message entry. createTime is a long, while the other sample fields map to Strings.
     */
    public static class PushMessageBean {
        /**
         * id :
         * username :
         * messageId :
         * messageTitle : NBA选秀目录
         * messageContent :
         * messageUrl :
         * createTime : 1539674400
         * createUser :
         * readStatus :
         * msgType : nba-draft
         * ext : {}
         */

        public String id;
        public String username;
        public String messageId;
        public String messageTitle;
        public String messageContent;
        public String messageUrl;
        public long createTime;
        public String createUser;
        public String readStatus;
        public String msgType;
        public Ext ext;
        /**
         * isRead and dataType do not appear in the sample payload, so they hold false and 0 unless
         * something sets them.
         */
        public boolean isRead;
        public int dataType;

        /**
         * Optional extras whose populated fields depend on the message type, as the field comments
         * indicate.
         */
        public static class Ext {

            public String url;
            public String id;

            public String columnCode;
            public String page;
            public String template_id;
            public AskAndAnswerBean problem;//财经日历
            public String messageType; //财经日历
            public ArrayList<String> label;//足球和电竞、网球下的标题
            public String symbol;
            public String market;
            public String roomName;

        }
    }
}
