/*
 * Lists the reaction kinds and maps each one to its color and icon resources. The properties on a
 * nullable receiver fall back to a default when there is no reaction. The others use an exhaustive
 * when with no else, so a new constant must be mapped there before the code compiles.
 */
package app.quanonex.church.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.quanonex.church.R

/**
 * The reactions a post or comment can get. CHAI is offered only in Jewish apps, FAITH only in the
 * others.
 */
enum class LikeType {
    LOVE, PRAY, PRAISE, THUMBS_UP, FAITH, HOPE, FLOWER, CHAI
}

/**
 * CHAI has no color of its own: it shares the else branch with null, so a CHAI reaction is tinted
 * secondary_text, the same as no reaction.
 */
@get:ColorRes
val LikeType?.color: Int
    get() = when (this) {
        LikeType.FAITH -> R.color.faith
        LikeType.HOPE -> R.color.hope
        LikeType.LOVE -> R.color.love
        LikeType.FLOWER -> R.color.flower
        LikeType.PRAISE -> R.color.praise
        LikeType.PRAY -> R.color.pray
        LikeType.THUMBS_UP -> R.color.thumbs_up
        else -> R.color.secondary_text
    }

/**
 * Uses the ic_ icon set, unlike the ic_like_ and ic_unlike_ sets below.
 */
@get:DrawableRes
val LikeType.drawable: Int
    get() = when (this) {
        LikeType.FAITH -> R.drawable.ic_faith
        LikeType.HOPE -> R.drawable.ic_hope
        LikeType.LOVE -> R.drawable.ic_love
        LikeType.FLOWER -> R.drawable.ic_flower
        LikeType.PRAISE -> R.drawable.ic_praise
        LikeType.PRAY -> R.drawable.ic_pray
        LikeType.THUMBS_UP -> R.drawable.ic_thumbs_up
        LikeType.CHAI -> R.drawable.ic_chai
    }

/**
 * A null receiver, meaning no reaction is chosen, yields the generic ic_like icon, so the button
 * always has an image.
 */
@get:DrawableRes
val LikeType?.likeButtonDrawable: Int
    get() = when (this) {
        LikeType.FAITH -> R.drawable.ic_like_faith
        LikeType.HOPE -> R.drawable.ic_like_hope
        LikeType.LOVE -> R.drawable.ic_like_love
        LikeType.FLOWER -> R.drawable.ic_like_flower
        LikeType.PRAISE -> R.drawable.ic_like_praise
        LikeType.PRAY -> R.drawable.ic_like_pray
        LikeType.THUMBS_UP -> R.drawable.ic_like_thumbs_up
        LikeType.CHAI -> R.drawable.ic_like_chai
        else -> R.drawable.ic_like
    }

/**
 * Gives the same resources as likeButtonDrawable for every constant, but it takes no null and so
 * has no generic fallback.
 */
@get:DrawableRes
val LikeType.smallDrawable: Int
    get() = when (this) {
        LikeType.FAITH -> R.drawable.ic_like_faith
        LikeType.HOPE -> R.drawable.ic_like_hope
        LikeType.LOVE -> R.drawable.ic_like_love
        LikeType.FLOWER -> R.drawable.ic_like_flower
        LikeType.PRAISE -> R.drawable.ic_like_praise
        LikeType.PRAY -> R.drawable.ic_like_pray
        LikeType.THUMBS_UP -> R.drawable.ic_like_thumbs_up
        LikeType.CHAI -> R.drawable.ic_like_chai
    }

/**
 * Null maps to null here, so callers must handle a missing icon. The annotation covers only the
 * non-null results.
 */
@get:DrawableRes
val LikeType?.tinyDrawable: Int?
    get() = when (this) {
        LikeType.FAITH -> R.drawable.ic_unlike_faith
        LikeType.HOPE -> R.drawable.ic_unlike_hope
        LikeType.LOVE -> R.drawable.ic_unlike_love
        LikeType.FLOWER -> R.drawable.ic_unlike_flower
        LikeType.PRAISE -> R.drawable.ic_unlike_praise
        LikeType.PRAY -> R.drawable.ic_unlike_pray
        LikeType.THUMBS_UP -> R.drawable.ic_unlike_thumbs_up
        LikeType.CHAI -> R.drawable.ic_unlike_chai
        else -> null
    }
