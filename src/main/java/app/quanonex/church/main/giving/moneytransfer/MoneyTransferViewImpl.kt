/*
 * Shows how a money transfer turned out: a loading spinner, a failed view or a receipt, chosen
 * from state read through dataSource, while user actions are passed on to delegate. Every redraw
 * goes through updateUI, which refreshes the toolbar, spinner, failed view, receipt and next-step
 * button in one pass. With animated=true, running transitions are ended and a new delayed
 * transition is started, so the change animates. The failed view and the receipt view never show
 * together, because both depend on the loading flag and on whether the status is PAID.
 */
package app.quanonex.church.main.giving.moneytransfer

import app.quanonex.church.R
import app.quanonex.church.authorizewithpin.AuthorizeWithPinViewImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.endTransitions
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.toGivingDirectDebitDateStyleString
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewMoneyTransferBinding
import app.quanonex.church.model.PaymentStatus
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.listeners2.ViewClickListener

class MoneyTransferViewImpl : AuthorizeWithPinViewImpl(), MoneyTransferView {

    // Properties

    override lateinit var dataSource: MoneyTransferView.DataSource
    override lateinit var delegate: MoneyTransferView.Delegate

    /**
     * Read from dataSource on every access rather than cached, so each updateUI pass sees the
     * current loading state.
     */
    private val isLoading: Boolean
        get() = dataSource.isLoading

    /**
     * Only PAID counts as success. NONE (a payment that was not made) shows the failed view with a
     * Cancel button.
     */
    private val isTransactionSucceeded: Boolean
        get() = dataSource.paymentStatus() == PaymentStatus.PAID

    private lateinit var binding: ViewMoneyTransferBinding

    // MoneyTransferView

    override val externalTransactionKey: String?
        get() = this.intent?.data?.getQueryParameter("externalTransactionKey")

    /**
     * Like externalTransactionKey, this is a query parameter of the intent's data URI; it is null
     * when there is no intent, no data or no such parameter.
     */
    override val fundraiserId: String?
        get() = this.intent?.data?.getQueryParameter("fundraiserId")

    /**
     * Can be read only once: the extra is removed after reading, so a second access returns null.
     */
    override val parameters: MoneyTransferParameters?
        get() {
            val jsonString = intent?.extras?.getString("parameters")
            val parameters = jsonString?.let {
                try {
                    // A malformed JSON string ends up here as an exception, which is printed and
                    // turned into null.
                    moshi.adapter(MoneyTransferParameters::class.java).fromJson(jsonString)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
            }
            // Runs whether or not parsing succeeded, so a bad payload is consumed too.
            intent?.removeExtra("parameters")
            return parameters
        }

    override val snackBarAnchor: View
        get() = binding.moneyTransferNextStepButton

    // Actions

    private fun onNextStepClick(view: View) {
        // The clicked view is ignored; the delegate decides what the current next step means.
        delegate.onNextStepButtonClicked()
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // Activity lifecycle

    override fun onCreate() {
        super.onCreate()
        binding = ViewMoneyTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize our views
        navigationBarColor = color(R.color.transparent_background)
        initialiseToolbar(R.drawable.ic_close_large_24dp)
        // Devices on Android 10 (API 29) or later get the regular background, and older ones get
        // the compat drawable.
        val backgroundResId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            R.drawable.view_money_transfer_background
        } else {
            R.drawable.view_money_transfer_background_compat
        }
        binding.moneyTransferScrollView.background = drawable(backgroundResId)
        binding.moneyTransferNextStepButton.setOnClickListener(ViewClickListener(this, 18))
        // The first draw is not animated, so the initial layout appears without a transition; it
        // must come after binding is set.
        updateUI(animated = false)
    }

    /**
     * The home item both notifies the delegate and falls through to the superclass, whose result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    // UI updates

    override fun updateUI(animated: Boolean) {
        // Ending running transitions first means the new delayed transition records its start
        // state from a settled layout.
        if (animated) {
            // Change from current state to new state with an animation
            endTransitions()
            beginDelayedTransition(transition = ParallelAutoTransition())
        }

        // Each helper reads dataSource on its own, so the order of these calls does not change the
        // result.
        updateToolbar()
        updateActivityIndicatorView()
        updateFailedView()
        updateReceiptView()
        updateNextStepButton()
    }

    /**
     * A fresh drawable is loaded on every pass; while loading the icon is null, and the safe-call
     * tint below does nothing.
     */
    private fun updateToolbar() {
        // Remove close button when spinner is shown (can't be closed at that point)
        binding.toolbar.navigationIcon =
            if (isLoading) null else ContextCompat.getDrawable(this, R.drawable.ic_close_large_24dp)

        // White close button
        binding.toolbar.navigationIcon?.setTint(color(R.color.white))
    }

    /**
     * The status text is the same string in every state.
     */
    private fun updateActivityIndicatorView() {
        // Configure activity indicator view
        binding.moneyTransferActivityContainer.visibility = if (isLoading) View.VISIBLE else View.GONE

        // Configure status text
        binding.moneyTransferActivityTextView.text =
            getString(R.string.money_transfer___activity_status___update_balance)
    }

    /**
     * Shown only when not loading and the status is not PAID, so it never appears
     * together with the receipt view.
     */
    private fun updateFailedView() {
        val viewModel = dataSource.viewModel()
        // IN_PROGRESS counts as pending.
        val isPending = dataSource.paymentStatus() == PaymentStatus.IN_PROGRESS
        val isError = dataSource.isErrorOccurred

        // Configure failed view
        binding.moneyTransferFailedView.isVisible =
            !isLoading && !isTransactionSucceeded

        // Configure title
        binding.moneyTransferFailedView.title = when {
            // Precedence is pending, then error, then the balance-update title, then the default.
            // For example, pending and error together give the pending title.
            isPending -> getString(R.string.general___action_pending)
            isError -> getString(R.string.general___error_title)
            viewModel is UpdateBalanceViewModel -> getString(R.string.update_balance)
            else -> getString(R.string.donation___title_status_view)
        }

        // Configure description; direct debit errors fall back to the retry message
        binding.moneyTransferFailedView.description = when {
            // Direct debit errors skip this branch, so they get the try-again text, the same as
            // any case that is neither pending nor an error.
            isPending -> getString(R.string.general___error_description)
            isError && viewModel !is DonateToFundraiserWithDirectDebitViewModel ->
                getString(R.string.general___error_description)
            else -> getString(R.string.general___try_again)
        }

        // Configure image
        binding.moneyTransferFailedView.image = if (isError || isPending) {
            // Pending and error both use the exclamation image; any other unpaid state gets the
            // caution image.
            drawable(R.drawable.il_status_exclamation)
        } else {
            drawable(R.drawable.il_status_caution)
        }
    }

    /**
     * INVISIBLE, unlike the GONE used for the spinner, keeps the button's space in the layout
     * while loading.
     */
    private fun updateNextStepButton() {
        // Configure button
        binding.moneyTransferNextStepButton.visibility =
            if (isLoading) View.INVISIBLE else View.VISIBLE

        // Configure title
        binding.moneyTransferNextStepButton.text = when (dataSource.nextStep()) {
            // The when over nextStep has no else, so a new enum value needs a branch here. CLOSE
            // reads Done only after a PAID status.
            MoneyTransferView.MoneyTransferNextStep.CLOSE -> if (isTransactionSucceeded) {
                getString(R.string.done)
            } else {
                getString(R.string.cancel)
            }
            MoneyTransferView.MoneyTransferNextStep.TRY_AGAIN -> getString(R.string.general___try_again)
            MoneyTransferView.MoneyTransferNextStep.PROTECT_BALANCE -> getString(R.string.update_balance___protect_balance)
        }
    }

    /**
     * Visibility is set before the early return below, so a null view model still hides or shows
     * the receipt but leaves its contents as they were.
     */
    private fun updateReceiptView() {
        // Configure receipt view
        binding.moneyTransferReceiptView.isVisible =
            !isLoading && isTransactionSucceeded

        // Configure title
        val viewModel = dataSource.viewModel() ?: return
        // Balance plus donations uses a plural chosen by the donation count. Charities alone
        // switches on count > 1, so zero or one donation gets the singular header.
        val title = when (viewModel) {
            is UpdateBalanceViewModel ->
                getString(R.string.update_balance___receipt_title)
            is UpdateBalanceAndDonateToCharitiesViewModel ->
                getPluralString(R.plurals.giving___receipt_header, viewModel.donations.count())
            is DonateToCharitiesViewModel -> {
                getString(
                    if (viewModel.donations.count() > 1)
                        R.string.give___receipt_header_charities
                    else
                        R.string.give___receipt_header_charity
                )
            }
            is DonateToFundraiserWithExternalPaymentMethodViewModel ->
                getString(R.string.fundraiser___money_transfer___title, viewModel.name)
            is DonateToFundraiserWithDirectDebitViewModel ->
                getString(R.string.fundraiser___money_transfer___receipt_title_dd, viewModel.name)
        }

        // Configure data
        val items = when (viewModel) {
            is UpdateBalanceAndDonateToCharitiesViewModel -> listOf(
                ReceiptItem(
                    key = getString(R.string.donation___item_balance_cell_title),
                    value = viewModel.newBalanceAmount.formatAsCurrency()
                )
            ) + viewModel.donations.map { transaction ->
                ReceiptItem(
                    key = transaction.getName(resources),
                    value = transaction.amount.formatAsCurrency()
                )
            }
            is UpdateBalanceViewModel -> listOf(
                ReceiptItem(
                    key = getString(R.string.amount),
                    value = viewModel.amount.formatAsCurrency()
                ),
                ReceiptItem(
                    key = getString(R.string.update_balance___new_balance_button),
                    value = viewModel.newBalanceAmount.formatAsCurrency()
                )
            )
            is DonateToCharitiesViewModel -> viewModel.donations.map { transaction ->
                ReceiptItem(
                    key = transaction.getName(resources),
                    value = transaction.amount.formatAsCurrency()
                )
            }
            is DonateToFundraiserWithExternalPaymentMethodViewModel -> listOf(
                ReceiptItem(
                    key = getString(R.string.fundraiser___money_transfer___title_one_time),
                    value = viewModel.amount.formatAsCurrency()
                )
            )
            is DonateToFundraiserWithDirectDebitViewModel -> {
                // The start date shows as an empty string when toLocalDate yields null.
                val formattedNextDirectDebitDate =
                    viewModel.nextDirectDebitDate.toLocalDate()
                        ?.toGivingDirectDebitDateStyleString() ?: ""
                // With a known term count, a total row is added. For example, amount 10 and 12
                // terms show 120 as the total, then 10, 12 and the start date. Without it there
                // are three rows, and the payments row shows the upcoming-items title instead of a
                // number.
                viewModel.numberOfDirectDebitTerms?.let { terms ->
                    listOf(
                        ReceiptItem(
                            key = getString(R.string.fundraiser___money_transfer___title_total_dd),
                            value = (viewModel.amount * terms).formatAsCurrency()
                        ),
                        ReceiptItem(
                            key = getString(R.string.fundraiser___money_transfer___title_dd),
                            value = viewModel.amount.formatAsCurrency()
                        ),
                        ReceiptItem(
                            key = getString(R.string.fundraiser___money_transfer___title_number_of_payments),
                            value = terms.toString()
                        ),
                        ReceiptItem(
                            key = getString(R.string.direct_debit___start_date),
                            value = formattedNextDirectDebitDate
                        )
                    )
                } ?: listOf(
                    ReceiptItem(
                        key = getString(R.string.fundraiser___money_transfer___title_dd),
                        value = viewModel.amount.formatAsCurrency()
                    ),
                    ReceiptItem(
                        key = getString(R.string.fundraiser___money_transfer___title_number_of_payments),
                        value = getString(R.string.upcoming_items___direct_debit___title),
                    ),
                    ReceiptItem(
                        key = getString(R.string.direct_debit___start_date),
                        value = formattedNextDirectDebitDate,
                    ),
                )
            }
        }.let { list ->
            // Add footnote to final receipt item where applicable
            val footNote = if (viewModel is UpdateBalanceAndDonateToCharitiesViewModel) {
                // For balance plus donations, the footnote carries the total amount. With two
                // donations the receipt then has a balance row, two donation rows and this
                // footnote.
                ReceiptFootNote(
                    key = getString(R.string.giving___donation_added_to_buffer),
                    value = viewModel.totalAmount.formatAsCurrency()
                )
            } else if (viewModel is DonateToFundraiserWithDirectDebitViewModel) {
                // The direct debit footnote has only a key; its value keeps the null default.
                ReceiptFootNote(
                    key = getString(R.string.fundraiser___money_transfer___thanks_feedback),
                )
            } else {
                null
            }
            // The footnote always goes last. Adding it gives a new list of ReceiptViewModel, which
            // is possible because ReceiptItem and ReceiptFootNote both extend that sealed class.
            footNote?.let { list + it } ?: list
        }

        // Update receipt view
        binding.moneyTransferReceiptView.updateWith(title = title, newReceiptItems = items)
    }

    companion object {
        /**
         * A tap on the next step button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun handleNextStepClick(view: MoneyTransferViewImpl, clickedView: View) = view.onNextStepClick(clickedView)
    }
}
