package app.quanonex.church.user.editprofile

import Z6.j_2

/**
 * Emptiness is decided by j_2.e0 on value alone; id plays no part.
 */
fun EditProfileView.Function.isEmpty(): Boolean = j_2.e0(value)

/**
 * Always the exact negation of isEmpty.
 */
fun EditProfileView.Function.isNotEmpty(): Boolean = isEmpty().not()
