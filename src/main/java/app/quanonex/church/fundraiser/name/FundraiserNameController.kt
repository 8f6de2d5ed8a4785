package app.quanonex.church.fundraiser.name

import app.quanonex.church.authorizewithpin.AuthorizeWithPinController
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

/**
 * The first step of creating a fundraiser: its name. The page is behind the giving PIN; the
 * description, media and upload follow on the create-or-edit page.
 */
class FundraiserNameController(
    private val view: FundraiserNameView,
    givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : AuthorizeWithPinController(view, givingRepository, sessionRepository),
    FundraiserNameView.DataSource,
    FundraiserNameView.Delegate {

    override val mustAuthorize = true

    override val page = Page.FUNDRAISER_NAME

    override val pinDescriptionType = PinDescriptionType.CREATE_CHARITY_OR_FUNDRAISER

    private var name = ""

    private val canContinue: Boolean
        get() = name.isNotBlank()

    init {
        view.dataSource = this
        view.delegate = this
    }

    // FundraiserNameView.DataSource

    override fun canContinue() = canContinue

    // FundraiserNameView.Delegate

    override fun onBackButtonClicked() {
        view.navigateBack(isModal = true)
    }

    override fun onContinueButtonClicked() {
        // A blank name does not continue; the continue item is disabled then as well.
        if (!canContinue) return
        view.navigateToCreateOrEditFundraiserPage(CreateOrEditFundraiserParameters(name = name))
    }

    override fun onNameChanged(name: String) {
        this.name = name
        view.notifyDataChanged()
    }
}
