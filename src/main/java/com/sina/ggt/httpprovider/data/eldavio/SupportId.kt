/*
 * Pairs a news id with a review id, both mutable, nullable and empty by default.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class SupportId(
        var newsId : String? = "",
        var reviewId : String? = ""  //点评id
)
