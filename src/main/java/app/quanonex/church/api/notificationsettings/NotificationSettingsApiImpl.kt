package app.quanonex.church.api.notificationsettings

import Q7.a_2
import Q7.f_2
import Q7.n_2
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
  private val api = retrofit.b(Api::class.java) as Api

  override suspend fun getNotificationSettings(): NotificationSettings {
    return withExceptionHandler {
      api.getNotificationSettings()
    }
  }

  /**
   * The interceptor stored here is the same instance handed to BackendClient, so a token set here
   * reaches that shared interceptor rather than a copy.
   */
  override fun setAccessToken(accessToken: String?) {
    authorizationInterceptor.setAccessToken(accessToken)
  }

  override suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): NotificationSettings {
    return withExceptionHandler {
      api.updateNotificationSettings(notificationSettings)
    }
  }

  /**
   * Both requests use the same path and differ only in their annotation; the update also returns
   * NotificationSettings.
   */
  interface Api {
    @f_2("v1/notificationsettings")
    suspend fun getNotificationSettings(): NotificationSettings

    @n_2("v1/notificationsettings")
    suspend fun updateNotificationSettings(@a_2 notificationSettings: NotificationSettings): NotificationSettings
  }
}
