/*
 * Derived values and conversions for SignedInUser: a profile check, a display name, mappings to
 * the User and MinimalUser shapes, and applying an UpdateUserProperties edit through copy.
 */
@file:JvmName("SignedInUserKt")

package app.quanonex.church.model

import app.quanonex.church.user.MinimalUser

/**
 * A new account has no names until the profile page is finished.
 */
val SignedInUser.isProfileCreated: Boolean
    get() = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()

/**
 * The two names are joined with a space even when either is missing: only firstName "Ann" gives
 * "Ann ", and two nulls give " ".
 */
val SignedInUser.name get() = firstName.orEmpty() + " " + lastName.orEmpty()

fun SignedInUser.toUser(): User? = User(
    _id = _id,
    emailAddress = emailAddress,
    firstName = firstName,
    lastName = lastName,
    phoneNumber = phoneNumber,
    mobilePhoneNumber = mobilePhoneNumber,
    address = address,
    birthday = birthday,
    functions = functions,
    about = about,
    image = image,
    isEmailAddressHidden = isEmailAddressHidden
)

/**
 * Null first or last names become empty strings here.
 */
fun SignedInUser.toMinimalUser() = MinimalUser(
    id = _id,
    emailAddress = emailAddress,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    image = image,
    functions = functions,
    about = about
)

/**
 * Every editable field is overwritten, with the nulls and defaults from properties too; id, email
 * address, image, MFA method and the rights flags keep their current values.
 */
fun SignedInUser.copyProperties(properties: UpdateUserProperties) = copy(
    firstName = properties.firstName,
    lastName = properties.lastName,
    phoneNumber = properties.phoneNumber,
    mobilePhoneNumber = properties.mobilePhoneNumber,
    address = properties.address,
    birthday = properties.birthday,
    functions = properties.functions,
    about = properties.about,
    isEmailAddressHidden = properties.isEmailAddressHidden
)
