/*
 * Key-value store contract with selected, last and default keys, per-key put and remove, change
 * tracking and a readiness check, plus separate commit and save calls.
 */
package chart.gesture;

public interface PreferenceStore {
    public void commit();

    public void clearAll();

    String getSelectedKey();

    void removeKey(String key);

    void setSelectedKey(String key);

    void put(String key, String value);

    void save();

    String getLastKey();

    void removeValue(String key);

    String getDefaultKey();

    boolean isReady();

    boolean containsKey(String key);

    boolean hasChanged();


}
