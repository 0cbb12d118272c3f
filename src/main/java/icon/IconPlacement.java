package icon;

/**
 * Where a server-configured icon list is shown; the location code (the constant's name) is what
 * the icon API is asked for (its positionType).
 */
public enum IconPlacement {
    /** 我的-服务 icons. */
    MY_SERVICE_ICON,
    /** 我的-服务 icons of the 送审 (review) build. */
    MY_SERVICE_SONG_SHEN,
    /** AI 雷达 icons. */
    AI_LEIDA_ICON,
    /** 行情 icons. */
    HQ_ICON,
    /** Icon row at the top of stock selection (选股). */
    XG_ICON,
    /** The default icons of all stock-selection tools. */
    XG_ALL_DEFAULT_ICON,
    /** Icon box on the fund home page. */
    FUND_MAIN_BOX,
    /** Tool icons of the home page. */
    HOME_DIN_ICON;

    public String getLocation() {
        return name();
    }

    /** Same as {@link #getLocation()}. */
    public String getValue() {
        return name();
    }
}
