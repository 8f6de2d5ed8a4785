/*
 * Item for an empty comment section. numberOfComments defaults to zero.
 */
package app.quanonex.church.post.detail

data class ZeroCommentsViewModel(
    val numberOfComments: Int = 0
) : PostDetailViewModel()
