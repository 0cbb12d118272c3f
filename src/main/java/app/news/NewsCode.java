package app.news;

/**
 * Column codes of the news lists, sent to the news API as columnCodes and to the news page.
 */
public enum NewsCode {
    /** 要闻 */
    MAIN_NEWS_CODE("main_news"),
    /** 要闻顶部轮播 */
    MAIN_NEWS_TOP_BANNER_CODE("main_news_top_banner"),
    /** 会员专题 */
    VIP_SPECIAL_TOPIC_CODE("vip_special_topic");

    private final String code;

    NewsCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String code() {
        return code;
    }

    public String getValue() {
        return code;
    }

    public String value() {
        return code;
    }
}
