/*
 * Loads the available payment methods with one GET request, sent through a Retrofit proxy of the
 * nested interface that is built on the inherited client.
 */
package app.quanonex.church.api.giving.paymentMethods

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.PaymentMethod
import retrofit2.http.GET

@Keep
class HttpPaymentMethodsApi(baseUrl: String, resources: Resources) :
    BackendClient(baseUrl, resources), PaymentMethodsApi {
    private val api = retrofit.create(Api::class.java)

    override suspend fun getPaymentMethods(): List<PaymentMethod> {
        // The request runs inside the inherited exception handler, so any failure goes through the
        // base client's handling.
        return withExceptionHandler { api.getPaymentMethods() }
    }

    interface Api {
        @GET("v1/giving/payment-methods")
        suspend fun getPaymentMethods(): List<PaymentMethod>
    }
}
