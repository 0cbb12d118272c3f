/*
 * Base holder for an indicator's name, default periods, colors and labels, each returned as
 * stored. The constructor keeps the caller's arrays rather than copies, so subclasses that pass
 * static arrays share them across instances.
 */
package app.indicator.config;

import app.indicator.core.IndicatorDefinition;

public abstract class BaseIndicatorStyle implements IndicatorDefinition {

    public int[] customPeriods;
    public int[] periods;
    public int[] colors;
    public String[] names;
    public String name;


    public BaseIndicatorStyle(final String indicatorName, final int[] periods, final int[] colors, final String[] names) {

        this.name = indicatorName;
        this.periods = periods;
        this.colors = colors;
        this.names = names;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int[] getColors() {
        return colors;
    }


    @Override
    public int[] getParams() {
        return periods;
    }

    @Override
    public int[] getEffectiveParams() {
        // customPeriods starts null and nothing here assigns it, so the default periods apply
        // until a caller sets the public field.
        return customPeriods == null ? periods : customPeriods;
    }

    @Override
    public String[] getLabels() {
        return names;
    }
}
