/*
 * Carries the source string attached to a data bundle.
 */
package chart.model;

public class MetaInfo {
    public String source;
}
