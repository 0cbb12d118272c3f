/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.sina.ggt.httpprovider.data.live;

public class QuestionListItemInfo {
}
