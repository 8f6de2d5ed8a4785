/*
 * Wraps the matched posts and comments of one search page in a single list.
 */
package app.quanonex.church.api.search

import app.quanonex.church.search.models.PostOrComment

data class SearchResult(
    val postsAndComments: List<PostOrComment>
)
