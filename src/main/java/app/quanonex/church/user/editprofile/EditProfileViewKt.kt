package app.quanonex.church.user.editprofile

/**
 * Emptiness is decided by a blank value alone; id plays no part.
 */
fun EditProfileView.Function.isEmpty(): Boolean = value.isBlank()

/**
 * Always the exact negation of isEmpty.
 */
fun EditProfileView.Function.isNotEmpty(): Boolean = isEmpty().not()
