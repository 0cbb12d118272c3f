package app.banner3;

/**
 * Content categories with string codes; ACTIVITY_TYPE maps to BANNER and SPLASH_TYPE to MARKETING.
 */
public enum ContentType2 {
    ACTIVITY_TYPE("BANNER"),
    SPLASH_TYPE("MARKETING"),
    LIVE("LIVE"),
    POPUP_TYPE("POPUP");

    public String value;


    ContentType2(String value) {
        this.value = value;
    }
}
