package app.banner3;

/**
 * A single ordering field option, whose value is the string sort.
 */
public enum OrderByType {
    BANNER_ORDERBY("sort");

    public String value;

    OrderByType(final String value) {
        this.value = value;
    }
}
