/*
 * Runs paged searches against the backend's v1/search endpoint through a Retrofit proxy built from
 * the inherited client, always asking for 10 results per page. The interceptor handed to
 * BackendClient is the same object this class keeps, so setAccessToken changes the instance the
 * base client was given.
 */
package app.quanonex.church.api.search

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import retrofit2.http.GET
import retrofit2.http.Query
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

@Keep
class HttpSearchApi @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), SearchApi {

    /**
     * Created once per instance from the inherited retrofit, so every search call reuses this
     * proxy.
     */
    private val api = retrofit.create(Api::class.java)

    override suspend fun search(query: String, page: Int): SearchResponse {
        return withExceptionHandler {
            // Results are always requested in pages of 10
            api.search(query, page, 10)
        }
    }

    /**
     * A null value is stored as is; no request is made here.
     */
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {

        /**
         * A relative path, so Retrofit resolves it against its base URL.
         */
        @GET("v1/search")
        suspend fun search(
            @Query("query") query: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int
        ): SearchResponse
    }
}
