/*
 * Defines the contract of the giving-information screen. The view exposes its parameters and back
 * navigation, pulls its display data from a DataSource, and reports back presses to a Delegate.
 * The controller assigns both.
 */
package app.quanonex.church.main.giving.information

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.AppType

import org.joda.time.DateTime

interface GivingInformationView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    val parameters: GivingInformationParameters?

    interface DataSource {

        fun appType(): AppType

        fun canDonateWithDirectDebit(): Boolean

        fun givingInformationType(): GivingInformationType?

        fun nextDirectDebitDate(): DateTime?

    }

    interface Delegate {

        fun onBackButtonClicked()

    }

    /**
     * Moshi stores these constants by name in saved parameters, so renaming one breaks restoring
     * older JSON.
     */
    enum class GivingInformationType {

        UPDATE_BALANCE,

        DONATE_TO_FUNDRAISER_WITH_WITH_EXTERNAL_PAYMENT_METHOD,

        DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT,

    }

    /**
     *
     *
     *
     * Methods
     *
     *
     *
     */

    fun navigateBack()

}
