package fundflow.type;

/**
 * Kind of plate in the fund-flow and plate-rank lists; code is the plate type sent to the rank
 * API and kept in the fragment arguments.
 */
public enum PlateType {
    INDUSTRY(1),
    CONCEPT(2),
    AREA(3);

    private final int code;

    PlateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
