package com.sina.ggt.skin.attrs;

/**
 * An attribute of a view created in code that should follow the skin: its name (such as
 * "background" or "textColor") and the resource it refers to.
 */
public class DynamicAttr {

    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
