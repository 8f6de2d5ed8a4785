package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType

/** View model that represents a comment item */
data class CommentViewModel(
    val isHighlighted: Boolean,
    val isSelected: Boolean,
    val isRootOfThread: Boolean,
    val isLastInThread: Boolean,
    val isAuthor: Boolean,
    val canReportComment: Boolean,
    val comment: Comment,
    val onCreatorInfoClicked: (Comment) -> Unit,
    val onLikeButtonClicked: (Comment, LikeType?) -> Unit,
    val onHighlighted: () -> Unit
) : PostDetailViewModel()
