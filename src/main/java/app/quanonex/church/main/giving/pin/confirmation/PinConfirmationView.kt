package app.quanonex.church.main.giving.pin.confirmation

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Page

interface PinConfirmationView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun closeAfterConfirmation(): Boolean

        fun isPinChanged(): Boolean

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onContinueButtonClicked()

    }

    /**
     * Opens the page the PIN flow was started for; MAIN goes through navigateToMainPage instead.
     */
    fun navigateTo(page: Page, closeModally: Boolean)

}
