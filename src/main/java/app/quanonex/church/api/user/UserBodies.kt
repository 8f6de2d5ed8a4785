package app.quanonex.church.api.user

import androidx.annotation.Keep
import app.quanonex.church.model.Address
import app.quanonex.church.model.UpdateUserProperties
import org.joda.time.LocalDate

/**
 * The whole profile is sent on every update; a field left null is cleared on the server.
 */
@Keep
data class UpdateUserBody(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val mobilePhoneNumber: String?,
    val address: Address?,
    val birthday: LocalDate?,
    val functions: List<String>,
    val about: String?,
    val isEmailAddressHidden: Boolean
)

fun UpdateUserProperties.toUpdateUserBody() = UpdateUserBody(
    firstName = firstName,
    lastName = lastName,
    phoneNumber = phoneNumber,
    mobilePhoneNumber = mobilePhoneNumber,
    address = address,
    birthday = birthday,
    functions = functions,
    about = about,
    isEmailAddressHidden = isEmailAddressHidden
)

/**
 * phoneNumber is only needed when SMS verification is switched on.
 */
@Keep
data class UpdateMFASettingsBody(
    val isEnabled: Boolean,
    val phoneNumber: String? = null
)

@Keep
data class ConfirmMFABody(
    val confirmationCode: String
)

/**
 * secretCode is the key the user enters in an authenticator app.
 */
@Keep
data class EnableSoftwareTokenResponse(
    val secretCode: String
)

@Keep
data class HasBalanceResponse(
    val hasBalance: Boolean
)
