package com.sina.ggt.httpprovider.data.fund

/**
 * An entry of a fund product's latest return list. No caller reads its fields.
 */
class NewestBinInfo
