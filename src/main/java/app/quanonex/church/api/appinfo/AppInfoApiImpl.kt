/*
 * Fetches Android app info from the backend and converts it to the AppInfo model. The query always
 * sends a fixed applicationId, and the call runs inside withExceptionHandler, so errors are
 * handled the way BackendClient handles them.
 */
package app.quanonex.church.api.appinfo

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.AppInfo
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
class AppInfoApiImpl(baseUrl: String, resources: Resources) :
    BackendClient(baseUrl, resources),
    AppInfoApi {
    private val api = retrofit.create(Api::class.java)

    override suspend fun getAppInfo(): AppInfo =
        withExceptionHandler { api.getAppInfo(applicationId = "app.quanonex.pknhghg").toAppInfo() }

    interface Api {
        @GET("v1/appinfo/android")
        suspend fun getAppInfo(@Query("applicationId") applicationId: String): AppInfoResponse
    }
}
