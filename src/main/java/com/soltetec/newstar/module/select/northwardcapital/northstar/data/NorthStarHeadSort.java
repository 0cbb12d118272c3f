/*
 * String constants naming the three sort states a table header column can show: default order,
 * ascending and descending.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 表头排序的type 标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NorthStarHeadSort {

    String NS_SORT_DEFAULT = "default";

    String NS_TYPE_ASC = "asc";

    String NS_TYPE_DESC = "desc";
}
