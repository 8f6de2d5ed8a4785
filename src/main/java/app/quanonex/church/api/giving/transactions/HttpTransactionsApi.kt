/*
 * Creates giving transactions and reads them back over HTTP, through a Retrofit proxy of the
 * nested interface built on the inherited client. One AuthorizationInterceptor object is handed to
 * the base client and also kept here, so a token set through setAccessToken lands on the same
 * interceptor the client was built with. Each endpoint call runs inside the inherited exception
 * handler.
 */
package app.quanonex.church.api.giving.transactions

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
class HttpTransactionsApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), TransactionsApi {
    private val api = retrofit.create(Api::class.java)

    override fun setAccessToken(accessToken: String?) {
        // The token is stored as given, null included. A default interceptor is created for each
        // instance unless the caller supplies one.
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun createTransactions(transactions: List<CreateTransactionBody>): CreateTransactionsResponse {
        return withExceptionHandler { api.createTransactions(transactions) }
    }

    override suspend fun getTransactions(
        externalTransactionKey: String?, transactionIds: List<String>
    ): GetTransactionsResponse {
        return withExceptionHandler { api.getTransactions(externalTransactionKey, transactionIds) }
    }

    interface Api {
        @POST("v1/giving/transactions")
        suspend fun createTransactions(@Body transactions: List<CreateTransactionBody>): CreateTransactionsResponse

        @GET("v1/giving/transactions")
        suspend fun getTransactions(
            @Query("externalTransactionKey") externalTransactionKey: String?,
            @Query("transactionIds[]") transactionIds: List<String>
        ): GetTransactionsResponse
    }
}
