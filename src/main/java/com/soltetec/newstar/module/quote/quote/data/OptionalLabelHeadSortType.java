package com.soltetec.newstar.module.quote.quote.data;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个股 右上角 标签排序
 * h to l 从高到低
 * l to h 从低到高
 **/
@StringDef({OptionalLabelHeadSortType.TYPE_DEFAULT,
        OptionalLabelHeadSortType.TYPE_HIGH_DOWN,
        OptionalLabelHeadSortType.TYPE_DOWN_HIGH})
@Retention(RetentionPolicy.SOURCE)
public @interface OptionalLabelHeadSortType {
    // Only these strings pass the StringDef lint check; the annotation is source-retained and has
    // no runtime effect.
    String TYPE_DEFAULT = "default";
    /**
     * h to l 从高到低
     **/
    String TYPE_HIGH_DOWN = "h2l";
    /**
     * l to h 从低到高
     **/
    String TYPE_DOWN_HIGH = "l2h";
}
