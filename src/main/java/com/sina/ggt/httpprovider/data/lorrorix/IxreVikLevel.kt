/*
 * Mutable holder of nullable title, link, weekly code and rank strings.
 */
package com.sina.ggt.httpprovider.data.lorrorix

class IxreVikLevel(
    var bigTitleUrl: String? = null,
    var titleName: String? = null,
    var titleUrl: String? = null,
    var weekCode: String? = null,
    var weekRank: String? = null
)
