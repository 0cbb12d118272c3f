/*
 * String keys grouped under an annotation type with source retention, so the annotation itself
 * does not exist after compilation.
 */
package com.sina.ggt.httpprovider.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SectorLeader {
    String RELATED = "related";
    String ACHIEVEMENT = "achievement";
    String POPULARITY = "popularity";
    String MARKET = "market";
}
