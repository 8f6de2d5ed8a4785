package app.quanonex.church.model

import org.joda.time.LocalDate

/**
 * The signed-in user's own profile with the rights the church gave them. It is also stored on the
 * device as JSON.
 */
data class SignedInUser(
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
    val isEmailAddressHidden: Boolean = false,
    val preferredMFAMethod: MFAMethod? = null,
    val canApproveOrDenyChurchMembers: Boolean = false,
    val canSeeGroups: Boolean = false,
    val canDeleteAccount: Boolean = false,
    val canSeeNotificationSettings: Boolean = false,
    val canCreateOrUpdateCauses: Boolean = false,
    val canReportUGC: Boolean = false
)
