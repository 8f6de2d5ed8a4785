/*
 * Drives the giving screen: it feeds the view charity list state, balance, fundraisers and payment
 * method, and turns the view's taps into amount changes, stop actions or navigation to donation,
 * charity, fundraiser, post and media pages. Charity amounts live in two places, the cached list
 * view model and the giving repository, both keyed by list position, and every amount change
 * writes to both. Giving info loads when the view appears or is refreshed. Giving and PDF
 * repository callbacks then rebuild the cached model and call notifyDataChanged. Those observers
 * are added in onViewAppear and removed in onViewDisappear, so updates arrive only while the view
 * is shown, and companion helpers wire child controllers back to this controller as their
 * delegate.
 */
package app.quanonex.church.main.giving

import android.content.res.Resources
import android.net.Uri

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.giving.charity.amount.CharityAmountController
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityController
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.main.giving.charity.list.CharityListViewModel
import app.quanonex.church.main.giving.charity.list.CharityViewModel
import app.quanonex.church.main.giving.charity.list.charityId
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountParameters
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferParameters
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodParameters
import app.quanonex.church.main.giving.transaction.LocalDonateToCharitiesWithExternalPaymentMethodTransaction
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountParameters
import app.quanonex.church.main.giving.transaction.start.StartTransactionParameters
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Charity
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.creatoredit.CreatePostStyle
import app.quanonex.church.repository.GivingInfo
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PaymentMethodRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.TransactionRepository
import app.quanonex.church.repository.UserRepository

import kotlinx.coroutines.Dispatchers

import kotlin.math.abs

/**
 * Serves as the view's data source and delegate, set in init, and as delegate of the charity
 * amount, detail and create-or-edit controllers set up by the companion helpers.
 */
class GivingController(
    private val view: GivingView,
    private val groupRepository: GroupRepository,
    private val givingRepository: GivingRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val transactionRepository: TransactionRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val pdfRepository: PdfRepository,
    private val church: Church,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(
    view = view,
    sessionRepository = sessionRepository,
),
    GivingView.DataSource,
    GivingView.Delegate,
    CharityDetailController.Delegate,
    CharityAmountController.Delegate,
    CreateOrEditCharityController.Delegate,
    UserRepository.Observer,
    GivingRepository.Observer,
    PdfRepository.Observer {

    override fun appType(): AppType = church.appType

    /**
     * A missing balance reads as 0.0, so donateToCharities treats an unknown balance the same as
     * an empty one.
     */
    private val balance get() = givingRepository.balance ?: 0.0

    /**
     * abs makes the result positive either way: balance 20 with donations 35 gives 15, but balance
     * 50 with donations 35 also gives 15, so it only means a shortage when hasBalanceShortage
     * holds.
     */
    private val balanceShortageAmount get() = abs(balance - charityDonationsAmount)

    override fun balanceShortageAmount() = balanceShortageAmount

    private val canCreateOrUpdateCauses: Boolean get() = signedInUser?.canCreateOrUpdateCauses ?: false

    override fun canCreateOrEditCharitiesAndFundraisers() = canCreateOrUpdateCauses

    /**
     * True when a fundraiser is selected or the charity amounts sum above zero; amounts 0 and 10
     * give true, all zeros with no fundraiser give false.
     */
    private val canDonate: Boolean
        get() = selectedFundraiser != null || charityViewModels.sumByDouble { it.amount } > 0

    override fun canDonate() = canDonate

    override fun charityListViewModel() = listViewModel

    /**
     * Only charities with a positive amount become donations; amounts [0, 10, 5] yield two
     * donations totalling 15.
     */
    private val charityDonations
        get() = charityViewModels
            .filter { it.amount > 0 }
            .map { CharityDonation(amount = it.amount, charity = it.charity) }

    private val charityDonationsAmount get() = charityDonations.sumByDouble { it.amount }

    private val charityViewModels get() = listViewModel.charityViewModels

    private val fundraisers get() = givingRepository.fundraisers

    override fun fundraisers() = fundraisers

    override fun givingQRCode() = givingRepository.givingQRCode

    override fun groupsWithPermissionToCreatePosts() = groupRepository.myGroupsWithPermissionToCreatePosts

    /**
     * A zero balance never counts as a shortage, because donateToCharities sends that case to a
     * full payment; balance 20 against donations 35 is a shortage, 35 against 35 is not.
     */
    private val hasBalanceShortage
        get() = balance > 0 && balance < charityDonationsAmount

    override fun hasBalanceShortage() = hasBalanceShortage

    private val signedInUser get() = sessionRepository.signedInUser

    /**
     * Starts in the loading state only if the repository has never loaded giving info;
     * onViewResume later rebuilds it the same way with loading off.
     */
    private var listViewModel = mapCharityListViewModel(
        isLoading = !givingRepository.hasLoadedGivingInfoAtLeastOnce
    )

    /**
     * Each assignment copies the flag into the list model and redraws, so the spinner tracks the
     * stop-charity and stop-fundraiser work.
     */
    private var loading = false
        set(value) {
            field = value
            listViewModel = listViewModel.copy(isLoading = value)
            view.notifyDataChanged()
        }

    /**
     * This flag drives the spinner for a load, while isGivingInfoLoadRunning marks a load in
     * flight even when no spinner is shown; loadGivingInfo checks both.
     */
    private var isLoadingGivingInfo = false

    private var isGivingInfoLoadRunning = false

    override fun isLoading() = loading

    /**
     * The setter keeps isLoadingGivingInfo and the list model's isLoading in step and redraws; the
     * getter just returns the flag.
     */
    private var setLoadingGivingInfo: Boolean
        get() = isLoadingGivingInfo
        private set(value) {
            isLoadingGivingInfo = value
            listViewModel = listViewModel.copy(isLoading = isLoadingGivingInfo)
            view.notifyDataChanged()
        }

    /**
     * Set when a one-off external payment starts; only a failure in giveOnce or onViewResume
     * clears it.
     */
    private var startingGiveOnceTransaction = false

    private var selectedFundraiserId: String? = null

    /**
     * Resolved against the current fundraisers on each read, so an id missing from the loaded list
     * yields null and the screen falls back to charity giving.
     */
    private val selectedFundraiser get() = fundraisers.firstOrNull { it._id == selectedFundraiserId }

    override fun selectedFundraiser() = selectedFundraiser

    private val selectedPaymentMethod get() = paymentMethodRepository.selectedPaymentMethod

    override fun selectedPaymentMethod() = selectedPaymentMethod

    /**
     * From construction on, the view asks this controller for data and reports taps to it.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onCharityAmountClicked(charityViewModel: CharityViewModel) {
        view.navigateToCharityAmountPage(GivingCharityFunction(this, charityViewModel, 0))
    }

    override fun onCharityAmountUpdated(
        charityViewModel: CharityViewModel,
        amount: Double,
    ) = charityAmountUpdated(charityViewModel, amount)

    private fun charityAmountUpdated(
        charityViewModel: CharityViewModel,
        amount: Double,
    ) {
        // The same position is used for the list model and the repository amount slot, which
        // mapCharityViewModels reads back by index.
        val index = charityViewModels.indexOfFirst { it.charityId == charityViewModel.charityId }
        listViewModel = listViewModel.copy(
            charityViewModels = charityViewModels.replaceElement(
                index = index,
                o = charityViewModel.copy(amount = amount),
            ),
        )
        // Writing to the repository keeps the amount when the list is rebuilt from repository
        // data, as in onGivingInfoUpdated or onViewResume.
        givingRepository.setAmount(index = index, amount = amount)
        view.notifyDataChanged()
    }

    override fun onAmountChanged(charity: Charity, amount: Double) {
        // Amount changes for a charity that is no longer listed are ignored.
        val charityViewModel = charityViewModels.firstOrNull { it.charityId == charity.id } ?: return
        charityAmountUpdated(charityViewModel, amount = amount)
    }

    /**
     * A new charity shows up by reloading giving info, not by inserting it locally.
     */
    override fun onCharityCreated(charity: Charity) = loadGivingInfo()

    override fun onCharityNameClicked(charityViewModel: CharityViewModel) = navigateToCharityDetailPage(charityViewModel)

    override fun onCharityUpdated(
        controller: CharityDetailController,
        oldCharity: Charity,
        updatedCharity: Charity,
    ) = charityUpdated(oldCharity, updatedCharity)

    private fun charityUpdated(
        oldCharity: Charity,
        updatedCharity: Charity,
    ) {
        // Matched by the old charity's id; if it is no longer listed, nothing changes and no
        // redraw happens.
        charityViewModels.find { it.charityId == oldCharity.id }?.let { charityViewModel ->
            listViewModel = listViewModel.copy(
                charityViewModels = charityViewModels.replaceElement(
                    old = charityViewModel,
                    o = charityViewModel.copy(charity = updatedCharity),
                ),
            )
            view.notifyDataChanged()
        }
    }

    override fun onCharityUpdated(oldCharity: Charity, updatedCharity: Charity) = charityUpdated(
        oldCharity = oldCharity,
        updatedCharity = updatedCharity,
    )

    override fun onCreateCharityButtonClicked() = navigateToCreateOrEditCharityPage()

    override fun onCreateFundraiserButtonClicked() = view.navigateToFundraiserNamePage()

    private fun deepLinkIfNeeded() {
        val deepLink = deepLinkRepository.deepLink ?: return
        // A Give link without a fundraiser id clears the selection, a Give link with an id selects
        // that fundraiser, and any other link leaves the selection as it was.
        selectedFundraiserId = if (deepLink is Give && deepLink.fundraiserId == null) {
            null
        } else {
            when (deepLink) {
                is Give -> deepLink.fundraiserId
                else -> selectedFundraiserId
            }
        }
        view.notifyDataChanged()
        // The link is cleared whatever its type, so onViewAppear and onViewResume act on a given
        // link at most once.
        deepLinkRepository.deepLink = null
    }

    override fun onDonateButtonClicked(donationType: DonationType) {
        // With no fundraiser selected, the donation goes to the listed charities and donationType
        // is not consulted.
        when (selectedFundraiser) {
            null -> donateToCharities()
            else -> when (donationType) {
                DonationType.SINGLE -> selectedFundraiser?.let { fundraiser ->
                    val transitionType = TransitionType.MODAL_PUSH
                    view.navigateToEnterTransactionAmountPage(
                        parameters = EnterTransactionAmountParameters(
                            canDonateWithDirectDebit = fundraiser.canDonateWithDirectDebit,
                            fundraiserId = fundraiser._id,
                            fundraiserName = fundraiser.name,
                            nextDirectDebitDate = fundraiser.nextDirectDebitDate,
                            transitionType = transitionType,
                        ),
                        transitionType = transitionType,
                    )
                }

                DonationType.RECURRING -> selectedFundraiser?.let { fundraiser ->
                    view.navigateToEnterDirectDebitAmountPage(
                        parameters = EnterDirectDebitAmountParameters(
                            canDonateWithDirectDebit = fundraiser.canDonateWithDirectDebit,
                            hasDirectDebitWithoutEndDate = fundraiser.hasDirectDebitWithoutEndDate,
                            fundraiserId = fundraiser._id,
                            fundraiserName = fundraiser.name,
                            nextDirectDebitDate = fundraiser.nextDirectDebitDate,
                            numberOfDirectDebitTerms = fundraiser.numberOfDirectDebitTerms,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Picks the payment flow from the balance: balance 0 opens a new transaction for the
     * donations; balance 20 with donations of 35 asks for an amount to add; balance 50 with
     * donations of 35 pays from the balance through a money transfer that must be authorized.
     */
    private fun donateToCharities() = when {
        balance == 0.0 -> {
            view.navigateToStartTransactionPage(
                parameters = StartTransactionParameters(charityDonations),
            )
        }

        hasBalanceShortage -> {
            val transitionType = TransitionType.MODAL_PUSH
            view.navigateToEnterTransactionAmountPage(
                parameters = EnterTransactionAmountParameters(
                    charityDonations = charityDonations,
                    transitionType = transitionType,
                ),
                transitionType = transitionType,
            )
        }

        else -> {
            view.navigateToMoneyTransferPage(
                parameters = MoneyTransferParameters(mustAuthorize = true, charityDonations = charityDonations),
                transitionType = TransitionType.MODAL_PUSH,
            )
        }
    }

    override fun onEditCharityButtonClicked(charityViewModel: CharityViewModel) = navigateToCreateOrEditCharityPage(
        charityViewModel = charityViewModel,
    )

    override fun onEditFundraiserButtonClicked() = navigateToEditFundraiserPageIfPossible()

    /**
     * The id is stored rather than the fundraiser, so the selection resolves once that fundraiser
     * appears in the repository list.
     */
    override fun onFundraiserCreatedOrEdited(fundraiserId: String) {
        selectedFundraiserId = fundraiserId
        view.notifyDataChanged()
    }

    override fun onFundraiserSelected(fundraiser: Fundraiser?) {
        selectedFundraiserId = fundraiser?._id
        view.notifyDataChanged()
    }

    override fun onGiveOnceButtonClicked() = giveOnce()

    override fun onGivingHistoryButtonClicked() {
        val transitionType = TransitionType.MODAL_PUSH
        view.navigateToGivingHistoryPage(
            parameters = GivingHistoryParameters(transitionType = transitionType),
            transitionType = transitionType,
        )
    }

    /**
     * Rebuilds the charity models from repository charities and stored amounts, then writes the
     * amounts back so each repository slot matches the new list order.
     */
    override fun onGivingInfoUpdated(givingInfo: GivingInfo) {
        val charityViewModels = mapCharityViewModels()
        listViewModel = listViewModel.copy(
            balance = givingInfo.balance,
            charityViewModels = charityViewModels,
        )
        updateAmounts(charityViewModels)
        view.notifyDataChanged()
    }

    override fun onMediaButtonClicked(
        fundraiser: Fundraiser,
        media: Media,
    ) {
        // PDFs are downloaded or opened through the repository in a launched coroutine; any other
        // media opens in the full-screen gallery.
        when (media) {
            is RemotePdf -> launchWithSupervisorScope {
                pdfRepository.downloadOrOpenPdf(
                    view = view,
                    remotePdf = media,
                )
            }

            else -> navigateToFullScreenMediaPage(
                fundraiser = fundraiser,
                media = media,
            )
        }
    }

    /**
     * Progress and uri are copied into every matching PDF of the first fundraiser that holds the
     * key, and then only that PDF is redrawn.
     */
    override fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?) {
        val fundraiser = fundraisers.find { fundraiser ->
            fundraiser.pdfs.any {
                it.key == remotePdf.key
            }
        } ?: return
        fundraiser.pdfs.forEach { pdf ->
            if (pdf.key == remotePdf.key) {
                pdf.downloadProgress = remotePdf.downloadProgress
                pdf.uri = remotePdf.uri
            }
        }
        view.notifyPdfUpdated(fundraiser, remotePdf)
    }

    override fun onRefresh() = loadGivingInfo()

    override fun onShareInGroupSelected(group: Group, fundraiser: Fundraiser?) = navigateToCreatePostPage(
        group = group,
        fundraiser = fundraiser,
    )

    override fun onShowMoreMediaButtonClicked(
        fundraiser: Fundraiser,
        media: Media,
    ) {
        // Handled exactly as in onMediaButtonClicked.
        when (media) {
            is RemotePdf -> launchWithSupervisorScope {
                pdfRepository.downloadOrOpenPdf(
                    view = view,
                    remotePdf = media,
                )
            }

            else -> navigateToFullScreenMediaPage(
                fundraiser = fundraiser,
                media = media,
            )
        }
    }

    override fun onSignedInUserUpdated(user: SignedInUser) {
        // The superclass handling runs first; then the user and permission fields of the list
        // model are refreshed.
        super.onSignedInUserUpdated(user)
        updateCharityViewModel()
    }

    /**
     * A stop coming from the detail page skips the confirmation dialog.
     */
    override fun onStopCharity(controller: CharityDetailController, charity: Charity) {
        val charityViewModel = charityViewModels.firstOrNull { it.charityId == charity.id } ?: return
        stopCharityButtonClicked(charityViewModel, needsConfirmation = false)
    }

    override fun onStopCharityButtonClicked(charityViewModel: CharityViewModel) {
        stopCharityButtonClicked(charityViewModel)
    }

    private fun stopCharityButtonClicked(
        charityViewModel: CharityViewModel,
        needsConfirmation: Boolean = true,
    ) = launchWithSupervisorScope(Dispatchers.Main) {
        // A null answer from the dialog counts as a refusal, the same as false.
        if (needsConfirmation && view.confirmStopCharity(charityViewModel.charity) != true) {
            return@launchWithSupervisorScope
        }
        loading = true
        try {
            givingRepository.stopCharity(charityViewModel.charity)
            // On success the model is dropped from the list, and the redraw comes from setting
            // loading back to false below; on failure the list is unchanged and the error is
            // reported.
            listViewModel = listViewModel.copy(
                charityViewModels = charityViewModels.minus(charityViewModel),
            )
        } catch (e: Exception) {
            onErrorOccurred(DonkeyError(e))
        }
        loading = false
    }

    override fun onStopFundraiserButtonClicked() = stopFundraiserButtonClicked()

    private fun stopFundraiserButtonClicked() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The fundraiser is read inside the coroutine; with no selection, nothing happens.
            val fundraiser = selectedFundraiser ?: return@launchWithSupervisorScope
            if (view.confirmStopFundraiser(fundraiser) != true) {
                return@launchWithSupervisorScope
            }
            loading = true
            try {
                givingRepository.stopFundraiser(fundraiser)
                // Clearing the id returns the screen to charity giving once the fundraiser is
                // stopped.
                selectedFundraiserId = null
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            loading = false
        }
    }

    /**
     * The parameters carry no donations or fundraiser, unlike the donation paths that open the
     * same page.
     */
    override fun onTopUpBalanceButtonClicked() {
        val transitionType = TransitionType.MODAL_PUSH
        view.navigateToEnterTransactionAmountPage(
            parameters = EnterTransactionAmountParameters(transitionType = transitionType),
            transitionType = transitionType,
        )
    }

    override fun onUserProfileButtonClicked() = view.navigateToUserProfilePage()

    override fun onUsersUpdated() {
        // The explicit qualifier picks the UserRepository.Observer implementation among the
        // supertypes that declare this method.
        super<UserRepository.Observer>.onUsersUpdated()
    }

    /**
     * Observers are added before the load, so updates produced by loadGivingInfo reach
     * onGivingInfoUpdated and onPdfUpdated.
     */
    override fun onViewAppear() {
        super.onViewAppear()
        givingRepository.addObserver(this)
        pdfRepository.addObserver(this)
        updateCharityViewModel()
        deepLinkIfNeeded()
        loadGivingInfo()
    }

    /**
     * Pairs with onViewAppear; repository changes made while hidden are picked up by the next
     * appear or resume.
     */
    override fun onViewDisappear() {
        super.onViewDisappear()
        givingRepository.removeObserver(this)
        pdfRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()
        // The list model is rebuilt from repository data with no spinner, and the one-off payment
        // flag is cleared, so that state ends whenever the view resumes.
        listViewModel = mapCharityListViewModel(isLoading = false)
        startingGiveOnceTransaction = false
        view.notifyDataChanged()
        deepLinkIfNeeded()
    }

    override fun isStartingGiveOnceTransaction() = startingGiveOnceTransaction

    override fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) =
        view.openUrl(linkPreviewResponse.url)

    private fun giveOnce() {
        // Nothing happens when every amount is zero.
        if (charityDonations.isEmpty()) return

        // With a selected payment method, the donation is sent and the returned URL opened;
        // without one, the user picks a method first and the donations travel inside the
        // transaction parameter.
        selectedPaymentMethod
            ?.also { selectedPaymentMethod ->
                startingGiveOnceTransaction = true
                view.notifyDataChanged()
                launchWithSupervisorScope(Dispatchers.Main) {
                    try {
                        val response = transactionRepository.donateToCharitiesWithExternalPaymentMethod(
                            selectedPaymentMethod = selectedPaymentMethod,
                            charityDonations = charityDonations,
                        )
                        // After success the flag stays true until onViewResume resets it.
                        view.openUrl(response.url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onErrorOccurred(
                            donkeyError = DonkeyError(
                                exception = e,
                            ),
                        )
                        // On failure the flag is cleared so the view leaves its starting state.
                        startingGiveOnceTransaction = false
                        view.notifyDataChanged()
                    }
                }
            }
            ?: run {
                val transitionType = TransitionType.MODAL_PUSH
                view.navigateToSelectPaymentMethodPage(
                    parameters = SelectPaymentMethodParameters(
                        transitionType = transitionType,
                        transaction = LocalDonateToCharitiesWithExternalPaymentMethodTransaction(
                            charityDonations = charityDonations,
                        ),
                    ),
                    transitionType = transitionType,
                )
            }
    }

    private fun loadGivingInfo() {
        // Calls made while a load is shown or in flight are dropped, so refresh taps during a load
        // don't start a second one.
        if (isLoadingGivingInfo || isGivingInfoLoadRunning) return
        isGivingInfoLoadRunning = true
        // The spinner shows only for a first load or when there are no charities yet; with earlier
        // data and three charities this is false and the reload runs quietly over the shown list.
        setLoadingGivingInfo = !givingRepository.hasLoadedGivingInfoAtLeastOnce || givingRepository.charities.isEmpty()
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The repository resolves local PDF uris through the view
                givingRepository.loadGivingInfo(this, GivingControllerFunction(this@GivingController, 0))
                setLoadingGivingInfo = false
            } catch (e: Exception) {
                setLoadingGivingInfo = false
                onErrorOccurred(DonkeyError(e, ErrorMessageType.LOADING_BALANCE_OR_CHARITIES_FAILED))
            } finally {
                // Reset in finally so a failed load doesn't block later loads.
                isGivingInfoLoadRunning = false
            }
        }
    }

    /**
     * Builds a full model from repository state: user, balance, charities with their stored
     * amounts and the permission flag.
     */
    private fun mapCharityListViewModel(isLoading: Boolean) = CharityListViewModel(
        isLoading = isLoading,
        user = signedInUser?.toMinimalUser(),
        balance = givingRepository.balance,
        charityViewModels = mapCharityViewModels(),
        canCreateOrUpdateCauses = this.canCreateOrUpdateCauses,
    )

    /**
     * Amounts are read by position, which is why every writer uses the same index as the charity
     * list.
     */
    private fun mapCharityViewModels() = givingRepository.charities.mapIndexed { index, charity ->
        CharityViewModel(
            charity = charity,
            amount = givingRepository.getAmount(index = index),
        )
    }

    private fun navigateToCharityDetailPage(charityViewModel: CharityViewModel) {
        view.navigateToCharityDetailPage(GivingCharityFunction(this, charityViewModel, 2))
    }

    private fun navigateToCreateOrEditCharityPage(charityViewModel: CharityViewModel? = null) {
        view.navigateToCreateOrEditCharityPage(GivingCharityFunction(this, charityViewModel, 1))
    }

    private fun navigateToCreatePostPage(group: Group, fundraiser: Fundraiser?) {
        // The names are joined with ", " for the default post message.
        val charityNames = givingRepository.charities.joinToString(
            separator = ", ",
            transform = GivingControllerFunction(this, 1),
        )
        // Charity posts use the default message with the joined names; fundraiser posts use the
        // fundraiser's postMessage when present and the same default otherwise.
        view.navigateToCreateOrEditPostPage(
            parameters = CreateOrEditPostParameters(
                createPostStyle = when (fundraiser) {
                    null -> CreatePostStyle.WITH_CHARITIES
                    else -> CreatePostStyle.WITH_FUNDRAISER
                },
                group = group,
                fundraiser = fundraiser?.toSharedFundraiser(),
                contentType = PostContentType.GIVING,
                message = fundraiser?.postMessage
                    ?: resources.getString(R.string.givingPost_defaultMessage, charityNames),
            ),
        )
    }

    private fun navigateToEditFundraiserPageIfPossible() {
        val fundraiser = selectedFundraiser ?: return
        view.navigateToEditFundraiserPage(
            parameters = CreateOrEditFundraiserParameters(
                fundraiser = fundraiser,
            ),
        )
    }

    private fun navigateToFullScreenMediaPage(fundraiser: Fundraiser, media: Media) {
        // Videos come first, then images, and the tapped item's index in that order picks the
        // starting page; indexOf gives -1 for media in neither list.
        val allVideosAndImages = fundraiser.videos + fundraiser.images

        view.navigateToFullscreenMediaGalleryPage(
            parameters = FullScreenMediaGalleryParameters(
                mediaList = allVideosAndImages.toFullscreenMediaItems(),
                selectedMediaItemIndex = allVideosAndImages.indexOf(media),
            ),
        )
    }

    /**
     * Repository slot i receives the amount of the model at position i.
     */
    private fun updateAmounts(charityViewModels: List<CharityViewModel>) =
        charityViewModels.forEachIndexed { index, charityViewModel ->
            givingRepository.setAmount(index = index, amount = charityViewModel.amount)
        }

    /**
     * Only the loading, user and permission fields change; charities and amounts stay as they are.
     */
    private fun updateCharityViewModel() {
        listViewModel = listViewModel.copy(
            isLoading = isLoadingGivingInfo,
            user = signedInUser?.toMinimalUser(),
            canCreateOrUpdateCauses = canCreateOrUpdateCauses,
        )
        view.notifyDataChanged()
    }

    companion object {
        /**
         * Each helper here casts controller to the expected type, which throws ClassCastException
         * for any other type; this one prefills the charity and its current amount.
         */
        @JvmStatic
        fun configureCharityAmountController(
            givingController: GivingController,
            charityViewModel: CharityViewModel,
            controller: Any,
        ) {
            (controller as CharityAmountController).apply {
                delegate = givingController
                charity = charityViewModel.charity
                amount = charityViewModel.amount
            }
        }

        /**
         * A null view model leaves charity null, which is what the create path from
         * onCreateCharityButtonClicked passes.
         */
        @JvmStatic
        fun configureCreateOrEditCharityController(
            givingController: GivingController,
            charityViewModel: CharityViewModel?,
            controller: Any,
        ) {
            (controller as CreateOrEditCharityController).apply {
                delegate = givingController
                charity = charityViewModel?.charity
            }
        }

        /**
         * The detail page is shown modally, and its delegate callbacks are onStopCharity and the
         * onCharityUpdated overload that takes the controller.
         */
        @JvmStatic
        fun configureCharityDetailController(
            givingController: GivingController,
            charityViewModel: CharityViewModel,
            controller: Any,
        ) {
            (controller as CharityDetailController).apply {
                delegate = givingController
                presentModally = true
                charity = charityViewModel.charity
            }
        }

        /**
         * The repository resolves local PDF uris through the view.
         */
        @JvmStatic
        fun pdfUriForGivingInfo(givingController: GivingController, pdf: RemotePdf): Uri? =
            givingController.view.pdfUri(pdf)

        /**
         * The charity name is resolved through the controller's resources.
         */
        @JvmStatic
        fun charityNameForPost(givingController: GivingController, charity: Charity): String =
            charity.getName(givingController.resources)
    }
}
