/*
 * Declares the charity detail page, which reads the charity and the edit and stop permissions from
 * dataSource and reports back, edit and stop taps to delegate.
 */
package app.quanonex.church.main.giving.charity.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Charity

interface CharityDetailView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun canEditCharity(): Boolean

        /**
         * The stop item is shown only when canEditCharity is also true.
         */
        fun canStopCharity(): Boolean

        /**
         * Null leaves the name and description empty and makes confirmStopCharity return false
         * without a dialog.
         */
        fun charity(): Charity?

        fun isModal(): Boolean

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onEditCharityButtonClicked()

        fun onStopCharityButtonClicked()

    }

    /**
     * Returns true when the user confirmed that the charity is stopped.
     */
    suspend fun confirmStopCharity(): Boolean

    fun navigateBack()

    fun navigateToCreateOrEditCharityPage(controllerPreparationHandler: (Any) -> Unit)

}
