package app.quanonex.church.post.detail

/** View model holding the number of comments */
data class CommentCountViewModel(val numberOfComments: Int) : PostDetailViewModel()
