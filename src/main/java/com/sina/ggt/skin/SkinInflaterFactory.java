/*
 * Acts as a LayoutInflater.Factory2 that builds only the views whose XML sets the skin namespace
 * attribute "enable" to true. It then records which of their attributes reference resources a skin
 * can replace. Each such view is held weakly in a SkinItem with its SkinAttr list, and applySkin
 * later pushes the current skin to every item. Returning null for any other view lets
 * LayoutInflater create it the usual way, untracked.
 */
package com.sina.ggt.skin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sina.ggt.skin.attrs.DynamicAttr;
import com.sina.ggt.skin.attrs.SkinAttr;
import com.sina.ggt.skin.util.ListUtil;
import com.sina.ggt.skin.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤包管理工厂类，用于将需要换肤的View与属性保存
 * 通过呼叫{@link #applySkin()}统一管理
 * 通过{@link #dynamicAddSkinEnableView(View, SkinAttr)} 等接口添加一些自定义view
 */

public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    /**
     * Grows with every tracked inflated view and every dynamic add. Only clean empties it, so
     * items whose views were collected stay in the list and are skipped by SkinItem.apply.
     */
    private List<SkinItem> mSkinItems = new ArrayList<>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        //不支持换肤
        boolean enableSkin = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin", "enable", false);
        // A missing or false "enable" attribute yields the default false, so the inflater falls
        // back and the view is never tracked.
        if(!enableSkin){
            return null;
        }

        // Attributes are parsed only after the view exists, since each SkinItem holds a reference
        // to it; a null view is left to the inflater.
        View view = createView(context, name, attrs);
        if(view == null){
            return null;
        }

        //收集需要换肤的view和属性
        parseSkinAttr(context, attrs, view);
        return view;
    }

    /**
     * 创建view
     * @param context
     * @param name
     * @param attrs
     * @return
     */
    private View createView(Context context, String name, AttributeSet attrs) {
        View view = null;
        try {

            // A name without a dot is a framework widget. "View" uses the android.view. prefix,
            // and other names try android.widget. and then android.webkit.: "TextView" resolves as
            // android.widget.TextView, while "WebView" fails there and resolves as
            // android.webkit.WebView. A dotted name is used as the full class name with no prefix.
            if (-1 == name.indexOf('.')) {
                // 如果没有. 是内置控件
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs);
                }
                if (view == null) {
                    try {
                        view = LayoutInflater.from(context).createView(name, "android.widget.", attrs);
                    } catch (ClassNotFoundException e) {
                        view = null;
                    }
                }
                if (view == null) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs);
                }
            } else {
                // 如果 包含. 是自定义控制 用类名创建
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
            LogUtil.i("about to create " + name);
        } catch (Exception e) {
            // Any failure, including a failed android.webkit. attempt, is logged and yields null,
            // so a bad tag leaves creation to the inflater.
            LogUtil.e("error while create 【" + name + "】 : " + e.getMessage());
            view = null;
        }
        return view;
    }

    /**
     * 收集需要换肤的view和属性
     * @param context
     * @param attrs
     * @param view
     */
    private void parseSkinAttr(Context context, AttributeSet attrs, View view) {
        // A style attribute is resolved for three fixed attributes. Any other attribute counts
        // only when AttrFactory supports it and its value is a resource reference.
        List<SkinAttr> viewAttr = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attributeName = attrs.getAttributeName(i);
            String attributeValue = attrs.getAttributeValue(i);
            if ("style".equals(attributeName)) {
                // The three array entries line up with the indexes 0, 1 and 2 read below.
                // getResourceId returns -1 when the style leaves an attribute unset.
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, new int[]{
                        android.R.attr.textColor,
                        android.R.attr.background,
                        android.R.attr.textColorHint
                }, 0, 0);

                int textColorId = a.getResourceId(0, -1);
                int bgId = a.getResourceId(1, -1);
                int hintTextColor = a.getResourceId(2, -1);

                SkinAttr textSkinAttr = getSkinAttr(context, "textColor", textColorId);
                if (textSkinAttr != null) {
                    viewAttr.add(textSkinAttr);
                }

                SkinAttr bgSkinAttr = getSkinAttr(context, "background", bgId);
                if (bgSkinAttr != null) {
                    viewAttr.add(bgSkinAttr);
                }

                SkinAttr textColorHint = getSkinAttr(context, "textColorHint", hintTextColor);
                if (textColorHint != null) {
                    viewAttr.add(textColorHint);
                }

                // Recycling comes after all reads, because the TypedArray must not be used once it
                // is recycled.
                a.recycle();
            }else {
                // 判断是不是需要换肤的属性
                if (!AttrFactory.isSupportedAttr(attributeName)) {
                    continue;
                }
                // 以 @ 开头的 表示是引用,可能是不同的资源
                if (attributeValue.startsWith("@")) {
                    try {
                        int id = Integer.parseInt(attributeValue.substring(1)); // 过滤掉@

                        String entryName = context.getResources().getResourceEntryName(id); // 拿到名字

                        String typeName = context.getResources().getResourceTypeName(id); // 拿到类型

                        SkinAttr skinAttr = AttrFactory.get(attributeName, id, entryName, typeName);
                        if (skinAttr != null) {
                            viewAttr.add(skinAttr);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Only views with at least one collected attribute are tracked. When an external skin is
        // already active, the new item is applied at once, so the view does not wait for the next
        // applySkin.
        if (!ListUtil.isSafeEmpty(viewAttr)) {
            SkinItem skinItem = new SkinItem();
            skinItem.view = new WeakReference<>(view);
            skinItem.attrs = viewAttr;
            mSkinItems.add(skinItem);

            if (SkinManager.getInstance().isExternalSkin()) {
                skinItem.apply();
            }
        }
    }


    /**
     * [textColor、background、textColorHint]
     * 通过style 方式实现属性，需要用该方法获取
     */
    private SkinAttr getSkinAttr(Context context, String attrName, int attrId) {
        // -1 is the default passed to getResourceId. Entry names starting with "abc_hint_" or
        // "hint_foreground_material_" are never tracked.
        if (attrId != -1) { // 没有设置 就是-1

            String entryName = context.getResources().getResourceEntryName(attrId);

            if (entryName.startsWith("abc_hint_") || entryName.startsWith("hint_foreground_material_")) {
                return null;
            }

            String typeName = context.getResources().getResourceTypeName(attrId);

            return AttrFactory.get(attrName, attrId, entryName, typeName);
        }

        return null;
    }


    /**
     * 替换皮肤包
     */
    public void applySkin() {
        // Items are applied in registration order. Null items are skipped here, and collected
        // views are skipped inside SkinItem.apply.
        if (ListUtil.isSafeEmpty(mSkinItems)) {
            return;
        }
        for (SkinItem si : mSkinItems) {
            if (si == null) {
                continue;
            }

            si.apply();
        }
    }

    /**
     *
     * 动态添加可换肤的View
     * @param context
     * @param view
     * @param attrList
     */
    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> attrList) {
        // Unlike the other overloads, this one adds the item even when attrList is empty. It also
        // keeps a null result of AttrFactory.get in the list, which SkinItem.apply skips. The item
        // is not applied until the next applySkin.
        List<SkinAttr> viewAttrs = new ArrayList<>();
        SkinItem skinItem = new SkinItem();
        skinItem.view = new WeakReference<>(view);
        SkinAttr skinAttr;
        for (DynamicAttr dynamicAttr : attrList) {
            int id = dynamicAttr.refResId;
            String entryName = context.getResources().getResourceEntryName(id);
            String typeName = context.getResources().getResourceTypeName(id);
            skinAttr = AttrFactory.get(dynamicAttr.attrName, id, entryName, typeName);
            viewAttrs.add(skinAttr);
        }
        skinItem.attrs = viewAttrs;
        addSkinView(skinItem);
    }


    /**
     * Resolves the id's entry name and type from the app resources, which throw
     * Resources.NotFoundException for an unknown id, then registers through the single-attribute
     * overload.
     */
    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        String entryName = context.getResources().getResourceEntryName(attrValueResId);
        String typeName = context.getResources().getResourceTypeName(attrValueResId);
        SkinAttr mSkinAttr = AttrFactory.get(attrName, attrValueResId, entryName, typeName);
        dynamicAddSkinEnableView(view, mSkinAttr);
    }

    /**
     * A null SkinAttr registers nothing.
     */
    public void dynamicAddSkinEnableView(View view, SkinAttr skinAttr) {
        if (skinAttr != null) {
            SkinItem skinItem = new SkinItem();
            skinItem.view = new WeakReference<>(view);
            List<SkinAttr> viewAttrs = new ArrayList<>();
            viewAttrs.add(skinAttr);
            skinItem.attrs = viewAttrs;
            addSkinView(skinItem);
        }
    }

    /**
     * 要换肤的view添加到集合
     * @param skinItem
     */
    private void addSkinView(SkinItem skinItem) {
        // There is no duplicate check: registering one view twice adds two items, and both are
        // applied.
        mSkinItems.add(skinItem);
    }

    /**
     * After clearing, previously inflated views no longer follow applySkin.
     */
    public void clean() {
        if(ListUtil.isSafeEmpty(mSkinItems)){
            return;
        }
        mSkinItems.clear();
    }
}
