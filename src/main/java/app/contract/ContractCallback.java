package app.contract;

/**
 * Outcome of adding, removing or loading the user's selected contracts.
 */
public interface ContractCallback {
    void onResult(boolean success);
}
