/*
 * Derived values for Comment, used when notifying about a comment or displaying it.
 */
@file:JvmName("CommentKt")

package app.quanonex.church.model

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.user.name

/**
 * Derived from the id's hash, so the same comment always yields the same notification id.
 */
val Comment.notificationId
    get() = this.id.hashCode()

/**
 * Takes up to three of the seven listed like types that have counts, highest count first;
 * sortedByDescending is stable, so ties keep list order. For likes {PRAY:2, LOVE:5, HOPE:1,
 * FAITH:3} the result is [LOVE, FAITH, PRAY].
 */
val Comment.mostPopularLikes: List<LikeType>
    get() = listOf(
        LikeType.LOVE,
        LikeType.FAITH,
        LikeType.HOPE,
        LikeType.PRAISE,
        LikeType.THUMBS_UP,
        LikeType.FLOWER,
        LikeType.PRAY
    )
        .filter { this.likes.containsKey(it) }
        .sortedByDescending { this.likes.getValue(it) }
        .take(3)
        .associateWith { this.likes.getValue(it) }
        .let {
            // a single like type with more than one like is listed twice
            if (it.size == 1 && it.values.first() > 1) {
                // For example {HOPE:4} yields [HOPE, HOPE], while {HOPE:1} yields [HOPE].
                listOf(it.keys.first(), it.keys.first())
            } else {
                it.keys.toList()
            }
        }

fun Comment.creatorName(context: Context): String {
    // A missing creator falls back to the localized default user name.
    return creator?.name ?: context.getString(R.string.user_default_name)

}

val Comment.isEdited: Boolean
    get() {
        // Any difference between the two timestamps counts as an edit.
        return this.createdAt != this.updatedAt
    }
