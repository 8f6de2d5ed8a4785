/*
 * Tracks whether the installed app and OS meet the versions reported by a remote app-info API, and
 * pushes the derived status to registered observers. A call to getAppInfo fetches the info, keeps
 * it, records the current app version and recomputes the status from the installed OS and app
 * versions. The last app version the user was notified about, and a count of main-screen
 * foregrounds, are persisted in the given preferences and read back at construction. Sign-out,
 * account deletion and session invalidation clear the stored notified version, so a later check
 * can report the same update as new again.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.quanonex.church.api.appinfo.AppInfoApi
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.model.AppInfo
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.SemanticVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The [AppInfoRepository] is responsible for keeping track of the general app
 * state. For example: is an update required.
 */
class AppInfoRepository(
    installedAppInfo: InstalledAppInfo,
    private val appInfoApi: AppInfoApi,
    private val encryptedPreferences: SharedPreferences,
) : CoroutineScope by MainScope(), AppInfoRepositorySubject, SessionRepository.Observer {
    @Keep
    companion object {
        private const val LATEST_DISPLAYED_APP_VERSION = "latest_displayed_app_version"
        private const val NUMBER_OF_MAIN_FOREGROUNDS = "number_of_main_foregrounds"
    }

    enum class AppStatus {
        UP_TO_DATE,
        APP_UPDATE_AVAILABLE,
        APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED,
        APP_UPDATE_REQUIRED,
        OS_UPDATE_REQUIRED,
    }

    interface Observer {
        fun onAppStatusUpdated(appStatus: AppStatus)
    }

    var appInfo: AppInfo? = null
        private set

    // A stored value of the wrong type counts as absent
    var numberOfMainActivityForegrounds: Int =
        (if (encryptedPreferences.contains(NUMBER_OF_MAIN_FOREGROUNDS)) {
            try {
                encryptedPreferences.getInt(NUMBER_OF_MAIN_FOREGROUNDS, 0)
            } catch (exception: ClassCastException) {
                null
            }
        } else {
            null
        }) ?: 0
        set(value) {
            // The in-memory field is set first; apply() writes to preferences asynchronously, so
            // the new value is readable at once through this property.
            field = value

            encryptedPreferences
                .edit()
                .putInt(NUMBER_OF_MAIN_FOREGROUNDS, value)
                .apply()
        }
    private var appStatus = AppStatus.UP_TO_DATE
    /**
     * Held as an immutable set that add and remove replace wholesale, so a duplicate observer is
     * kept once, and a change made during a callback does not alter the set being looped over.
     */
    private var observers = setOf<Observer>()

    private val installedOSVersion = installedAppInfo.osVersion
    private val installedAppVersion = installedAppInfo.appVersion

    /**
     * Stays at this placeholder until getAppInfo succeeds, so calling
     * updateLatestDisplayedAppVersion earlier persists "0.0.0".
     */
    private var latestAppVersion = SemanticVersion("0.0.0")
    /**
     * A missing key, a non-string value, or a string Moshi cannot parse all leave this null, which
     * never equals a fetched version.
     */
    private var latestDisplayedAppVersion: SemanticVersion? =
        if (!encryptedPreferences.contains(LATEST_DISPLAYED_APP_VERSION)) {
            null
        } else {
            try {
                encryptedPreferences
                    .getString(LATEST_DISPLAYED_APP_VERSION, null)
                    ?.let { value ->
                        try {
                            getMoshi().adapter(SemanticVersion::class.java).fromJson(value)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            null
                        }
                    }
            } catch (exception: ClassCastException) {
                null
            }
        }

    suspend fun getAppInfo() {
        // Any API or parsing failure is only printed, so appInfo, latestAppVersion and the status
        // keep their previous values.
        try {
            val appInfo = appInfoApi.getAppInfo()
            this.appInfo = appInfo

            latestAppVersion = appInfo.currentAppVersion
            updateAppStatus(appInfo)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun clearData() {
        setLatestDisplayedAppVersion(null)
    }

    private fun setAppStatus(value: AppStatus) {
        appStatus = value
        for (observer in observers) {
            observer.onAppStatusUpdated(value)
        }
    }

    private fun setLatestDisplayedAppVersion(value: SemanticVersion?) {
        latestDisplayedAppVersion = value

        if (value == null) {
            encryptedPreferences.remove(LATEST_DISPLAYED_APP_VERSION)
        } else {
            encryptedPreferences
                .edit()
                .putString(LATEST_DISPLAYED_APP_VERSION, getMoshi().adapter(SemanticVersion::class.java).toJson(value))
                .apply()
        }
    }

    private fun updateAppStatus(appInfo: AppInfo) {
        val minimumOSVersion = appInfo.minimumOSVersion
        val minimumAppVersion = appInfo.minimumAppVersion
        val latestAppVersion = appInfo.currentAppVersion
        val latestAppVersionAlreadyShown = latestDisplayedAppVersion == latestAppVersion

        // Checked in order. For example, with installed app 1.0.0, minimum 1.2.0 and the OS below
        // its minimum, the result is OS_UPDATE_REQUIRED; with the same versions but the OS high
        // enough, it is APP_UPDATE_REQUIRED. With installed 1.2.0, current 1.3.0, the OS high
        // enough and 1.3.0 already stored as displayed, it is
        // APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED. An OS below its minimum with the app at or
        // above its minimum falls through to UP_TO_DATE.
        val newStatus = if (installedOSVersion < minimumOSVersion && installedAppVersion < minimumAppVersion) {
            AppStatus.OS_UPDATE_REQUIRED
        } else if (installedAppVersion < minimumAppVersion) {
            AppStatus.APP_UPDATE_REQUIRED
        } else if (installedAppVersion < latestAppVersion && installedOSVersion >= minimumOSVersion) {
            if (latestAppVersionAlreadyShown) {
                AppStatus.APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED
            } else {
                AppStatus.APP_UPDATE_AVAILABLE
            }
        } else {
            AppStatus.UP_TO_DATE
        }

        // Observers are notified on every fetch, even when the status has not changed.
        setAppStatus(newStatus)
    }

    override fun addObserver(observer: Observer) {
        this.observers = this.observers + observer
    }

    override fun removeObserver(observer: Observer) {
        this.observers = this.observers - observer
    }

    override fun onSignedOut() {
        clearData()
    }

    override fun onAccountDeleted() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    fun getAppStatus() = appStatus

    /**
     * Sets the [latestDisplayedAppVersion] to the [latestAppVersion]. Use when
     * the user has been displayed a notification that indicates the app can
     * be upgraded to the latest version.
     */
    fun updateLatestDisplayedAppVersion() {
        // Does not recompute the status. Only the next getAppInfo with the same current version
        // reports APP_UPDATE_AVAILABLE_BUT_ALREADY_NOTIFIED.
        setLatestDisplayedAppVersion(latestAppVersion)
    }
}
