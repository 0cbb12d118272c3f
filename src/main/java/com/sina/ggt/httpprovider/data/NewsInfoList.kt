/*
 * One page of news results: a count, the articles and optional subject groups.
 */
package com.sina.ggt.httpprovider.data

data class NewsInfoList(
        val count: Int,
        val newsList: MutableList<NewsInfo>,
        val videoSubject: NewsSubjectInfo?,
        val vipsSubject: NewsSubjectInfo?
) {
    /**
     * Starts null and can only be reassigned from inside this class.
     */
    var clsSubject: NewsSubjectInfo? = null
        private set
}
