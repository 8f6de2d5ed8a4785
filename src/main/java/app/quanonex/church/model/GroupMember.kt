/*
 * Holds one member's profile and group-role flags as an immutable value; phone numbers, address,
 * birthday, about text and image may be null.
 */
package app.quanonex.church.model

import org.joda.time.LocalDate

data class GroupMember(
    val _id: String,
    val emailAddress: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val mobilePhoneNumber: String?,
    val address: Address?,
    val birthday: LocalDate?,
    val functions: List<String> = emptyList(),
    val about: String?,
    val image: Image?,
    val isEmailAddressHidden: Boolean = false,
    val isAdmin: Boolean = false,
    val isApproved: Boolean = false,
)
