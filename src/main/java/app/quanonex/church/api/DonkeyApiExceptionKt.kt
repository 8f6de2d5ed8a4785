/*
 * Helpers that read the backend's error body out of an HttpException and test a
 * DonkeyApiException's error type. The JvmName keeps the Java class name DonkeyApiExceptionKt
 * instead of the default DonkeyApiExceptionKtKt.
 */
@file:JvmName("DonkeyApiExceptionKt")

package app.quanonex.church.api

import app.quanonex.church.common.extension.json.getMoshi
import retrofit2.HttpException

/**
 * Null when the response has no error body or the body is not a [DonkeyApiErrorBody].
 */
fun HttpException.getDonkeyApiErrorBody(): DonkeyApiErrorBody? {
    // Any failure while reading the body ends in null, including a body that has already been
    // consumed, since an OkHttp body can be read only once.
    val json = try {
        response()?.errorBody()?.string()
    } catch (e: Exception) {
        null
    } ?: return null
    // JSON that is malformed or lacks the required code makes Moshi throw, which also yields null.
    return try {
        getMoshi().adapter(DonkeyApiErrorBody::class.java).fromJson(json)
    } catch (e: Exception) {
        null
    }
}

/**
 * An unknown code leaves type null, so each of these tests is then false.
 */
fun DonkeyApiException.isUnsupportedAppVersion(): Boolean =
    type == DonkeyApiErrorTypes.APP_VERSION_NOT_SUPPORTED

fun DonkeyApiException.isUnsupportedOSVersion(): Boolean =
    type == DonkeyApiErrorTypes.OS_VERSION_NOT_SUPPORTED

fun DonkeyApiException.isExpiredConfirmationCode(): Boolean =
    type == DonkeyApiErrorTypes.EXPIRED_CONFIRMATION_CODE

fun DonkeyApiException.isInvalidConfirmationCode(): Boolean =
    type == DonkeyApiErrorTypes.INVALID_CONFIRMATION_CODE

val DonkeyApiException.isInvalidUsernameOrPassword: Boolean
    get() = type == DonkeyApiErrorTypes.INVALID_USERNAME_OR_PASSWORD
