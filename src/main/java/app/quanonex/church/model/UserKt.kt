/*
 * Turns a User into the rows of a profile screen and into the shapes used to edit it.
 * getProfileItems builds the rows in a fixed order, and each row's click runs one of the contact
 * handlers. Each handler builds an intent and passes it to chooseActivityIfPossible along with a
 * failure message. The conversions to UpdateUserProperties and back via copyProperties carry the
 * same nine editable fields. The public two-argument functions at the end forward to the private
 * extensions.
 */
@file:JvmName("UserKt")

package app.quanonex.church.model

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.CallPhoneNumberIntent
import app.quanonex.church.common.extension.android.SaveBirthdayToCalendar
import app.quanonex.church.common.extension.android.SendMailIntent
import app.quanonex.church.common.extension.android.ShowMapsIntent
import app.quanonex.church.common.extension.android.chooseActivityIfPossible
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.toLongStyleString
import app.quanonex.church.common.extension.datetime.toMediumStyleString
import app.quanonex.church.main.mychurch.ActivityActionSupplier
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.ProfileItemViewModel

import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * A null receiver gives an empty list. Rows are filtered on value only, so a row with a null or
 * blank value is dropped even if it has a subValue. A hidden email becomes "", so its row is
 * dropped too.
 */
fun User?.getProfileItems(context: Context): List<ProfileItemViewModel> {
    this ?: return emptyList()

    val firstLine = address?.street
    // This is non-null whenever an address exists, so only the street decides whether the address
    // row survives the filter.
    val secondLine = address?.let { "${it.zipCode} ${it.city}" }
    // Counts whole years up to today, so a birthday one day short of 24 years ago gives 23. A
    // missing birthday gives 0.
    val age = birthday?.let { Years.yearsBetween(it, LocalDate.now()).years } ?: 0

    return listOf(
        ProfileItemViewModel(
            key = context.getString(R.string.Phone_number),
            value = phoneNumber,
            onClick = { onPhoneClick(context) }
        ),
        ProfileItemViewModel(
            key = context.getString(R.string.Mobile_phone),
            value = mobilePhoneNumber,
            onClick = { onMobileClick(context) }
        ),
        ProfileItemViewModel(
            key = context.getString(R.string.Email),
            value = if (isEmailAddressHidden) "" else emailAddress,
            onClick = { onEmailClick(context) }
        ),
        ProfileItemViewModel(
            key = context.getString(R.string.Address),
            value = firstLine,
            subValue = secondLine,
            onClick = ActivityActionSupplier(firstLine, secondLine, context, 1)
        ),
        ProfileItemViewModel(
            key = context.getString(R.string.Birthday),
            value = birthday?.toLongStyleString(context),
            subValue = if (age > 0) {
                "$age ${context.getPluralString(R.plurals.x_years, age)}"
            } else {
                // Reached when age is 0 or below: no birthday, less than a year old, or a date in
                // the future.
                null
            },
            onClick = { onBirthdayClick(context) }
        )
    )
        .filter { it.value.isNotNullOrBlank() }
}

val User.hasAbout: Boolean get() = about.isNotNullOrBlank()

val User.hasFunctions: Boolean get() = functions.isNotEmpty()

/**
 * A null number does nothing, but that row is already filtered out, so a click should not reach
 * here with a null.
 */
private fun User.onPhoneClick(context: Context) {
    val phoneNumber = phoneNumber ?: return
    context.chooseActivityIfPossible(
        CallPhoneNumberIntent(phoneNumber),
        context.getString(R.string.couldnt_call_x, phoneNumber)
    )
}

private fun User.onMobileClick(context: Context) {
    val mobilePhoneNumber = mobilePhoneNumber ?: return
    context.chooseActivityIfPossible(
        CallPhoneNumberIntent(mobilePhoneNumber),
        context.getString(R.string.couldnt_call_mobile_x, mobilePhoneNumber)
    )
}

/**
 * Only reachable from a row that survived the filter, meaning the email is not hidden and not
 * blank.
 */
private fun User.onEmailClick(context: Context) {
    context.chooseActivityIfPossible(
        SendMailIntent(emailAddress),
        context.getString(R.string.couldnt_send_email_to_x, emailAddress)
    )
}

/**
 * Takes the lines rather than a User so it can be called with text alone. Both lines, joined by a
 * space, form the maps query and the text in the failure message.
 */
fun onAddressClick(context: Context, firstLine: String?, secondLine: String?) {
    context.chooseActivityIfPossible(
        ShowMapsIntent("$firstLine $secondLine"),
        context.getString(R.string.couldnt_open_maps_for_x_check_if_installed, "$firstLine $secondLine")
    )
}

/**
 * The event title uses name, and the failure message shows the date in medium style.
 */
private fun User.onBirthdayClick(context: Context) {
    val birthday = birthday ?: return
    context.chooseActivityIfPossible(
        SaveBirthdayToCalendar(
            date = birthday,
            title = context.getString(R.string.calendar_event_birthday_of_x, name)
        ),
        context.getString(R.string.add_x_to_calendar, birthday.toMediumStyleString(context))
    )
}

internal val User.thumbnailKey get() = image?.thumbnailKey

/**
 * Missing parts become empty, so a user with neither name gives a single space.
 */
internal val User.name get() = firstName.orEmpty() + " " + lastName.orEmpty()

/**
 * Arguments are positional, so their order must follow the MinimalUser constructor.
 */
internal fun User.toMinimalUser() =
    MinimalUser(
        _id,
        emailAddress,
        firstName.orEmpty(),
        lastName.orEmpty(),
        image,
        functions,
        about,
    )

/**
 * Names fall back to "" so the edit form never gets null for them. The id, email address and image
 * are not carried over.
 */
fun User.toUpdateUserProperties() =
    UpdateUserProperties(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        phoneNumber = phoneNumber,
        mobilePhoneNumber = mobilePhoneNumber,
        address = address,
        birthday = birthday,
        functions = functions,
        about = about,
        isEmailAddressHidden = isEmailAddressHidden
    )

/**
 * Gives a blank form in which every field other than the two names keeps its default.
 */
fun emptyUpdateUserProperties() = UpdateUserProperties(firstName = "", lastName = "")

/**
 * Reverses toUpdateUserProperties by overwriting only those nine fields, so _id, emailAddress and
 * image keep their current values.
 */
fun User.copyProperties(properties: UpdateUserProperties) = copy(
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

/**
 * The contact actions of a profile row in the static form [UserActionSupplier] calls.
 */
fun onPhoneClick(context: Context, user: User) = user.onPhoneClick(context)

fun onMobileClick(context: Context, user: User) = user.onMobileClick(context)

fun onEmailClick(context: Context, user: User) = user.onEmailClick(context)

fun onBirthdayClick(context: Context, user: User) = user.onBirthdayClick(context)
