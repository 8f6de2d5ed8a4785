package app.quanonex.church.main.giving.selectaction

import app.quanonex.church.donkey.DonkeyView

interface SelectGivingActionView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun canFinish(): Boolean

        fun givingActions(): List<GivingAction>

        fun isLoading(): Boolean

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onFinishButtonClicked()

        fun onFundraiserCreated(fundraiserId: String)

        fun onGivingActionSelected(givingAction: GivingAction)

    }

    /**
     * The selected action goes back to the page that opened this one; null returns nothing.
     */
    fun navigateBack(givingAction: GivingAction? = null)

    fun navigateToFundraiserNamePage()

}
