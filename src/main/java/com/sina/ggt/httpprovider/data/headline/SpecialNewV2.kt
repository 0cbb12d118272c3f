package com.sina.ggt.httpprovider.data.headline

/**
 * data是特刊 list
 */

class SpecialNewV2(var data: List<SpecialNewData>)
