/*
 * Keeps the user's notification settings in memory, loading them from the API and sending edits
 * back after a one-second pause during which a newer edit replaces the pending one. The last
 * server-confirmed settings are kept beside the current ones, so a failed update can roll back,
 * notify observers and post an error event. Session callbacks forward the access token to the API
 * and clear both copies when the session ends. Two counters for the push-permission prompts are
 * read from encrypted preferences at construction and written back on every change.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences

import androidx.annotation.Keep

import app.quanonex.church.api.notificationsettings.NotificationSettingsApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.NotificationSettings

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationSettingsRepository(
    private val notificationSettingsApi: NotificationSettingsApi,
    private val encryptedPreferences: SharedPreferences,
    private val session: Session,
) : SessionRepository.Observer, NotificationSettingsRepositorySubject,
    CoroutineScope by MainScope() {
    /**
     * Both callbacks have empty defaults, so an observer overrides only the one it needs.
     */
    interface Observer {
        fun onNotificationSettingsUpdated(notificationSettings: NotificationSettings) {}

        fun onUpdateNotificationSettingsFailed() {}
    }

    @Keep
    companion object {
        // Preference keys for the push permission prompt counters
        private const val NUMBER_OF_PUSH_PERMISSION_DENIALS = "number_of_push_permission_denials"
        private const val NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN =
            "number_of_ask_or_enable_push_displays_from_main"
    }

    private var notificationSettings: NotificationSettings? = null
    /**
     * Last value the server returned, restored when an update fails.
     */
    private var previousNotificationSettings: NotificationSettings? = null
    private var updateNotificationSettingsJob: Job? = null
    private val updateNotificationSettingsMutex = Mutex()

    /**
     * Each add or remove replaces this immutable set, so a running forEach keeps iterating the set
     * it started with.
     */
    private var observers = setOf<Observer>()

    /**
     * Read once when the repository is built; a missing key counts as zero.
     */
    private var numberOfPushPermissionDenials =
        readPreference<Int>(NUMBER_OF_PUSH_PERMISSION_DENIALS) ?: 0
    private var numberOfAskOrEnablePushDisplays =
        readPreference<Int>(NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN) ?: 0

    // Reads the value stored under the key, or null when it is missing or stored with another type
    private inline fun <reified T : Any> readPreference(key: String): T? {
        if (!encryptedPreferences.contains(key)) return null
        return try {
            // T is reified, so its runtime class picks the matching typed getter.
            when (T::class) {
                Boolean::class -> encryptedPreferences.getBoolean(key, false) as T
                Int::class -> encryptedPreferences.getInt(key, 0) as T
                Long::class -> encryptedPreferences.getLong(key, 0L) as T
                Float::class -> encryptedPreferences.getFloat(key, 0f) as T
                String::class -> encryptedPreferences.getString(key, null) as T?
                else -> encryptedPreferences.getString(key, null)?.let {
                    try {
                        moshi.adapter(T::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    private suspend fun updateNotificationSettings() {
        val notificationSettings = notificationSettings ?: return
        try {
            session.withAccessToken {
                val updated = notificationSettingsApi.updateNotificationSettings(notificationSettings)
                this.notificationSettings = updated
                // getNotificationSettings returns the value just assigned, so the server's answer
                // becomes the rollback point.
                previousNotificationSettings = getNotificationSettings()
                observers.forEach { it.onNotificationSettingsUpdated(updated) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            this.notificationSettings = previousNotificationSettings
            observers.forEach { it.onUpdateNotificationSettingsFailed() }
            postEvent(DonkeyError(e, ErrorMessageType.UPDATE_NOTIFICATION_SETTINGS_FAILED))
        }
    }

    fun updateNotificationSettings(notificationSettings: NotificationSettings) {
        launchWithSupervisorScope(Dispatchers.IO) {
            // Stored before taking the lock, so whichever job finally sends reads the newest edit.
            // For example, edits 300 ms apart cancel the first job during its delay, and only one
            // request goes out, 1000 ms after the second edit.
            this@NotificationSettingsRepository.notificationSettings = notificationSettings
            updateNotificationSettingsMutex.withLock {
                // Waits until the previous job has stopped before starting the next, so two
                // requests never run at once.
                updateNotificationSettingsJob?.cancelAndJoin()
                updateNotificationSettingsJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.IO) {
                    delay(1000)
                    updateNotificationSettings()
                }
            }
        }
    }

    private fun clearNotificationSettings() {
        notificationSettings = null
        previousNotificationSettings = null
    }

    private fun setNumberOfAskOrEnablePushDisplays(value: Int) {
        numberOfAskOrEnablePushDisplays = value
        encryptedPreferences.edit().putInt(NUMBER_OF_ASK_OR_ENABLE_PUSH_DISPLAYS_FROM_MAIN, value).apply()
    }

    private fun setNumberOfPushPermissionDenials(value: Int) {
        numberOfPushPermissionDenials = value
        encryptedPreferences.edit().putInt(NUMBER_OF_PUSH_PERMISSION_DENIALS, value).apply()
    }

    override fun addObserver(observer: Observer) {
        // Adding an observer that is already present does nothing.
        if (observers.contains(observer)) return
        observers += observer
    }

    fun askOrEnablePushPermissionPageIsDisplayed() {
        setNumberOfAskOrEnablePushDisplays(numberOfAskOrEnablePushDisplays + 1)
    }

    /**
     * True only while no denial has been recorded.
     */
    val canAskForPushPermission get() = numberOfPushPermissionDenials == 0

    /**
     * True while the page has been shown zero or one times; after the second display it becomes
     * false.
     */
    val canAskOrEnablePushPermission get() = numberOfAskOrEnablePushDisplays in listOf(0, 1)

    fun getNotificationSettings() = notificationSettings

    /**
     * Sets both the current and the rollback copy to the fetched settings, notifies observers and
     * returns the settings.
     */
    suspend fun loadNotificationSettings() = session.withAccessToken {
        val settings = notificationSettingsApi.getNotificationSettings()
        notificationSettings = settings
        previousNotificationSettings = settings
        observers.forEach { it.onNotificationSettingsUpdated(settings) }
        settings
    }

    override fun onAccessTokenUpdated(accessToken: String?) = notificationSettingsApi.setAccessToken(accessToken)

    /**
     * Account deletion, session invalidation and sign-out all drop both in-memory copies of the
     * settings.
     */
    override fun onAccountDeleted() = clearNotificationSettings()

    override fun onSessionInvalidated() = clearNotificationSettings()

    override fun onSignedOut() = clearNotificationSettings()

    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    fun userHasDeniedPushPermissions() {
        setNumberOfPushPermissionDenials(numberOfPushPermissionDenials + 1)
    }
}
