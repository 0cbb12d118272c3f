/*
 * A ValueHolder that pairs a string value with a Float tag.
 */
package chart.model;

public class TaggedValue extends ValueHolder<String, Float> {
    /**
     * The tag is set after the super constructor, so enabled keeps its default of true.
     */
    public TaggedValue(String value, Float tag) {
        super(value);
        this.tag = tag;
    }

    public Float getTag() {
        return tag;
    }

    public TaggedValue(String value, Float tag, boolean enabled) {
        super(value, tag, enabled);
    }
}
