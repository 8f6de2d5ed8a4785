package app.quanonex.church.api.appinfo

/**
 * Raw response shape; AppInfoApiImpl converts it with toAppInfo() before returning.
 */
data class AppInfoResponse(
    val currentAppVersion: String,
    val minimumAppVersion: String,
    val minimumOSVersion: String,
    val playStoreUrl: String,
)
