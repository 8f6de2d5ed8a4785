/*
 * Carries the flags, name and church that DeleteUserSheet.updateWith turns into text, with
 * isLoading starting as true.
 */
package app.quanonex.church.user

import app.quanonex.church.model.Church

data class DeleteUserViewModel(

    val isLoading: Boolean = true,

    val isSignedInUser: Boolean = false,

    val isDenying: Boolean = false,

    val hasBalance: Boolean = false,

    val name: String,

    val church: Church
)
