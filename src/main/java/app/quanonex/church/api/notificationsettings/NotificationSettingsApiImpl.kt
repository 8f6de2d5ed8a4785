/*
 * Fetches and updates notification settings over HTTP through a Retrofit proxy of the nested Api
 * interface, built from the inherited retrofit instance. Each request runs inside
 * withExceptionHandler. The interceptor given to BackendClient is the same one setAccessToken
 * writes to, so a token set there reaches later requests.
 */
package app.quanonex.church.api.notificationsettings

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.NotificationSettings

@Keep
class NotificationSettingsApiImpl(
  baseUrl: String,
  resources: Resources,
  private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
): BackendClient(baseUrl, resources, authorizationInterceptor), NotificationSettingsApi {
  private val api = retrofit.create(Api::class.java) as Api

  override suspend fun getNotificationSettings(): NotificationSettings {
    return withExceptionHandler {
      api.getNotificationSettings()
    }
  }

  override fun setAccessToken(accessToken: String?) {
    // Takes effect on requests sent after this call; null is accepted.
    authorizationInterceptor.accessToken = accessToken
  }

  override suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): NotificationSettings {
    return withExceptionHandler {
      api.updateNotificationSettings(notificationSettings)
    }
  }

  interface Api {
    @GET("v1/notificationsettings")
    suspend fun getNotificationSettings(): NotificationSettings

    /**
     * Sends the whole settings object as the JSON body and returns the server's response as the
     * updated settings.
     */
    @PATCH("v1/notificationsettings")
    suspend fun updateNotificationSettings(@Body notificationSettings: NotificationSettings): NotificationSettings
  }
}
