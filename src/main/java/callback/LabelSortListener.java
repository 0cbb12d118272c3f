package callback;

/**
 * Told when the user changes the sort of a watchlist column header: the column's field name and
 * the sort type ("default", "asc" or "desc" as the header reports it).
 */
public interface LabelSortListener {
    void onSortChanged(String sortFieldName, String type);
}
