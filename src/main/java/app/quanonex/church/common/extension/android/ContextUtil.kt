package app.quanonex.church.common.extension.android

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.quanonex.church.R

import kotlin.reflect.KClass

/**
 * Creates an [Intent] instance.
 *
 * @param activityClass target activity
 * @param action action name which will be added to the Intent
 * @param extras extras data which will be added to the Intent
 * @param flags optional flags
 */
fun <T : Any> Context.Intent(
    activityClass: KClass<T>,
    action: String,
    extras: Map<String, Any>?,
    flags: Int? = null,
) : Intent {
    // Null extras or flags leave the intent unchanged. setFlags replaces any flags already set
    // rather than adding to them.
    return Intent(this, activityClass.java).apply {
        setAction(action)

        if(extras != null) {
            putExtras(extras)
        }

        if(flags != null) {
            setFlags(flags)
        }
    }
}

/**
 * Chooses an [Intent] when multiple are available.
 */
fun Context.chooseActivityIfPossible(intent: Intent, title: String?) {
    val chooser = Intent.createChooser(intent, title)

    // This resolves the original intent, not the chooser. When no activity can handle it, nothing
    // starts and no error is raised.
    if(intent.resolveActivity(packageManager) != null) {
        startActivity(chooser)
    }
}

/**
 * Copies text to clipboard and if needed, shows a toast to the user.
 */
fun Context.copyToClipboardAndShowToastIfNeeded(label: String, text: String) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)

    clipboardManager.setPrimaryClip(clip)

    // The toast is only shown below Android 13.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // From Android 13 the system shows its own copy confirmation, so a toast there would
        // duplicate it.
        Toast.makeText(this, getString(R.string.app_copied_text_to_clipboard, label), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Returns a default notification builder.
 */
fun Context.defaultNotificationBuilder(
    channelId: String,
    smallIcon: Int,
    title: String?,
    message: String?,
    groupKey: String? = null,
    isGroupSummary: Boolean? = null,
    isUpdatingNotification: Boolean = false,
) : NotificationCompat.Builder {
    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    return NotificationCompat.Builder(this, channelId)
        .apply {
            // Title, text and big text style
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setColor(ContextCompat.getColor(this@defaultNotificationBuilder, R.color.app_red))

            // Notification sound with sonification content type and notification usage
            setSound(soundUri)

            setTicker(title)
            setSmallIcon(smallIcon)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setAutoCancel(true)

            // These settings are applied only when an existing notification is being updated.
            if(isUpdatingNotification) {
                setSilent(true)
                setVibrate(null)
            }

            // Group key and group summary flag
            if (groupKey != null) {
                setGroup(groupKey)
            }

            // The group fields are set only when given; otherwise the builder keeps its defaults.
            if (isGroupSummary != null) {
                setGroupSummary(isGroupSummary)
            }
        }
}

/**
 * Finds the activity in the current context.
 */
val Context.activity: Activity?
    get() {
        var context = this

        // An Activity is itself a ContextWrapper, so it is checked inside the loop. The walk
        // returns null at the first base context that is not a wrapper, such as the one behind the
        // application context.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }

            context = context.baseContext
        }

        return null
    }

/**
 * Returns a [DownloadManager] instance.
 */
val Context.downloadManager: DownloadManager
    get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

/**
 * Returns a true if an internet connection is found.
 */
val Context.hasInternetConnection: Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null and the result is false. Only Wi-Fi,
        // cellular and Ethernet transports count; any other transport also gives false.
        val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if(network != null) {
            if (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true
            } else if (network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            } else if (network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true
            }
        }

        return false
    }

/**
 * Returns the maximum number of columns for the current screen.
 */
val Context.maxNumberOfColumns: Int
    get() = if(isMostCompactSupportedWith) 3 else 4

/**
 * Returns a [NotificationManagerCompat] for the current context, used to manage notifications.
 */
val Context.notificationManager: NotificationManagerCompat
    get() = NotificationManagerCompat.from(this)

/**
 * Returns a plural representation of [resourceId]/[quantity].
 */
fun Context.getPluralString(@PluralsRes resourceId: Int, quantity: Int) : String {
    // The quantity both selects the plural form and fills the format argument, so 1 with "%d item"
    // gives "1 item".
    return resources.getQuantityString(resourceId, quantity, quantity)
}

/**
 * Returns the screen's height in pixels.
 */
val Context.screenHeightInPixels: Int
    /**
     * These are raw display pixels, not dp.
     */
    inline get() = resources.displayMetrics.heightPixels

/**
 * Returns the screen's width in pixels.
 */
val Context.screenWidthInPixels: Int
    get() = resources.displayMetrics.widthPixels

/**
 * Returns a localized string from the application's package's default string table,
 * substituting the format arguments,
 * and using the user's current locale and time zone for any date formatting.
 */
fun Context.getString(@StringRes resourceId: Int, vararg parameters: Any) : String {
    // The spread operator is needed so each parameter becomes its own format argument.
    return resources.getString(resourceId, *parameters)
}

/**
 * Returns if screen size is most compact supported.
 */
val Context.isMostCompactSupportedWith: Boolean
    get() = resources.configuration.screenWidthDp <= 320
