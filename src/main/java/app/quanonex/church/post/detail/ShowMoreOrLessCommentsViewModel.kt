/*
 * Item that expands or collapses one comment thread, identified by its root comment id. Its click
 * callback takes an Int.
 */
package app.quanonex.church.post.detail

data class ShowMoreOrLessCommentsViewModel(
    val showMore: Boolean,
    val threadRootCommentId: String,
    val numberOfMoreComments: Int,
    val onButtonClicked: (Int) -> Unit
) : PostDetailViewModel()
