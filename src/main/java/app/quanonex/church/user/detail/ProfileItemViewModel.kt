/*
 * Data for one profile row; a null subValue hides its second line.
 */
package app.quanonex.church.user.detail

data class ProfileItemViewModel(
    val key: String,
    val value: String?,
    val subValue: String? = null,
    val onClick: (() -> Unit)? = null,
)
