/*
 * Immutable snapshot of one user's detail page: a loading flag, display fields, the full User once
 * known, and the user's groups.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.User

data class UserDetailViewModel(
    val userId: String,
    val isLoading: Boolean,
    val image: Image?,
    val name: String?,
    val initials: String?,
    val functions: List<String>,
    val about: String?,
    val user: User?,
    val groups: List<Group>
)
