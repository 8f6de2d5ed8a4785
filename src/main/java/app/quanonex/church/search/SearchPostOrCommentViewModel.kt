package app.quanonex.church.search

import android.text.SpannableString
import app.quanonex.church.search.models.PostOrComment

/**
 * A matching post or comment. The spannable texts mark where the query was found; each is null
 * when the post or comment has no such text.
 */
data class SearchPostOrCommentViewModel(
    val postOrComment: PostOrComment,
    val spannableCreatorName: SpannableString?,
    val spannableMessage: SpannableString?,
    val spannablePdfName: SpannableString?,
    val spannableLinkPreviewTitle: SpannableString?,
    val spannableLinkPreviewDescription: SpannableString?,
) : SearchViewModel()
