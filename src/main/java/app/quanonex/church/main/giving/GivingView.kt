/*
 * Defines the contract of the giving screen's view layer. The view reports user actions to its
 * Delegate and reads state by calling DataSource getters when it needs them. The controller side
 * calls back into the view to navigate, to ask for stop confirmations and to push PDF updates.
 */
package app.quanonex.church.main.giving

import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.giving.charity.list.CharityListViewModel
import app.quanonex.church.main.giving.charity.list.CharityViewModel
import app.quanonex.church.main.giving.transaction.start.StartTransactionParameters
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Charity
import app.quanonex.church.model.Group
import app.quanonex.church.model.Media
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.SelectedPaymentMethod

interface GivingView : DonkeyView, ObservableLifecycleView {

    /**
     * Delegate
     */
    var delegate: Delegate

    /**
     * Interface
     */
    interface Delegate {

        fun onUserProfileButtonClicked()
        fun onRefresh()

        fun onDonateButtonClicked(donationType: DonationType)
        fun onEditFundraiserButtonClicked()
        // Null shares the charities instead of a fundraiser.
        fun onShareInGroupSelected(group: Group, fundraiser: Fundraiser?)
        // Null selects the charity page.
        fun onFundraiserSelected(fundraiser: Fundraiser?)
        fun onStopFundraiserButtonClicked()
        fun onGivingHistoryButtonClicked()
        fun onEditCharityButtonClicked(charityViewModel: CharityViewModel)
        fun onStopCharityButtonClicked(charityViewModel: CharityViewModel)
        fun onCharityNameClicked(charityViewModel: CharityViewModel)
        fun onCreateFundraiserButtonClicked()
        fun onCreateCharityButtonClicked()
        fun onCharityAmountClicked(charityViewModel: CharityViewModel)
        fun onTopUpBalanceButtonClicked()
        fun onGiveOnceButtonClicked()
        fun onFundraiserCreatedOrEdited(fundraiserId: String)

        fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)

        /**
         * Both media callbacks carry the fundraiser whose page the tap came from, along with the
         * tapped media.
         */
        fun onShowMoreMediaButtonClicked(fundraiser: Fundraiser, media: Media)
        fun onMediaButtonClicked(fundraiser: Fundraiser, media: Media)

        // Charity list
        fun onCharityAmountUpdated(charityViewModel: CharityViewModel, amount: Double)

    }

    /**
     * DataSource
     */
    var dataSource: DataSource

    /**
     * Pull-style: the view calls these getters at the moment it needs a value, rather than being
     * handed state.
     */
    interface DataSource {
        fun appType(): AppType

        fun isLoading(): Boolean

        fun charityListViewModel(): CharityListViewModel
        fun isStartingGiveOnceTransaction(): Boolean
        fun canCreateOrEditCharitiesAndFundraisers(): Boolean
        fun groupsWithPermissionToCreatePosts(): List<Group>
        fun selectedFundraiser(): Fundraiser?
        fun fundraisers(): List<Fundraiser>
        fun canDonate(): Boolean
        fun hasBalanceShortage(): Boolean
        fun balanceShortageAmount(): Double
        // Null means no payment method has been chosen yet.
        fun selectedPaymentMethod(): SelectedPaymentMethod?
        fun givingQRCode(): QRCode?

    }

    /**
     * Interface
     */
    fun navigateToStartTransactionPage(parameters: StartTransactionParameters)
    /**
     * The handler is typed Any, so whatever it receives has to be cast by the handler before use.
     */
    fun navigateToCharityDetailPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToCharityAmountPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToFundraiserNamePage()
    fun navigateToEditFundraiserPage(parameters: CreateOrEditFundraiserParameters)
    fun navigateToCreateOrEditCharityPage(controllerPreparationHandler: (Any) -> Unit)

    /**
     * These suspend, so callers must be inside a coroutine. The Boolean carries the user's answer
     * to the stop prompt.
     */
    suspend fun confirmStopFundraiser(fundraiser: Fundraiser): Boolean
    suspend fun confirmStopCharity(charity: Charity): Boolean

    /**
     * Lets the controller hand a RemotePdf for a given fundraiser back to the view.
     */
    fun notifyPdfUpdated(fundraiser: Fundraiser, remotePdf: RemotePdf)
}
