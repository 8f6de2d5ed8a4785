/*
 * Summarizes a post's likes and derives display data from that summary: up to three like types
 * ranked by count, and a label naming who liked the post. Both functions only read the summary
 * fields, and the label needs a Context to resolve localized strings.
 */
package app.quanonex.church.post

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.model.LikeType

data class PostLikeInfo(
    val likeFromSignedInUser: LikeType? = null,
    val totalLikeCount: Int = 0,
    val likesByCount: Map<LikeType, Int> = emptyMap(),
    val mostRecentLikerNameOtherThanSignedInUser: String? = null
)

fun PostLikeInfo.getMostPopularLikes(): List<LikeType> {
    val likeTypes = listOf(
        LikeType.LOVE,
        LikeType.FAITH,
        LikeType.HOPE,
        LikeType.PRAISE,
        LikeType.THUMBS_UP,
        LikeType.FLOWER,
        LikeType.PRAY
    )

    /**
     * Types absent from likesByCount are dropped, and the stable sort keeps the listed order on
     * ties, so LOVE 2, PRAY 5, HOPE 2 gives PRAY, LOVE, HOPE.
     */
    return likeTypes
        .filter(likesByCount::containsKey)
        .sortedByDescending { likesByCount.getValue(it) }
        .take(3)
        .associateWith { likesByCount.getValue(it) }
        .keys
        .toList()
}

fun PostLikeInfo.getPostCreators(context: Context): String {
    // Branches are tried in order, so three likes including the signed-in user's, plus another
    // liker name N, give "you, N others".
    return if (totalLikeCount > 2 && mostRecentLikerNameOtherThanSignedInUser != null && likeFromSignedInUser != null) {
        "${context.getString(R.string.label_you)}, $mostRecentLikerNameOtherThanSignedInUser ${
            context.getString(R.string.label_others)
        }"
    } else if (totalLikeCount > 1 && likeFromSignedInUser != null) {
        "${context.getString(R.string.label_you)} ${context.getString(R.string.label_others)}"
    } else if (totalLikeCount > 1 && mostRecentLikerNameOtherThanSignedInUser != null) {
        "$mostRecentLikerNameOtherThanSignedInUser ${context.getString(R.string.label_others)}"
    } else if (totalLikeCount == 1 && mostRecentLikerNameOtherThanSignedInUser != null) {
        mostRecentLikerNameOtherThanSignedInUser
    } else if (likeFromSignedInUser != null) {
        // Reached when the signed-in user liked, the count is at most one, and no other name is
        // shown.
        context.getString(R.string.label_you)
    } else {
        ""
    }
}
