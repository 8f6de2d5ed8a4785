/*
 * Drives the charity detail screen by serving as the view's data source and delegate around one
 * nullable `charity`. That charity must be set before the view is created, or the page closes
 * itself. It survives save and restore as a JSON string. Editing opens the create-or-edit page,
 * whose controller is set up by `handleCharityDetailResult` so that updates come back to
 * `onCharityUpdated`. Updates and confirmed stops are passed on to this controller's own
 * `Delegate`.
 */
package app.quanonex.church.main.giving.charity.detail

import android.os.Parcelable

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityController
import app.quanonex.church.model.Charity
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.SessionRepository
import app.ui.listeners2.ViewCallbackDispatcher

class CharityDetailController(private val view: CharityDetailView, sessionRepository: SessionRepository) : DonkeyController(view, sessionRepository),
                                                                                                     CharityDetailView.DataSource, CharityDetailView.Delegate,
                                                                                                     CreateOrEditCharityController.Delegate {
    // region Properties
    var canStopCharity = true
    /**
     * Optional listener; when null, updates and stops are simply not reported.
     */
    var delegate: Delegate? = null
    /**
     * Returned by `isModal()` for the view to read.
     */
    var presentModally = false
    
    /**
     * Set by the caller before the view is created; the view reads it through `charity()`.
     */
    var charity: Charity? = null
    
    /**
     * Re-read from the repository on each access; with no signed-in user it is null and editing is
     * refused.
     */
    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser
    
    // endregion
    
    // region Lifecycle
    
    init {
        // Registered in `init` so the view can query and call back from its first lifecycle event.
        view.dataSource = this
        view.delegate = this
    }
    
    override fun onViewCreate() {
        super.onViewCreate()
        // With no charity to show, the page closes at once.
        if (charity == null) view.navigateBack()
    }
    
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var restoredCharity: Charity? = null
        // Only a string entry is read here, which is the JSON form written by `onViewSave`; a
        // parse error is printed and then rethrown.
        if (bundle.containsKey("charity")) {
            // The charity is stored as JSON by onViewSave
            val json = bundle.getString("charity", null)
            if (json != null) {
                try {
                    restoredCharity = moshi.adapter(Charity::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
        // The non-null assertion means a restore without a stored charity, or one whose JSON
        // parses to null, throws here.
        charity = restoredCharity!!
    }
    
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // The local copy lets the branches below smart-cast a value that cannot change mid-check.
        val charity = charity
        val bundle = state.bundle
        // A null charity removes any earlier entry; otherwise the charity is usually stored as
        // Moshi JSON under the key "charity".
        when {
            charity == null -> bundle.remove("charity")
            (charity as Any) is CharSequence -> bundle.putCharSequence("charity", charity as CharSequence)
            (charity as Any) is Parcelable -> bundle.putParcelable("charity", charity as Parcelable)
            else -> bundle.putString("charity", moshi.adapter(Charity::class.java).toJson(charity))
        }
    }
    
    // endregion
    
    // region Helpers
    
    private fun navigateToCreateOrEditCharityPage() {
        view.navigateToCreateOrEditCharityPage(ViewCallbackDispatcher(this, 24)::invoke)
    }
    
    private fun stopCharityButtonClicked() {
        launchWithSupervisorScope {
            // Suspends until the user answers; declining ends the coroutine with nothing changed.
            val isStopCauseConfirmed = view.confirmStopCharity()
            if (!isStopCauseConfirmed) return@launchWithSupervisorScope
            
            // The charity is re-read after confirmation; if it is null by then, no stop is
            // reported and the page stays open.
            val charity = charity ?: return@launchWithSupervisorScope
            // The delegate is told before the page closes.
            delegate?.onStopCharity(this@CharityDetailController, charity)
            view.navigateBack()
        }
    }
    
    // endregion
    
    // region CharityDetailView.Delegate
    
    override fun onBackButtonClicked() = view.navigateBack()
    override fun onEditCharityButtonClicked() = navigateToCreateOrEditCharityPage()
    override fun onStopCharityButtonClicked() = stopCharityButtonClicked()
    
    // endregion

    // region CharityDetailView.DataSource
    
    override fun isModal() = presentModally
    
    /**
     * True only when a user is signed in and that user's `canCreateOrUpdateCauses` flag is true.
     */
    override fun canEditCharity(): Boolean = signedInUser?.canCreateOrUpdateCauses == true
    
    override fun canStopCharity(): Boolean = canStopCharity
    
    override fun charity(): Charity? = charity
    
    // endregion
    
    // region CreateOrEditCharityController.Delegate
    
    override fun onCharityCreated(charity: Charity) = super.onCharityCreated(charity)
    
    /**
     * Stores the new version first so the refreshed view shows it, then passes both the old and
     * updated charity to the delegate.
     */
    override fun onCharityUpdated(oldCharity: Charity, updatedCharity: Charity) {
        this.charity = updatedCharity
        view.notifyDataChanged()
        delegate?.onCharityUpdated(this, oldCharity, updatedCharity)
    }
    
    // endregion
    
    // region Interfaces
    
    interface Delegate {
        fun onCharityUpdated(controller: CharityDetailController, oldCharity: Charity, updatedCharity: Charity)
        fun onStopCharity(controller: CharityDetailController, charity: Charity)
    }
    
    // endregion

    companion object {
        /**
         * Prepares the create or edit page's controller, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun handleCharityDetailResult(detailController: CharityDetailController, controller: Any?) {
            // Throws `ClassCastException` if the dispatcher passes anything other than a
            // `CreateOrEditCharityController`.
            val createOrEditController = controller as CreateOrEditCharityController
            createOrEditController.delegate = detailController
            // The edit page starts from this controller's current charity, which may be null.
            createOrEditController.charity = detailController.charity
        }
    }
}
