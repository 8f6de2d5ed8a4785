package app.quanonex.church.post

import app.quanonex.church.user.MinimalUser

/**
 * Returns null unless both names are present, so likers without names are skipped.
 */
fun PostLike.toMinimalUser(): MinimalUser? {
    return if (firstName != null && lastName != null) {
        MinimalUser(
            id = userId,
            fcmToken = "",
            firstName = firstName,
            lastName = lastName,
            profileImage = image,
            functions = functions,
            about = about
        )
    } else {
        null
    }
}
