/*
 * Drives a screen that either creates a new charity or edits an existing one, serving as both the
 * view's data source and its delegate. Assigning `charity` switches to edit mode, which turns off
 * PIN authorization and copies in the charity's name and description. Edits from the view update
 * the stored fields and ask the view to refresh. The finish action either updates the existing
 * charity or creates a new one, wrapping the repository call in a loading flag. On success it
 * reports to the optional `Delegate` and navigates back; on failure it passes the error to
 * `onErrorOccurred`.
 */
package app.quanonex.church.main.giving.charity.createoredit

import android.content.res.Resources
import app.quanonex.church.authorizewithpin.AuthorizeWithPinController
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.model.Charity
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class CreateOrEditCharityController(
    private val view: CreateOrEditCharityView,
    private val givingRepository: GivingRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : AuthorizeWithPinController(view, givingRepository, sessionRepository),
    CreateOrEditCharityView.DataSource,
    CreateOrEditCharityView.Delegate {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface Delegate {
        fun onCharityCreated(charity: Charity) {}
        fun onCharityUpdated(oldCharity: Charity, updatedCharity: Charity) {}
    }

    var charity: Charity? = null
        set(value) {
            field = value

            // Assigning null changes nothing but the field; `mustAuthorize`, `name` and
            // `description` keep their earlier values.
            value?.let {
                mustAuthorize = false
                name = it.getName(resources)
                description = it.description
            }
        }

    var delegate: Delegate? = null

    // private

    private var isLoading = false

    /**
     * A name made only of whitespace, such as "  ", counts as blank and blocks finishing.
     */
    private val canFinish: Boolean
        get() = name.isNotBlank()

    // public

    override var page = Page.CREATE_OR_EDIT_CHARITY

    override var mustAuthorize = true

    override val pinDescriptionType = PinDescriptionType.CREATE_CHARITY_OR_FUNDRAISER

    private var name = ""

    private var description = ""

    override fun canFinish() = canFinish

    override fun description() = description

    override fun isEditing() = charity != null

    override fun isLoading() = isLoading

    override fun name() = name

    override fun onBackButtonClicked() {
        view.navigateBack(isModal = true)
    }

    override fun onDescriptionChanged(description: String) {
        this.description = description
        view.notifyDataChanged()
    }

    override fun onFinishButtonClicked() {
        createOrUpdateCharity()
    }

    override fun onNameChanged(name: String) {
        this.name = name
        view.notifyDataChanged()
    }

    // private

    private fun createCharityIfPossible() {
        // This guard returns without setting the loading flag or making any repository call.
        if (!canFinish) return

        setLoading(true)
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val createdCharity = givingRepository.createCharity(
                    name = name,
                    description = description,
                )

                // The delegate is notified before navigating back, and a null delegate is skipped.
                delegate?.onCharityCreated(createdCharity)
                view.navigateBack(isModal = true)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            // This line runs after both success and a caught exception, so loading is cleared in
            // either case.
            setLoading(false)
        }
    }

    private fun createOrUpdateCharity() {
        charity?.let {
            // In edit mode, only the existing charity and the current description go to the
            // repository; `name` is not passed on this path.
            updateCharity(it, description)
        } ?: run {
            createCharityIfPossible()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // The refresh lets the view read the new `isLoading` value through the data source.
        view.notifyDataChanged()
    }

    private fun updateCharity(charity: Charity, description: String) {
        setLoading(true)
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val updatedCharity =
                    givingRepository.updateCharity(charity = charity, description = description)
                delegate?.onCharityUpdated(charity, updatedCharity)
                view.navigateBack(isModal = true)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoading(false)
        }
    }

    /**
     * Kotlin runs this block in declaration order, after every property above is initialized, so
     * the view can safely call back into this object as soon as it is registered.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }
}
