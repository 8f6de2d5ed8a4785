/*
 * Carries an optional group id and group settings to the confirmation screen.
 */
package app.quanonex.church.group.edit.confirmstart

data class ConfirmStartGroupParameters(
    val groupId: String? = null,
    val groupParameters: GroupParameters? = null
)
