/*
 * Adds nothing to BaseBrivaRexPlateRankModel beyond being a distinct subtype.
 */
package com.sina.ggt.httpprovider.data;

public class BrivaRexPlateRankModel extends BaseBrivaRexPlateRankModel {
}
