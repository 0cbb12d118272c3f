/*
 * Holds the string constants used by the analytics helpers: the page-title key, event property
 * keys, event names, element contents and screen titles. Fields declared in the nested interfaces
 * are implicitly public static final. KEY_PAGE_TITLE is a plain static field that is not final,
 * and SensorsDataBuilder.withTitle and SensorsBaseEvent.sensorPagerSelect read it at call time, so
 * assigning it changes the key that later events use. The string values, not the constant names,
 * are what get written into events.
 */
package com.sina.ggt.sensorsdata;

public class SensorsDataConstant {
    /**
     * 页面标题的字段
     */
    public static String KEY_PAGE_TITLE = "title";

    /**
     * event参数名
     */
    public interface ElementParamKey {
        /**
         * Each value here is used as-is as a property key in the event JSON.
         */
        String AGREE = "toTouGu";
        String TYPE = "type";
    }

    /**
     * 名字清单
     */

    public interface EventName {
        /**
         * 点击事件
         */
        String EVENT_NAME_CLICK = "NativeAppClick";

        /**
         * The leading "$" matters: for an event with this name, withTitle stores the title under
         * "$title" rather than "title".
         */
        String EVENT_NAME_VIEW_SCREEN = "$AppViewScreen";
    }

    /**
     * event---点击名字清单
     */
    public interface ElementContent {

        /**
         * 多空选股--二次筛选资金流入
         */
        String ELEMENT_CLICK_DKXG_ZJLR = "多空选股-二次筛选资金流入";

        /**
         * 多空选股--二次筛选多头趋势
         */
        String ELEMENT_CLICK_DKXG_DTQS = "多空选股-二次筛选多头趋势";

        /**
         * 多空选股--二次筛选温和放量
         */
        String ELEMENT_CLICK_DKXG_WHFL = "多空选股-二次筛选温和放量";


        /**
         * 点击拉起微信，领取金股的点击事件埋点
         */
        String COPY_WECHAT_GO_WECHAT = "前往微信，领取金股";

        /**
         * 点击联系投顾埋点
         */
        String ELEMENT_WECHAT_BUTTON = "点击联系投顾";
    }

    /**
     * 页面浏览清单
     */
    public interface ScreenTitle {

        /**
         * 服务协议
         */
        String PAGE_H5_USER_AGREEMENT = "用户服务协议h5";


        /**
         * 隐私声明H5
         */
        String PAGE_H5_PRIVACY_STATEMENT = "隐私声明";

        /**
         *  账号注销H5
         */
        String PAGE_H5_LOGOUT = "账号注销h5";

        /**
         *  关于我们H5
         */
        String PAGE_H5_ABOUT_US = "关于我们h5";

        /**
         * 头条tab-港美股文章详情
         */
        String PAGE_H5_US_HK_ARTICLE_DETAIL = "头条tab-港美股文章详情页";

        /**
         * 主题详情—相关新闻H5
         */
        String PAGE_HOT_TOPIC_NEWS = "主题详情—相关新闻H5";
        /**
         * 个股TAB-财务季度详情h5(A股)
         */
        String PAGE_H5_QUOTE_FINANCE_COURSE_DETAIL = "个股TAB-财务季度详情h5(A股)";

        /**
         * 个股TAB-新闻详情h5(港美股)
         */
        String PAGE_H5_QUOTE_GMG_NEWS_DETAIL = "个股TAB-新闻详情h5(港美股)";


        /**
         * 个股TAB-财务详情h5(A股)
         */
        String PAGE_H5_QUOTE_FINANCE_DETAIL = "个股TAB-财务详情h5(A股)";

        /**
         * 个股TAB-公告详情h5(港美股)
         */
        String PAGE_H5_QUOTE_GMG_REPORT_DETAIL = "个股TAB-公告详情h5(港美股)";

        /**
         * 个股TAB-新闻详情h5(A股)
         */
        String PAGE_H5_QUOTE_NEWS_DETAIL = "个股TAB-新闻详情h5(A股)";

        /**
         * 个股TAB-公告详情h5(A股)
         */
        String PAGE_H5_QUOTE_REPORT_DETAIL = "个股TAB-公告详情h5(A股)";


        /**
         * 老师发布页-直播室
         */
        String PAGE_H5_TEACHER_LIVE_ROOM = "老师发布页-直播室";


        /**
         * 个股详情页(A股)
         */
        String INDIVIDUAL_DETAIL_AG = "个股详情页(A股)";


        /**
         * 投资内参详情页
         */
        String RESEARCH_REPORT = "投资内参详情页";

        /**
         * 大数据诊股主页
         */
        String PAGE_EXAMINE_STOCK = "大数据诊股主页";

        /**
         * 复制微信
         */
        String COPY_WECHAT = "复制微信";

    }


}
