/*
 * Binds one weakly held view to its SkinAttr list. apply hands that view to each non-null
 * attribute in order. It does nothing when the reference is unset, the view was collected or the
 * list is empty.
 */
package com.sina.ggt.skin;

import android.view.View;

import com.sina.ggt.skin.attrs.SkinAttr;
import com.sina.ggt.skin.util.ListUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 需要换肤的实体
 * 包含一个用弱引用封装的View和这个View某个属性关联的所有资源
 * {@link com.sina.ggt.skin.attrs.SkinAttr}
 */

public class SkinItem {

    public WeakReference<View> view; // 为防止内存泄漏 使用弱引用
    public List<SkinAttr> attrs = new ArrayList<>();

    SkinItem(){}

    public void apply() {
        if(view == null){
            return;
        }

        if(view.get() == null){
            return;
        }

        if(ListUtil.isSafeEmpty(attrs)){
            return;
        }

        for (SkinAttr at : attrs) {
            if(at == null){
                continue;
            }
            at.apply(view.get());
        }
    }

    public void clean() {
        if(ListUtil.isSafeEmpty(attrs)){
            return;
        }

        for (SkinAttr at : attrs) {
        }
    }

    @Override
    public String toString() {
        // The reference and its target may each be null, so both are checked before getClass.
        View v = view == null ? null : view.get();
        return "SkinItem [view=" + (v == null ? null : v.getClass().getSimpleName()) + ", attrs=" + attrs + "]";
    }

}
