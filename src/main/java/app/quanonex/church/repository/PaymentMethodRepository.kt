/*
 * Keeps the user's chosen payment method in encrypted preferences across launches and matches it
 * against the list fetched from the payments API. Both selections are read from preferences when
 * the object is built, and their setters write JSON back or remove the key when set to null. Each
 * fetch stores the list, turns any legacy bank selection into a payment-method selection, and then
 * matches the selection against the new list again. Sign-out, session invalidation and account
 * deletion clear both stored selections.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences

import androidx.annotation.Keep

import app.quanonex.church.api.giving.paymentMethods.PaymentMethodsApi
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.model.Bank
import app.quanonex.church.model.PaymentMethod
import app.quanonex.church.model.PaymentMethodProvider
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.model.SignedInUser

class PaymentMethodRepository(
    private val paymentMethodsApi: PaymentMethodsApi,
    private val encryptedPreferences: SharedPreferences,
) : SessionRepository.Observer {

    // region Selected bank (persisted)

    /** Legacy selection, migrated to [selectedPaymentMethod] once payment methods are loaded. */
    private var selectedBank: Bank? = encryptedPreferences.readObject<Bank>(SELECTED_BANK_KEY)
        set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(SELECTED_BANK_KEY)
                return
            }
            // The field already holds the new value, so reads see it at once even though apply
            // writes to disk in the background.
            encryptedPreferences.edit()
                .putString(SELECTED_BANK_KEY, getMoshi().adapter(Bank::class.java).toJson(value))
                .apply()
        }

    var selectedPaymentMethod: SelectedPaymentMethod? =
        encryptedPreferences.readObject<SelectedPaymentMethod>(SELECTED_PAYMENT_METHOD_KEY)
        set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(SELECTED_PAYMENT_METHOD_KEY)
                return
            }
            encryptedPreferences.edit()
                .putString(
                    SELECTED_PAYMENT_METHOD_KEY,
                    getMoshi().adapter(SelectedPaymentMethod::class.java).toJson(value),
                )
                .apply()
        }

    // endregion

    // region In-memory state

    var paymentMethods: List<PaymentMethod> = emptyList()
        private set

    // endregion

    // region Private helper

    /**
     * Reads a stored value: primitives and strings directly, anything else as Moshi JSON.
     * Returns null when the key is missing, the stored type doesn't match or the JSON can't be parsed.
     */
    private inline fun <reified T : Any> SharedPreferences.readObject(key: String): T? {
        // A missing key returns null before any type check, so defaults such as false or 0 come
        // back only for keys that exist.
        if (!contains(key)) return null
        return try {
            when (T::class) {
                Boolean::class -> getBoolean(key, false) as T
                Int::class -> getInt(key, 0) as T
                Long::class -> getLong(key, 0L) as T
                Float::class -> getFloat(key, 0.0f) as T
                String::class -> getString(key, null) as T?
                else -> {
                    val json = getString(key, null) ?: return null
                    try {
                        // A parse failure is logged and becomes null.
                        getMoshi().adapter(T::class.java).fromJson(json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
        } catch (e: ClassCastException) {
            // A getter throws this when the key holds a different stored type, for example an Int
            // read as Boolean.
            null
        }
    }

    private fun clearData() {
        selectedBank = null
        selectedPaymentMethod = null
    }

    private fun migrateToSelectedPaymentMethodIfNeeded() {
        // There is nothing to migrate unless a legacy bank is still stored.
        val bank = selectedBank ?: return

        // A method matches on the bank's name or on a provider whose id equals the bank's bic. The
        // first match in list order wins.
        val paymentMethod = paymentMethods.find { paymentMethod ->
            paymentMethod.name == bank.name || paymentMethod.providers.orEmpty().any { it.id == bank.bic }
        } ?: return

        // This is null when the method matched only by name, so the migrated selection then has no
        // provider.
        val provider = paymentMethod.providers?.find { it.id == bank.bic }

        selectedPaymentMethod = SelectedPaymentMethod(paymentMethod, provider)
        // The legacy bank is cleared only after a match. An unmatched bank is kept and tried again
        // on the next fetch.
        selectedBank = null
    }

    private fun updateSelectedPaymentMethod() {
        val current = selectedPaymentMethod ?: return
        val provider = current.provider
        // The name must match and, if a provider was chosen, an equal provider must still be
        // listed. The selection is then rebuilt from the fresh list objects, with the provider
        // looked up again by id.
        val paymentMethod = paymentMethods.find { paymentMethod ->
            paymentMethod.name == current.name &&
                (provider == null || provider in paymentMethod.providers.orEmpty())
        }

        // Clears the selection when the payment method is no longer available
        selectedPaymentMethod = paymentMethod?.let { method ->
            SelectedPaymentMethod(
                paymentMethod = method,
                provider = method.providers?.find { it.id == provider?.id },
            )
        }
    }

    // endregion

    // region Public API

    suspend fun getPaymentMethods(): List<PaymentMethod> {
        // If the API call throws, the list and both selections stay unchanged.
        return paymentMethodsApi.getPaymentMethods().also {
            paymentMethods = it
            // Migration runs first so that the update below also checks a just-migrated selection.
            migrateToSelectedPaymentMethodIfNeeded()
            updateSelectedPaymentMethod()
        }
    }

    // endregion

    // region SessionRepository.Observer

    override fun onAccessTokenUpdated(accessToken: String?) = Unit

    override fun onAccountDeleted() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    /**
     * This delegates to the observer interface's default behaviour.
     */
    override fun onSignedInUserUpdated(user: SignedInUser) = super.onSignedInUserUpdated(user)

    override fun onSignedOut() {
        clearData()
    }

    // endregion

    @Keep
    companion object {
        private const val SELECTED_BANK_KEY = "selected_bank"
        private const val SELECTED_PAYMENT_METHOD_KEY = "selected_payment_method"
    }
}
