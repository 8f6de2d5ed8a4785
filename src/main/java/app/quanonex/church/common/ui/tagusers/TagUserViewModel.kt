/*
 * Pairs a taggable user with whether they belong to the group; equality compares both fields.
 */
package app.quanonex.church.common.ui.tagusers

import app.quanonex.church.user.MinimalUser

data class TagUserViewModel(
    val user: MinimalUser,
    val isGroupMember: Boolean
)
