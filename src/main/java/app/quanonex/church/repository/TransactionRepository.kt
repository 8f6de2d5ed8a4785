/*
 * Turns giving actions (balance top-ups and contributions to charities or fundraisers) into
 * request bodies and sends them to the transactions API, returning either a payment-URL response
 * or a transaction-id response. Each public method builds one or more CreateTransactionBody items
 * and sends them together in a single createTransactions call inside session.withAccessToken. The
 * API client's token is set only through the session observer callback onAccessTokenUpdated.
 * executeLocalTransaction routes a stored LocalTransaction to the matching method, using the
 * payment method chosen at execution time.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.giving.transactions.CreateTransactionBody
import app.quanonex.church.api.giving.transactions.GetTransactionsResponse
import app.quanonex.church.api.giving.transactions.TransactionsApi
import app.quanonex.church.main.giving.transaction.LocalDonateToCharitiesWithExternalPaymentMethodTransaction
import app.quanonex.church.main.giving.transaction.LocalDonateToFundraiserWithExternalPaymentMethodTransaction
import app.quanonex.church.main.giving.transaction.LocalTransaction
import app.quanonex.church.main.giving.transaction.LocalUpdateBalanceAndDonateToCharitiesTransaction
import app.quanonex.church.main.giving.transaction.LocalUpdateBalanceTransaction
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.model.TransactionType

/**
 * Registered as a session observer so the API client follows token changes. All other session
 * events are ignored.
 */
class TransactionRepository(
    private val transactionsApi: TransactionsApi,
    private val session: Session
) : SessionRepository.Observer {

    override fun onAccessTokenUpdated(accessToken: String?) {
        // Passes every new token to the client unchanged, including null.
        transactionsApi.setAccessToken(accessToken)
    }

    /**
     * Sends a single BALANCE_DEPOSIT body charged to the chosen method and returns a payment-URL
     * response.
     */
    suspend fun updateBalance(selectedPaymentMethod: SelectedPaymentMethod, amount: Double): PaymentUrlResponse {
        return session.withAccessToken {
            transactionsApi.createTransactions(
                listOf(updateBalanceTransaction(selectedPaymentMethod, amount))
            ).toPaymentUrlResponse()
        }
    }

    /**
     * Builds one CONTRIBUTION per donation, paid from the stored balance via the literal method
     * "BALANCE" with no provider. An empty list sends an empty request. Only transaction ids come
     * back, with no payment URL.
     */
    suspend fun donateToCharitiesFromBalance(charityDonations: List<CharityDonation>): TransactionIdsResponse {
        return session.withAccessToken {
            transactionsApi.createTransactions(charityDonations.map { charityDonation ->
                CreateTransactionBody(
                    type = TransactionType.CONTRIBUTION,
                    amount = charityDonation.amount,
                    paymentMethod = "BALANCE",
                    charityId = charityDonation.charity.id,
                )
            }).toTransactionIdsResponse()
        }
    }

    /**
     * The deposit body is always placed first, followed by the balance-paid contributions, all in
     * one request. For example, an amount of 30 with donations of 10 and 20 sends three bodies:
     * deposit 30, contribution 10, contribution 20. The amount is not checked against the sum of
     * the donations.
     */
    suspend fun updateBalanceAndDonateToCharities(selectedPaymentMethod: SelectedPaymentMethod, amount: Double, charityDonations: List<CharityDonation>): PaymentUrlResponse {
        return session.withAccessToken {
            transactionsApi.createTransactions(
                listOf(updateBalanceTransaction(selectedPaymentMethod, amount))
                        + charityDonations.map { charityDonation ->
                            CreateTransactionBody(
                                type = TransactionType.CONTRIBUTION,
                                amount = charityDonation.amount,
                                paymentMethod = "BALANCE",
                                charityId = charityDonation.charity.id,
                            )
                        }
            ).toPaymentUrlResponse()
        }
    }

    /**
     * Each donation is charged directly to the selected method rather than to the balance.
     * providerId is null when no provider is selected.
     */
    suspend fun donateToCharitiesWithExternalPaymentMethod(selectedPaymentMethod: SelectedPaymentMethod, charityDonations: List<CharityDonation>): PaymentUrlResponse {
        return session.withAccessToken {
            transactionsApi.createTransactions(charityDonations.map { charityDonation ->
                CreateTransactionBody(
                    type = TransactionType.CONTRIBUTION,
                    amount = charityDonation.amount,
                    paymentMethod = selectedPaymentMethod.paymentMethod.type,
                    providerId = selectedPaymentMethod.provider?.id,
                    charityId = charityDonation.charity.id,
                )
            }).toPaymentUrlResponse()
        }
    }

    /**
     * Sends one DIRECT_DEBIT contribution carrying the IBAN and returns ids rather than a payment
     * URL.
     */
    suspend fun donateToFundraiserWithDirectDebit(fundraiserId: String, amount: Double, iban: String): TransactionIdsResponse {
        return session.withAccessToken {
            transactionsApi.createTransactions(listOf(CreateTransactionBody(
                type = TransactionType.CONTRIBUTION,
                amount = amount,
                paymentMethod = "DIRECT_DEBIT",
                iban = iban,
                fundraiserId = fundraiserId
            ))).toTransactionIdsResponse()
        }
    }

    /**
     * Like the charity variant, but sends a single contribution aimed at the fundraiser.
     */
    suspend fun donateToFundraiserWithExternalPaymentMethod(selectedPaymentMethod: SelectedPaymentMethod, fundraiserId: String, amount: Double): PaymentUrlResponse {
        return session.withAccessToken {
            transactionsApi.createTransactions(listOf(CreateTransactionBody(
                type = TransactionType.CONTRIBUTION,
                amount = amount,
                paymentMethod = selectedPaymentMethod.paymentMethod.type,
                providerId = selectedPaymentMethod.provider?.id,
                fundraiserId = fundraiserId
            ))).toPaymentUrlResponse()
        }
    }

    /**
     * Both filters are optional. With the defaults, a null key and an empty id list are passed on
     * to the API as they are.
     */
    suspend fun getTransactions(externalTransactionKey: String? = null, transactionIds: List<String> = emptyList()): GetTransactionsResponse {
        return session.withAccessToken {
            transactionsApi.getTransactions(externalTransactionKey, transactionIds)
        }
    }
    
    suspend fun executeLocalTransaction(selectedPaymentMethod: SelectedPaymentMethod, localTransaction: LocalTransaction): PaymentUrlResponse {
        // Used as an expression without an else branch, so the four cases must cover every
        // LocalTransaction subtype. Adding a subtype needs a new branch here.
        return when (localTransaction) {
            is LocalUpdateBalanceTransaction -> {
                updateBalance(selectedPaymentMethod, localTransaction.amount)
            }
            is LocalUpdateBalanceAndDonateToCharitiesTransaction -> {
                updateBalanceAndDonateToCharities(selectedPaymentMethod, localTransaction.amount, localTransaction.charityDonations)
            }
            is LocalDonateToCharitiesWithExternalPaymentMethodTransaction -> {
                donateToCharitiesWithExternalPaymentMethod(selectedPaymentMethod, localTransaction.charityDonations)
            }
            is LocalDonateToFundraiserWithExternalPaymentMethodTransaction -> {
                donateToFundraiserWithExternalPaymentMethod(selectedPaymentMethod, localTransaction.fundraiserId, localTransaction.amount)
            }
        }
    }

    /**
     * Shared by updateBalance and updateBalanceAndDonateToCharities, so both send identical
     * deposit bodies.
     */
    private fun updateBalanceTransaction(
        selectedPaymentMethod: SelectedPaymentMethod,
        amount: Double
    ) = CreateTransactionBody(
        type = TransactionType.BALANCE_DEPOSIT,
        amount = amount,
        paymentMethod = selectedPaymentMethod.paymentMethod.type,
        providerId = selectedPaymentMethod.provider?.id
    )

    /**
     * Invalidation, sign-out and account deletion do nothing here. The token changes only through
     * onAccessTokenUpdated.
     */
    override fun onSessionInvalidated() {
        // ignore
    }

    override fun onSignedOut() {
        // ignore
    }

    override fun onAccountDeleted() {
        // ignore
    }
}
