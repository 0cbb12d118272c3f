/*
 * Mutable paging request: pageNo defaults to 1 and pageSize to 20.
 */
package com.sina.ggt.httpprovider.data.headline

class SpecialNewDataReq(var appCode:String? = null,
                var pageNo:Int? = 1,
                var pageSize:Int? = 20)
