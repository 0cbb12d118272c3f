package app.indicator.core;

/**
 * Anything that has a name; IndicatorDefinition and IndicatorSeries both extend this.
 */
public interface NamedItem {

    /**
     * Returns the name of an item.
     *
     * @return the name
     */
    String getName();
}
