/*
 * Builds ready-made intents for picking media or PDFs, showing maps, dialling, mailing, sharing
 * text, opening a browser, viewing a PDF and adding a yearly all-day calendar event. It also
 * passes JSON parameters between screens. putParameters stores a JSON string under the
 * "parameters" extra, and getParameters later parses it back with Moshi and then removes it.
 * uriFromData collects the URIs a picker returned.
 */
package app.quanonex.church.common.extension.android

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import android.provider.Settings
import app.quanonex.church.common.extension.datetime.toDateTimeAtEndOfDay
import app.quanonex.church.common.extension.json.getMoshi
import org.joda.time.LocalDate

/**
 * Returns null when the extra is missing or Moshi cannot parse it; the exception is only printed.
 * The extra is removed in every case, so a second call on the same intent returns null. Reified T
 * gives Moshi the class at runtime.
 */
inline fun <reified T> Intent.getParameters(): T? {
    // If there are no parameters or the value isn't a json string we should return null
    val json = extras?.getString("parameters")
    val parameters = if (json != null) {
        try {
            getMoshi().adapter(T::class.java).fromJson(json)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    } else {
        null
    }
    removeExtra("parameters")
    return parameters
}
/**
 * Clip data takes priority: a multi-select result with three items gives up to three URIs, and
 * items without a URI are skipped. A single pick falls back to data, and with neither the list is
 * empty.
 */
val Intent.uriFromData: List<Uri>
    get() {
        val clip = clipData
        val data = data

        return when {
            clip != null -> (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
            data != null -> listOf(data)
            else -> listOf()
        }
    }

fun ChooseVideoIntent(allowMultiple: Boolean = false) = Intent(Intent.ACTION_PICK).apply {
    type = "video/*"
    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*"))
    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
}

fun ChoosePictureIntent(allowMultiple: Boolean = false) = Intent(Intent.ACTION_PICK).apply {
    type = "image/*"
    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
}

/**
 * A null string leaves the intent unchanged, so getParameters will find nothing.
 */
fun Intent.putParameters(parameters: String?) = apply {
    parameters?.let { putExtra("parameters", it) }
}

fun Intent.putExtras(extras: Map<String, Any>) = putExtras(
    Bundle().apply { this += extras }
)
/**
 * From API 33 the typed lookup is used. Below that an untyped Parcelable is read and cast to T
 * unchecked.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Intent.getParcelableFromExtras(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(name, clazz)
    } else {
        getParcelableExtra<Parcelable>(name) as T?
    }

/**
 * The 0,0 coordinates combined with a query make the maps app search for the encoded address.
 */
fun ShowMapsIntent(address: String) =
    Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}"))

fun ShowMapsIntent(latitude: Double, longitude: Double) =
    Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude"))

fun OpenAppSettingsIntent(context: Context) = Intent(
    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
).apply {
    data = Uri.fromParts("package", context.packageName, null)
}

fun CallPhoneNumberIntent(phoneNumber: String) =
    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

/**
 * Begins at the start of the date and ends at the end of that day, marked all-day and repeating
 * yearly. The title is also used as the description.
 */
fun SaveBirthdayToCalendar(date: LocalDate, title: String?): Intent {
    return Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.toDateTimeAtStartOfDay().millis)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.toDateTimeAtEndOfDay().millis)
        .putExtra(CalendarContract.Events.ALL_DAY, true)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.DESCRIPTION, title)
        .putExtra(CalendarContract.Events.RRULE, "FREQ=YEARLY")
}

fun ChoosePdfIntent() = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
    type = "application/pdf"
    addCategory(Intent.CATEGORY_OPENABLE)
}

fun SendMailIntent(emailAddress: String) =
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))

/**
 * Without activityInfo the intent is implicit. With it, the intent is made explicit for that
 * activity's package and class name.
 */
fun SendTextIntent(text: String? = null, activityInfo: ActivityInfo? = null) =
    Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        text?.let {
            putExtra(Intent.EXTRA_TEXT, it)
        }
        activityInfo?.let {
            setClassName(it.applicationInfo.packageName, it.name)
        }
    }

fun OpenBrowserIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

fun ShowPdfIntent(uri: Uri) = Intent(Intent.ACTION_VIEW).apply {
    setDataAndType(
        uri,
        "application/pdf"
    )
    // Assigning flags replaces any existing ones. The read grant lets the receiving viewer open
    // the given URI.
    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
}
