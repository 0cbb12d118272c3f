package app.banner3;

/**
 * Ascending and descending sort orders, exposed as the strings ASC and DESC.
 */
public enum SortDirection {
    BANNER_DIRECTION("ASC"),
    DESC_DIRECTION("DESC");

    public String value;

    SortDirection(String value) {
        this.value = value;
    }
}
