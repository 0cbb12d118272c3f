package recommend;

/**
 * Where a news page is opened from (sent to the page as its entrance / fromNative value).
 */
public enum RecommendType {
    /** 推荐流 */
    RECOMMEND("recommend"),
    /** 会员（VIP）专栏 */
    HXG_VIP("hxg_vip");

    private final String value;

    RecommendType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }

    public String getCode() {
        return value;
    }

    public String getType() {
        return value;
    }
}
