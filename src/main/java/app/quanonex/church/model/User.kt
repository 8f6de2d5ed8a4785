package app.quanonex.church.model

import org.joda.time.LocalDate

/**
 * A church member's profile as another member sees it.
 */
data class User(
    val _id: String,
    val emailAddress: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val mobilePhoneNumber: String? = null,
    val address: Address? = null,
    val birthday: LocalDate? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null,
    val image: Image? = null,
    val isEmailAddressHidden: Boolean = false
)
