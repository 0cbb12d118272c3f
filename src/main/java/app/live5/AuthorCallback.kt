/*
 * Callback that receives a RecommendAuthor once it has been loaded.
 */
package app.live5

import com.sina.ggt.httpprovider.data.RecommendAuthor

interface AuthorCallback {
    fun onAuthorLoaded(author: RecommendAuthor)
}
