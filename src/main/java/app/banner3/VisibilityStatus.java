package app.banner3;

/**
 * Holds one visibility constant, HIDDEN_STATUS, whose value string is SHOWN.
 */
public enum VisibilityStatus {
    HIDDEN_STATUS("SHOWN");

    public String value;


    VisibilityStatus(String value) {
        this.value = value;
    }
}
