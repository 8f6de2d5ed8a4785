/*
 * Keeps one Moshi instance for the app and wraps it in reified helpers that turn objects, lists
 * and maps into JSON strings and back. Custom value adapters and four polymorphic factories are
 * registered ahead of KotlinJsonAdapterFactory, so reflection only handles types none of them
 * claim. Every helper reaches the instance through getMoshi(). The readers return null for null
 * input and, by default, for any exception; with throwOnError they rethrow, and only fromJson
 * prints the stack trace first.
 */
package app.quanonex.church.common.extension.json

import app.quanonex.church.main.giving.moneytransfer.DonateToCharitiesViewModel
import app.quanonex.church.main.giving.moneytransfer.DonateToFundraiserWithDirectDebitViewModel
import app.quanonex.church.main.giving.moneytransfer.DonateToFundraiserWithExternalPaymentMethodViewModel
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewModel
import app.quanonex.church.main.giving.moneytransfer.UpdateBalanceAndDonateToCharitiesViewModel
import app.quanonex.church.main.giving.moneytransfer.UpdateBalanceViewModel
import app.quanonex.church.main.giving.transaction.LocalDonateToCharitiesWithExternalPaymentMethodTransaction
import app.quanonex.church.main.giving.transaction.LocalDonateToFundraiserWithExternalPaymentMethodTransaction
import app.quanonex.church.main.giving.transaction.LocalTransaction
import app.quanonex.church.main.giving.transaction.LocalUpdateBalanceAndDonateToCharitiesTransaction
import app.quanonex.church.main.giving.transaction.LocalUpdateBalanceTransaction
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi asks factories in the order they were added, so the reflective factory sits last as the
 * fallback. Each polymorphic factory reads and writes its type label under the key "m_*" and
 * applies only when the requested type is exactly its base type. Labels count only within their
 * base: "PDF" means RemotePdf both as a Media and as a Pdf, and "UPDATE_BALANCE" picks a view
 * model or a transaction depending on which base is asked for. A label not registered for that
 * base fails to parse.
 */
@JvmField
val moshi: Moshi =
    Moshi.Builder()
        .add(UriAdapter())
        .add(DateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(LocalDateAdapter())
        .add(ExceptionAdapter())
        .add(BitmapAdapter())
        .add(
            PolymorphicJsonAdapterFactory
                .of(Media::class.java, "m_*")
                .withSubtype(Image::class.java, "IMAGE")
                .withSubtype(Video::class.java, "VIDEO")
                .withSubtype(RemotePdf::class.java, "PDF")
                .withSubtype(LocalImage::class.java, "LOCAL_IMAGE")
                .withSubtype(LocalVideo::class.java, "LOCAL_VIDEO")
                .withSubtype(LocalPdf::class.java, "LOCAL_PDF"),
        ).add(
            PolymorphicJsonAdapterFactory
                .of(Pdf::class.java, "m_*")
                .withSubtype(RemotePdf::class.java, "PDF")
                .withSubtype(LocalPdf::class.java, "LOCAL_PDF"),
        ).add(
            PolymorphicJsonAdapterFactory
                .of(MoneyTransferViewModel::class.java, "m_*")
                .withSubtype(UpdateBalanceViewModel::class.java, "UPDATE_BALANCE")
                .withSubtype(UpdateBalanceAndDonateToCharitiesViewModel::class.java, "UPDATE_BALANCE_AND_DONATE_TO_CHARITIES")
                .withSubtype(DonateToCharitiesViewModel::class.java, "DONATE_TO_CHARITIES")
                .withSubtype(
                    DonateToFundraiserWithDirectDebitViewModel::class.java,
                    "DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT",
                )
                .withSubtype(
                    DonateToFundraiserWithExternalPaymentMethodViewModel::class.java,
                    "DONATE_TO_FUNDRAISER_WITH_EXTERNAL_PAYMENT_METHOD",
                ),
        ).add(
            PolymorphicJsonAdapterFactory
                .of(LocalTransaction::class.java, "m_*")
                .withSubtype(LocalUpdateBalanceTransaction::class.java, "UPDATE_BALANCE")
                .withSubtype(LocalUpdateBalanceAndDonateToCharitiesTransaction::class.java, "UPDATE_BALANCE_AND_DONATE_TO_CHARITIES")
                .withSubtype(LocalDonateToCharitiesWithExternalPaymentMethodTransaction::class.java, "DONATE_TO_CHARITIES_WITH_EXTERNAL_PAYMENT_METHOD")
                .withSubtype(LocalDonateToFundraiserWithExternalPaymentMethodTransaction::class.java, "DONATE_TO_FUNDRAISER_WITH_EXTERNAL_PAYMENT_METHOD"),
        )
        .add(KotlinJsonAdapterFactory())
        .build()

/**
 * Every inline helper goes through here and gets the same built instance each time, so adapters
 * Moshi has already cached are reused.
 */
fun getMoshi(): Moshi {
    return moshi
}

/**
 * A null receiver yields an empty string, not the text null. The adapter comes from the static
 * type T, not the runtime class, so a value declared as Media gets its label, while the same value
 * typed as Image is written without one.
 */
inline fun <reified T : Any> T?.toJson(): String {
    return if (this != null) getMoshi().adapter(T::class.java).toJson(this) else ""
}

/**
 * The List<T> type is built explicitly because erasure hides the element type; each element then
 * goes through T's adapter, including a polymorphic one.
 */
inline fun <reified T : Any> List<T>.toJson(): String {
    val type = Types.newParameterizedType(List::class.java, T::class.java)
    return getMoshi().adapter<List<T>>(type).toJson(this)
}

/**
 * A null json returns null without parsing. Malformed JSON or an unknown type label throws inside
 * the try; the error is printed, then rethrown or turned into null depending on throwOnError.
 */
inline fun <reified T : Any> fromJson(
    json: String?,
    throwOnError: Boolean = false,
): T? {
    return try {
        if (json != null) getMoshi().adapter(T::class.java).fromJson(json) else null
    } catch (ex: Exception) {
        ex.printStackTrace()
        if (throwOnError) throw ex else null
    }
}

/**
 * Same contract as fromJson, except that the exception is not printed.
 */
inline fun <reified T : Any> fromListJson(
    json: String?,
    throwOnError: Boolean = false,
): List<T>? {
    return try {
        if (json != null) {
            val type = Types.newParameterizedType(List::class.java, T::class.java)
            getMoshi().adapter<List<T>>(type).fromJson(json)
        } else {
            null
        }
    } catch (ex: Exception) {
        if (throwOnError) throw ex else null
    }
}

/**
 * K's adapter reads each object name and V's adapter reads each value.
 */
inline fun <reified K : Any, reified V : Any> fromMapJson(
    json: String?,
    throwOnError: Boolean = false,
): Map<K, V>? {
    return try {
        if (json != null) {
            val type = Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)
            getMoshi().adapter<Map<K, V>>(type).fromJson(json)
        } else {
            null
        }
    } catch (ex: Exception) {
        if (throwOnError) throw ex else null
    }
}

/**
 * With element type Any, Moshi's built-in adapter returns maps, lists, strings, booleans, nulls
 * and Doubles, so [1, "a"] becomes [1.0, "a"]. Input that is not a JSON array gives null unless
 * throwOnError is set.
 */
fun String.toJsonList(throwOnError: Boolean = false): List<Any>? =
    try {
        val type = Types.newParameterizedType(List::class.java, Any::class.java)
        getMoshi().adapter<List<Any>>(type).fromJson(this)
    } catch (ex: Exception) {
        if (throwOnError) throw ex else null
    }

/**
 * Same as toJsonList for a top-level JSON object, with numbers inside also coming back as Double.
 */
fun String.toJsonObject(throwOnError: Boolean = false): Map<String, Any>? =
    try {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        getMoshi().adapter<Map<String, Any>>(type).fromJson(this)
    } catch (ex: Exception) {
        if (throwOnError) throw ex else null
    }
