/*
 * Activity screen where the user types a fundraiser name before going on to the create-or-edit
 * screen. Text changes, the keyboard's editor action, the toolbar back item and the continue menu
 * item are each forwarded to the delegate. The dataSource only answers whether continuing is
 * allowed. The delegate drives the screen through navigateBack,
 * navigateToCreateOrEditFundraiserPage and updateUI. When the create-or-edit screen returns a
 * fundraiser id, this screen passes that id back to its own caller and closes.
 */
package app.quanonex.church.fundraiser.name

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts

import app.quanonex.church.R
import app.quanonex.church.authorizewithpin.AuthorizeWithPinViewImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewFundraiserNameBinding
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserViewImpl

class FundraiserNameViewImpl : AuthorizeWithPinViewImpl(), FundraiserNameView {

    /**
     * Registered in a field initializer, because the activity result API requires registration
     * before the activity is started.
     */
    private val createOrEditFundraiserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val dataFromIntent = result.data
            // A result without a fundraiserId extra, including one with no data intent at all, is
            // ignored and this screen stays open.
            val fundraiserId = dataFromIntent?.getStringExtra("fundraiserId") ?: return@registerForActivityResult

            val dataToPass = Intent()
            dataToPass.putExtra("fundraiserId", fundraiserId)
            // Relays the same id to whoever opened this screen, then finishes so the user lands
            // back at that caller, not on the name step.
            setResult(Activity.RESULT_OK, dataToPass)
            finish()
        }

    override lateinit var delegate: FundraiserNameView.Delegate
    override lateinit var dataSource: FundraiserNameView.DataSource

    /**
     * Read fresh on each access, so updateUI always uses the data source's current answer.
     */
    private val canContinue get() = dataSource.canContinue()

    private lateinit var binding: ViewFundraiserNameBinding

    private var continueMenuItem: MenuItem? = null

    override fun navigateBack(isModal: Boolean) {
        hideKeyboard()
        finish(ModalPopActivityTransition)
    }

    override fun navigateToCreateOrEditFundraiserPage(parameters: CreateOrEditFundraiserParameters) {
        hideKeyboard()
        val intent = Intent(this, CreateOrEditFundraiserViewImpl::class.java)
        // The parameters are serialised to JSON with Moshi and attached via putParameters, so the
        // receiving screen has to decode them as this same type.
        val json = getMoshi().adapter(CreateOrEditFundraiserParameters::class.java).toJson(parameters)
        createOrEditFundraiserLauncher.launch(intent.putParameters(json))
        overridePendingTransition(PushActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewFundraiserNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close_24, getString(R.string.title_view_fundraiser_name))

        binding.fundraiserNameTextField.onTextChangedListener = { text ->
            delegate.onNameChanged(text)
        }

        binding.fundraiserNameTextField.onEditorActionListener = { _, _ ->
            delegate.onContinueButtonClicked()
        }

        binding.fundraiserNameTextField.requestFocusAndShowKeyboard()
        // The menu may not exist yet here, so continueMenuItem can be null and nothing gets
        // enabled. onCreateOptionsMenu runs updateUI again once the item is found.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_view_group_members, menu)
        continueMenuItem = menu.findItem(R.id.group_members_menu_item_continue)
        // Called with no argument, so it uses the default value declared for updateUI in the view
        // interface.
        updateUI()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.group_members_menu_item_continue -> delegate.onContinueButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard are requested again on resume because the navigation methods hide the
        // keyboard before leaving.
        binding.fundraiserNameTextField.requestFocusAndShowKeyboard()
    }

    override fun updateUI(animated: Boolean) {
        // The text field is excluded so it is not animated while the user is typing in it.
        if (animated) beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.fundraiserNameTextField, true))
        continueMenuItem?.isEnabled = canContinue
    }
}
