/*
 * Fetches the list of PaymentMethod entries in a single suspend call.
 */
package app.quanonex.church.api.giving.paymentMethods

import androidx.annotation.Keep
import app.quanonex.church.model.PaymentMethod

@Keep
interface PaymentMethodsApi {
    suspend fun getPaymentMethods(): List<PaymentMethod>
}
