/*
 * Maps a view attribute name to a SkinAttr subclass that can later set that attribute again from
 * SkinManager's current resources. get records the resource id, resource name and type name; apply
 * then resolves attrValueRefId through SkinManager and sets the result on the view.
 * isSupportedAttr accepts the same four names that get handles, so callers can filter attributes
 * before creating them.
 */
package com.sina.ggt.skin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.ggt.skin.attrs.SkinAttr;

/**
 * Makes the SkinAttr for an attribute name: background, textColor, textColorHint and src follow
 * the skin; any other attribute does not (get returns null).
 */
final class AttrFactory {

    static final String BACKGROUND = "background";
    static final String TEXT_COLOR = "textColor";
    static final String TEXT_COLOR_HINT = "textColorHint";
    static final String SRC = "src";

    private AttrFactory() {
    }

    static boolean isSupportedAttr(String attrName) {
        return BACKGROUND.equals(attrName) || TEXT_COLOR.equals(attrName)
                || TEXT_COLOR_HINT.equals(attrName) || SRC.equals(attrName);
    }

    static SkinAttr get(String attrName, int attrValueRefId, String attrValueRefName, String typeName) {
        SkinAttr attr;
        if (BACKGROUND.equals(attrName)) {
            attr = new BackgroundAttr();
        } else if (TEXT_COLOR.equals(attrName)) {
            attr = new TextColorAttr();
        } else if (TEXT_COLOR_HINT.equals(attrName)) {
            attr = new TextColorHintAttr();
        } else if (SRC.equals(attrName)) {
            attr = new SrcAttr();
        } else {
            return null;
        }
        // The fields are set after the branch, so all four subclasses get the same data; apply
        // resolves attrValueRefId and uses SkinAttr's isColor and isDrawable to choose what to do.
        attr.attrName = attrName;
        attr.attrValueRefId = attrValueRefId;
        attr.attrValueRefName = attrValueRefName;
        attr.attrValueTypeName = typeName;
        return attr;
    }

    /**
     * Accepts either kind of resource: a colour sets a plain background colour and a drawable
     * replaces the background; any other type leaves the view unchanged.
     */
    private static final class BackgroundAttr extends SkinAttr {
        @Override
        public void apply(View view) {
            if (isColor()) {
                view.setBackgroundColor(SkinManager.getInstance().getColor(attrValueRefId));
            } else if (isDrawable()) {
                view.setBackground(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }

    /**
     * Uses a ColorStateList rather than a single colour, so text colours that depend on state come
     * through; views that are not TextViews are skipped.
     */
    private static final class TextColorAttr extends SkinAttr {
        @Override
        public void apply(View view) {
            if (view instanceof TextView && isColor()) {
                ((TextView) view).setTextColor(SkinManager.getInstance().getColorStateList(attrValueRefId));
            }
        }
    }

    /**
     * Follows the same rules as the text colour, but sets the hint colour.
     */
    private static final class TextColorHintAttr extends SkinAttr {
        @Override
        public void apply(View view) {
            if (view instanceof TextView && isColor()) {
                ((TextView) view).setHintTextColor(SkinManager.getInstance().getColorStateList(attrValueRefId));
            }
        }
    }

    /**
     * Changes only ImageViews with a drawable value; a colour value for src is ignored.
     */
    private static final class SrcAttr extends SkinAttr {
        @Override
        public void apply(View view) {
            if (view instanceof ImageView && isDrawable()) {
                ((ImageView) view).setImageDrawable(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
