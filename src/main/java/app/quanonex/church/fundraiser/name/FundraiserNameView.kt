package app.quanonex.church.fundraiser.name

import app.quanonex.church.authorizewithpin.AuthorizeWithPinView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters

interface FundraiserNameView : AuthorizeWithPinView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun canContinue(): Boolean

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onContinueButtonClicked()

        fun onNameChanged(name: String)

    }

    /**
     * The next step of creating a fundraiser; its id comes back as this page's result.
     */
    fun navigateToCreateOrEditFundraiserPage(parameters: CreateOrEditFundraiserParameters)

}
