package app.quanonex.church.main.giving.charity.detail

import android.view.Menu
import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewCharityDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.model.Charity

/**
 * Shows a charity's name and description. Users who may manage charities can edit or stop it from
 * the toolbar menu.
 */
class CharityDetailViewImpl : DonkeyBaseActivity(), CharityDetailView {

    private lateinit var binding: ViewCharityDetailBinding

    override lateinit var dataSource: CharityDetailView.DataSource
    override lateinit var delegate: CharityDetailView.Delegate

    private var editMenuItem: MenuItem? = null
    private var stopMenuItem: MenuItem? = null

    /**
     * Read from the data source on every access, so updateUI shows the current charity.
     */
    private val canEditCharity: Boolean
        get() = dataSource.canEditCharity()

    private val canStopCharity: Boolean
        get() = dataSource.canStopCharity()

    private val charity: Charity?
        get() = dataSource.charity()

    private val isModal: Boolean
        get() = dataSource.isModal()

    // CharityDetailView

    override suspend fun confirmStopCharity(): Boolean {
        val charity = charity ?: return false
        return Dialogs.showConfirmStopCharityDialog(this, charity)
    }

    override fun navigateBack() {
        finish(if (isModal) ModalPopActivityTransition else PopActivityTransition)
    }

    override fun navigateToCreateOrEditCharityPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(CreateOrEditCharityViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    // BaseActivity

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewCharityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(if (isModal) R.drawable.ic_close_primary_24dp else R.drawable.ic_arrow_back_primary_24dp)

        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.li_place_top_menu, menu)
        editMenuItem = menu.findItem(R.id.edit_charity)
        stopMenuItem = menu.findItem(R.id.stop_collecting)
        // The menu exists only after onCreate, so its items are configured here as well.
        updateUI(animated = false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.edit_charity -> delegate.onEditCharityButtonClicked()
            R.id.stop_collecting -> delegate.onStopCharityButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        val charity = charity
        binding.charityDescriptionTitleTextView.text = charity?.getName(resources).orEmpty()
        binding.charityDescriptionTextView.text = charity?.description.orEmpty()

        editMenuItem?.isVisible = canEditCharity
        // As in the giving tab's charity admin menu, both items are for admins only, and stop is
        // hidden when the charity can't be stopped from here.
        stopMenuItem?.isVisible = canEditCharity && canStopCharity
    }
}
