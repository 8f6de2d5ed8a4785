package app.quanonex.church.model

import org.joda.time.LocalDate

/**
 * The editable part of a profile; the whole set is sent on every update.
 */
data class UpdateUserProperties(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String? = null,
    val mobilePhoneNumber: String? = null,
    val address: Address? = null,
    val birthday: LocalDate? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null,
    val isEmailAddressHidden: Boolean = false
)
