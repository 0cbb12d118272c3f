/*
 * Wraps a single name string that is set at construction.
 */
package chart.model;

public class NamedItem {
    public String name;

    public NamedItem(String name, int padding) {
        this.name = name;
    }
}
