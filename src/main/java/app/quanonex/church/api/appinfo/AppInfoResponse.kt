/*
 * Holds the app-info response fields as strings and converts them to AppInfo. Each of the three
 * version strings is wrapped in SemanticVersion, while the store link passes through unchanged.
 */
package app.quanonex.church.api.appinfo

import app.quanonex.church.model.AppInfo
import app.quanonex.church.model.SemanticVersion

data class AppInfoResponse(
    val currentAppVersion: String,
    val minimumAppVersion: String,
    val minimumOSVersion: String,
    val playStoreUrl: String,
)

fun AppInfoResponse.toAppInfo() = AppInfo(
    currentAppVersion = SemanticVersion(currentAppVersion),
    minimumAppVersion = SemanticVersion(minimumAppVersion),
    minimumOSVersion = SemanticVersion(minimumOSVersion),
    playStoreUrl = playStoreUrl,
)
