package com.sina.ggt.skin.attrs;

import android.view.View;

/**
 * One skinnable attribute of a view: the attribute's name and the resource (id, entry name and
 * type name, such as "color" or "drawable") that it refers to. apply sets the attribute from the
 * current skin.
 */
public abstract class SkinAttr {

    protected static final String RES_TYPE_NAME_COLOR = "color";
    protected static final String RES_TYPE_NAME_DRAWABLE = "drawable";
    protected static final String RES_TYPE_NAME_MIPMAP = "mipmap";

    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public abstract void apply(View view);

    protected boolean isColor() {
        return RES_TYPE_NAME_COLOR.equals(attrValueTypeName);
    }

    protected boolean isDrawable() {
        return RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName) || RES_TYPE_NAME_MIPMAP.equals(attrValueTypeName);
    }

    @Override
    public String toString() {
        return "SkinAttr [attrName=" + attrName + ", attrValueRefId=" + attrValueRefId + ", attrValueRefName="
                + attrValueRefName + ", attrValueTypeName=" + attrValueTypeName + "]";
    }
}
