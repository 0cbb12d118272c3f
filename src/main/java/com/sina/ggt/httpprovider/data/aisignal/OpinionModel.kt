package com.sina.ggt.httpprovider.data.aisignal

/**
 * 机构动向
 */
class OpinionModel : ArrayList<OpinionModelItem>()
