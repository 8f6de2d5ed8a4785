/*
 * Loads AppInfo in one suspend call and declares no setAccessToken.
 */
package app.quanonex.church.api.appinfo

import androidx.annotation.Keep
import app.quanonex.church.model.AppInfo

@Keep
interface AppInfoApi {
    suspend fun getAppInfo(): AppInfo
}
