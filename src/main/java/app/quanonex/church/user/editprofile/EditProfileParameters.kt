package app.quanonex.church.user.editprofile

import app.quanonex.church.model.User

/**
 * The user whose profile is edited; the page starts from these values.
 */
data class EditProfileParameters(
    val user: User
)
